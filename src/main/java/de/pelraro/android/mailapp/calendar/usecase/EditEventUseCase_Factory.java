/*
 * Dagger factory that builds an EditEventUseCase from an account repository and a calendar
 * repository. Every call to get asks both providers for an instance and constructs a new use case.
 * Whether the repositories are shared depends on the providers supplied.
 */
package de.pelraro.android.mailapp.calendar.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.calendar.CalendarRepository;
import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class EditEventUseCase_Factory implements Factory<EditEventUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  public EditEventUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  @Override
  public EditEventUseCase get() {
    // Provider order must match the use case constructor: account repository first, then calendar
    // repository.
    return newInstance(accountRepositoryProvider.get(), calendarRepositoryProvider.get());
  }

  public static EditEventUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    return new EditEventUseCase_Factory(accountRepositoryProvider, calendarRepositoryProvider);
  }

  /**
   * Builds the use case directly from ready instances, without going through providers.
   */
  public static EditEventUseCase newInstance(AccountRepository accountRepository,
      CalendarRepository calendarRepository) {
    return new EditEventUseCase(accountRepository, calendarRepository);
  }
}
