/*
 * Holds one mail account: its email, optional token bundle and profile, login and selection flags,
 * and sort position. It can pass between Android components as a Parcelable. Its getters read the
 * tokens and fall back to an empty string or zero when none are set. Equality, hashing and
 * toString all go by the email alone.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.security.MessageDigest
import java.util.Date

data class Account(
        var email: String,
        var tokens: TokenBundle?,
        var me: Me? = null,
        var loggedIn: Boolean,
        var selected: Boolean,
        var sortOrder: Int

) : Parcelable {

    /**
     * The read order must match writeToParcel exactly: email, tokens, me, the two flags as 0/1
     * ints, then sortOrder.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(Account::class.java.classLoader),
            parcel.readParcelable(Account::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeParcelable(tokens, flags)
        parcel.writeParcelable(me, flags)
        parcel.writeInt(if (loggedIn) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(sortOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild accounts from a Parcel through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(parcel)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    val refreshToken: String
        get() = tokens?.refreshToken ?: ""

    val expireAt: Long
        get() = tokens?.expiresAt ?: 0L

    fun hasTokens() : Boolean {
        return tokens != null
    }

    fun clearTokens() {
        tokens = null
    }

    /**
     * Unlike the other token getters, this one has no fallback and throws if hasTokens() is false,
     * so callers must check first.
     */
    val accessToken : String
        get() = tokens!!.accessToken

    val expireDate: Date
        get() = Date(tokens?.expiresAt ?: 0L)

    val mailMd5: String
        get() {
            return try {
                if (TextUtils.isEmpty(email)) {
                    ""
                } else {
                    // Computes the MD5 digest of the email's bytes and writes it as hex. An empty
                    // email or any exception yields an empty string.
                    MessageDigest.getInstance("MD5").run {
                        update(email.toByteArray())
                        val messageDigest = digest()

                        messageDigest.fold("") { str, it -> str + "%x".format(it.toInt() and 0xFF) }
                    }
                }
            } catch (e: Exception) {
                ""
            }
        }

    val censoredMail: String
        get() {
            val atIndex = email.indexOf("@mail.")
            if (atIndex == -1) return email

            return email.substring(atIndex).run {
                val str = email.substring(0, atIndex)
                "${str.substring(0, 1)}...${str.last()}${this}"
            }
        }

    /**
     * Two accounts with the same email are equal even if their tokens, flags or sort order differ,
     * which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Account

        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        return email.hashCode()
    }

    override fun toString(): String {
        return email
    }
}
