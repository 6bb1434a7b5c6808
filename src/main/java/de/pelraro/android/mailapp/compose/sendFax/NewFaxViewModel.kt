package de.pelraro.android.mailapp.compose.sendFax

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import java.io.File

/**
 * Screen state kept in an AndroidViewModel, so it outlives configuration changes of the fragment.
 */
class NewFaxViewModel(application: Application) : AndroidViewModel(application) {

    var uploadFile: Boolean = false
    /**
     * Both read 0.0 until they are set.
     */
    var balance = 0.0
    var price = 0.0

    var faxAvail = 0

    var firstStart: Boolean = false
    var onlineStorageFile:Boolean=false
    var onlineStorageFileId:String?=null


    /**
     * Null until a file is set.
     */
    var file: File?=null

}
