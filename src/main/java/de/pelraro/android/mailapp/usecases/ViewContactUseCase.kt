/*
 * Declares an injectable class with an empty constructor and no members.
 */
package de.pelraro.android.mailapp.usecases

import javax.inject.Inject

class ViewContactUseCase @Inject constructor(
    ) {
}
