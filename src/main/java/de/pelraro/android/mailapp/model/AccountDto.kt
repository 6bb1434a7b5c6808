/*
 * Plain data form of an account that uses the DTO token and profile types. Like Account, two
 * instances are equal whenever their emails match.
 */
package de.pelraro.android.mailapp.model

data class AccountDto(
	val email: String,
	val tokens: TokenBundleDto?,
	val me: MeDto? = null,
	val loggedIn: Boolean,
	val selected: Boolean,
	val sortOrder: Int
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as AccountDto

		if (email != other.email) return false

		return true
	}

	override fun hashCode(): Int {
		return email.hashCode()
	}
}
