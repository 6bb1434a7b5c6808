/*
 * Dagger factory that builds an AddEventUseCase from an account repository and a calendar
 * repository. Every call to get asks both providers for an instance and constructs a new use case.
 * Whether the repositories are shared between use cases depends on the providers supplied.
 */
package de.pelraro.android.mailapp.calendar.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.calendar.CalendarRepository;
import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class AddEventUseCase_Factory implements Factory<AddEventUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  public AddEventUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  @Override
  public AddEventUseCase get() {
    // Provider order must match the use case constructor: account repository first, then calendar
    // repository.
    return newInstance(accountRepositoryProvider.get(), calendarRepositoryProvider.get());
  }

  public static AddEventUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    return new AddEventUseCase_Factory(accountRepositoryProvider, calendarRepositoryProvider);
  }

  /**
   * Builds the use case directly from ready instances, without going through providers.
   */
  public static AddEventUseCase newInstance(AccountRepository accountRepository,
      CalendarRepository calendarRepository) {
    return new AddEventUseCase(accountRepository, calendarRepository);
  }
}
