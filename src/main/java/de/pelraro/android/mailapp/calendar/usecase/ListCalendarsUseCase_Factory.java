/*
 * Dagger factory that builds a ListCalendarsUseCase from an account repository, a calendar
 * repository and a network check use case. Every call to get pulls one instance from each of the
 * three providers and constructs a new use case, so repeated calls return distinct objects.
 * Whether the dependencies behind them are shared depends on the providers supplied.
 */
package de.pelraro.android.mailapp.calendar.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.calendar.CalendarRepository;
import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class ListCalendarsUseCase_Factory implements Factory<ListCalendarsUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<CheckHasNetworkUseCase> checkHasNetworkUseCaseProvider;

  public ListCalendarsUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<CheckHasNetworkUseCase> checkHasNetworkUseCaseProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.checkHasNetworkUseCaseProvider = checkHasNetworkUseCaseProvider;
  }

  @Override
  public ListCalendarsUseCase get() {
    // Arguments follow the constructor order: account repository, calendar repository, then the
    // network check.
    return newInstance(accountRepositoryProvider.get(), calendarRepositoryProvider.get(), checkHasNetworkUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a factory; nothing is fetched from them
   * until get is called.
   */
  public static ListCalendarsUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<CheckHasNetworkUseCase> checkHasNetworkUseCaseProvider) {
    return new ListCalendarsUseCase_Factory(accountRepositoryProvider, calendarRepositoryProvider, checkHasNetworkUseCaseProvider);
  }

  /**
   * Builds the use case directly from ready instances, bypassing the providers.
   */
  public static ListCalendarsUseCase newInstance(AccountRepository accountRepository,
      CalendarRepository calendarRepository, CheckHasNetworkUseCase checkHasNetworkUseCase) {
    return new ListCalendarsUseCase(accountRepository, calendarRepository, checkHasNetworkUseCase);
  }
}
