// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), written from the calls the app makes in
// src/main/java (mails/ogury/AdManager, AdCallbackHelper, viewmodel/AdViewModel, usecases/AdsUseCase,
// MainActivity).
// The app hands the TCF v2 consent string to Ogury; here it is only kept for tests to read.
package com.ogury.cm;

public final class OguryChoiceManagerExternal {
    private OguryChoiceManagerExternal() {
    }

    public static final class TcfV2 {
        private static String consentString;

        private TcfV2() {
        }

        public static synchronized void setConsent(String consentString, Integer[] nonIabVendorsAccepted) {
            TcfV2.consentString = consentString;
        }

        /** FOR TESTS ONLY: the consent string last passed to setConsent, or null. */
        public static synchronized String getTestConsentString() {
            return consentString;
        }
    }
}
