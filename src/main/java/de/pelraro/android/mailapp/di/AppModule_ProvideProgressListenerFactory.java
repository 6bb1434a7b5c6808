/*
 * Supplies the ProgressListener by forwarding each get() to AppModule.INSTANCE and throwing rather
 * than returning null. create() returns the same stateless instance held by InstanceHolder.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.api.ProgressListener;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideProgressListenerFactory implements Factory<ProgressListener> {
  @Override
  public ProgressListener get() {
    return provideProgressListener();
  }

  public static AppModule_ProvideProgressListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgressListener provideProgressListener() {
    // Callers outside the graph can call this directly and still get the same null check.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProgressListener());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideProgressListenerFactory INSTANCE = new AppModule_ProvideProgressListenerFactory();
  }
}
