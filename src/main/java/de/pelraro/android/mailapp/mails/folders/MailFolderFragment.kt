/*
 * Shows the mail folder list, either for normal browsing or, when args.pickFolder is set, as a
 * dialog for choosing one folder. Folders first come from the local cache and are then refreshed
 * from mailFolderRepository. Both sources go through folderVm, whose observer hands the list to
 * MailFolderAdapter. The adapter's callbacks lead back here for opening, editing, deleting and
 * edit-mode UI changes. A chosen folder is returned through the fragment-manager result key
 * "mail_folder_select_result", and a search typed in the toolbar hands off to the mail list with
 * its state kept in listVm.
 */
package de.pelraro.android.mailapp.mails.folders

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.databinding.FragmentMailFolderBinding
import de.pelraro.android.mailapp.mails.list.MailListFragmentArgs
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch

/**
 * Serves as its own listener for the toolbar SearchView's query text and for the search menu
 * item's expand and collapse events.
 */
class MailFolderFragment : MailDeDialogFragment<FragmentMailFolderBinding>(), SearchView.OnQueryTextListener,
    MenuItem.OnActionExpandListener {

    /**
     * Filled in onViewCreated, so onDismiss and the click handlers need the view to have been
     * created first.
     */
    private lateinit var args: MailFolderFragmentArgs
    /**
     * The edit, search and searchView fields are set in onCreateOptionsMenu; the search close
     * listener and the expand/collapse callbacks need the menu to exist before they run.
     */
    private lateinit var editMenuItem: MenuItem
    private lateinit var searchItem: MenuItem
    private lateinit var searchView: SearchView
    /**
     * Built in onViewCreated and attached to the list by loadMailFolders; the back callback and
     * the menu handlers reach edit mode through it.
     */
    lateinit var mFolderAdapter: MailFolderAdapter
    /**
     * Becomes true once a folder result has been posted, so onDismiss does not follow it with an
     * empty result.
     */
    private var pickFolderSucces = false

    override fun createBinding(): FragmentMailFolderBinding =
        FragmentMailFolderBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Reset on every view creation, so a recreated picker starts with no selection.
        pickFolderSucces = false

        args = MailFolderFragmentArgs.fromBundle(requireArguments())

        binding.list.setHasFixedSize(true)

        setHasOptionsMenu(true)

        // Only outside pick mode does Back get custom handling: it first leaves edit mode, and
        // otherwise moves the whole task to the background instead of popping this screen. In pick
        // mode the default Back behaviour applies.
        if (!this.args.pickFolder) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                if (mFolderAdapter.isEditing) {
                    mFolderAdapter.toggleEdit()
                } else {
                    requireActivity().moveTaskToBack(true)
                }
            }
        }

        // Offline, the spinner has to be stopped here, because requestMailFolders returns before
        // the network callback that would normally clear it.
        binding.swipeListRefresh.setOnRefreshListener {
            if (!mvm.isNetworkAvailable()) {
                binding.swipeListRefresh.isRefreshing = false
            } else {
                requestMailFolders("swipeListRefresh")
            }
        }
        // Returning true marks the close as handled by this listener.
        binding.searchView.setOnCloseListener {
            editMenuItem.isVisible = true
            return@setOnCloseListener true
        }
        binding.swipeListRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.mail_blue),
            Color.WHITE,
            ContextCompat.getColor(requireActivity(), R.color.mail_blue),
            Color.WHITE
        )

        // dialogToolbar
        binding.cancel.setSafeOnClickListener {
            findNavController().navigateUp()
        }
        // The dialog toolbar with its cancel button only appears in pick mode.
        binding.dialogToolbar.visibility = if (this.args.pickFolder) View.VISIBLE else View.GONE

        // The adapter gets four callbacks: folder click, a switch that can only turn edit mode on,
        // delete (blocked with a dialog when offline), and a reaction to edit-mode changes. That
        // last one swaps the edit icon, hides the FAB and navigation bar while editing, and shows
        // the edit layout.
        mFolderAdapter = MailFolderAdapter(
            { folder -> onMailFolderClicked(folder) },
            { if (!mFolderAdapter.isEditing) mFolderAdapter.toggleEdit() },
            { folder ->
                if (!mvm.isNetworkAvailable()) {
                    MailApp.dialogHelper.showNoConnectionDialog()
                } else {
                    deleteFolder(folder)
                }
            },
            { isEdit ->
                if (isEdit) {
                    editMenuItem?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkmark_white)
                } else {
                    editMenuItem?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.edit)
                }
                // FAB & NavigationBar
                mvm.fabVisible.set(!isEdit)
                mvm.setNavbarVisible(!isEdit)

                // EditMode
                binding.editFolderLayout.visibility = if (isEdit) View.VISIBLE else View.GONE
            }
        )

        // Each folder emission is copied into a mutable list and passed on with the excluded
        // folders from the arguments; a null exclusion list becomes an empty array.
        folderVm.observeFolders().observe(viewLifecycleOwner) { folders ->
            val tempList = folders.toMutableList()
            mFolderAdapter.setFolders(tempList, this.args.excludeFolders ?: emptyArray())
        }

        binding.newFolder.setSafeOnClickListener {
            var correctName = false
            val alert = AlertDialog.Builder(requireContext())
            val edittext = EditText(requireContext())

            edittext.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    var newName = false
                    if (s.toString().contains("/") || s.toString().contains("\"")) {
                        newName = true
                    }
                    // The name counts as valid only if it contains no '/' or '"', is not empty, is
                    // not all spaces and does not start with a space. For example, "Work" passes,
                    // while " Work", "   " and "a/b" fail.
                    correctName = newName == false && s.length > 0 && s.toString().replace(" ", "") != "" && (!s.toString().startsWith(" "))
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            alert.setTitle(R.string.new_folder_message)
            alert.setView(edittext)

            alert.setNegativeButton(android.R.string.cancel, null)
            // The network is checked before the name. An invalid name while online leads to no
            // request at all, and the dialog simply closes.
            alert.setPositiveButton(android.R.string.ok){
                dialog, whichButton ->
                val folderName = edittext.text.toString()
                when {
                    !mvm.isNetworkAvailable() -> {
                        MailApp.dialogHelper.showNoConnectionDialog()
                    }

                    correctName == true -> {
                        addFolderRequest(requireActivity(), folderName)
                    }
                }
            }
            alert.setCancelable(false)

            val dialog = alert.create()
            dialog.setCanceledOnTouchOutside(false)

            edittext.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Whenever the text field gets focus, the soft keyboard is forced to stay
                    // visible for this dialog.
                    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }

            edittext.requestFocus()
            dialog.show()
        }

        //Scroll
        binding.list.setOnScrollChangeListener { _,_,_,_,_ ->
            mFolderAdapter.hideDeleteWarning()
        }

        // The first load attaches the adapter and starts cache and network loading.
        loadMailFolders("onViewCreated")

    }

    /**
     * In pick mode, closing the dialog without choosing a folder posts an empty Bundle under the
     * same result key, so the listener still learns that picking has ended.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (this.args.pickFolder && !pickFolderSucces) {
            requireActivity().supportFragmentManager.setFragmentResult("mail_folder_select_result", Bundle.EMPTY)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu first avoids duplicate entries from items already added by others.
        menu.clear()
        inflater.inflate(R.menu.menu_mail_folders, menu)

        editMenuItem = menu.findItem(R.id.edit)
        searchItem = menu.findItem(R.id.search)
        searchView = searchItem.actionView as SearchView
        searchView!!.setOnQueryTextListener(this)

        // Restores the expanded search with its last query from listVm. clearFocus keeps the
        // keyboard from opening on restore.
        if (listVm.searchViewExpanded) {
            searchItem.expandActionView()
            searchView.setQuery(listVm.lastSearch, false)
            searchView.clearFocus()
        } else {
            editMenuItem.isVisible = true
            if (searchItem.isActionViewExpanded)
                searchItem.collapseActionView()
        }
        // The expand listener is attached only after the restore above, so restoring does not run
        // onMenuItemActionExpand or onMenuItemActionCollapse, and the latter would reload the
        // folders.
        searchItem.setOnActionExpandListener( this)



        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the edit item is handled here: it toggles edit mode and returns true. Every other
        // item goes to the superclass.
        when (item?.itemId) {
            R.id.edit -> {
                mFolderAdapter.toggleEdit()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Queries shorter than three characters are rejected with a toast and false: "ab" does not
        // search, "abc" does.
        if (query.length < 3) {
            Toast.makeText(
                activity,
                MailApp.get(R.string.search_to_short_message),
                Toast.LENGTH_SHORT
            ).show()
            // Search not started
            return false
        }
        // Search started
        startSearch(query)
        return true
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Text changes are accepted without filtering; a search only starts on submit.
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        // The expanded state is stored in listVm so onCreateOptionsMenu can restore it after
        // recreation, and the edit item is hidden while searching.
        listVm.searchViewExpanded = true
        editMenuItem.isVisible = false
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        editMenuItem.isVisible = true
        // we need to manualy change the value and reload the list
        listVm.searchViewExpanded = false
        // Collapsing resets the stored search flag by hand and reloads the list.
        loadMailFolders("onMenuItemActionCollapse")
        return true

    }

    //------- private Methods ---------------
    private fun loadMailFolders(reason: String) {
        // The adapter is reattached and the refresh date is hidden before loading.
        binding.list.adapter = mFolderAdapter
        binding.tvRefreshDate.visibility = View.GONE

        requestMailFolders(reason)
    }

    /**
     * The cached folders are shown at once. When online, the server list then replaces both the
     * cache (written under the selected account's mailMd5) and folderVm. Success and failure both
     * stop the refresh spinner; offline, only the cache is shown.
     */
    private fun requestMailFolders(reason: String) {
        MyLog.d(reason)
        // load folders from cache
        val cacheList = MailApp.instance.mailListRepository.read()
        folderVm.setFolders(cacheList)
        // load new folderlist
        if (!mvm.isNetworkAvailable()) {
            return
        }
        lifecycleScope.launch {
            MailApp.instance.mailFolderRepository.getEmailFolders({ response ->
                val selectedAccount = MailApp.instance.accountRepository.selectedAccount

                binding.swipeListRefresh.isRefreshing = false
                response.folders.let { folders ->

                    // replace folder cache
                    MailApp.instance.mailListRepository.write(folders, selectedAccount.mailMd5)

                    // set folderlist
                    folderVm.setFolders(folders)
                }
            },{ exception ->
                binding.swipeListRefresh.isRefreshing = false
            })
        }
    }

    private fun onMailFolderClicked(folderObject: FolderObject) {
        // In pick mode a click posts the folder as the result, marks success for onDismiss and
        // closes the dialog.
        if (args.pickFolder) {
            pickFolderSucces = true
            requireActivity().supportFragmentManager.setFragmentResult(
                "mail_folder_select_result",
                bundleOf("mail_folder" to folderObject)
            )
            findNavController().navigateUp()
        } else {
            // In edit mode only user folders open the sub-folder editor, which gets the folder and
            // its parent looked up by global name in the adapter. Outside edit mode, any earlier
            // search is ended and the folder's mail list opens.
            if (mFolderAdapter.isEditing) {
                val folderObjectForSub = folderObject
                val subFolderParent = mFolderAdapter.getFolderByGlobalName(folderObjectForSub.parent)
                folderObjectForSub.let { if (it.isUserFolder()) {
                        val action = MailSubFolderFragmentArgs(folderObjectForSub.toString(), true, folderObjectForSub, subFolderParent)
                        findNavController().navigate(R.id.mailSubFolderFragment, action.toBundle())
                    }
                }
            } else {
                listVm.exitSearch()
                val action = MailListFragmentArgs(folderObject.toString(), folderObject.globalName)
                findNavController().navigate(R.id.nav_fragment_mail_list, action.toBundle())
            }
        }
    }

    /**
     * Sets listVm to a global search with this query, then opens the mail list for "INBOX" with an
     * empty mailId and the query.
     */
    private fun startSearch(lastSearch: String) {
        listVm.searchActive = true
        listVm.globalSearch = true
        listVm.lastSearch = lastSearch
        (requireActivity() as MainActivity).hideKeyboard()
        findNavController().navigate(
            MailFolderFragmentDirections.actionMailFoldersToMailList(
                mailId = "",
                folderName = "INBOX",
                search = lastSearch
            )
        )
    }

    // ------- Folder manager methods -------------
    private fun addFolderRequest(activity: Activity, folderName: String) {
        // Collapses runs of whitespace and trims the ends; the trim also drops control characters
        // at or below ' '. For example, "  My   Folder " becomes "My Folder".
        val newFolderName = folderName.replace(
            "\\s+".toRegex(), " "
        ).trim { it <= ' ' }
        var newFolderExists = false
        // Folder list
        val folders = MailApp.instance.mailListRepository.read()
        // Only top-level folders (empty parent) are compared by their toString; the first match
        // shows the exists dialog and no request is sent.
        for (f in folders) {
            if (f.parent == "" && f.toString() == newFolderName) {
                showDialogFolderExists(MailApp.get(R.string.create_folder))
                newFolderExists = true
                break
            }
        }
        if (!newFolderExists) {
            // A non-cancelable progress dialog blocks the screen until the create call answers.
            val progressDialog = ProgressDialog(activity)
            progressDialog.setMessage(MailApp.get(R.string.create_folder_progress_message))
            progressDialog.setCancelable(false)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.show()
            val fragment = this
            lifecycleScope.launch {
                MailApp.instance.mailFolderRepository.createMailFolder("", newFolderName, { response ->
                    try {
                        // Any exception from cancelling the progress dialog is ignored, so the
                        // response is still handled.
                        progressDialog.cancel()
                    } catch (ignored: Exception) {
                    }
                    if (response.ok()) {
                        MailApp.showToast(R.string.create_success)
                        // update local DB
                        val mailListRepository = MailApp.instance.mailListRepository
                        val folders = mailListRepository.read()
                        // On success, a placeholder folder is added to the cached list, which is
                        // sorted, written back and pushed to folderVm, so the new folder shows up
                        // without a fetch.
                        val newFolder = fragment.createNewCachePlaceholderFolder(newFolderName, newFolderName)
                        folders.add(newFolder)
                        folders.sort()
                        mailListRepository.write(folders)
                        fragment.folderVm.setFolders(folders)
                    } else {
                        MailApp.showToast(R.string.create_folder_error)
                    }
                },{ exception ->
                    try {
                        progressDialog.cancel()
                    } catch (ignored: Exception) {
                    }
                    MailApp.showToast(R.string.create_folder_error)
                })
            }

        }
    }

    private fun deleteFolder(selectedFolder: FolderObject) {
        // Without a selected account id, nothing happens: no dialog and no request.
        val mailId = MailApp.instance.accountRepository.selectedAccount.mailMd5
        if (TextUtils.isEmpty(mailId)) {
            return
        }
        val progressDialog = ProgressDialog(activity)
        progressDialog.setMessage(MailApp.get(R.string.folder_delete_progress))
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()
        val fragment = this
        lifecycleScope.launch {
            MailApp.instance.mailFolderRepository.deleteMailFolder(selectedFolder.globalName, { response ->
                try {
                    progressDialog.cancel()
                } catch (ignored: Exception) {
                }
                // If the fragment has lost its activity, or the activity is finishing, the
                // response is dropped before any UI work.
                if (fragment.activity == null || fragment.requireActivity().isFinishing) {
                    return@deleteMailFolder
                }
                fragment.requireActivity().runOnUiThread {
                    if (response.ok()) {
                        MailApp.showToast(R.string.folder_delete_sucess)
                    } else {
                        MailApp.showToast(R.string.folder_delete_error)
                        return@runOnUiThread
                    }
                    // update local DB
                    val mailfolders = MailApp.instance.mailListRepository.read()
                    // Builds the set of global names to remove. It starts with the deleted folder,
                    // then does one pass that adds user folders with children whose parent is
                    // already in the set. For example, deleting "A" adds "A/B" if it has children,
                    // and the removal below then also catches "A/B/C" through its parent. A nested
                    // folder is only added if its parent was added earlier in this same pass.
                    val subFolders: MutableList<String?> = ArrayList()
                    subFolders.add(selectedFolder.globalName)
                    for (m in mailfolders) {
                        if (subFolders.contains(m.parent) && m.hasChildren && !subFolders.contains(m.globalName)) {
                            if (m.isUserFolder()) {
                                subFolders.add(m.globalName)
                            }
                        }
                    }
                    // Removing through the iterator allows deletion during the loop. Each removed
                    // folder is also taken out of the adapter.
                    val iterator = mailfolders.iterator()
                    while (iterator.hasNext()) {
                        val folder = iterator.next()
                        if (subFolders.contains(folder.globalName) || subFolders.contains(folder.parent)) {
                            iterator.remove()
                            fragment.mFolderAdapter.removeFolder(folder.globalName)
                        }
                    }
                    // update DB
                    MailApp.instance.mailListRepository.write(mailfolders)
                }
            },{ exception ->
                try {
                    progressDialog.cancel()
                } catch (ignored: Exception) {
                }
                MailApp.showToast(R.string.folder_delete_error)
            })
        }

    }

    /**
     * Shows a modal notice that the folder name is already taken; only its OK button closes it.
     */
    private fun showDialogFolderExists(title: String?) {
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(title)
            setMessage(MailApp.get(R.string.folder_already_exists))
            setPositiveButton(MailApp.get(R.string.ok), null)
            setCancelable(false)
        }
            .create().apply {
                setCanceledOnTouchOutside(false)
            }
            .show()
    }

    /**
     * Builds a local FolderObject for a newly created folder, using fixed values for the fields
     * the server would normally supply.
     */
    fun createNewCachePlaceholderFolder(folderName: String, globalName: String): FolderObject {
        return FolderObject(globalName, folderName, "0", "0", "0", "black", false, true)
    }

}
