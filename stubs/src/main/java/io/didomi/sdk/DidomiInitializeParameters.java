// Stand-in for the Didomi consent SDK (io.didomi.sdk:android), written from the calls the app makes
// in src/main/java (mails/ogury/AdManager, viewmodel/AdViewModel, settings/SettingsFragment).
package io.didomi.sdk;

/**
 * The nine-argument form the app uses: API key, three optional configuration strings, a flag, three
 * more optional strings and a flag. Only the API key is kept; nothing is fetched with it.
 */
public class DidomiInitializeParameters {
    public final String apiKey;

    public DidomiInitializeParameters(String apiKey, String localConfigurationPath, String remoteConfigurationUrl,
            String providerId, boolean disableRemoteConfig, String languageCode, String noticeId,
            String tvNoticeId, boolean androidTvEnabled) {
        this.apiKey = apiKey;
    }
}
