/*
 * Returns the cached global UIDs for one account's folder and logs how many were found.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.utilities.MyLog

import javax.inject.Inject

class GetGlobalUidsFromCacheUseCase @Inject constructor(private val mailListRepository: MailRepository) {
     operator fun invoke(account : Account, folderName : String) : ArrayList<String> {

         // The repository takes the folder name first and the account second, the reverse of
         // invoke's order.
         val globalUids = mailListRepository.getGlobalUidsFromCache(folderName,account)
         MyLog.d("MailHeaderPagingSource", "GetGlobalUidsFromCacheUseCase globalUids:"+ globalUids.size)
         return globalUids
    }
}
