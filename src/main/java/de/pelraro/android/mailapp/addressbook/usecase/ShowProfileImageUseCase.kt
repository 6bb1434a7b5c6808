/*
 * Declares an empty class with an explicit empty constructor and no members.
 */
package de.pelraro.android.mailapp.addressbook.usecase

class ShowProfileImageUseCase() {
}
