/*
 * Supplies the CoroutineScope from ViewModelModule.INSTANCE as a Dagger binding. create() returns
 * one factory held in InstanceHolder, while every get() calls provideViewModelScope again.
 * checkNotNullFromProvides throws a NullPointerException if the module returns null, rather than
 * passing the null on.
 */
package de.pelraro.android.mailapp.mails.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelModule_ProvideViewModelScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideViewModelScope();
  }

  public static ViewModelModule_ProvideViewModelScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideViewModelScope() {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideViewModelScope());
  }

  private static final class InstanceHolder {
    private static final ViewModelModule_ProvideViewModelScopeFactory INSTANCE = new ViewModelModule_ProvideViewModelScopeFactory();
  }
}
