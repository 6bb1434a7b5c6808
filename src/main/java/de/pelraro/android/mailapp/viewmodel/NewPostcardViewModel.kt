/*
 * Holds the postcard editor's data between screens: prices, availability counts, balance, the
 * chosen image or storage id, and the address and text fields, the last two as ObservableField for
 * data binding. Both actions run through the base class execute. One downloads a storage file and
 * returns the File. The other builds SendPostcardUseCase parameters from the stored fields and
 * reports either success or an AppError.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.databinding.ObservableField

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.usecases.compose.ComposeUseCases
import de.pelraro.android.mailapp.usecases.compose.SendPostcardUseCase
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase
import de.pelraro.android.mailapp.viewstate.NewPostcardViewState

import java.io.File

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

class NewPostcardViewModel @Inject constructor(
        private val downloadFileUseCase: DownloadFileUseCase,
        private val composeUseCases: ComposeUseCases,
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
)
    : BaseViewModel<NewPostcardViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): NewPostcardViewState = NewPostcardViewState()

    /**
     * These numeric fields are plain holders; no method here reads them, so screens set and read
     * them directly.
     */
    var avail = 0
    var priceNat = 0.0
    var priceInt = 0.0
    var availNat = 0
    var availInt = 0
    var price = 0.0
    var image: File? = null
    var address: ObservableField<String> = ObservableField<String>()
    var balance = 0.0
    var text: ObservableField<String> = ObservableField<String>()
    var name = ""
    var street = ""
    var city = ""
    var country = ""
    var storageFileId: String? = null

    fun downloadStorageFile(account: Account, attachment: StorageFile, callback: (File) -> Unit, onError: (AppError) -> Unit){
        execute(downloadFileUseCase, DownloadFileUseCase.Parameters(account, attachment),
                { /* NOOP on progress */ },
                { result: File ->
                    callback(result)
                },
                { onError(it) })
    }

    /**
     * Reads country, text, storageFileId and image from this view model, so set them before
     * calling; text.get()!! throws if text holds no value. Progress is ignored, and onSuccess
     * receives no result value.
     */
    fun sendPostcard(account: Account, receiver: String, onSuccess: () -> Unit, onError: (AppError) -> Unit){
        execute(composeUseCases.sendPostcard,
                SendPostcardUseCase.Parameters(
                        account,
                        receiver,
                        country,
                        text.get()!!,
                        storageFileId,
                        image
                ),
                { },
                { onSuccess() },
                { onError(it) })
    }

}
