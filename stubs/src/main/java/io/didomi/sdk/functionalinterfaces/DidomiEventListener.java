// Stand-in for the Didomi consent SDK (io.didomi.sdk:android), written from the calls the app makes
// in src/main/java (mails/ogury/AdManager, viewmodel/AdViewModel, settings/SettingsFragment).
// Every method has an empty default body, so an implementation overrides only what it needs; the
// app's two implementations override all of them.
package io.didomi.sdk.functionalinterfaces;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.ErrorEvent;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.LanguageUpdateFailedEvent;
import io.didomi.sdk.events.LanguageUpdatedEvent;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickDisagreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent;
import io.didomi.sdk.events.NoticeClickViewSPIPurposesEvent;
import io.didomi.sdk.events.NoticeClickViewVendorsEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent;
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickSPICategoryAgreeEvent;
import io.didomi.sdk.events.PreferencesClickSPICategoryDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickSPIPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickSPIPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickSPIPurposeSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent;
import io.didomi.sdk.events.PreferencesClickViewSPIPurposesEvent;
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;
import io.didomi.sdk.events.SyncDoneEvent;
import io.didomi.sdk.events.SyncErrorEvent;
import io.didomi.sdk.events.SyncReadyEvent;

public interface DidomiEventListener {
    default void consentChanged(ConsentChangedEvent event) {
    }

    default void error(ErrorEvent event) {
    }

    default void hideNotice(HideNoticeEvent event) {
    }

    default void hidePreferences(HidePreferencesEvent event) {
    }

    default void languageUpdateFailed(LanguageUpdateFailedEvent event) {
    }

    default void languageUpdated(LanguageUpdatedEvent event) {
    }

    default void noticeClickAgree(NoticeClickAgreeEvent event) {
    }

    default void noticeClickDisagree(NoticeClickDisagreeEvent event) {
    }

    default void noticeClickMoreInfo(NoticeClickMoreInfoEvent event) {
    }

    default void noticeClickPrivacyPolicy(NoticeClickPrivacyPolicyEvent event) {
    }

    default void noticeClickViewSPIPurposes(NoticeClickViewSPIPurposesEvent event) {
    }

    default void noticeClickViewVendors(NoticeClickViewVendorsEvent event) {
    }

    default void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
    }

    default void preferencesClickAgreeToAllPurposes(PreferencesClickAgreeToAllPurposesEvent event) {
    }

    default void preferencesClickAgreeToAllVendors(PreferencesClickAgreeToAllVendorsEvent event) {
    }

    default void preferencesClickCategoryAgree(PreferencesClickCategoryAgreeEvent event) {
    }

    default void preferencesClickCategoryDisagree(PreferencesClickCategoryDisagreeEvent event) {
    }

    default void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
    }

    default void preferencesClickDisagreeToAllPurposes(PreferencesClickDisagreeToAllPurposesEvent event) {
    }

    default void preferencesClickDisagreeToAllVendors(PreferencesClickDisagreeToAllVendorsEvent event) {
    }

    default void preferencesClickPurposeAgree(PreferencesClickPurposeAgreeEvent event) {
    }

    default void preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent event) {
    }

    default void preferencesClickResetAllPurposes(PreferencesClickResetAllPurposesEvent event) {
    }

    default void preferencesClickSPICategoryAgree(PreferencesClickSPICategoryAgreeEvent event) {
    }

    default void preferencesClickSPICategoryDisagree(PreferencesClickSPICategoryDisagreeEvent event) {
    }

    default void preferencesClickSPIPurposeAgree(PreferencesClickSPIPurposeAgreeEvent event) {
    }

    default void preferencesClickSPIPurposeDisagree(PreferencesClickSPIPurposeDisagreeEvent event) {
    }

    default void preferencesClickSPIPurposeSaveChoices(PreferencesClickSPIPurposeSaveChoicesEvent event) {
    }

    default void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }

    default void preferencesClickVendorAgree(PreferencesClickVendorAgreeEvent event) {
    }

    default void preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent event) {
    }

    default void preferencesClickVendorSaveChoices(PreferencesClickVendorSaveChoicesEvent event) {
    }

    default void preferencesClickViewPurposes(PreferencesClickViewPurposesEvent event) {
    }

    default void preferencesClickViewSPIPurposes(PreferencesClickViewSPIPurposesEvent event) {
    }

    default void preferencesClickViewVendors(PreferencesClickViewVendorsEvent event) {
    }

    default void ready(ReadyEvent event) {
    }

    default void showNotice(ShowNoticeEvent event) {
    }

    default void showPreferences(ShowPreferencesEvent event) {
    }

    /** @deprecated the app treats consentChanged as the replacement. */
    @Deprecated
    default void syncDone(SyncDoneEvent event) {
    }

    default void syncError(SyncErrorEvent event) {
    }

    default void syncReady(SyncReadyEvent event) {
    }
}
