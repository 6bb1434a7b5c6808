/*
 * Shows the account settings list, where the user can switch, reorder, log out of, delete and add
 * mail accounts. createBinding builds the binding, an adapter whose callbacks lead to the view
 * model, and an ItemTouchHelper for swipe and drag. It then observes three LiveData streams: view
 * state redraws the list and controls, notifications switch accounts or open dialogs, and
 * destinations navigate. Confirmation dialogs send the user's choice back to the view model. The
 * edit icon only exists after onCreateOptionsMenu, which therefore asks the view model to re-emit
 * its state.
 */
package de.pelraro.android.mailapp.settings

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding
import de.pelraro.android.mailapp.loadAddressBook
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.ContactCategory
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import de.pelraro.android.mailapp.viewmodel.AccountListViewModel
import de.pelraro.android.mailapp.viewstate.AccountListViewState

@AndroidEntryPoint
class AccountListFragment : Hilt_AccountListFragment<AccountListViewState, AccountListNotification>(),
    AccountListAdapter.OnStartDragListener {

    override val viewModel: AccountListViewModel by viewModels()
    private val accountListPresentationToUiMapper = AccountListPresentationToUiMapper()
    private lateinit var adapter: AccountListAdapter
    /**
     * Null until the options menu is created; the observer uses safe calls, so a state that
     * arrives earlier skips the icon and visibility update until triggerViewStateUpdate re-emits
     * it.
     */
    private var editButton: MenuItem? = null
    private lateinit var binding: FragmentSettingsAccountsBinding
    private lateinit var mItemTouchHelper: ItemTouchHelper
    /**
     * Kept so a later non-loading state can dismiss the same instance; it is not reset after
     * dismissal, so the isShowing check in showProgressDialog decides whether a new dialog is
     * built.
     */
    private var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMainViewModel().setupTitle(getString(R.string.accounts), true)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        binding = FragmentSettingsAccountsBinding.inflate(inflater, container, false)

        // Delete requests go through showDeleteDialog rather than straight to the view model, and
        // carry the row position so a cancel can redraw that row.
        adapter = AccountListAdapter(
            true,
            this,
            viewModel::onAccountSelectAction,
            viewModel::onLogoutAction,
            { email, pos -> showDeleteDialog(email, pos) },
            viewModel::onAccountListSortOrderChanged,
        )
        binding.rvAccounts.adapter = adapter
        // SwipeAndDragHelper receives the touch gestures and passes them to the adapter, and the
        // adapter starts a drag through onStartDrag on this fragment.
        val callback: ItemTouchHelper.Callback = SwipeAndDragHelper(adapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper.attachToRecyclerView(binding.rvAccounts)
        setHasOptionsMenu(true)

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            editButton?.setIcon(if (viewState.editing) R.drawable.ic_checkmark_white else R.drawable.edit)
            // The edit toggle is hidden unless there are at least two accounts; for example, with
            // one account the button is not visible.
            editButton?.isVisible = viewState.accounts.size > 1
            binding.layoutLogoutAll.visibility = if (viewState.layoutLogoutAllVisible) View.VISIBLE else View.GONE
            adapter.setAccounts(
                viewState.accounts.map { accountListPresentationToUiMapper.toUi(it)},
                viewState.editing
            )
            // While loading, showProgressDialog returns early if a dialog is already showing, so
            // repeated loading states do not stack dialogs.
            if (viewState.loading) {
                showProgressDialog()
            } else {
                progressDialog?.let { progressDialog ->
                    try {
                        progressDialog.dismiss()
                    } catch (e: Exception) {
                        // An exception thrown by dismiss is printed and ignored, so the observer
                        // keeps running.
                        e.printStackTrace()
                    }
                }
            }
        }

        viewModel.notification.observe(viewLifecycleOwner) { accountListNotification ->
            when (accountListNotification) {
                is AccountListNotification.OnAccountChanged ->
                    initNewAccount(account = accountListNotification.account)

                is AccountListNotification.ShowLogoutDialog ->
                    showLogoutDialog(accountListNotification.email)

                // This branch has no payload, so it is matched by value rather than with is.
                AccountListNotification.NoMoreAccountsLoggedIn -> {
                    (requireActivity() as MainActivity).gotoLogin("no more Accounts are logged in")
                }
            }
        }

        viewModel.destination.observe(viewLifecycleOwner) { destination ->
            navigateTo(destination!!)
        }

        // Called after the three observers are registered.
        viewModel.onEnter()

        binding.layoutLogoutAll.setSafeOnClickListener { showLogoutAllDialog() }

        return binding
    }

    /**
     * Prepares the app for the newly active account: it clears the open mail, checks the theme,
     * starts push, loads both contact categories, clears notifications, creates the account's
     * channel and sets up ads.
     */
    private fun initNewAccount(account: Account) {
        getMailViewModel().clearCurrentMail()
        (requireActivity() as MainActivity).checkTheme("AccountListFragment::switchToAccount")
        val activity = (requireActivity() as MainActivity)
        activity.activatePush(account)
        activity.loadAddressBook(account, ContactCategory.BOTH)
        (requireActivity()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        NotificationSettings.createChannel(MailApp.instance.getApplicationContext(),account)
        activity.initAds(account)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper.startDrag(viewHolder)
    }

    private fun showLogoutDialog(email: String) {
        val confirmDialog = AlertDialog.Builder(activity).also {
            it.setTitle(R.string.logout_account_dialog_title)
            it.setMessage(getString(R.string.logout_account_dialog_text, email))
            it.setCancelable(false)
            it.setNegativeButton(getString(R.string.cancel), null)
            // Only the positive button reaches the view model; cancelling closes the dialog
            // without any action.
            it.setPositiveButton(getString(R.string.ok)) { _, _ -> viewModel.onLogoutConfirmedAction(email) }

        }
        confirmDialog.create().show()
    }

    private fun showProgressDialog() {
        if (progressDialog?.isShowing == true) return
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.WrapContentDialog).apply {
            val inflater = LayoutInflater.from(requireContext())
            val dialogLayout = inflater.inflate(R.layout.dialog_small_progress, null)
            this.setView(dialogLayout)
            setCancelable(false)
        }
        // The wrap-content layout is applied before show so the small progress view is not
        // stretched to the dialog's default width.
        progressDialog = dialogBuilder.create().also { dialog ->
            dialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.show()
        }
    }

    private fun showDeleteDialog(email: String, pos: Int) {
        val confirmDialog = AlertDialog.Builder(activity).also {
            it.setTitle(requireActivity().getString(R.string.delete_account_dialog_title))
            it.setMessage(requireActivity().getString(R.string.delete_account_dialog_text, email))
            it.setCancelable(false)
            // redraw the row so a cancelled swipe is undone
            it.setNegativeButton(R.string.cancel) { _, _ -> adapter.notifyItemChanged(pos) }
            // Deletion runs by email; the row redraws once the view model emits the new account
            // list.
            it.setPositiveButton(R.string.ok) { _, _ -> viewModel.onDeleteAccountConfirmedAction(email) }
        }
        confirmDialog.create().show()
    }

    private fun showLogoutAllDialog() {
        val confirmDialog = AlertDialog.Builder(activity).apply {
            setTitle(R.string.logout_all_dialog_title)
            setMessage(R.string.logout_all_dialog_text)
            setCancelable(false)
            setNegativeButton(requireActivity().getString(R.string.cancel), null)
            setPositiveButton(requireActivity().getString(R.string.ok)) { _, _ ->
                getMainViewModel().logoutAll {
                    navigateTo(PresentationDestination.LoginScreen(requireActivity().intent))
                }
            }
        }
        confirmDialog.create().show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        requireActivity().actionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Any items already in the menu are cleared first, so the accounts menu items appear only
        // once even if this runs again.
        menu.clear()
        inflater.inflate(R.menu.accounts, menu)
        editButton = menu.findItem(R.id.edit_accounts)
        // editButton is now set, so the re-emitted state can apply the edit icon and its
        // visibility.
        viewModel.triggerViewStateUpdate()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit_accounts) {
            viewModel.onEditAccountsAction()
        }
        if (item.itemId == R.id.add_account) {
            viewModel.onAddAccountAction()
        }
        // True is returned for every item, including ones matched by neither branch, so no other
        // handler sees the selection.
        return true
    }
}
