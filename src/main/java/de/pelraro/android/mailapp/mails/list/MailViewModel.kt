package de.pelraro.android.mailapp.mails.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.list.model.MailObject
import de.pelraro.android.mailapp.mails.usecase.GetMailHeaderUseCase
import de.pelraro.android.mailapp.mails.usecase.ViewMailUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Class responsible for holding and switching between the current displayed mails.
 * Also retrieves other necessary information for the view based on the current mail (header, body)
 */
class MailViewModel @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val getMailHeaderUseCase: GetMailHeaderUseCase,
    private val getMailBodyUseCase: ViewMailUseCase,
    private val mailHeaderPagingSource: MailHeaderPagingSource,
) : ViewModel() {

    /**
     * Function to be invoked whenever the current globalUid displayed on the screen changes
     * First parameter is old globalUid, second is the new one
     */
    private var currentGlobalUidChanged: ((String, String) -> Unit)? = null

    fun setCurrentGlobalUidChanged(listener: (String, String) -> Unit) {
        currentGlobalUidChanged = listener
    }

    /**
     * An empty string stands for "no mail selected" and is also the initial value.
     */
    private val globalUidLiveData = MutableLiveData("")

    fun clearCurrentMail() {
        // don't change the live data value if it's already equal to produce an event
        if (globalUidLiveData.value != "") {
            globalUidLiveData.value = ""
        }
    }

    val currentMailHeader: LiveData<MailHeader?>
        get() = globalUidLiveData.switchMap {
            getMailHeaderUseCase(it)
        }

    val currentMailBody: LiveData<Result<MailObject>>
        get() = globalUidLiveData.switchMap {
            // Loads the body on every uid change, including the empty uid set by clearCurrentMail.
            liveData {
                emit(getMailBodyUseCase(it))
            }
        }

    /**
     * Set the current globalUid of the current mail
     */
    fun setCurrentGlobalUid(globalUid: String) {
        // A null value is read as empty, so any non-empty uid counts as a change.
        val oldGlobalUid = globalUidLiveData.value ?: ""
        // send the change event only if the new globalUid differs from the already set one
        // prevent redundant setting and passing to listeners
        if (globalUid != oldGlobalUid) {
            globalUidLiveData.value = globalUid
            // The value is set before the listener runs, so getCurrentGlobalUid already returns
            // the new uid inside it.
            currentGlobalUidChanged?.invoke(oldGlobalUid, globalUid)
        }
    }

    /**
     * Returns the current live data for the current globalUid displayed
     */
    val currentGlobalUidLive: LiveData<String> get() {
        return globalUidLiveData
    }

    /**
     * Retrieve the current mail's globalUid
     */
    var currentGlobalUid: String
        get() = globalUidLiveData.value ?: ""
        @JvmName("currentGlobalUid") set(value) = setCurrentGlobalUid(value)

    /**
     * Retrieve the index of the current header in the current inbox
     */
    fun getIndexOfCurrentHeader(): Int {
        val globalUid = globalUidLiveData.value ?: ""
        val globalUids = mailHeaderPagingSource.globalUids.value?.items
        // Returns -1 when the list is not loaded yet or does not contain the current uid.
        return globalUids?.indexOf(globalUid) ?: -1
    }

    /**
     * Set the current mail to the previous one in the current inbox
     */
    fun moveToPreviousHeader() {
        val globalUids = mailHeaderPagingSource.globalUids.value?.items ?: arrayListOf()
        // Expects the current mail to be in the loaded list and not the first entry. Otherwise the
        // index is out of range.
        setCurrentGlobalUid(globalUids[getIndexOfCurrentHeader() - 1])
    }

    /**
     * Set the current mail to the next one in the current inbox
     */
    fun moveToNextHeader() {
        val globalUids = mailHeaderPagingSource.globalUids.value?.items ?: arrayListOf()
        // Expects the current mail to be in the loaded list and not the last entry.
        setCurrentGlobalUid(globalUids[getIndexOfCurrentHeader() + 1])
    }
}
