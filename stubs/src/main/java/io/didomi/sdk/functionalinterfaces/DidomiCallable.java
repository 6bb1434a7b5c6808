// Stand-in for the Didomi consent SDK (io.didomi.sdk:android), written from the calls the app makes
// in src/main/java (mails/ogury/AdManager, viewmodel/AdViewModel, settings/SettingsFragment).
package io.didomi.sdk.functionalinterfaces;

/** Callback for Didomi.onReady / Didomi.onError (the app passes lambdas). */
public interface DidomiCallable {
    void call() throws Exception;
}
