/*
 * Exposes the actions available on a single online storage file: download, create an external
 * link, delete, move, and send by mail. The first four each wrap one storage use case in the
 * inherited execute call. Each builds that use case's Parameters from the account and file, passes
 * an empty lambda before the callbacks, and then passes the caller's success and error lambdas.
 * Sending by mail runs no use case and only navigates.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.response.ExternalStorateLinkResponse
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Attachment
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.usecases.storage.CreateLinkUseCase
import de.pelraro.android.mailapp.usecases.storage.DeleteFilesUseCase
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase
import de.pelraro.android.mailapp.usecases.storage.MoveFilesUseCase
import de.pelraro.android.mailapp.viewstate.OnlineStorageMetaDataViewState
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class OnlineStorageMetaDataViewModel @Inject constructor(
        private var downloadFileUseCase: DownloadFileUseCase,
        private var createExternalStorateLinkUseCase: CreateLinkUseCase,
        private var deleteFilesUseCase: DeleteFilesUseCase,
        private var moveFilesUseCase: MoveFilesUseCase,
        useCaseExecutorProvider: (coroutineScope: CoroutineScope) -> UseCaseExecutor)
    : BaseViewModel<OnlineStorageMetaDataViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): OnlineStorageMetaDataViewState {
        return OnlineStorageMetaDataViewState()
    }

    fun downloadFile(account: Account, file: StorageFile, callback: (File) -> Unit, onError: (AppError) -> Unit) {
        // The downloaded File goes to callback and any failure goes to onError; nothing here
        // writes to the view state.
        execute(downloadFileUseCase, DownloadFileUseCase.Parameters(account, file),
                {}, callback, onError)
    }

    fun createExternalStorateLink(account: Account, file: StorageFile, callback: (ExternalStorateLinkResponse) -> Unit, onError: (AppError) -> Unit) {
        execute(createExternalStorateLinkUseCase, CreateLinkUseCase.Parameters(account, file),
                {}, callback, onError)
    }

    fun deleteFile(account: Account, folderObject: StorageFolderObject, file: StorageFile, callback: (DeleteFilesUseCase.Output) -> Unit, onError: (AppError) -> Unit) {
        // The use case works on a set of files, so a single delete becomes a one-element set;
        // folderObject is passed through as given.
        execute(deleteFilesUseCase, DeleteFilesUseCase.Parameters(account, folderObject, setOf(file)),
                {}, callback, onError)
    }

    fun moveFile(account: Account, currentFolder: StorageFolderObject, file: StorageFile, targetFolder: StorageFolderObject,
                 callback: (MoveFilesUseCase.Output) -> Unit, errorCallback: (AppError) -> Unit) {
        // Uses the same one-element set wrapping as deleteFile; the Parameters order is current
        // folder, file set, then target folder.
        execute(moveFilesUseCase, MoveFilesUseCase.Parameters(account, currentFolder, setOf(file), targetFolder),
                {}, callback, errorCallback)
    }

    /**
     * Opens a new mail draft whose only attachment is built from the storage file; with no use
     * case involved there is no error callback.
     */
    fun sendMail(file: StorageFile) {
        val attachment = Attachment.fromStorage(file)
        val composeData = ComposeData(attachments = listOf(attachment))
        navigateTo(PresentationDestination.NewMail(composeData))
    }


}
