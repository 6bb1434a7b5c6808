/*
 * Builds AddressbookRepositoryImpl instances for Dagger. The constructor or create stores
 * providers for the account repository, the address-book API and the network-check use case. Each
 * get call asks all three providers for an instance and passes them to newInstance, which calls
 * the repository constructor directly. Whether repeated calls share these dependencies is decided
 * by the providers.
 */
package de.pelraro.android.mailapp.addressbook;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class AddressbookRepositoryImpl_Factory implements Factory<AddressbookRepositoryImpl> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AddressbookApi> addressbookApiProvider;

  private final Provider<CheckHasNetworkUseCase> networkUseCaseProvider;

  public AddressbookRepositoryImpl_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AddressbookApi> addressbookApiProvider,
      Provider<CheckHasNetworkUseCase> networkUseCaseProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.addressbookApiProvider = addressbookApiProvider;
    this.networkUseCaseProvider = networkUseCaseProvider;
  }

  @Override
  public AddressbookRepositoryImpl get() {
    // Argument order must match the AddressbookRepositoryImpl constructor: account repository,
    // then API, then network use case.
    return newInstance(accountRepositoryProvider.get(), addressbookApiProvider.get(), networkUseCaseProvider.get());
  }

  public static AddressbookRepositoryImpl_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AddressbookApi> addressbookApiProvider,
      Provider<CheckHasNetworkUseCase> networkUseCaseProvider) {
    return new AddressbookRepositoryImpl_Factory(accountRepositoryProvider, addressbookApiProvider, networkUseCaseProvider);
  }

  /**
   * Lets callers build the repository from ready instances without going through the providers.
   */
  public static AddressbookRepositoryImpl newInstance(AccountRepository accountRepository,
      AddressbookApi addressbookApi, CheckHasNetworkUseCase networkUseCase) {
    return new AddressbookRepositoryImpl(accountRepository, addressbookApi, networkUseCase);
  }
}
