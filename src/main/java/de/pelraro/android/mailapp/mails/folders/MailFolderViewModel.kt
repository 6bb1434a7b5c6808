/*
 * Exposes the folder list as LiveData, seeded from the mail list repository on creation and
 * replaced, sorted, through setFolders.
 */
package de.pelraro.android.mailapp.mails.folders

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.pelraro.android.mailapp.app.MailApp

class MailFolderViewModel(application: Application) : AndroidViewModel(application) {

    private var folders: MutableLiveData<List<FolderObject>> = MutableLiveData()

    init {
        folders.value = MailApp.instance.mailListRepository.read()
    }

    fun setFolders(folders: ArrayList<FolderObject>) {
        // The parameter shadows the field, so this sorts the caller's own list in place by
        // FolderObject's natural order.
        folders.sort()
        this.folders.postValue(folders)
    }

    fun observeFolders(): LiveData<List<FolderObject>> = folders
}
