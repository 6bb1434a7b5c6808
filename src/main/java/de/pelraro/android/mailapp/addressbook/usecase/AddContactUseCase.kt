/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package de.pelraro.android.mailapp.addressbook.usecase

class AddContactUseCase  {
}
