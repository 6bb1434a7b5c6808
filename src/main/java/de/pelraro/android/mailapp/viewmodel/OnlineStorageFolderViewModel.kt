/*
 * Backs an online storage folder list by running folder use cases through the inherited execute,
 * with loading, success and error lambdas. Listing and deleting both replace folders with the list
 * returned by the use case. Renaming and creating pass their results only to callbacks, so the
 * caller must list again to see the change. Only listing drives refreshing; deletion and creation
 * report their busy state to lambdas the caller supplies. The mutable LiveData stays private and
 * is exposed read-only.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.usecases.storage.CreateFolderUseCase
import de.pelraro.android.mailapp.usecases.storage.DeleteFolderUseCase
import de.pelraro.android.mailapp.usecases.storage.ListFoldersUseCase
import de.pelraro.android.mailapp.usecases.storage.RenameFolderUseCase
import de.pelraro.android.mailapp.viewstate.OnlineStorageFolderViewState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class OnlineStorageFolderViewModel @Inject constructor(
    private val deleteFolderUseCase: DeleteFolderUseCase,
    private val addFolderUseCase: CreateFolderUseCase,
    private val renameFolderUseCase: RenameFolderUseCase,
    private val listStorageFoldersUseCase: ListFoldersUseCase,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<OnlineStorageFolderViewState, Unit>(useCaseExecutorProvider) {

    override fun initialState(): OnlineStorageFolderViewState {
        return OnlineStorageFolderViewState()
    }

    /**
     * Only listCustomStorageFolders writes this; the other operations report loading elsewhere or
     * not at all.
     */
    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = _refreshing
    private val _folders = MutableLiveData<List<StorageFolderObject>>()
    val folders: LiveData<List<StorageFolderObject>> = _folders

    fun deleteStorageFolder(
        account: Account,
        folder: StorageFolderObject,
        loading: (Boolean) -> Unit,
        onSuccess: () -> Unit,
        onError: (AppError) -> Unit,
    ) {
        // Loading goes to the caller's lambda rather than refreshing; on success the remaining
        // folders are stored before onSuccess runs.
        execute(
            deleteFolderUseCase,
            DeleteFolderUseCase.Parameters(account, folder),
            { loading.invoke(it) },
            {
                _folders.value = it
                onSuccess.invoke()
            }, {
                onError.invoke(it)
            }
        )
    }

    fun listCustomStorageFolders(
        account: Account,
        onError: (AppError) -> Unit,
    ) {
        // The account itself is the use case parameter, with no wrapper object.
        execute(listStorageFoldersUseCase, account,
            { _refreshing.value = it }, {
                _folders.value = it
            }, onError
        )
    }

    fun renameStoragefolder(
        account: Account,
        oldFullFolderPath: String,
        finalNewFullFolderPath1: String,
        newFolderName: String,
        callback: (BasicApiResponse) -> Unit,
        onError: (AppError) -> Unit
    ) {
        // The loading lambda is empty, so a rename reports no progress. The caller must supply the
        // old and new full paths and the new name; none is derived from another here.
        execute(
            renameFolderUseCase,
            RenameFolderUseCase.Parameters(
                account = account,
                oldFullFolderPath = oldFullFolderPath,
                finalNewFullFolderPath = finalNewFullFolderPath1,
                newFolderName = newFolderName
            ),
            {},
            callback, onError
        )
    }

    fun addStoragefolder(
        account: Account,
        parentFolder: StorageFolderObject,
        name: String,
        showProgress: (progress: Boolean) -> Unit,
        callback: (success: Boolean) -> Unit,
        onError: (error: AppError) -> Unit,
    ) {
        // showProgress is passed on unchanged as the loading lambda, and the callback gets only a
        // success flag, since folders is not updated.
        execute(
            addFolderUseCase,
            CreateFolderUseCase.Parameters(
                account = account,
                parentFolder = parentFolder,
                folderName = name
            ),
            showProgress,
            callback,
            onError
        )
    }
}
