package de.pelraro.android.mailapp.compose.sendFax

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import java.io.File

/**
 * Screen state kept in an AndroidViewModel, so it outlives configuration changes of the fragment.
 */
class NewFaxViewModel(application: Application) : AndroidViewModel(application) {

    var uploadFile: Boolean = false
    fun getBalance(): Double = balance

    fun setBalance(balance: Double) {
        this.balance = balance
    }

    fun getPrice(): Double = price

    fun setPrice(price: Double) {
        this.price = price
    }

    /**
     * Both read 0.0 until their setters run.
     */
    private var balance = 0.0
    private var price = 0.0

    fun getFaxAvail(): Int = faxAvail

    fun setFaxAvail(faxAvail: Int) {
        this.faxAvail = faxAvail
    }

    private var faxAvail = 0

    var firstStart: Boolean = false
    var onlineStorageFile:Boolean=false
    var onlineStorageFileId:String?=null


    fun getFile(): File? =  file

    fun setFile(file: File?){
        this.file = file

    }

    /**
     * Null until setFile is called.
     */
    private var file: File?=null

}
