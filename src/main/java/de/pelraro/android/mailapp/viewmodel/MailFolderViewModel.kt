/*
 * Exposes folder operations for the currently selected account to the UI: listing, creating,
 * renaming and deleting, each run through a use case via the inherited execute. Every operation
 * first looks up the selected account and does nothing when there is none. A successful result
 * always replaces the whole list in folders with the list returned by the use case. Listing
 * reports progress through refreshing, while the other three hand the loading flag to a
 * caller-supplied callback.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.lifecycle.MutableLiveData
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.FolderObject
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.mailfolders.CreateMailFolderUseCase
import de.pelraro.android.mailapp.usecases.mailfolders.DeleteMailFoldersUseCase
import de.pelraro.android.mailapp.usecases.mailfolders.ListMailFoldersUseCase
import de.pelraro.android.mailapp.usecases.mailfolders.RenameMailFolderUseCase
import de.pelraro.android.mailapp.viewstate.MailFolderViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class MailFolderViewModel @Inject constructor(
    private val listMailFoldersUseCase: ListMailFoldersUseCase,
    private val createMailFolderUseCase: CreateMailFolderUseCase,
    private val renameMailFolderUseCase: RenameMailFolderUseCase,
    private val deleteMailFoldersUseCase: DeleteMailFoldersUseCase,
    private val accountUseCases: AccountUseCases,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<MailFolderViewState, Unit>(useCaseExecutorProvider) {

    /**
     * Holds the latest full folder list; each completed operation overwrites it rather than
     * merging into it.
     */
    private var _folders = MutableLiveData<ArrayList<FolderObject>>()
    /**
     * This is the same LiveData instance as _folders, so observers here receive every value the
     * methods assign.
     */
    val folders: MutableLiveData<ArrayList<FolderObject>> = _folders
    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing : MutableLiveData<Boolean> = _refreshing

    override fun initialState() = MailFolderViewState()

    fun listFolders(onError: (error: AppError) -> Unit) {
        // Returning here skips onError as well, so with no selected account the caller gets no
        // callback of any kind.
        val account = accountUseCases.getSelectedAccount() ?: return
        val parameters = ListMailFoldersUseCase.Parameters(account)
        // The loading flag is stored in refreshing rather than passed to a callback, so observers,
        // not the caller, track listing progress.
        execute(listMailFoldersUseCase, parameters,
            onLoad = {
                _refreshing.value = it
            },
            onComplete = {
                _folders.value = it
            }, onError)
    }

    fun createFolder(
        folderPath: String,
        folderName: String,
        onLoad: (isLoading: Boolean) -> Unit,
        onError: (error: AppError) -> Unit
    ) {
        val account = accountUseCases.getSelectedAccount() ?: return
        val parameters = CreateMailFolderUseCase.Parameters(account, folderPath, folderName)
        execute(createMailFolderUseCase, parameters,
            onLoad = {
                onLoad(it)
            }, onComplete = {
                _folders.value = it
            }, onError
        )
    }

    fun renameFolder(
        folder: FolderObject, parentFolder: FolderObject?, newName: String,
        onLoad: (isLoading: Boolean) -> Unit,
        onSuccess: (folder: FolderObject) -> Unit,
        onError: (error: AppError) -> Unit
    ) {
        val account = accountUseCases.getSelectedAccount() ?: return
        val parameters = RenameMailFolderUseCase.Parameters(account, folder, parentFolder, newName)
        // On success the new list is published before onSuccess runs, so the callback can rely on
        // folders already reflecting the rename.
        execute(renameMailFolderUseCase, parameters,
            onLoad = {
                onLoad(it)
            }, onComplete = {
                _folders.value = it.folderList
                onSuccess(it.folder)
            }, onError
        )
    }

    fun deleteFolder(
        folder: FolderObject,
        onLoad: (isLoading: Boolean) -> Unit,
        onError: (error: AppError) -> Unit
    ) {
        val account = accountUseCases.getSelectedAccount() ?: return
        val parameters = DeleteMailFoldersUseCase.Parameters(account, folder)
        execute(deleteMailFoldersUseCase, parameters,
            onLoad = {
                onLoad(it)
            }, onComplete = {
                _folders.value = it
            }, onError
        )
    }

}
