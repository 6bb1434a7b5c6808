/*
 * Screen for managing one online storage folder. It lists the folder's cached subfolders, lets the
 * user create a subfolder or rename the folder, and closes through the toolbar checkmark. Both
 * dialogs check the typed name as it is typed and check the network only when OK is pressed. Each
 * request runs in lifecycleScope with a blocking progress dialog. On success it rewrites the
 * repository's folder cache with read/modify/write, so the list and later screens match the server
 * without a new fetch. args.folder is updated in place after a rename, so later renames on this
 * screen start from the new path.
 */
package de.pelraro.android.mailapp.storage.folderlist

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentStorageSubfoldersBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

import kotlinx.coroutines.launch

class OnlineStorageAddFolderFragment : MailDeFragment() {

    /**
     * Both lateinit fields are set only in onCreateView, so reading them earlier throws.
     */
    lateinit var binding: FragmentStorageSubfoldersBinding
    lateinit var args: OnlineStorageAddFolderFragmentArgs

    private var keyboard: InputMethodManager? = null

    /**
     * Built with no-op callbacks, so the list only displays folders and reacts to no item action.
     */
    private lateinit var mAdapter: OnlineStorageFolderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        setHasOptionsMenu(true)

        binding = FragmentStorageSubfoldersBinding.inflate(inflater, container, false)

        keyboard = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // args.folder is the folder being managed. args.parent is optional and gives the rename
        // its target prefix.
        args = OnlineStorageAddFolderFragmentArgs.fromBundle(requireArguments())

        mAdapter = OnlineStorageFolderAdapter(
            arrayListOf(),
            {}, {}, {}
        ) {}

        binding.folderList.adapter = mAdapter

        binding.newSubFolder.setSafeOnClickListener {
            onNewSubFolderClicked()
        }

        binding.renameFolder.setSafeOnClickListener {
            onRenameFolderClicked()
        }

        setHasOptionsMenu(true)

        // The first fill of the list comes from the local cache only; no network call happens
        // here.
        readCache()

        return binding.root
    }

    private fun onRenameFolderClicked() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // The field is pre-filled before the TextWatcher is attached, so setting the current name
        // does not trigger validation.
        val input = EditText(requireContext())

        input.setText(args.folder.name)

        builder.setTitle(R.string.folder_rename_message)
        builder.setView(input)
        builder.setNegativeButton(android.R.string.cancel, null)

        // Captured by both the TextWatcher and the OK handler, so the handler sees the result of
        // the last edit.
        var hasCorrectName = false
        builder.setPositiveButton(android.R.string.ok) { _, _ ->

            val name = input.text.toString()

            if (!mvm.isNetworkAvailable()) {
                MailApp.dialogHelper.showNoConnectionDialog()
            } else {
                if (hasCorrectName) {
                    // collapse whitespace runs to a single space, then strip control chars and spaces at both ends
                    renameFolderRequest(name.replace("\\s+".toRegex(), " ").trim { it <= ' ' })
                }
            }
        }

        builder.setCancelable(false)
        val alertDialog = builder.create()

        // A valid name has no '/' and no '"', is not empty or all spaces, and does not start with
        // a space. OK is enabled only if the name is valid and also differs from the current name.
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable) {
                hasCorrectName =
                    (!p0.toString().contains("/") && !p0.toString().contains("\"")) && p0.isNotEmpty() && p0.toString()
                        .replace(" ", "") != "" && !p0.toString().startsWith(" ")
                (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)).isEnabled =
                    hasCorrectName && p0.toString() != args.folder.name
            }
        })

        alertDialog.setCanceledOnTouchOutside(false)

        // The dialog opens showing the unchanged current name, so OK starts disabled. getButton
        // only returns the button once the dialog is shown, which is why this is done here.
        alertDialog.setOnShowListener {
            val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.isEnabled = false
        }

        alertDialog.show()
    }

    private fun onNewSubFolderClicked() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val input = EditText(requireContext())

        var hasCorrectName = false
        // Same name rule as the rename dialog, but the OK button is never disabled. OK with an
        // invalid name just closes the dialog without a request. Trailing spaces are not trimmed
        // here.
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable) {
                hasCorrectName =
                    (!p0.toString().contains("/") && !p0.toString().contains("\"")) && p0.isNotEmpty() && p0.toString()
                        .replace(" ", "") != "" && !p0.toString().startsWith(" ")
            }
        })

        builder.setTitle(R.string.new_folder_message)
        builder.setView(input)
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->

            val name = input.text.toString()

            if (!mvm.isNetworkAvailable()) {
                MailApp.dialogHelper.showNoConnectionDialog()
            } else {
                if (hasCorrectName) {
                    addSubFolderRequest(name)
                }
            }
        }

        builder.setCancelable(false)
        val alertDialog = builder.create()

        alertDialog.setCanceledOnTouchOutside(false)

        alertDialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items the activity added, so only this screen's menu shows. Its edit item
        // gets a checkmark icon.
        menu.clear()
        inflater.inflate(R.menu.online_storage_folders, menu)
        menu.findItem(R.id.menu_btn_edit)
            .setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkmark_white))
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The checkmark acts as "done" and just navigates back; the edits were already sent when
        // each dialog was confirmed.
        return if (item.itemId == R.id.menu_btn_edit) {
            findNavController().navigateUp()
            return true
        } else super.onOptionsItemSelected(item)
    }

    private fun readCache() {

        val rep = MailApp.instance.storageRepository
        val cache: MutableList<StorageFolderObject> = rep.read()

        // Keeps direct and deeper subfolders by matching on the parent path plus '/'. For example,
        // with folder "a", parent "a/b" gives "a/b/" and is kept, while parent "ab" gives "ab/"
        // and is dropped.
        val folders = cache.filter { (it.parent + "/").startsWith(args.folder.globalName + "/") }.toList()

        showFolders(ArrayList(folders))
    }

    private fun showFolders(folders: ArrayList<StorageFolderObject>) {
        // The new list is handed to the adapter by assigning its data property.
        mAdapter.data = folders
    }

    private fun addSubFolderRequest(name: String) {

        // A non-cancelable progress dialog blocks input until one of the two callbacks closes it.
        val progressDialog = ProgressDialog(activity)
        progressDialog.setMessage(MailApp.get(R.string.create_folder_progress_message))
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()

        lifecycleScope.launch {
            MailApp.instance.storageRepository.addStoragefolder(
                args.folder.globalName,
                name,
                {
                    // Any exception from cancel is ignored, so the result is still handled if the
                    // dialog can no longer be closed.
                    try {
                        progressDialog.cancel()
                    } catch (_: Exception) {
                    }

                    if (it.ok()) {
                        val cache = MailApp.instance.storageRepository.read()

                        // The managed folder is found by == in the cache copy and marked as having
                        // children, so the cache shows the new nesting.
                        if (!args.folder.hasChildren()) {
                            loop@ for (internalFolder in cache) {
                                if (internalFolder == args.folder) {
                                    internalFolder.setHasChildren(true)
                                    break@loop
                                }
                            }
                        }

                        // The placeholder's path is the parent path plus '/' plus the raw typed
                        // name. For example, "a" and "new" give "a/new".
                        val state = StorageFolderObject.createNewCachePlaceholderFolder(name, args.folder.globalName + "/" + name)
                        cache.add(state)

                        // The cache is written before readCache runs, so the refreshed list is
                        // built from the updated entries.
                        MailApp.instance.storageRepository.write(cache)

                        readCache()
                    } else {
                        MailApp.showToast(R.string.create_folder_error)
                    }
                },
                {
                    try {
                        progressDialog.cancel()
                    } catch (_: Exception) {
                    }
                    MailApp.showToast(R.string.create_folder_error)
                }
            )
        }
    }

    private fun renameFolderRequest(newFolderName: String) {

        var globalName = args.folder.globalName

        // With no parent the folder is top level, and the new path is just the new name. Otherwise
        // it is "parent/newName".
        val parent: String = if (args.parent == null) "" else args.parent!!.globalName

        var newGlobalName = if (parent == "") newFolderName else "$parent/$newFolderName"

        val progressDialog = ProgressDialog(activity)
        progressDialog.setMessage(MailApp.get(R.string.rename_folder_progress_message))
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.show()

        lifecycleScope.launch {
            MailApp.instance.storageRepository.renameStoragefolder(
                globalName,
                newGlobalName,
                {
                    try {
                        progressDialog.cancel()
                    } catch (_: Exception) {
                    }

                    if (it.ok()) {
                        MailApp.showToast(R.string.rename_success)

                        val cache: MutableList<StorageFolderObject> = MailApp.instance.storageRepository.read()

                        // rename the folder itself and rewrite the paths of its subfolders
                        for (folder in cache) {
                            if (folder.globalName == globalName) {
                                folder.globalName = newGlobalName
                                folder.name = newFolderName
                            } else if (folder.globalName.startsWith("$globalName/")) {
                                if (folder.globalName.length > globalName.length) {
                                    // The old prefix is cut off and the rest of the path kept. For
                                    // example, renaming "a/b" to "a/x" turns "a/b/c" into subPath
                                    // "/c" and then "a/x/c".
                                    val subPath = folder.globalName.substring(globalName.length, folder.globalName.length)
                                    folder.globalName = newGlobalName + subPath
                                }
                            }
                        }

                        MailApp.instance.storageRepository.write(cache)

                        // args.folder is kept in step with the cache, so the next rename and the
                        // OK-button check use the new name.
                        args.folder.globalName = newGlobalName
                        args.folder.name = newFolderName
                    } else {
                        // If the folder is missing on the server, or for any error not listed
                        // here, the screen is popped after the toast. If the name already exists,
                        // the user stays on the screen to try another name.
                        if (it.error == "folder_not_found") {
                            MailApp.showToast(R.string.online_storage_folder_not_found)
                            // The activity is checked first, so popBackStack is not called after
                            // the fragment has detached or while the activity is finishing.
                            if (activity != null && !requireActivity().isFinishing) {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                        } else if (it.error == "folder_already_exists") {
                            showDialogFolderExists(MailApp.get(R.string.rename_folder))
                        } else {
                            MailApp.showToast(R.string.rename_folder_error)
                            if (activity != null && !requireActivity().isFinishing) {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                        }
                    }
                },
                {
                    try {
                        progressDialog.cancel()
                    } catch (_: Exception) {
                    }
                    MailApp.showToast(R.string.rename_folder_error)
                }
            )
        }
    }

    fun showDialogFolderExists(title: String) {
        // Simple modal notice. Its OK button has an empty handler, so pressing it only closes the
        // dialog.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(MailApp.get(R.string.folder_already_exists))
        builder.setPositiveButton(MailApp.get(R.string.ok)) { _, _ ->

        }
        builder.setCancelable(false)

        val alert11 = builder.create()
        alert11.show()
    }
}
