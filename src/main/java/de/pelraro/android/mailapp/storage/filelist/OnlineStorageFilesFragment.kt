/*
 * A subclass sets folderObject, mFileType and pickFile, then calls initComponents before initData,
 * because initData uses mAdapter at once. Network checks, the FAB and the navbar go through mvm.
 * Moving uses the "storage_move_result" fragment result. Deleting uses StorageRepository callbacks
 * that update both the cache and the adapter. Link sharing runs shareLink, then
 * shareLinkInBackground, then createLinks, one file at a time, collecting one line per file before
 * share opens a new mail.
 */
package de.pelraro.android.mailapp.storage.filelist

import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.databinding.DialogStorageSendBinding
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageFilesBinding
import de.pelraro.android.mailapp.mails.list.Compressing
import de.pelraro.android.mailapp.mails.maildetails.Attachment
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragmentArgs
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch

/**
 * Base of the file list screen and the file picker dialog. It shows the files of folderObject,
 * first from the cache and then from the server. A picked file goes back to the caller as
 * "pick_storage_file_result"; otherwise a file opens its details, and in edit mode the checked
 * files can be moved, deleted or sent.
 */
abstract class OnlineStorageFilesFragment : MailDeDialogFragment<FragmentOnlineStorageFilesBinding>() {
    /**
     * This is lateinit, so it must be set before initData or any refresh, or accessing it throws.
     */
    lateinit var folderObject: StorageFolderObject
    /**
     * Null means all files: every setData call here falls back to ChooseFileType.ALL_FILES.
     */
    var mFileType: ChooseFileType? = null
    /**
     * When true, there is no options menu, and a click returns the file to the caller instead of
     * opening it.
     */
    var pickFile = false
    lateinit var mAdapter: OnlineStorageFilesAdapter
    var shareProgressDialog: ProgressDialog? = null
    /**
     * Its icon is swapped in setEditMode. It is null until onCreateOptionsMenu runs, and it stays
     * null in picker mode because no menu is requested there.
     */
    private var editMenuItem: MenuItem? = null

    protected fun initComponents() {
        // Only the file list has the edit menu; the picker only picks.
        setHasOptionsMenu(!pickFile)
        // The adapter callbacks, in order, are: load a preview in this fragment's lifecycleScope,
        // click a file, move one file, delete one file, edit mode changed, and checked set
        // changed. The single-file move and delete wrap the id in a one-element set, so they
        // follow the same path as the batch buttons.
        mAdapter = OnlineStorageFilesAdapter(requireContext(),
            { file, holder -> lifecycleScope.launch { loadPreview(file, holder) } },
            { onFileClicked(it) },
            { moveFiles(setOf(it.id)) },
            { deleteFiles(setOf(it.id)) },
            { setEditMode(it) },
            { setEditButtonsEnabled(it.isNotEmpty()) })
        binding.storageList.adapter = mAdapter

        binding.refreshStorageFileList.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.checkbox_background), Color.WHITE, ContextCompat.getColor(requireActivity(), R.color.checkbox_background), Color.WHITE)
    }

    protected fun initActions() {
        // Offline, the spinner is stopped at once, because no request will be made to stop it.
        binding.refreshStorageFileList.setOnRefreshListener {
            if (mvm.isNetworkAvailable()) {
                readFilesFromApi()
            } else {
                binding.refreshStorageFileList.isRefreshing = false
            }
        }
        // The buttons act on a copy, since the checked set changes while files are removed.
        binding.move.setSafeOnClickListener { moveFiles(HashSet(mAdapter.myCheckedIds)) }
        binding.delete.setSafeOnClickListener { deleteFiles(HashSet(mAdapter.myCheckedIds)) }
        binding.send.setSafeOnClickListener { sendFiles(mAdapter.myCheckedIds.mapNotNull { mAdapter.getFileById(it) }) }
    }

    /**
     * Shows the cached files at once and reloads them from the server when online.
     */
    protected fun initData(savedInstanceState: Bundle?) {
        // The cached list of the folder shows immediately. When online, readFilesFromApi replaces
        // it once the server answers.
        mAdapter.setData(MailApp.instance.storageRepository.readFiles(folderObject), mFileType ?: ChooseFileType.ALL_FILES)
        checkFileCount()
        if (mvm.isNetworkAvailable()) {
            readFilesFromApi()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items already in the menu, so only online_storage_files
        // remains.
        menu.clear()
        inflater.inflate(R.menu.online_storage_files, menu)
        editMenuItem = menu.findItem(R.id.menu_btn_storage_edit_files)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_btn_storage_edit_files) {
            mAdapter.toggleEditing()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows the spinner, then lists either the trash or the folder. Both callbacks stop the
     * spinner. Only onSuccess replaces the adapter data and updates the empty hint, so after a
     * failure the list keeps showing what it had, for example the cached files.
     */
    private fun readFilesFromApi() {
        binding.refreshStorageFileList.isRefreshing = true
        val onSuccess: (ArrayList<StorageFile>) -> Unit = { files ->
            binding.refreshStorageFileList.isRefreshing = false
            mAdapter.setData(files, mFileType ?: ChooseFileType.ALL_FILES)
            checkFileCount()
        }
        val onFailure: (String) -> Unit = { binding.refreshStorageFileList.isRefreshing = false }
        lifecycleScope.launch {
            if (folderObject.isTrashFolder) {
                MailApp.instance.storageRepository.listStorageTrash(onSuccess, onFailure)
            } else {
                MailApp.instance.storageRepository.listStorageFiles(folderObject, onSuccess, onFailure)
            }
        }
    }

    private fun onFileClicked(file: StorageFile) {
        if (pickFile) {
            // Hands the file to the screen that opened the picker, then closes the file and the
            // folder dialog, as cancel does.
            setFragmentResult("pick_storage_file_result", bundleOf("storage_file" to file))
            findNavController().navigateUp()
            findNavController().navigateUp()
        } else if (mAdapter.isEditing) {
            // This toggles the file's check. The buttons then follow the new set; for example,
            // unchecking the last checked file disables move, delete and send.
            mAdapter.setItemChecked(file.id, !mAdapter.myCheckedIds.contains(file.id))
            setEditButtonsEnabled(mAdapter.myCheckedIds.isNotEmpty())
        } else {
            findNavController().navigate(OnlineStorageListFilesFragmentDirections.actionShowStorageFile(file.filename, folderObject, file))
        }
    }

    private fun setEditMode(editing: Boolean) {
        editMenuItem?.icon = ContextCompat.getDrawable(requireContext(), if (editing) R.drawable.ic_checkmark_white else R.drawable.edit)
        // The FAB and the navbar are hidden while editing.
        mvm.fabVisible.set(!editing)
        mvm.setNavbarVisible(!editing)
        binding.editLayout.visibility = if (editing) View.VISIBLE else View.GONE
        // This is recomputed when entering and leaving edit mode, so the buttons match whatever is
        // still checked.
        setEditButtonsEnabled(mAdapter.myCheckedIds.isNotEmpty())
    }

    private fun setEditButtonsEnabled(enabled: Boolean) {
        binding.move.isEnabled = enabled
        binding.delete.isEnabled = enabled
        binding.send.isEnabled = enabled
    }

    /**
     * Lets the user pick the target folder; the trash as target deletes the files.
     */
    private fun moveFiles(idList: Set<String>) {
        // An empty set does nothing. When offline, the no-connection dialog appears before any
        // folder is picked.
        if (idList.isEmpty()) return
        if (!mvm.isNetworkAvailable()) {
            MailApp.dialogHelper.showNoConnectionDialog()
            return
        }
        // The listener is registered before the folder picker opens, so its result is caught. A
        // later call replaces the listener for this key, so only the idList of the latest call is
        // moved.
        setFragmentResultListener("storage_move_result") { _, bundle ->
            val targetFolder = bundle["storage_folder"] as StorageFolderObject
            // Picking the trash goes through deleteFiles, so the user is asked for confirmation
            // once more.
            if (targetFolder.isTrashFolder) {
                deleteFiles(idList)
            } else {
                val dialog = ProgressDialog(activity)
                dialog.setMessage(MailApp.get(if (idList.size > 1) R.string.move_files_progress else R.string.move_file_progress))
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // The ids go to the server as one comma-joined string, for example a set of a and
                // b becomes "a,b", in the set's iteration order. The set itself is passed along
                // too.
                lifecycleScope.launch { moveFilesInBackground(idList.joinToString(","), targetFolder, dialog, idList) }
            }
        }
        val args = OnlineStoragePickFolderFragmentArgs(ChooseFileType.ALL_FILES, false, true, arrayOf(folderObject))
        findNavController().navigate(R.id.nav_dialog_storage_folders, args.toBundle())
    }

    private fun deleteFiles(idList: Set<String>) {
        if (idList.isEmpty()) return
        if (!mvm.isNetworkAvailable()) {
            MailApp.dialogHelper.showNoConnectionDialog()
            return
        }
        // Nothing is sent until OK is pressed; cancel only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_files_dialog_title)
            .setMessage(if (idList.size > 1) R.string.delete_files_dialog_message else R.string.delete_file_dialog_message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> deleteFilesRequest(idList) }
            .show()
    }

    /**
     * Files in the trash are deleted for good; files elsewhere are moved to the trash. The caches
     * of this folder and of the trash follow the ids the server reports as done.
     */
    private fun deleteFilesRequest(idList: Set<String>) {
        val multiple = idList.size > 1
        val dialog = ProgressDialog(activity)
        dialog.setMessage(MailApp.get(if (multiple) R.string.delete_files_progress else R.string.delete_file_progress))
        // The progress dialog cannot be closed by tapping outside it, so it stays until one of the
        // callbacks cancels it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val repository = MailApp.instance.storageRepository
        val onSuccess: (UpdateStorageFilesResponse) -> Unit = { response ->
            try {
                dialog.cancel()
            } catch (_: Exception) {
            }
            val successfulIds = response.successfulIds
            if (successfulIds == null) {
                MailApp.showToast(R.string.delete_files_unknown_error)
            } else {
                // The server reports the finished ids in compressed form. On partial success, for
                // example 3 asked and 2 done, the error toast shows, but those 2 are still removed
                // from the caches and the list.
                val uuids = Compressing.decompressUniqueIds(successfulIds)
                if (uuids.size != idList.size) {
                    MailApp.showToast(if (multiple) R.string.delete_files_error else R.string.delete_file_error)
                } else {
                    MailApp.showToast(if (multiple) R.string.delete_files_success else R.string.delete_file_success)
                }
                // The finished files leave this folder's cache. Unless this is the trash, they are
                // appended to the trash cache, matching the server-side move to Trash.
                val files = repository.readFiles(folderObject)
                val deleted = files.filter { uuids.contains(it.id) }
                files.removeAll(deleted.toSet())
                repository.writeFiles(folderObject, files)
                if (!folderObject.isTrashFolder) {
                    val trashFiles = repository.readFiles(StorageFolderObject.trash)
                    trashFiles.addAll(deleted)
                    repository.writeFiles(StorageFolderObject.trash, trashFiles)
                }
                // Each finished id is removed from the adapter, followed by one full refresh of
                // the list.
                for (uuid in uuids) {
                    mAdapter.removeFile(uuid)
                }
                mAdapter.notifyDataSetChanged()
            }
            checkFileCount()
        }
        val onFailure: (String) -> Unit = {
            try {
                dialog.cancel()
            } catch (_: Exception) {
            }
            MailApp.showToast(R.string.delete_files_unknown_error)
            checkFileCount()
        }
        val ids = idList.joinToString(",")
        lifecycleScope.launch {
            // Inside the trash the files are deleted; anywhere else they are moved to the folder
            // named "Trash". Both paths share the same callbacks.
            if (folderObject.isTrashFolder) {
                repository.deleteStorageFiles(ids, onSuccess, onFailure)
            } else {
                repository.moveStorageFiles(ids, "Trash", onSuccess, onFailure)
            }
        }
    }

    /**
     * Offers to send the files as mail attachments or as download links in a new mail.
     */
    private fun sendFiles(files: List<StorageFile>) {
        // Sending as mail attaches every file. Sending as links needs the network and starts with
        // files[0] and an empty link string.
        if (files.isEmpty()) return
        val sendBinding = DialogStorageSendBinding.inflate(LayoutInflater.from(requireActivity()), null, false)
        val dialog = AlertDialog.Builder(requireActivity()).setView(sendBinding.root).create()
        dialog.show()

        sendBinding.btnSendFax.visibility = View.GONE
        sendBinding.btnSendMail.setSafeOnClickListener {
            dialog.dismiss()
            val attachments = files.map { Attachment.fromStorage(it) }
            findNavController().navigate(R.id.newMailFragment, NewMailFragmentArgs(attachments = attachments.toTypedArray()).toBundle())
        }
        sendBinding.btnSendLink.setSafeOnClickListener {
            dialog.dismiss()
            if (mvm.isNetworkAvailable()) {
                shareProgressDialog = ProgressDialog(activity).apply {
                    setMessage(MailApp.get(R.string.file_share_progress))
                    show()
                }
                // files.toMutableList() passes a copy of the list, so the chain can work through
                // it without changing the caller's list.
                shareLink(files.toMutableList(), files[0], "")
            } else {
                MailApp.dialogHelper.showNoConnectionDialog()
            }
        }
    }

    /**
     * Asks the server for the link of file; shareLinkInBackground goes on with the rest of
     * fileList.
     */
    fun shareLink(fileList: MutableList<StorageFile>, file: StorageFile, links: String) {
        lifecycleScope.launch { shareLinkInBackground(file, fileList, links) }
    }

    /**
     * Appends the download link the server made for id, one link per line.
     */
    fun createLinks(linkResponse: ExternalStorateLinkResponse, id: String, links: String): String {
        // If linkInfo is missing or has no entry for id, links comes back unchanged. Otherwise the
        // entry's "dl" value is appended after ONLINESTORAGE_LINK_LOCATION, followed by a newline.
        // For example, links "" and dl "x" give the location prefix, then "x", then "\n".
        val linkInfo = linkResponse.linkInfo
        if (linkInfo == null || !linkInfo.has(id)) return links
        val link = linkInfo[id].asJsonObject["dl"].asString
        return links + NetworkController.ONLINESTORAGE_LINK_LOCATION + link + "\n"
    }

    /**
     * Opens a new mail with the links as its body.
     */
    fun share(links: String) {
        // An empty string means no file yielded a link, so a toast shows instead of a new mail.
        if (links.isEmpty()) {
            MailApp.showToast(R.string.file_share_error)
            return
        }
        findNavController().navigate(R.id.newMailFragment, NewMailFragmentArgs(body = links).toBundle())
    }

    fun checkFileCount() {
        // The no-files hint shows only when the adapter is empty. It is checked after every data
        // change above, including after a failed delete.
        binding.noFilesFound.visibility = if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
