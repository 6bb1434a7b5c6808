/*
 * Backs the new-fax screen. It keeps the chosen local file, an optional online-storage file id,
 * and balance and availability numbers between calls. It hands the file and id to ComposeUseCases
 * both for pricing and for sending. Pricing is a direct synchronous call, while sending and
 * storage downloads go through the base class execute with callbacks supplied by the caller.
 * getFaxPrice and sendFax read file and onlineStorageFileId when they are called, so set both
 * first if the quoted price and the sent fax are to use the same attachment.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.ContactBubble
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.usecases.compose.ComposeUseCases
import de.pelraro.android.mailapp.usecases.compose.SendFaxUseCase
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase
import de.pelraro.android.mailapp.viewstate.NewFaxViewState

import java.io.File

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

class NewFaxViewModel @Inject constructor(
        private val composeUseCases: ComposeUseCases,
        private val downloadFileUseCase: DownloadFileUseCase,
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor)
    : BaseViewModel<NewFaxViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): NewFaxViewState = NewFaxViewState()

    private var balance = 0.0
    private var faxAvail = 0
    private var file: File? = null
    /**
     * Backing store for firstStart; the property adds no logic, so reads and writes pass straight
     * through.
     */
    private var first_start = false
    var firstStart: Boolean
        get() = first_start
        set(value) {
        first_start = value
        }

    var onlineStorageFileId: String? = null

    /**
     * Only the downloaded File reaches callback; progress updates are dropped and failures go to
     * onError.
     */
    fun downloadStorageFile(account: Account, file: StorageFile, callback: (File) -> Unit, onError: (AppError) -> Unit){
        execute(downloadFileUseCase, DownloadFileUseCase.Parameters(account, file),
                { /* NOOP on progress */ },
                { result: File ->
                    callback(result)
                },
                { onError(it) })
    }

    fun getBalance() = balance
    fun setBalance(balance: Double) {
        this.balance = balance
    }

    fun getFaxAvail(): Int {

        return faxAvail
    }

    fun setFaxAvail(faxAvail: Int) {
        this.faxAvail = faxAvail
    }

    fun getFile(): File? {
        return file
    }

    fun setFile(file: File?) {
        this.file = file
    }

    //output
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Runs synchronously on the caller's thread, unlike sendFax, and returns whatever
     * ComposeUseCases prices for the current file and storage id.
     */
    fun getFaxPrice(account: Account, receivers: List<ContactBubble>, text: String): Double{

        return composeUseCases.getFaxPrice(account, receivers, text, file, onlineStorageFileId)
    }

    fun sendFax(account: Account, receiverList: List<ContactBubble>, text: String, onResult: (SendFaxUseCase.FaxSendResult) -> Unit, onError: (AppError) -> Unit) {
        execute(
            exe = composeUseCases.sendFax,
            params = SendFaxUseCase.Parameters(account, receiverList, text, file, onlineStorageFileId),
            predicate = { result: Boolean ->
                _loading.postValue(result)
            },
            successCallback = { result: SendFaxUseCase.FaxSendResult ->
                onResult(result)
            },
            onError = { onError(it) }
        )
    }
}
