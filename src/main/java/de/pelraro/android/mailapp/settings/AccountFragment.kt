/*
 * Settings screen that lists mail accounts and lets the user switch, log in, log out, delete,
 * reorder and add them. onCreateView builds an AccountListAdapter whose callbacks send row taps,
 * the login/logout action and delete to the handlers below, and attaches an ItemTouchHelper for
 * dragging started through onStartDrag. Logout and delete run in lifecycleScope against the shared
 * account repository, then go to login, switch to the first remaining logged-in account, or redraw
 * rows. switchToAccount resets selection, current mail and address book, then rebuilds the back
 * stack to folders and inbox.
 */
package de.pelraro.android.mailapp.settings

import android.app.ActionBar
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.ContactCategory
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBinding
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.list.MailListFragmentArgs
import de.pelraro.android.mailapp.mails.ogury.AdManager
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch

class AccountFragment : MailDeFragment(), AccountListAdapter.OnStartDragListener {
    private var editButton: MenuItem? = null
    private lateinit var binding: FragmentSettingsAccountsBinding
    /**
     * Assigned in onCreateView; the menu helpers and dialog handlers read it, so they assume the
     * view was created first.
     */
    lateinit var adapter: AccountListAdapter
    private lateinit var mItemTouchHelper: ItemTouchHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentSettingsAccountsBinding.inflate(inflater, container, false)

        // The lambdas are, in order: row tap, the login/logout action (logout dialog when logged
        // in, otherwise the edit screen), and delete.
        adapter = AccountListAdapter(
            true, this,
            { account -> onAccountClicked(account) },
            { account ->
                if (account.loggedIn) showLogoutDialog(account) else showLoginScreen(false)
            },
            { account -> showDeleteDialog(account) })
        binding.rvAccounts.adapter = adapter
        // The callback gets the adapter so drag and swipe moves reach it; attaching the helper to
        // rvAccounts is what makes startDrag in onStartDrag work.
        val callback: ItemTouchHelper.Callback = SwipeAndDragHelper(adapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper.attachToRecyclerView(binding.rvAccounts)
        setHasOptionsMenu(true)

        // Evaluated once per view creation, so the row is shown only when two or more accounts
        // exist at that moment.
        binding.layoutLogoutAll.visibility = if (MailApp.instance.accountRepository.allAccounts.size > 1) View.VISIBLE else View.GONE
        binding.layoutLogoutAll.setSafeOnClickListener { showLogoutAllDialog() }

        return binding.root
    }

    private fun onAccountClicked(account: Account) {
        // A logged-out account opens the edit screen in non-add mode instead of becoming selected.
        if (account.loggedIn) switchToAccount(account) else showLoginScreen(false)
    }

    private fun showLoginScreen(addAccount: Boolean) {
        // The flag travels as a navigation argument: true from the add menu item, false from row
        // taps and the login action.
        val action = AccountFragmentDirections.actionNavFragmentSettingsAccountToNavFragmentSettingsAccountEdit(addAccount)
        findNavController().navigate(action)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper.startDrag(viewHolder)
    }

    private fun showLogoutDialog(account: Account) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.logout_account_dialog_title)
        builder.setMessage(getString(R.string.logout_account_dialog_text, account.email))
        builder.setCancelable(false)
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.setPositiveButton(
            getString(R.string.ok)
        ) { _, _ ->
            val isSelectedAccount = account.selected
            lifecycleScope.launch {
                MailApp.instance.accountRepository.logout(account)
                val loggedInAccounts = MailApp.instance.accountRepository.loggedInAccounts
                // Example: selected account logged out with none left goes to login; with two
                // left, the first of them becomes selected.
                if (isSelectedAccount && loggedInAccounts.isEmpty()) {
                    (requireActivity() as MainActivity).gotoLogin(true)
                }
                else if (isSelectedAccount) {
                    // Index 0 is reachable here because the empty case was taken by the first
                    // branch.
                    switchToAccount(loggedInAccounts[0])
                }
                else {
                    // Logging out an unselected account keeps the selection and redraws the rows.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        builder.create().show()
    }

    fun switchToAccount(account: Account) {
        // The dialog is shown and dismissed within this same call, around the repository,
        // view-model and address-book resets.
        val dialog = showProgressDialog()

        MailApp.instance.accountRepository.setSelectedAccount(account)
        this.mailVm.clearCurrentMail()
        (requireActivity() as MainActivity).loadAddressBook(ContactCategory.BOTH)
        try {
            // A failing dismiss is caught so the theme check and navigation still run.
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MailApp.instance.checkTheme()
        try {
            val navBuilder = NavOptions.Builder()
            // Pops the stack up to and including settings, then pushes folders and the inbox list,
            // so Back from the inbox lands on the folder list.
            navBuilder.setPopUpTo(R.id.nav_fragment_settings, true, false)
            findNavController().navigate(R.id.nav_fragment_mailfolders, null, navBuilder.build())
            findNavController().navigate(
                R.id.nav_fragment_mail_list,
                MailListFragmentArgs(getString(R.string.inbox), "INBOX").toBundle()
            )

            // Inside the same try as navigation, so a navigation exception skips ad setup.
            AdManager.initAds(requireActivity() as MainActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showProgressDialog(): AlertDialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.WrapContentDialog)
        builder.setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_small_progress, null))
        builder.setCancelable(false)
        val dialog = builder.create()
        // The window size is set after create so the dialog wraps the small progress layout.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()

        return dialog
    }

    private fun showDeleteDialog(account: Account) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(requireActivity().getString(R.string.delete_account_dialog_title))
        builder.setMessage(requireActivity().getString(R.string.delete_account_dialog_text, account.email))
        builder.setCancelable(false)
        builder.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton(
            R.string.ok
        ) { _, _ ->
            val index: Int = MailApp.instance.accountRepository.allAccounts.indexOf(account)
            val isSelectedAccount = account.selected
            lifecycleScope.launch {
                MailApp.instance.accountRepository.removeAccount(account.email)
                adapter.remove(index)
                // The remaining accounts' order is written back after the removal.
                MailApp.instance.accountRepository.updateSortOrder(MailApp.instance.accountRepository.allAccounts)
                val loggedInAccounts = MailApp.instance.accountRepository.loggedInAccounts
                // Unlike logout, any delete that leaves no logged-in account goes to login, even
                // when the deleted account was not selected.
                if(loggedInAccounts.isEmpty()){
                    (requireActivity() as MainActivity).gotoLogin(true)
                }
                else if(isSelectedAccount) {
                    // Refreshes the edit button from the adapter's new item count before
                    // switching.
                    setEditButtonVisibility()
                    switchToAccount(loggedInAccounts[0])
                }
            }
        }
        builder.create().show()
    }

    private fun showLogoutAllDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.logout_all_dialog_title)
        builder.setMessage(R.string.logout_all_dialog_text)
        builder.setCancelable(false)
        builder.setNegativeButton(requireActivity().getString(R.string.cancel), null)
        builder.setPositiveButton(requireActivity().getString(R.string.ok))
        { _, _ -> (activity as MainActivity?)!!.logoutAll(); }

        builder.create().show()
    }

    @Deprecated("Deprecated in Java")
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Uses the platform ActionBar, which may be null; the safe call skips hiding the title
        // then.
        val actionBar: ActionBar? = requireActivity().actionBar
        actionBar?.setDisplayShowTitleEnabled(false)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first so items from earlier menus are not kept alongside the accounts menu.
        menu.clear()
        inflater.inflate(R.menu.accounts, menu)
        editButton = menu.findItem(R.id.edit_accounts)
        setEditButtonVisibility()
        setEditButtonIcon()
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun setEditButtonIcon() {
        editButton?.setIcon(if (adapter.isEditing) R.drawable.ic_checkmark_white else R.drawable.edit)
    }

    fun setEditButtonVisibility(){
        // Example: with one account the edit item is hidden; with two or more it shows.
        editButton?.setVisible(adapter.itemCount > 1)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit_accounts -> {
                // Flips the adapter's edit mode; the icon becomes a checkmark while editing and
                // the edit drawable otherwise.
                adapter.isEditing = !adapter.isEditing
                setEditButtonIcon()
            }
            R.id.add_account -> {
                showLoginScreen(true)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the edit and add items as handled; other items fall through to the
        // superclass.
        return true
    }

}
