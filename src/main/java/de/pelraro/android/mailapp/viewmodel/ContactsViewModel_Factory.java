/*
 * Creates ContactsViewModel from two grouped use-case objects, one for address books and one for
 * accounts, plus a function that maps a CoroutineScope to a UseCaseExecutor. create() wraps the
 * three providers in a factory. get() resolves them in field order and passes the values to
 * newInstance, which invokes the constructor. Building directly through newInstance skips the
 * providers entirely.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;
import de.pelraro.android.mailapp.usecases.adressbook.AddressbookUseCases;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ContactsViewModel_Factory implements Factory<ContactsViewModel> {
  /**
   * Each dependency is held as a Provider and read only inside get(). Building the factory
   * therefore creates none of the use cases.
   */
  private final Provider<AddressbookUseCases> addressbookUseCasesProvider;

  private final Provider<AccountUseCases> accountUseCasesProvider;

  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public ContactsViewModel_Factory(Provider<AddressbookUseCases> addressbookUseCasesProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.addressbookUseCasesProvider = addressbookUseCasesProvider;
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public ContactsViewModel get() {
    // Order matters: address-book use cases, then account use cases, then the executor function,
    // matching the ContactsViewModel constructor. Each call constructs a new ViewModel.
    return newInstance(addressbookUseCasesProvider.get(), accountUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  public static ContactsViewModel_Factory create(
      Provider<AddressbookUseCases> addressbookUseCasesProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new ContactsViewModel_Factory(addressbookUseCasesProvider, accountUseCasesProvider, useCaseExecutorProvider);
  }

  /**
   * This method takes resolved values instead of providers, so the caller decides which instances
   * the ViewModel shares.
   */
  public static ContactsViewModel newInstance(AddressbookUseCases addressbookUseCases,
      AccountUseCases accountUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new ContactsViewModel(addressbookUseCases, accountUseCases, useCaseExecutorProvider);
  }
}
