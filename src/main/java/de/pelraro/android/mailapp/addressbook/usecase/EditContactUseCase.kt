/*
 * An empty class declaration that has no properties or methods.
 */
package de.pelraro.android.mailapp.addressbook.usecase

class EditContactUseCase {
}
