/*
 * Bundles the address-book use cases, plus the contact viewer from the parent package, into one
 * injected object so that callers depend on a single parameter.
 */
package de.pelraro.android.mailapp.usecases.adressbook

import de.pelraro.android.mailapp.usecases.ViewContactUseCase

import javax.inject.Inject

/**
 * Because this is a data class, its equality and toString cover all ten use-case instances.
 */
data class AddressbookUseCases @Inject constructor(
    val addContact: AddContactUseCase,
    val addMailToExistingContact: AddMailToExistingContactUseCase,
    val addMailToNewContact: AddMailToNewContactUseCase,
    val deleteContact: DeleteContactUseCase,
    val editContact: EditContactUseCase,
    val getContactIcon: GetContactIconUseCase,
    val getMailIcon: GetMailIconUseCase,
    val listAppAddressbook: ListAppAddressbookUseCase,
    val listPhoneAddressbook: ListPhoneAddressbookUseCase,
    val viewContact: ViewContactUseCase,
)
