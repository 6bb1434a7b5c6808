/*
 * Shows the account's mail folders so the user can pick one, and returns the choice to the caller
 * as a fragment result under "mail_folder_select_result". A pick posts the folder and goes back;
 * closing the dialog any other way posts an empty Bundle instead, and pickFolderSuccess decides
 * which of the two happens. The same screen can create folders, and in edit mode it can delete
 * them. A submitted search leaves the screen for a mail list. Folder data and the refresh state
 * come from the activity-scoped MailFolderViewModel through LiveData, while the search state lives
 * in mailViewModel. The menu callbacks and the adapter callbacks share editMenuItem, so
 * onCreateOptionsMenu must run before any edit-mode change is shown.
 */
package de.pelraro.android.mailapp.mails.folders

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MenuItem.OnActionExpandListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SearchView.OnQueryTextListener
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.FragmentMailFolderBinding
import de.pelraro.android.mailapp.hideKeyboard
import de.pelraro.android.mailapp.model.FolderObject
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import de.pelraro.android.mailapp.viewmodel.MailFolderViewModel
import de.pelraro.android.mailapp.viewstate.MailFolderViewState

@AndroidEntryPoint
class PickMailFolderFragment :
    Hilt_PickMailFolderFragment<MailFolderViewState, Unit>(),
    OnQueryTextListener,
    OnActionExpandListener {

    /**
     * Scoped to the activity, so a new instance of this fragment sees the folder list that was
     * already loaded.
     */
    override val viewModel: MailFolderViewModel by activityViewModels()

    private lateinit var args: PickMailFolderFragmentArgs

    private lateinit var binding: FragmentMailFolderBinding

    private lateinit var mFolderAdapter: MailFolderAdapter
    private lateinit var editMenuItem: MenuItem
    private lateinit var searchItem: MenuItem
    private lateinit var searchView: SearchView

    /**
     * Becomes true only in onMailFolderClicked, and onDismiss reads it to decide whether to post
     * the empty result.
     */
    private var pickFolderSuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsed once here so that the folders observer in onViewCreated can read excludeFolders.
        args = PickMailFolderFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without a dialog, the layout is inflated with the fragment's own layoutInflater and no
        // parent; with one, it uses the supplied inflater and container. Neither branch attaches
        // the view, because the returned root is attached by the fragment host.
        if (dialog == null) {
            binding = FragmentMailFolderBinding.inflate(
                layoutInflater,
                null,
                false
            )
            dialog?.setContentView(binding.root)
        } else {
            binding = FragmentMailFolderBinding.inflate(
                inflater,
                container,
                false
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so a pick made before a view was recreated cannot stop the
        // empty result from being posted on dismiss.
        pickFolderSuccess = false
        binding.list.setHasFixedSize(true)
        setHasOptionsMenu(true)

        binding.swipeListRefresh.setOnRefreshListener {
            viewModel.listFolders{ message ->
                mainViewModel.showError(message)
            }
        }
        // Returning true takes over the SearchView's default close handling; here it only brings
        // the edit menu item back.
        binding.searchView.setOnCloseListener {
            editMenuItem.isVisible = true
            true
        }
        val mail_blue = ContextCompat.getColor(requireActivity(), R.color.mail_blue)
        binding.swipeListRefresh.setColorSchemeColors(mail_blue, Color.WHITE, mail_blue, Color.WHITE)

        binding.dialogToolbar.visibility = View.VISIBLE
        binding.cancel.setSafeOnClickListener { navigateTo(PresentationDestination.Back) }

        // The callbacks are, in order: a folder click, which picks the folder; a call that only
        // turns edit mode on and never off; a delete request, which needs a network connection;
        // and an edit-mode change. The edit-mode change swaps the edit icon to a checkmark and
        // hides the bottom nav and the FAB while editing.
        mFolderAdapter = MailFolderAdapter(
            { folder -> onMailFolderClicked(folder) },
            {
                if (!mFolderAdapter.isEditing) {
                    mFolderAdapter.toggleEdit()
                }
            },
            { folder ->
                if (!mainViewModel.isNetworkAvailable()) {
                    MailApp.getDialogHelper().showNoConnectionDialog()
                } else deleteFolder(folder)
            },
            { isEditing ->
                if (isEditing) {
                    editMenuItem.setIcon(ContextCompat.getDrawable(requireContext(),R.drawable.ic_checkmark_white))
                } else {
                    editMenuItem.setIcon(ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit))
                }

                mainViewModel.setMainViewState(showBottomNav = !isEditing, showFab = !isEditing)
                binding.editFolderLayout.visibility = if (isEditing) View.VISIBLE else View.GONE
            },
        )

        binding.list.adapter = mFolderAdapter

        binding.tvRefreshDate.visibility = View.GONE

        // A null excludeFolders becomes an empty array, so every folder is shown in that case.
        viewModel.folders.observe(viewLifecycleOwner) { folders ->
            mFolderAdapter.setFolders(folders.toMutableList(), excludeFolders = args.excludeFolders ?: emptyArray())
        }
        viewModel.refreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.swipeListRefresh.isRefreshing = isRefreshing
        }
        binding.newFolder.setSafeOnClickListener { onNewFolderClicked() }
        // Any scroll hides a delete warning that is still open.
        binding.list.setOnScrollChangeListener { _, _, _, _, _ ->
            mFolderAdapter.hideDeleteWarning()
        }

        // Loads the folders each time the view is created; failures go to mainViewModel.showError.
        viewModel.listFolders{ message ->
            mainViewModel.showError(message)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Dismissing without a pick posts Bundle.EMPTY under the same key, so the listener gets a
        // result with no "mail_folder" entry and can treat it as a cancel.
        if(!pickFolderSuccess) {
            requireActivity().supportFragmentManager.setFragmentResult(
                "mail_folder_select_result",
                Bundle.EMPTY
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu before inflating so that items from the host do not show up next to this
        // screen's items.
        menu.clear()
        inflater.inflate(R.menu.menu_mail_folders, menu)

        editMenuItem = menu.findItem(R.id.edit)
        searchItem = menu.findItem(R.id.search)

        searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)

        // Brings back an expanded search with the last query. Passing false sets the text without
        // submitting it, and clearFocus keeps the keyboard from opening.
        if (mailViewModel.searchViewExpanded) {
            searchItem.expandActionView()
            searchView.setQuery(mailViewModel.lastSearch, false)
            searchView.clearFocus()
        } else {
            editMenuItem.isVisible = true
            if (searchItem.isActionViewExpanded) {
                searchItem.collapseActionView()
            }
        }

        // The expand listener is set only after the programmatic expand or collapse above, so that
        // restoring the menu does not hide the edit item or reload the folders.
        searchItem.setOnActionExpandListener(this)

        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.edit -> {
                mFolderAdapter.toggleEdit()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Typing does nothing; the search runs only on submit.
     */
    override fun onQueryTextChange(newText: String) = true

    override fun onQueryTextSubmit(query: String): Boolean {

        // For example, "ab" has length 2, so a toast is shown and false is returned; "abc" starts
        // the search.
        if (query.length < 3) {
            Toast.makeText(activity, R.string.search_to_short_message, Toast.LENGTH_SHORT).show()
            return false
        } else {
            startSearch(query)
        }
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        mailViewModel.searchViewExpanded = true
        editMenuItem.isVisible = false
        return true
    }

    /**
     * Collapsing the search shows the edit item again and reloads the full folder list.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        editMenuItem.isVisible = true
        mailViewModel.searchViewExpanded = false
        viewModel.listFolders{ message ->
            mainViewModel.showError(message)
        }
        return true
    }

    /**
     * Opens an input dialog that cannot be cancelled by tapping outside it. On OK, the typed text
     * is passed on exactly as entered, even if it is empty.
     */
    private fun onNewFolderClicked() {
        val builder = AlertDialog.Builder(requireContext())
        val edit = EditText(requireContext())
        builder.setTitle(R.string.new_folder_message)
        builder.setView(edit)
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            addFolderRequest(edit.text.toString())
        }
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        // Forces the soft keyboard to appear once the field gains focus; requestFocus is called
        // before show so this takes effect when the dialog opens.
        edit.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) dialog.window!!
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        edit.requestFocus()
        dialog.show()
    }

    private fun onMailFolderClicked(mailFolder: FolderObject) {
        // Set before posting and navigating back, so the onDismiss that follows does not replace
        // the chosen folder with the empty result.
        pickFolderSuccess = true
        requireActivity().supportFragmentManager.setFragmentResult(
            "mail_folder_select_result",
            bundleOf("mail_folder" to mailFolder)
        )
        navigateTo(PresentationDestination.Back)
    }

    private fun addFolderRequest(name: String) {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(MailApp.get(R.string.create_folder_progress_message))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // The first callback shows or dismisses the progress dialog while the request runs.
        // NoNetworkError opens the no-connection dialog. ApiError codes are matched as strings,
        // and any other ApiError code shows a generic toast. Other AppError types show no message.
        viewModel.createFolder("", name, { show ->
            if (show) dialog.show() else dialog.dismiss()
        }) { appError ->
            if (appError is AppError.NoNetworkError) {
                MailApp.getDialogHelper().showNoConnectionDialog()
            } else if (appError is AppError.ApiError) {
                when (appError.error) {
                    "invalid_folder_name" -> showInvalidFolderNameDialog()
                    "folder_already_exists" -> showDialogFolderExists()
                    else -> MailApp.showToast(R.string.create_folder_error)
                }
            }
        }
    }

    private fun deleteFolder(folder: FolderObject) {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(MailApp.get(R.string.folder_delete_progress))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Uses the same progress pattern as folder creation; every error other than NoNetworkError
        // ends in the same delete-error toast.
        viewModel.deleteFolder(folder, { show ->
            if (show) dialog.show() else dialog.dismiss()
        }) { error ->
            if (error is AppError.NoNetworkError) {
                MailApp.getDialogHelper().showNoConnectionDialog()
            } else {
                MailApp.showToast(R.string.folder_delete_error)
            }
        }
    }

    private fun showInvalidFolderNameDialog() {
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setTitle(R.string.create_folder)
        alertDialog.setMessage(R.string.folder_invalid_name)
        alertDialog.setCancelable(false)
        // OK opens the new-folder input again, so the user can retry right away with a different
        // name.
        alertDialog.setPositiveButton(R.string.ok) { _, _ -> onNewFolderClicked() }

        val alert = alertDialog.create()
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    private fun showDialogFolderExists() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.create_folder)
        builder.setMessage(R.string.folder_already_exists)
        // As with an invalid name, confirming returns the user to the new-folder input.
        builder.setPositiveButton(R.string.ok) { _, _ -> onNewFolderClicked() }
        builder.setCancelable(false)

        val alert = builder.create()
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    /**
     * Marks a global search as active and stores the query in mailViewModel, which is what
     * onCreateOptionsMenu reads to restore the search view later. It then hides the keyboard and
     * goes to the INBOX mail list with the query.
     */
    private fun startSearch(query: String) {
        mailViewModel.searchActive = true
        mailViewModel.globalSearch = true
        mailViewModel.lastSearch = query
        val mainActivity = requireActivity() as MainActivity
        mainActivity.hideKeyboard()

        navigateTo(PresentationDestination.ListMails("", "INBOX", query))
    }
}
