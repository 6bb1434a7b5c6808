/*
 * Dagger factory that builds an UpdateWidgetUseCase. It passes the WidgetRepository Provider
 * itself into the use case rather than a resolved repository.
 */
package de.pelraro.android.mailapp.usecases;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.repository.WidgetRepository;

import javax.inject.Provider;

public final class UpdateWidgetUseCase_Factory implements Factory<UpdateWidgetUseCase> {
  private final Provider<WidgetRepository> widgetRepositoryProvider;

  public UpdateWidgetUseCase_Factory(Provider<WidgetRepository> widgetRepositoryProvider) {
    this.widgetRepositoryProvider = widgetRepositoryProvider;
  }

  @Override
  public UpdateWidgetUseCase get() {
    // Hands over the provider without calling get, so no WidgetRepository is obtained while the
    // use case is being built.
    return newInstance(widgetRepositoryProvider);
  }

  public static UpdateWidgetUseCase_Factory create(
      Provider<WidgetRepository> widgetRepositoryProvider) {
    return new UpdateWidgetUseCase_Factory(widgetRepositoryProvider);
  }

  /**
   * Takes a Provider, not a repository, so the use case decides when and how often to resolve it.
   */
  public static UpdateWidgetUseCase newInstance(
      Provider<WidgetRepository> widgetRepository) {
    return new UpdateWidgetUseCase(widgetRepository);
  }
}
