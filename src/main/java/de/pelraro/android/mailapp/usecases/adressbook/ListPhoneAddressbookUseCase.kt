package de.pelraro.android.mailapp.usecases.adressbook

import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.repository.AddressbookRepository
import javax.inject.Inject

/**
 * Use Case zum Laden der Geräte Kontakte
 *
 * @property repository [AddressbookRepository]
 * @constructor
 *
 * @param coroutineContextProvider [CoroutineContextProvider]
 */
class ListPhoneAddressbookUseCase @Inject constructor(
    private val repository: AddressbookRepository,
    coroutineContextProvider: CoroutineContextProvider
) {

    /**
     * Reads the device address book directly through the repository on the calling thread. There
     * is no caching, throttling or error mapping.
     */
    operator fun invoke(): ArrayList<Contact> {
        return repository.loadAndroidAdressbook()
    }
}
