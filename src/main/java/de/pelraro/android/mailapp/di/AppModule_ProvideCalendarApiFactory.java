/*
 * Builds a CalendarApi for Dagger by handing the Retrofit from its provider to
 * AppModule.provideCalendarApi.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.calendar.CalendarApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for CalendarApi that delegates construction to AppModule.provideCalendarApi.
 */
public final class AppModule_ProvideCalendarApiFactory implements Factory<CalendarApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideCalendarApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CalendarApi get() {
    // Each get asks the provider for Retrofit and calls the module again; no result is kept here.
    return provideCalendarApi(retrofitProvider.get());
  }

  public static AppModule_ProvideCalendarApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideCalendarApiFactory(retrofitProvider);
  }

  public static CalendarApi provideCalendarApi(Retrofit retrofit) {
    // A null from the module raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCalendarApi(retrofit));
  }
}
