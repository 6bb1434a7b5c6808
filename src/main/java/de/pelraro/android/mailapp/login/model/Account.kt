/*
 * Models a mail account on the device: its email, an optional profile (Me) and token bundle, plus
 * login, selection and ordering flags. Setting the profile overwrites the email and marks the
 * account logged in, while setting tokens logs a masked summary. Token getters fall back to an
 * empty string or zero when no bundle is set. Only the email and the three flags go through
 * Parcelable, so a parceled copy comes back with no profile and no tokens.
 */
package de.pelraro.android.mailapp.login.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import de.pelraro.android.mailapp.app.MyLog
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Account(var email: String) : Parcelable {
    var me: Me? = null
        set(me) {
            email = me!!.email
            loggedIn = true
            field = me
        }

    var tokens: TokenBundle? = null
        set(token) {
            field = token

            if (token != null) {
                val formatter: DateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())

                val at = token.accessToken
                // The token itself is never written to the log, only whether one is present
                val maskedToken = (if (at.isEmpty()) "-" else "***")
                // An expiresAt of 0 is logged as empty text. Any other value is read by Date as
                // milliseconds since the epoch.
                val expire = if (token.expiresAt == 0L) "" else formatter.format(Date(token.expiresAt))

                MyLog.d(
                    "email: " + getCensoredMail() +
                    "<br>accesstoken: " + maskedToken +
                    "<br>expires: " + expire
                )
            } else {
                MyLog.d("token is null")
            }
        }

    var loggedIn = false
    var selected = false
    var sortOrder = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them: email, loggedIn, selected,
     * sortOrder. A null email string throws.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
        loggedIn = parcel.readByte() != 0.toByte()
        selected = parcel.readByte() != 0.toByte()
        sortOrder = parcel.readInt()
    }

    override fun toString(): String {
        return email
    }

    val refreshToken: String @JvmName("refreshToken") get() = getRefreshToken()

    fun getRefreshToken(): String {
        return tokens?.refreshToken ?: ""
    }

    val expireAt: Long @JvmName("expireAt") get() = getExpireAt()

    fun getExpireAt(): Long {
        return tokens?.expiresAt ?: 0
    }

    val accessToken: String @JvmName("accessToken") get() = getAccessToken()

    fun getAccessToken(): String {
        return tokens?.accessToken ?: ""
    }

    val expireDate: Date @JvmName("expireDate") get() = getExpireDate()

    fun getExpireDate(): Date {
        // With no tokens this returns Date(0), the epoch, rather than null.
        return Date(tokens?.expiresAt ?: 0)
    }

    fun hasTokens(): Boolean {
        return (tokens != null)
    }

    val mailMd5: String @JvmName("mailMd5") get() = getMailMd5()

    fun getMailMd5(): String {
        var hashtext = ""
        try {
            // Create MD5 Hash
            if (TextUtils.isEmpty(this.email)) {
                return ""
            }
            // Hashes the email's UTF-8 bytes. Any exception leaves hashtext empty, so the method
            // returns an empty string instead of throwing.
            val digest = MessageDigest.getInstance("MD5")
            digest.update(this.email.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as ff
                // rather than ffffffff.
                hexString.append(Integer.toHexString(0xFF and aMessageDigest.toInt()))
            }
            hashtext = hexString.toString()
        } catch (ignored: Exception) {
        }
        return hashtext
    }

    val censoredMail: String @JvmName("censoredMail") get() = getCensoredMail()

    fun getCensoredMail(): String {
        val mailAtPos = email.indexOf("@mail.")
        if (mailAtPos == -1) {
            return email
        } else {
            var mail = email.substring(mailAtPos)
            val name = email.substring(0, mailAtPos)
            val begin = name.substring(0, 1)
            val char1 = name.last()
            return "$begin...$char1$mail"
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeByte(if (loggedIn) 1 else 0)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeInt(sortOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Account?> {
        override fun createFromParcel(parcel: Parcel): Account? {
            return Account(parcel)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }

    }
}
