/*
 * Describes an API failure as one Type value plus, for the refresh-token and disabled-account
 * cases, the email of the account concerned. The constructor is private and the factories are
 * package-private, so only code in this package creates instances; other code can only read them.
 */
package de.pelraro.android.mailapp.api;

public class GenericError {

    public enum Type {
        NONE,
        INVALID_OR_EXPIRED_REFRESHTOKEN,
        INVALID_CLIENT,
        ACCOUNT_DISABLED,
        MAINTENANCE,
        INVALID_SESSION
    }

    private final Type type;
    /**
     * Stays null for errors built without an email.
     */
    private final String email;

    private GenericError(Type type, String email) {
        this.type = type;
        this.email = email;
    }

    static GenericError None() {
        return new GenericError(Type.NONE, null);
    }

    static GenericError InvalidOrExpiredRefreshToken(String email) {
        return new GenericError(Type.INVALID_OR_EXPIRED_REFRESHTOKEN, email);
    }

    static GenericError InvalidClient() {
        return new GenericError(Type.INVALID_CLIENT, null);
    }

    static GenericError AccountDisabled(String email) {
        return new GenericError(Type.ACCOUNT_DISABLED, email);
    }

    static GenericError MAINTENANCE() {
        return new GenericError(Type.MAINTENANCE, null);
    }

    public Type getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }
}
