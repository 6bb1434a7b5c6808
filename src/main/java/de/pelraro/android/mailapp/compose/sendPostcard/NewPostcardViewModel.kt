/*
 * Holds a postcard being composed as mutable fields: recipient parts, observable address and text
 * for data binding, an optional image file, prices, balance and availability counts.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import java.io.File

class NewPostcardViewModel(application: Application) : AndroidViewModel(application) {
    var name = ""
    var street = ""
    var city = ""
    var country = ""
    var address = ObservableField<String>()
    var text = ObservableField<String>()
    var image: File? = null
    var price = 0.0
    var priceNat = 0.0
    var priceInt = 0.0
    var balance = 0.0
    var avail = 0
    var availNat = 0
    var availInt = 0
    var storageFileId = ""
}
