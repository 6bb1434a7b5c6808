/*
 * Shows online-storage folders in a dialog fragment and sends a folder tap to one of four flows:
 * return it as a move result, open the edit screen, open the file picker, or list its files.
 * Subclasses call the protected setup steps; initComponents must run before initData or a refresh,
 * because both reach mAdapter through showFolders. Folders first come from the repository cache,
 * and the network listing then replaces both the cache and the adapter data. Create and delete
 * requests edit that same cache directly, so the next readCache matches what the adapter shows.
 */
package de.pelraro.android.mailapp.storage.folderlist

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageFoldersBinding
import de.pelraro.android.mailapp.storage.filelist.OnlineStoragePickFilesFragmentArgs
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch
import java.io.Serializable

abstract class OnlineStorageFolderFragment : MailDeDialogFragment<FragmentOnlineStorageFoldersBinding>(), Serializable {
    /**
     * When true, a tap returns the folder through the "storage_move_result" fragment result and
     * closes the screen, and no options menu is inflated.
     */
    var moveToFolder: Boolean = false
    /**
     * When true, a tap opens the file-picker dialog with mFileType, which must then be non-null.
     */
    protected var pickFile: Boolean = false
    protected var mFileType: ChooseFileType? = null
    private var share = false
    /**
     * The fragment's copy of the edit state; set by the adapter's edit callback and pushed into
     * each new adapter in initComponents.
     */
    private var editing = false
    /**
     * Kept in step with the swipe layout's refresh indicator.
     */
    private var isRefreshing = false
    private lateinit var editMenuItem: MenuItem
    /**
     * When non-null, dropped from every list before showFolders hands it to the adapter.
     */
    private var excludeFolder: StorageFolderObject? = null

    internal lateinit var mAdapter: OnlineStorageFolderAdapter
    /**
     * Passed to the adapter when initComponents builds it.
     */
    protected var disabledFolders: ArrayList<StorageFolderObject> = ArrayList()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (share) {
            requireActivity().finishAndRemoveTask()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first means pick and move modes end up with no items of their own.
        menu.clear()
        if (!pickFile && !moveToFolder) {
            inflater.inflate(R.menu.online_storage_folders, menu)

            // setEditMode reads editMenuItem, so the item is looked up before the first call; the
            // adapter's edit callback also calls setEditMode later.
            editMenuItem = menu.findItem(R.id.menu_btn_edit)
            setEditMode()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is blocked while the selected account lists OnlineStorage as a disabled
        // feature; the helper shows a dialog and the event still counts as handled.
        return if (MailApp.instance.accountRepository.selectedAccount.me!!.disabledFeatures.contains("OnlineStorage")) {
            MailApp.dialogHelper.showDisabledFeaturesDialog("OnlineStorage", findNavController())
            true
        } else {
            when (item.itemId) {
                R.id.menu_btn_edit -> {
                    // The fragment's editing flag and the icon change in the edit callback passed
                    // to the adapter in initComponents, not here.
                    mAdapter.toggleEditing()
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }
        }
    }

    protected fun initComponents() {
        // Callbacks in order: folder tap, an empty second callback, delete with the folder path,
        // and edit-state change.
        mAdapter = OnlineStorageFolderAdapter(disabledFolders, {
            onStorageFolderClicked(it)
        }, {

        }, { path ->
            if (!mvm.isNetworkAvailable()) {
                MailApp.dialogHelper.showNoConnectionDialog()
            } else {
                deleteFolder(path)
            }
        },
                {
                    editing = it
                    setEditMode()
                })
        // Restores the current edit state into the new adapter, so rebuilding the adapter keeps
        // edit mode.
        mAdapter.setEditing(editing)
        binding.storageList.adapter = mAdapter

        binding.swipeFolderListRefresh.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.checkbox_background), Color.WHITE, ContextCompat.getColor(requireActivity(), R.color.checkbox_background), Color.WHITE)
    }

    private fun setEditMode() {
        val menuItem = editMenuItem
        if (editing) {
            menuItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkmark_white)
        } else {
            menuItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.edit)
        }
        // Editing hides the floating button and navigation bar held by mvm and shows editLayout;
        // leaving edit mode reverses all three.
        mvm.fabVisible.set(!editing)
        mvm.setNavbarVisible(!editing)

        binding.editLayout.visibility = if (editing) View.VISIBLE else View.GONE
    }

    private fun onStorageFolderClicked(folder: StorageFolderObject) {
        // Move mode wins over edit mode, and edit mode over pick mode; only the last branch opens
        // the file list.
        if (moveToFolder) {
            setFragmentResult("storage_move_result", bundleOf("storage_folder" to folder))
            findNavController().navigateUp()
        } else if (mAdapter.isEditing) {
            // Only user folders can be edited; other taps in edit mode do nothing.
            if (folder.isUserFolder()) {
                val parentFolder = folder.getParent()
                // The parent is found by global name in the adapter's data and sent to the edit
                // screen together with the folder.
                val currentParent = mAdapter.getStorageFolderByGlobalName(parentFolder)

                val args = OnlineStorageAddFolderFragmentArgs(folder.getName(), folder, currentParent)

                findNavController().navigate(R.id.editStorageFolder, args.toBundle())
            }
        } else if (pickFile) {
            val args = OnlineStoragePickFilesFragmentArgs(folder, mFileType!!)
            findNavController().navigate(R.id.nav_dialog_storage_files, args.toBundle())
        } else {
            // Plain browsing always lists all file types.
            findNavController().navigate(OnlineStorageListFolderFragmentDirections.showStorageFiles(folder.getName(), folder, ChooseFileType.ALL_FILES))
        }
    }

    protected fun initActions() {
        binding.swipeFolderListRefresh.setOnRefreshListener {
            // Without a network, the spinner started by the swipe gesture is stopped at once and
            // nothing is fetched.
            if (!mvm.isNetworkAvailable()) {
                binding.swipeFolderListRefresh.isRefreshing = false
                isRefreshing = false
            } else {
                readFoldersFromApi()
            }
        }
        binding.newFolder.setSafeOnClickListener {
            // Set by the text watcher on every edit and read when OK is pressed. A name passes
            // only if it has no slash or double quote, is not blank, and does not start with a
            // space: " docs" and "a/b" fail, "docs " passes.
            var hasCorrectName = false
            val alert = AlertDialog.Builder(requireContext())
            val input = EditText(requireContext())
            input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val nameHasNotAllowedChars = s.contains("/") || s.contains("\"")
                    hasCorrectName = !nameHasNotAllowedChars && s.isNotEmpty() && s.toString().replace(" ", "") != "" && !s.startsWith(" ")
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

            })
            alert.setTitle(R.string.new_folder_message)
            alert.setView(input)
            alert.setNegativeButton(android.R.string.cancel, null)
            alert.setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { _, _ ->
                val folderName = input.text.toString()
                if (!mvm.isNetworkAvailable()) {
                    MailApp.dialogHelper.showNoConnectionDialog()
                } else if (hasCorrectName) {
                    addFolderRequest(folderName)
                }
            })
            // Only the two buttons can close the dialog.
            alert.setCancelable(false)
            val dialog: Dialog = alert.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    protected fun initData() {
        // The cache is shown first so the list fills without a network; the API result then
        // replaces it.
        readCache()
        if (mvm.isNetworkAvailable()) {
            readFoldersFromApi()
        }
    }

    private fun deleteFolder(folderPath: String) {
        // The progress dialog cannot be dismissed by the user; only the success or failure
        // callback closes it.
        val dialog = ProgressDialog(activity)
        dialog.setMessage(MailApp.get(R.string.folder_delete_progress))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()


        lifecycleScope.launch {
            MailApp.instance.storageRepository.deleteStorageFolder(folderPath,
                    { output ->
                        try {
                            // Any exception from cancelling the progress dialog is ignored, so the
                            // result handling below still runs.
                            dialog.cancel()
                        } catch (_: Exception) {

                        }
                        if (output.ok()) {
                            MailApp.showToast(R.string.folder_delete_sucess)
                            val cachedFolders = MailApp.instance.storageRepository.read()

                            // Builds the set of paths to drop in one pass in cache order: the
                            // deleted path plus each cached folder with children whose parent is
                            // already listed. Example: deleting "a" adds "a/b" if it has children
                            // and comes after "a" is listed, so "a/b/c" goes too.
                            val delete = ArrayList<String>()
                            delete.add(folderPath)
                            for (f in cachedFolders) {
                                if (delete.contains(f.getParent()) && f.hasChildren() && !delete.contains(f.getGlobalName())) {
                                    delete.add(f.getGlobalName())
                                }
                            }
                            // Drops every cached folder whose own name or parent is in the set,
                            // from both the cache list and the adapter; the iterator allows
                            // removal during the loop.
                            val allDeleted = cachedFolders.iterator()
                            while (allDeleted.hasNext()) {
                                val element = allDeleted.next()
                                if (delete.contains(element.getGlobalName()) || delete.contains(element.getParent())) {
                                    allDeleted.remove()

                                    mAdapter.removeFolder(element.getGlobalName())
                                }
                            }
                            // Writes the pruned list back so the cache matches the adapter.
                            MailApp.instance.storageRepository.write(cachedFolders)
                        } else if (output.error != null) {
                            // A folder the server no longer has triggers a fresh listing, so the
                            // stale entry is replaced.
                            if (output.error == "folder_not_found") {
                                MailApp.showToast(R.string.online_storage_folder_not_found)
                                readFoldersFromApi()
                            } else {
                                MailApp.showToast(R.string.folder_delete_error)
                            }
                        } else {
                            MailApp.showToast(R.string.folder_delete_error)
                        }
                    },
                    {
                        try {
                            dialog.cancel()
                        } catch (_: Exception) {

                        }
                        MailApp.showToast(R.string.folder_delete_error)
                    })
        }
    }

    internal fun readFoldersFromApi() {
        // The swipe spinner is shown only when the fragment has no dialog; post defers it until
        // the layout can draw it.
        if (dialog == null) {
            binding.swipeFolderListRefresh.post {
                binding.swipeFolderListRefresh.isRefreshing = true
                isRefreshing = true
            }
        }
        lifecycleScope.launch {
            MailApp.instance.storageRepository.listCustomStorageFolders(
                    {
                        // On success the response becomes the new cache and is shown; on failure
                        // the current list stays and only the spinner stops.
                        binding.swipeFolderListRefresh.isRefreshing = false
                        isRefreshing = false
                        showFolders(createCacheFile(it))
                    },
                    {
                        binding.swipeFolderListRefresh.isRefreshing = false
                        isRefreshing = false
                    })
        }
    }

    private fun readCache() {
        val cachedFolders: ArrayList<StorageFolderObject> = MailApp.instance.storageRepository.read()
        showFolders(cachedFolders)
    }

    private fun showFolders(cachedFolders: ArrayList<StorageFolderObject>) {
        val exclude = excludeFolder
        if (exclude != null) {
            // Removal uses equals, so only an element equal to excludeFolder is dropped.
            cachedFolders.remove(exclude)
        }
        mAdapter.setData(cachedFolders)
    }

    private fun createCacheFile(output: ListCustomStorageFoldersResponse?): ArrayList<StorageFolderObject> {
        val folderList: ArrayList<StorageFolderObject> = ArrayList()
        // A null response returns the stored cache and leaves it as it was.
        if (output == null) {
            return MailApp.instance.storageRepository.read()
        }
        // The two built-in folders always come first, followed by the customer folders in response
        // order; the whole list then replaces the cache.
        folderList.add(StorageFolderObject.fileInput)
        folderList.add(StorageFolderObject.trash)

        val customerFolders = output.customerFolders
        for (i in 0 until customerFolders.size()) {
            folderList.add(StorageFolderObject(customerFolders[i].asJsonObject))
        }
        MailApp.instance.storageRepository.write(folderList)
        return folderList
    }

    private fun addFolderRequest(folderName: String) {
        // Collapses each run of whitespace to one space, so "  my\t docs " becomes " my docs ".
        var folderNameTrim = folderName.replace("\\s+".toRegex(), " ")
        var startIndex = 0
        var endIndex = folderNameTrim.length - 1
        var startFound = false

        // strip leading and trailing characters up to and including the space
        while (startIndex <= endIndex) {
            // The loop first moves startIndex past characters whose code is at or below a space,
            // then sets startFound and moves endIndex back. For " my docs " it stops at 1 and 7,
            // giving "my docs"; for a blank string startIndex passes endIndex and the result is
            // empty.
            val first = if (startFound) endIndex else startIndex
            val character = folderNameTrim[first]
            val charTh = character
            val empty = charTh.code <= ' '.code

            if (startFound) {
                if (!empty) {
                    break
                }
                endIndex--
            } else if (empty)
                startIndex++
            else
                startFound = true
        }
        folderNameTrim = folderNameTrim.subSequence(startIndex, endIndex + 1).toString()


        // Only root-level folders, those with an empty parent, are checked against the trimmed
        // name; a match shows the exists dialog and sends no request.
        val onlineStorageFolders: ArrayList<StorageFolderObject> = MailApp.instance.storageRepository.read()
        for (root in onlineStorageFolders) {
            val isRoot = root.getParent() == ""
            val sameName = root.getName() == folderNameTrim

            if (isRoot && sameName) {
                showDialogFolderExists(MailApp.get(R.string.create_folder))
                return
            }
        }


        val dialog = ProgressDialog(requireActivity())
        dialog.setMessage(MailApp.get(R.string.create_folder_progress_message))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        // New folders are always created at root level, so globalName below is just the trimmed
        // name.
        val parentFolder = ""
        lifecycleScope.launch {
            MailApp.instance.storageRepository.addStoragefolder(parentFolder, folderNameTrim,
                    { output ->
                        try {
                            dialog.cancel()
                        } catch (_: Exception) {

                        }
                        if (output.ok()) {
                            val cachedFolders = MailApp.instance.storageRepository.read()
                            val isFirstLevel = parentFolder == ""
                            val globalName = if (isFirstLevel) folderNameTrim else "$parentFolder/$folderNameTrim"
                            // A placeholder is cached at once so the name check sees it, then a
                            // fresh listing replaces the cache.
                            cachedFolders.add(StorageFolderObject.createNewCachePlaceholderFolder(folderNameTrim, globalName))
                            MailApp.instance.storageRepository.write(cachedFolders)

                            readFoldersFromApi()
                        } else if (output.error == "folder_not_found") {
                            MailApp.showToast(R.string.online_storage_parent_folder_not_found)
                        } else {
                            MailApp.showToast(R.string.create_folder_error)
                        }
                    },
                    {
                        try {
                            dialog.cancel()
                        } catch (_: Exception) {

                        }
                        MailApp.showToast(R.string.create_folder_error)

                    })
        }
    }

    private fun showDialogFolderExists(title: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(MailApp.get(R.string.folder_already_exists))
        // The empty handler means OK only closes the dialog.
        builder.setPositiveButton(MailApp.get(R.string.ok)) { _, _ -> }
        builder.setCancelable(false)
        val dialog: Dialog = builder.create()
        dialog.show()
    }
}
