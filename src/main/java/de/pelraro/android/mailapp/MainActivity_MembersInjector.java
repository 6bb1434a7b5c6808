/*
 * Assigns MainActivity's accountRepository field under Dagger's MembersInjector contract.
 * injectMembers asks the stored Provider for a value on every call and passes it to the static
 * injectAccountRepository, which does the plain field write. create and that static setter let
 * callers build the injector, or assign a repository they already hold without a Provider.
 */
package de.pelraro.android.mailapp;

import dagger.MembersInjector;

import de.pelraro.android.mailapp.repository.AccountRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public MainActivity_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new MainActivity_MembersInjector(accountRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(MainActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
