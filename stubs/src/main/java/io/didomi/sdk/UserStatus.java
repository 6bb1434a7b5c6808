// Stand-in for the Didomi consent SDK (io.didomi.sdk:android), written from the calls the app makes
// in src/main/java (mails/ogury/AdManager, viewmodel/AdViewModel, settings/SettingsFragment).
package io.didomi.sdk;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Snapshot of the user's choices as the app reads it: vendors.global/consent and purposes.consent,
 * each with enabled and disabled id sets, and the TCF consent string.
 */
public final class UserStatus {
    private final Vendors vendors;
    private final Purposes purposes;
    private final String consentString;

    UserStatus(Set<String> vendorIds, Set<String> purposeIds, boolean consentGiven, String consentString) {
        Ids vendorIdsSplit = new Ids(consentGiven ? vendorIds : Collections.<String>emptySet(),
                consentGiven ? Collections.<String>emptySet() : vendorIds);
        Ids purposeIdsSplit = new Ids(consentGiven ? purposeIds : Collections.<String>emptySet(),
                consentGiven ? Collections.<String>emptySet() : purposeIds);
        this.vendors = new Vendors(vendorIdsSplit, vendorIdsSplit);
        this.purposes = new Purposes(purposeIdsSplit);
        this.consentString = consentString;
    }

    public Vendors getVendors() {
        return vendors;
    }

    public Purposes getPurposes() {
        return purposes;
    }

    public String getConsentString() {
        return consentString;
    }

    public static final class Vendors {
        private final Ids global;
        private final Ids consent;

        Vendors(Ids global, Ids consent) {
            this.global = global;
            this.consent = consent;
        }

        public Ids getGlobal() {
            return global;
        }

        public Ids getConsent() {
            return consent;
        }
    }

    public static final class Purposes {
        private final Ids consent;

        Purposes(Ids consent) {
            this.consent = consent;
        }

        public Ids getConsent() {
            return consent;
        }
    }

    /** Ids the user enabled and disabled. */
    public static final class Ids {
        private final Set<String> enabled;
        private final Set<String> disabled;

        Ids(Set<String> enabled, Set<String> disabled) {
            this.enabled = Collections.unmodifiableSet(new LinkedHashSet<>(enabled));
            this.disabled = Collections.unmodifiableSet(new LinkedHashSet<>(disabled));
        }

        public Set<String> getEnabled() {
            return enabled;
        }

        public Set<String> getDisabled() {
            return disabled;
        }
    }
}
