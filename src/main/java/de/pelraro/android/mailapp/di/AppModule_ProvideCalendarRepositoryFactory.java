/*
 * Builds a CalendarRepository for Dagger from a CalendarApi alone, delegating to
 * AppModule.provideCalendarRepository and rejecting a null result.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.calendar.CalendarApi;
import de.pelraro.android.mailapp.calendar.CalendarRepository;
import javax.inject.Provider;

/**
 * Dagger factory for CalendarRepository that delegates construction to AppModule.provideCalendarRepository.
 */
public final class AppModule_ProvideCalendarRepositoryFactory implements Factory<CalendarRepository> {
  private final Provider<CalendarApi> apiProvider;

  public AppModule_ProvideCalendarRepositoryFactory(Provider<CalendarApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CalendarRepository get() {
    // The API is resolved first, so a failure while building CalendarApi stops before the module
    // method runs.
    return provideCalendarRepository(apiProvider.get());
  }

  public static AppModule_ProvideCalendarRepositoryFactory create(Provider<CalendarApi> apiProvider) {
    return new AppModule_ProvideCalendarRepositoryFactory(apiProvider);
  }

  public static CalendarRepository provideCalendarRepository(CalendarApi api) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCalendarRepository(api));
  }
}
