/*
 * Builds CheckAppVersionUseCase for Dagger by taking a CheckHasNetworkUseCase from the stored
 * provider and passing it to the constructor. create only wraps the provider, while newInstance
 * takes a dependency that is already resolved.
 */
package de.pelraro.android.mailapp.app.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckAppVersionUseCase_Factory implements Factory<CheckAppVersionUseCase> {
  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public CheckAppVersionUseCase_Factory(Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public CheckAppVersionUseCase get() {
    // The provider is asked again on every call, so each get yields a new use case.
    return newInstance(hasNetworkProvider.get());
  }

  public static CheckAppVersionUseCase_Factory create(
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    return new CheckAppVersionUseCase_Factory(hasNetworkProvider);
  }

  public static CheckAppVersionUseCase newInstance(CheckHasNetworkUseCase hasNetwork) {
    return new CheckAppVersionUseCase(hasNetwork);
  }
}
