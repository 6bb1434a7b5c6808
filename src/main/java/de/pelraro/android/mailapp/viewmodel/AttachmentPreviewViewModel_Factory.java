/*
 * Supplies AttachmentPreviewViewModel objects to Dagger from one provider of a
 * CoroutineScope-to-UseCaseExecutor function. The constructor or create stores the provider. get()
 * reads the function and passes it, still unapplied, through newInstance to the view model
 * constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class AttachmentPreviewViewModel_Factory implements Factory<AttachmentPreviewViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public AttachmentPreviewViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public AttachmentPreviewViewModel get() {
    // The provider is read once per call, so every get() returns a new view model.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static AttachmentPreviewViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new AttachmentPreviewViewModel_Factory(useCaseExecutorProvider);
  }

  public static AttachmentPreviewViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new AttachmentPreviewViewModel(useCaseExecutorProvider);
  }
}
