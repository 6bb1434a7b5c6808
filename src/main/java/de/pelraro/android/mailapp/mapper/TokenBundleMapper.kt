/*
 * Converts token bundles between DTO and model forms. Null DTO fields become empty strings on the
 * way in. The error fields are dropped when converting back to a DTO.
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.model.TokenBundle
import de.pelraro.android.mailapp.model.TokenBundleDto

fun TokenBundleDto.toTokenBundle(): TokenBundle {
	return TokenBundle(
		error = error ?: "",
		errorDescription = errorDescription ?: "",
		accessToken = accessToken ?: "",
		tokenType = tokenType ?: "",
		scope = scope ?: "",
		refreshToken = refreshToken ?: "",
		expiresAt = expiresAt
	)
}

fun TokenBundle.toDto(): TokenBundleDto {
	return TokenBundleDto(
		accessToken = accessToken,
		tokenType = tokenType,
		scope = scope,
		refreshToken = refreshToken,
		expiresAt = expiresAt
	)
}
