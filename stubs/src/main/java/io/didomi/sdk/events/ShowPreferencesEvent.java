// Stand-in for the Didomi consent SDK (io.didomi.sdk:android), written from the calls the app makes
// in src/main/java (mails/ogury/AdManager, viewmodel/AdViewModel, settings/SettingsFragment).
package io.didomi.sdk.events;

/** Event object handed to DidomiEventListener; the app only logs it. */
public class ShowPreferencesEvent {
    @Override
    public String toString() {
        return "ShowPreferencesEvent";
    }
}
