/*
 * Dagger factory that builds a DeleteEventUseCase from an account repository, a calendar
 * repository and a network check use case. Every call to get pulls one instance from each of the
 * three providers and constructs a new use case. Whether those dependencies are shared depends on
 * the providers supplied.
 */
package de.pelraro.android.mailapp.calendar.usecase;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.calendar.CalendarRepository;
import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class DeleteEventUseCase_Factory implements Factory<DeleteEventUseCase> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public DeleteEventUseCase_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public DeleteEventUseCase get() {
    // Arguments follow the constructor order: account repository, calendar repository, then the
    // network check.
    return newInstance(accountRepositoryProvider.get(), calendarRepositoryProvider.get(), hasNetworkProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a factory; no dependency is fetched until
   * get is called.
   */
  public static DeleteEventUseCase_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    return new DeleteEventUseCase_Factory(accountRepositoryProvider, calendarRepositoryProvider, hasNetworkProvider);
  }

  /**
   * Builds the use case directly from ready instances, bypassing the providers.
   */
  public static DeleteEventUseCase newInstance(AccountRepository accountRepository,
      CalendarRepository calendarRepository, CheckHasNetworkUseCase hasNetwork) {
    return new DeleteEventUseCase(accountRepository, calendarRepository, hasNetwork);
  }
}
