/*
 * Dagger factory that builds a QueryProductDetailsUseCase from a PurchaseRepository supplied
 * through a Provider. The create method stores the provider. Each get call resolves it once and
 * passes the result to the constructor.
 */
package de.pelraro.android.mailapp.usecases;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.repository.PurchaseRepository;

import javax.inject.Provider;

public final class QueryProductDetailsUseCase_Factory implements Factory<QueryProductDetailsUseCase> {
  private final Provider<PurchaseRepository> repositoryProvider;

  public QueryProductDetailsUseCase_Factory(Provider<PurchaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QueryProductDetailsUseCase get() {
    // Resolves the repository at the moment get is called, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static QueryProductDetailsUseCase_Factory create(
      Provider<PurchaseRepository> repositoryProvider) {
    return new QueryProductDetailsUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already has a PurchaseRepository build the use case directly.
   */
  public static QueryProductDetailsUseCase newInstance(PurchaseRepository repository) {
    return new QueryProductDetailsUseCase(repository);
  }
}
