/*
 * Declares an empty class that carries no data and no behaviour.
 */
package de.pelraro.android.mailapp.addressbook.usecase

class ListAppAddressbookUseCase {
}
