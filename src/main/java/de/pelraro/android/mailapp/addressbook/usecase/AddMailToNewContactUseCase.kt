/*
 * An empty class with no members, constructor arguments or logic.
 */
package de.pelraro.android.mailapp.addressbook.usecase

class AddMailToNewContactUseCase{
}
