/*
 * Backs an online storage file screen by handing each operation's parameters to a use case through
 * the inherited execute, which takes a Boolean loading lambda, a success lambda and an error
 * lambda. Listing, moving and deleting all replace files with the list the use case returns, so
 * observers see the folder after the change. Preview, link and upload results go only to the
 * caller's callbacks and leave files as it was. sendMail and share end by navigating to a new-mail
 * destination whose compose data is prefilled from storage files or link text.
 */
package de.pelraro.android.mailapp.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.ExternalStorateLinkResponse
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Attachment
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.storage.CreateLinkUseCase
import de.pelraro.android.mailapp.usecases.storage.DeleteFilesUseCase
import de.pelraro.android.mailapp.usecases.storage.ListFilesUseCase
import de.pelraro.android.mailapp.usecases.storage.MoveFilesUseCase
import de.pelraro.android.mailapp.usecases.storage.PreviewFileUseCase
import de.pelraro.android.mailapp.usecases.storage.UploadFileUseCase
import de.pelraro.android.mailapp.viewstate.OnlineStorageFilesViewState
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class OnlineStorageFilesViewModel @Inject constructor(
    private val getPreviewFileUseCase: PreviewFileUseCase,
    private val deleteFilesUseCase: DeleteFilesUseCase,
    private val createExternalStorateLinkUseCase: CreateLinkUseCase,
    private val moveFilesUseCase: MoveFilesUseCase,
    private val readFileUseCase: ListFilesUseCase,
    private val uploadFileUseCase: UploadFileUseCase,
    private val accountUseCases: AccountUseCases,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<OnlineStorageFilesViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): OnlineStorageFilesViewState {
        return OnlineStorageFilesViewState()
    }

    /**
     * Public and mutable; the list, move, delete, link and upload calls all write their loading
     * flag here, so a single indicator shows whichever of them last reported.
     */
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Holds the current folder listing and is replaced as a whole, never edited in place, by the
     * list, move and delete results.
     */
    val files = MutableLiveData<ArrayList<StorageFile>>()

    fun listFiles(account: Account, folderObject: StorageFolderObject, onError: (AppError)->Unit){
        execute(
            readFileUseCase, ListFilesUseCase.Parameters(
                account,
                folderObject
            ), { refreshing.value = it }, {
                files.value = it
            }, { onError.invoke(it) })
    }

    fun getPreview(file: StorageFile, callback: (Bitmap) -> Unit, onError: (AppError) -> Unit) {
        // Without a selected account this returns quietly, so neither the callback nor onError
        // runs. Unlike the other calls, the account comes from the current selection rather than a
        // parameter.
        val currentAccount = accountUseCases.getSelectedAccount() ?: return
        // The empty loading lambda keeps preview fetches from touching refreshing.
        execute(
            getPreviewFileUseCase, PreviewFileUseCase.Parameters(
                account = currentAccount,
                file = file
            ), {}, callback, onError
        )
    }

    fun moveFile(
        account: Account,
        currentFolder: StorageFolderObject,
        files: Set<StorageFile>,
        targetFolder: StorageFolderObject,
        callback: (MoveFilesUseCase.MoveResult)->Unit,
        onError: (AppError) -> Unit
    ){
        execute(
            moveFilesUseCase,
            MoveFilesUseCase.Parameters(account, currentFolder, files, targetFolder),
            {refreshing.value = it},
            {
                // this.files is required because the files parameter shadows the LiveData
                // property; the new listing is stored before the caller gets the move result.
                this.files.value = it.files
                callback.invoke(it.moveResult)
            },
            onError
        )
    }

    fun deleteFile(
        account: Account,
        folderObject: StorageFolderObject,
        files: Set<StorageFile>,
        callback: (DeleteFilesUseCase.DeleteResult) -> Unit,
        onError: (AppError) -> Unit
    ){
        execute(
            deleteFilesUseCase,
            DeleteFilesUseCase.Parameters(account, folderObject, files),
            { refreshing.value = it },
            {
                // Same shadowing as in moveFile: the listing is stored first, then the delete
                // outcome goes to the callback.
                this.files.value = it.files
                callback(it.deleteResult)
            },
            onError
        )
    }

    fun createExternalStorateLink(
        account: Account, file: StorageFile,
        callback: (
            ExternalStorateLinkResponse
        ) -> Unit, onError: (AppError) -> Unit
    ) {
        // The link response goes only to the callback and is not kept in the view model.
        execute(
            createExternalStorateLinkUseCase, CreateLinkUseCase.Parameters(
                account, file
            ), { refreshing.value = it }, callback, onError
        )
    }

    fun uploadFile(
        account: Account,
        folder: StorageFolderObject,
        file: File,
        name: String,
        progressListener: ((progress: Int) -> Unit),
        callback: ((response: BasicApiResponse) -> Unit),
        onError: ((error: AppError) -> Unit)
    ) {
        // Upload progress travels inside the parameters to progressListener, apart from the
        // Boolean busy flag. files is not refreshed, so the caller must list again to see the new
        // file.
        execute(
            uploadFileUseCase,
            UploadFileUseCase.Parameters(
                account, folder,
                file, name, progressListener
            ),
            { refreshing.value = it },
            callback, onError
        )
    }

    fun sendMail(files: List<StorageFile>) {
        // Sized to the input; an empty list still navigates, with a compose screen that has no
        // attachments.
        val attachments = ArrayList<Attachment>(files.size)
        files.forEach { attachments.add(Attachment.fromStorage(it)) }

        navigateTo(
            PresentationDestination.NewMail(
                ComposeData(attachments = attachments)
            )
        )
    }

    /**
     * The links string becomes the mail body text as given, with no attachments.
     */
    fun share(links: String) {
        navigateTo(
            PresentationDestination.NewMail(
                ComposeData(text = links)
            )
        )
    }
}
