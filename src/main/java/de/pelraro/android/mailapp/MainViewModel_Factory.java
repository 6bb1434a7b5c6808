/*
 * Builds MainViewModel instances for Dagger. The two providers passed to the constructor or to
 * create are stored, and each get call asks both of them for a use case and hands the pair to
 * newInstance, which calls the MainViewModel constructor directly. Whether each call receives
 * fresh or shared use cases depends only on the providers.
 */
package de.pelraro.android.mailapp;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckAppVersionUseCase;
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<CheckAppVersionUseCase> checkAppVersionUseCaseProvider;

  private final Provider<CheckHasNetworkUseCase> isNetworkAvailableUseCaseProvider;

  public MainViewModel_Factory(Provider<CheckAppVersionUseCase> checkAppVersionUseCaseProvider,
      Provider<CheckHasNetworkUseCase> isNetworkAvailableUseCaseProvider) {
    this.checkAppVersionUseCaseProvider = checkAppVersionUseCaseProvider;
    this.isNetworkAvailableUseCaseProvider = isNetworkAvailableUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // Argument order must match the MainViewModel constructor: the version-check use case first,
    // the network use case second.
    return newInstance(checkAppVersionUseCaseProvider.get(), isNetworkAvailableUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<CheckAppVersionUseCase> checkAppVersionUseCaseProvider,
      Provider<CheckHasNetworkUseCase> isNetworkAvailableUseCaseProvider) {
    return new MainViewModel_Factory(checkAppVersionUseCaseProvider, isNetworkAvailableUseCaseProvider);
  }

  /**
   * Lets callers build a MainViewModel from ready instances without going through the providers.
   */
  public static MainViewModel newInstance(CheckAppVersionUseCase checkAppVersionUseCase,
      CheckHasNetworkUseCase isNetworkAvailableUseCase) {
    return new MainViewModel(checkAppVersionUseCase, isNetworkAvailableUseCase);
  }
}
