/*
 * Holds the application's component manager, which calls the supplier to build the singleton
 * component bound to this application's context. generatedComponent hands that component out, and
 * hiltInternalInject uses it once to fill MailApp's fields.
 */
package de.pelraro.android.mailapp.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MailApp. It builds the singleton component from MailApp_HiltComponents and injects
 * MailApp's fields in onCreate, before MailApp's own onCreate body goes on.
 */
public abstract class Hilt_MailApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMailApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MailApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are already set when Application's own
    // onCreate runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes repeated calls, such as a subclass calling it again, into no-ops.
    if (!injected) {
      injected = true;
      ((MailApp_GeneratedInjector) generatedComponent()).injectMailApp(UnsafeCasts.<MailApp>unsafeCast(this));
    }
  }
}
