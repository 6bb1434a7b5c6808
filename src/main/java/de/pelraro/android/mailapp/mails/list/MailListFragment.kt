/*
 * Shows the headers of one mail folder, or of a search, in a list that the user can browse,
 * multi-select and act on. LiveData from the list view model feeds the list adapter through
 * onChanged. listMails and search each swap which LiveData is observed. Edit mode, selection and
 * search state live in listVm, and the fragment reacts to them through two callbacks set in
 * onCreate. Swipes, clicks and dialogs lead to mark, move, delete, reply, forward and draft flows,
 * most of which go through the view model and the navigation controller. While the fragment is
 * resumed, a main-thread Handler reloads the list every minute, started and stopped by network
 * callbacks.
 */
package de.pelraro.android.mailapp.mails.list

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.databinding.DialogMarkBinding
import de.pelraro.android.mailapp.databinding.DialogMoreBinding
import de.pelraro.android.mailapp.databinding.FragmentMailListBinding
import de.pelraro.android.mailapp.mails.folders.FolderObject
import de.pelraro.android.mailapp.mails.folders.MailFolderFragmentArgs
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.maildetails.Attachment
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class MailListFragment : MailDeDialogFragment<FragmentMailListBinding>(),
    SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener, Observer<List<MailHeader>> {

    /**
     * Every emission from the LiveData currently observed ends up here, whether it is the folder
     * list or search results. The list is handed to the adapter, and the view model is told that
     * loading has finished.
     */
    override fun onChanged(value: List<MailHeader>) {
        mMailListAdapter.submitList(value)
        listVm.loadingFinished()
    }

    private var refreshHandler = Handler(Looper.getMainLooper())
    /**
     * Delay between automatic reloads: 60000 ms, which is one minute.
     */
    private var mailRefreshIntervalMillis = 60000L
    /**
     * Tells the runnable whether to post itself again. stopAutoMailRefresh clears it, and onResume
     * or the network callback sets it.
     */
    private var autoRefreshMails = false
    /**
     * One-shot flag set in onCreate for a global search. It turns on the swipe-refresh spinner
     * once the list is built, then is cleared.
     */
    private var startGlobalSearchLoadingIndicator = false
    /**
     * Reloads only when the list is not scrolling and no search is active, so rows do not change
     * under the user's finger and search results are not replaced by the folder. It then schedules
     * itself again for as long as autoRefreshMails is true.
     */
    private val refreshMailRunnable = Runnable {
        if (!MailApp.instance.accountRepository.hasSelectedAccount()) return@Runnable  // Abbruch, wenn kein Account gewählt
        if (this@MailListFragment.binding.list.scrollState == RecyclerView.SCROLL_STATE_IDLE
            && !listVm.searchActive
        ) listVm.refreshMailList()
        if (autoRefreshMails) startAutoMailRefresh()
    }
    private lateinit var mMailListAdapter: MailListAdapter
    /**
     * Set while a draft tap is being handled, so that repeated taps do not open the composer more
     * than once.
     */
    private var draftClicked = false
    /**
     * Set while a draft's attachments are downloading. It blocks a second download even after
     * draftClicked has been reset.
     */
    private var isLoadingDraft = false

    private lateinit var args: MailListFragmentArgs
    /**
     * The LiveData now feeding the adapter. Its observers are removed before another source is
     * observed, so the folder list and search results never both reach onChanged.
     */
    private var currentLiveData: LiveData<List<MailHeader>>? = null
    private var progressDialog: ProgressDialog? = null
    private var blueColor = 0
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null
    private var editMenuItem: MenuItem? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Matches networks that use Wi-Fi or cellular transport. A request with several transport
     * types matches a network that has any one of them.
     */
    private fun getNetworkRequest(): NetworkRequest {
        return NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
    }

    private fun getConnectivityManager(): ConnectivityManager {
        return requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Wires the view model's selection and edit-mode callbacks to this fragment, then reads the
     * navigation arguments. If the activity was started from a widget or a notification, the mail
     * is opened at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        listVm.onSelectionChanged = ::onMailSelectionChanged
        listVm.editModeListener = ::editModeChanged

        //
        // Recover args
        //

        val bundle = requireArguments()
        args = MailListFragmentArgs.fromBundle(bundle)
        // A global search argument means this screen shows search results. The query is stored as
        // the last search so that initData runs the search rather than listing the folder.
        if (args.globalSearch != null) {
            startGlobalSearchLoadingIndicator = true
            listVm.lastSearch = args.globalSearch!!
        }

        blueColor = ContextCompat.getColor(requireActivity(), R.color.mail_blue)

        //
        // Request options menu
        //

        setHasOptionsMenu(true)

        //
        // Intent
        //

        val action = requireActivity().intent.action ?: ""
        // Widget actions are matched by prefix, so any action that begins with this text counts.
        // The notification action must match exactly. Any other action, or none, opens nothing.
        if (action.startsWith("widget_intent_openMail") ||
            action == "NOTIFICATION_ACTION_OPEN_MAIL"
        ) {
            gotoMail()
        }
    }

    /**
     * Leaves edit mode so the view model does not stay in it after this fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        listVm.setEdit(false)
    }

    /**
     * The intent action is reset first, so a later onCreate with the same intent does not open the
     * mail again. A plain uid is turned into a global uid: the Base64 of "INBOX", then "|", then
     * the uid. A notification's global uid replaces that value. The extras are removed once used.
     */
    private fun gotoMail() {
        requireActivity().intent.action = Intent.ACTION_MAIN
        var globalUid = requireActivity().intent.getStringExtra("uid") ?: ""
        val extras = requireActivity().intent.extras
        val widgetGlobalUid = extras?.getString("NOTIFICATION_GLOBAL_UID") ?: ""

        if (globalUid != "") {
            globalUid = Base64.encodeToString(
                "INBOX".toByteArray(),
                Base64.NO_WRAP
            ) + "|" + globalUid

            requireActivity().intent.removeExtra("uid")
        }

        if (widgetGlobalUid != "") {
            globalUid = widgetGlobalUid
            requireActivity().intent.removeExtra("NOTIFICATION_GLOBAL_UID")
        }

        // Called even when globalUid is empty. The detail view is opened only when a uid was
        // found.
        listVm.showMailFromWidgetOrNotification(args.folderGlobalName, globalUid)
        if (globalUid != "") showMail(globalUid)
    }

    /**
     * Called by the view model whenever edit mode changes. In edit mode the edit icon becomes a
     * checkmark, the FAB and nav bar are hidden, the edit bar is shown and search is hidden.
     * Leaving edit mode undoes all of this. Each call ends by notifying the adapter.
     */
    private fun editModeChanged(isEdit: Boolean) {
        if (isEdit) {
            // The context can be null if the callback fires while the fragment is not attached. In
            // that case the icon is skipped but the rest still runs.
            if (context != null) editMenuItem?.setIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_checkmark_white
                )
            )
        } else {
            if (context != null) editMenuItem?.setIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.edit
                )
            )
        }

        mvm.fabVisible.set(!isEdit)
        mvm.setNavbarVisible(!isEdit)
        binding.editMailsLayout.visibility = if (isEdit) View.VISIBLE else View.GONE
        searchItem?.setVisible(!isEdit)

        mMailListAdapter.notifyDatasetChanged()
    }

    override fun createBinding(): FragmentMailListBinding {
        return FragmentMailListBinding.inflate(layoutInflater, null, false)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {

        //
        // Data Binding
        //

        binding.vm = listVm

        //
        // Initialisation of the Recycler View
        //
        binding.list.setHasFixedSize(true)
        // Brings the edit menu item back when the search view closes. Returning true tells
        // SearchView that the close has been handled, so it skips its default clear and collapse.
        binding.searchView.setOnCloseListener {
            (editMenuItem?.setVisible(true))
            true
        }


        //
        // SwipeRefresh
        //
        binding.swipeListRefresh.setColorSchemeColors(blueColor, -0x1, blueColor, -0x1)
        binding.swipeListRefresh.setOnRefreshListener { listVm.refreshMailList() }

        binding.mark.setSafeOnClickListener { dialogMark() }
        binding.move.setSafeOnClickListener { onMoveClicked() }
        // With nothing selected, the delete button acts on every mail now listed. This matches the
        // "delete all" label that onMailSelectionChanged sets for an empty selection.
        binding.delete.setSafeOnClickListener() {
            if (listVm.selectedGlobalIds.isEmpty()) {
                listVm.selectedGlobalIds.addAll(listVm.currentGlobalUids)
            }
            onDeleteClicked()
        }

        initListAdapter()
    }

    /**
     * Builds the adapter with click and swipe callbacks, attaches the load-more scroll listener,
     * loads the first data and then binds the view model's LiveData to the UI. It needs the
     * binding, so it runs from onViewCreated.
     */
    private fun initListAdapter() {

        val context = requireActivity() as MainActivity

        //
        // ListAdapter
        //
        mMailListAdapter = MailListAdapter(
            context,
            listVm,
            mailVm,
            contactsVm,
            ::onMailClicked, ::onMailLongClicked,
            ::onSwipeMoreClicked, ::onSwipeDeleteClicked,
            lifecycleScope
        )
        // The RecyclerView keeps its saved scroll position until the adapter has items, so a
        // restored position is not lost to a list that is briefly empty.
        mMailListAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        mMailListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // When rows are inserted at the top while the first row is visible, the list scrolls
            // to 0 so the new mails show. For example, two new mails arriving at position 0 while
            // the user is at the top are scrolled into view. If the user has scrolled down, the
            // position is left alone.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val layoutManager = binding.list.getLayoutManager() as LinearLayoutManager
                val scrollPosition = layoutManager.findFirstVisibleItemPosition()
                if (positionStart == 0 && scrollPosition == 0) binding.list.scrollToPosition(0)
            }
        })
        binding.list.adapter = mMailListAdapter

        //
        // Load More Listener
        //
        binding.list.addOnScrollListener(
            MailHeaderScrollListener(
                binding.list.layoutManager as LinearLayoutManager,
                listVm
            )
        )

        //
        // Initial data
        //

        this.initData()

        // Shows the spinner once for a global search started from another screen, and clears the
        // flag so a rebuilt view does not show it again.
        if (startGlobalSearchLoadingIndicator) {
            binding.swipeListRefresh.isRefreshing = true
            startGlobalSearchLoadingIndicator = false
        }

        //
        // Observers
        //

        listVm.loadingNext.observe(viewLifecycleOwner) { bool ->
            mMailListAdapter.showProgressItem(bool)
        }

        listVm.loading.observe(viewLifecycleOwner) { loading ->
            binding.swipeListRefresh.isRefreshing = loading
        }

        listVm.globalUidsLive.observe(viewLifecycleOwner) { uidList ->
            // show the "no mails" hint only for a server result without items
            binding.tvNoMails.visibility =
                if (!uidList.fromCache && uidList.items.isEmpty()) View.VISIBLE else View.GONE
        }

        // Each refresh time from the view model is shown as text below the list.
        listVm.refreshLive.observe(viewLifecycleOwner) { refreshDate ->
            showRefreshTime(
                refreshDate
            )
        }

        mailVm.currentMailHeader.observe(viewLifecycleOwner) { mail -> mMailListAdapter.updateHeader(mail) }
    }

    /**
     * Restores the active mode. A running search is repeated with its last query, and otherwise
     * the folder from the arguments is listed.
     */
    private fun initData() {
        if (listVm.searchActive) {
            search(listVm.lastSearch)
        } else {
            listMails(args.folderGlobalName)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_mail_folders, menu)

        // Keeps the edit and search items so edit mode and the search listeners can show or hide
        // them later.
        editMenuItem = menu.findItem(R.id.edit)

        searchItem = menu.findItem(R.id.search)
        val searchView = searchItem!!.actionView as SearchView
        this.searchView = searchView
        searchView.setOnQueryTextListener(this)

        // Rebuilds the search state after the menu is recreated: the last query is put back
        // without submitting it, and focus is cleared.
        if (listVm.searchViewExpanded) {
            searchItem!!.expandActionView()
            searchView.setQuery(listVm.lastSearch, false)
            searchView.clearFocus()
        } else {
            editMenuItem?.setVisible(true)
            if (searchItem?.isActionViewExpanded == true) searchItem?.collapseActionView()
        }

        // The expand listener is set only after the state above is restored. A programmatic expand
        // or collapse therefore does not reach onMenuItemActionCollapse, which would end the
        // search and reload the folder.
        searchItem!!.setOnActionExpandListener(this)

        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The edit item switches edit mode on and off. The icon and edit bar then follow through
        // editModeChanged.
        if (item.itemId == R.id.edit) {
            listVm.setEdit(!listVm.isEditing)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A new network callback is registered on each resume. onAvailable starts the periodic refresh
     * and onLost stops it.
     */
    override fun onResume() {
        super.onResume()
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                autoRefreshMails = true
                startAutoMailRefresh()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                stopAutoMailRefresh()
            }
        }
        getConnectivityManager().registerNetworkCallback(getNetworkRequest(), networkCallback!!)

        // Starts the periodic refresh even if no network callback has fired yet, unless a search
        // is active or refresh is already on.
        if (!listVm.searchActive && !autoRefreshMails) {
            autoRefreshMails = true
            startAutoMailRefresh()
        }
    }

    /**
     * Unregisters the network callback and stops the refresh timer, so nothing reloads while the
     * fragment is not in front. stopAutoMailRefresh also clears autoRefreshMails, so the next
     * onResume starts the timer again.
     */
    override fun onPause() {
        super.onPause()
        networkCallback?.let {
            getConnectivityManager().unregisterNetworkCallback(it)
            networkCallback = null
        }

        stopAutoMailRefresh()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Queries shorter than three characters are rejected with a toast, and false lets the
        // search view handle the submit itself. For example, "ab" is rejected and "abc" starts a
        // search.
        return if (query.length < 3) {
            Toast.makeText(
                activity,
                MailApp.get(R.string.search_to_short_message),
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            search(query)
            true
        }
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        listVm.searchViewExpanded = true
        editMenuItem?.setVisible(false)
        return true
    }

    /**
     * Collapsing the search ends it. If this screen was opened for a global search, the user goes
     * back to the previous screen. Otherwise the folder list is shown again.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        editMenuItem?.setVisible(true)
        listVm.searchViewExpanded = false
        listVm.exitSearch()
        if (args.globalSearch != null) {
            // Search result view (from another folder) -> back to folder
            NavHostFragment.findNavController(this).navigateUp()
        } else {
            // Normal folder view
            listMails(args.folderGlobalName)
        }
        return true
    }

    /**
     * Asks the view model to load the folder, then moves the adapter's feed from the previous
     * LiveData to listVm.mails.
     */
    private fun listMails(folderGlobalName: String) {
        listVm.loadMails(folderGlobalName)
        currentLiveData?.let {
            it.removeObservers(viewLifecycleOwner)
        }

        currentLiveData = listVm.mails
        currentLiveData!!.observe(viewLifecycleOwner, this)
    }

    /**
     * Records the search state in the view model and observes the LiveData it returns in place of
     * the previous one. A global search passes an empty folder name. Otherwise the search is
     * limited to the current folder.
     */
    private fun search(query: String) {
        val globalSearchActive = args.globalSearch != null
        (requireActivity() as MainActivity).hideKeyboard()
        val searchIn = if (globalSearchActive) "" else args.folderGlobalName
        listVm.searchActive = true
        listVm.globalSearch = globalSearchActive
        listVm.lastSearch = query
        currentLiveData?.removeObservers(viewLifecycleOwner)
        currentLiveData = listVm.searchHeaders(query, searchIn)
        currentLiveData!!.observe(viewLifecycleOwner, this)
    }


    /**
     * A value of -1 means no refresh time is known, and a fallback text is shown. Any other value
     * is taken as epoch milliseconds and shown as a medium date plus a short time.
     */
    private fun showRefreshTime(refreshDate: Long) {
        val dateString = if (refreshDate == -1L) {
            MailApp.get(R.string.refresh_date_unknown)
        } else {
            val date = Date(refreshDate)
            val dateFormatter =
                SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
            val timeFormatter =
                SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(date)

            MailApp.get(
                R.string.refresh_date,
                dateFormatter,
                timeFormatter
            )
        }

        binding.tvRefreshDate.text = dateString
    }

    /**
     * Drafts and Sent are never offered as targets. The current folder is also left out, except
     * during a search. The network check runs only after the user has picked a folder.
     */
    private fun onMoveClicked() {
        val excludeFolders = ArrayList<String>()
        excludeFolders.add("Drafts")
        excludeFolders.add("Sent")

        if (!listVm.searchActive) excludeFolders.add(args.folderGlobalName)

        pickMailFolder(excludeFolders) { folder ->
            if (!mvm.isNetworkAvailable) {
                MailApp.dialogHelper.showNoConnectionDialog()
            } else {
                moveSelectedMailsToFolder(folder.globalName)
            }
        }
    }

    /**
     * Listens for the picker dialog's result on the activity's fragment manager, under a fixed key
     * and tied to this view's lifecycle, then navigates to the picker. A result without a folder,
     * such as a cancel, ends edit mode.
     */
    private fun pickMailFolder(
        excludeFolders: ArrayList<String>,
        onFolderSelected: (FolderObject) -> Unit
    ) {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "mail_folder_select_result",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.containsKey("mail_folder")) {
                val folder = bundle.get("mail_folder") as FolderObject
                onFolderSelected(folder)
            } else {
                listVm.setEdit(false)
            }
        }

        val args = MailFolderFragmentArgs(
            true,
            excludeFolders.toTypedArray()
        ).toBundle()

        NavHostFragment.findNavController(this)
            .navigate(R.id.nav_dialog_pick_mail_folder, args)
    }

    /**
     * Moves the selected mails from the current folder to the given one, and leaves edit mode when
     * the view model reports that it has finished.
     */
    private fun moveSelectedMailsToFolder(folder: String) {
        listVm.moveSelectedMailsToFolder(
            listVm.selectedGlobalIds.toSet(), // toSet() creates immutable copy
            args.folderGlobalName,
            folder
        ) {
            if (listVm.isEditing) listVm.setEdit(false)
        }
    }

    /**
     * Builds a bottom-anchored dialog for the current selection, with mark, read, spam and cancel
     * buttons. Each button label shows the action that will happen.
     */
    private fun dialogMark() {
        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(activity)

        val binding = DialogMarkBinding.inflate(inflater, null, false)
        builder.setView(binding.root)

        val dialog = builder.create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        val mark_string = getString(R.string.markMail)
        val unmark_string = getString(R.string.unmarkMail)
        val read_string = getString(R.string.setMailSeen)
        val unread_string = getString(R.string.setMailUnseen)

        // Looks up each selected uid in the adapter's rows. A uid with no row becomes null and
        // counts as neither flagged nor seen.
        val map = mMailListAdapter.mailListData.associateBy { m -> m.globalUid }
        val selectedMails = listVm.selectedGlobalIds.map { uid -> map[uid] }

        // true only when every selected mail is flagged. For example, with three selected and two
        // flagged, mark is false, so the button says "mark" and a tap sets the flag. With no
        // selection, mark is true and the button offers "unmark".
        val mark = !selectedMails.map({ it?.isFlagged ?: false }).contains(false)
        val read = !selectedMails.map({ it?.isSeen ?: false }).contains(false)
        binding.btnMark.text = if (mark) unmark_string else mark_string
        binding.btnRead.text = if (read) unread_string else read_string
        // The spam button is hidden when the current folder is already Spam.
        binding.btnSpam.visibility =
            if (args.folderGlobalName == "Spam") View.GONE else View.VISIBLE

        //
        // Settings for Edit Modus
        //

        val wlp = dialog.window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = wlp

        //
        // Dialog Buttons

        binding.btnMark.setSafeOnClickListener {
            // The flag is set to the opposite of the shared state computed above. "\\Flagged" is
            // the IMAP system flag name, with the backslash escaped for Kotlin.
            if (mvm.isNetworkAvailable) setFlagForSelectedMails(
                listVm.selectedGlobalIds,
                "\\Flagged",
                !mark
            )
            else MailApp.dialogHelper.showNoConnectionDialog()
            dialog.dismiss()
        }

        //
        // Read/Unread
        //
        binding.btnRead.setSafeOnClickListener {
            if (mvm.isNetworkAvailable) setFlagForSelectedMails(
                listVm.selectedGlobalIds,
                "\\Seen",
                !read
            )
            else MailApp.dialogHelper.showNoConnectionDialog()
            dialog.dismiss()
        }

        // Reporting spam is a move into the Spam folder, using the same path as the move button.
        binding.btnSpam.setSafeOnClickListener {
            dialog.dismiss()
            moveSelectedMailsToFolder("Spam")
        }

        binding.btnCancel.setSafeOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Opens the composer as a reply, or a reply to all. replyFromSent is set when the mail is in
     * Sent. If the body is not cached, it is fetched first and navigation waits for that callback.
     */
    private fun onReplyClicked(dialog: AlertDialog, replyHeader: MailHeader, all: Boolean) {
        dialog.dismiss()
        val fromSentFolder = args.folderGlobalName == "Sent"
        val mailBody = listVm.readMailBodyFromCache(replyHeader.globalUid)

        if (mailBody.isNullOrEmpty()) {
            listVm.getMailBody(replyHeader) {
                val args = NewMailFragmentArgs(replyMail = replyHeader, replyAll = all, replyFromSent = fromSentFolder).toBundle()
                NavHostFragment.findNavController(this).navigate(R.id.newMailFragment, args)
            }
        } else {
            val args = NewMailFragmentArgs(replyMail = replyHeader, replyAll = all, replyFromSent = fromSentFolder).toBundle()
            NavHostFragment.findNavController(this).navigate(R.id.newMailFragment, args)
        }
    }

    /**
     * Forwarding needs the body. If it is not cached, it is fetched and this method runs again
     * only when the result is non-null. A mail with attachments asks whether to include them.
     * Declining, or a mail with no attachments, opens the composer with an empty attachment array.
     */
    private fun onForwardClicked(mailHeader: MailHeader?) {
        if (mailHeader != null) {
            val mailBody = listVm.readMailBodyFromCache(mailHeader.globalUid)

            if (mailBody.isNullOrEmpty()) {
                listVm.getMailBody(mailHeader) {
                    result -> if (result.getOrNull() != null) onForwardClicked(mailHeader)
                }
            } else if (mailHeader.attachmentCount > 0) {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(MailApp.get(R.string.forward_mail_with_attachment_dialog_title))
                builder.setMessage(MailApp.get(R.string.forward_mail_with_attachment_dialog_text))
                builder.setPositiveButton(MailApp.get(R.string.apply)) { _, _ ->
                    forwardWithAttachment(mailHeader)
                }
                builder.setNegativeButton(MailApp.get(R.string.dont_apply)) { _, _ ->
                    val args = NewMailFragmentArgs(forwardMail = mailHeader, Attachments = emptyArray<Attachment>()).toBundle()
                    NavHostFragment.findNavController(this).navigate(R.id.newMailFragment, args)
                }
                builder.create().show()
            } else {
                val args = NewMailFragmentArgs(forwardMail = mailHeader, Attachments = emptyArray<Attachment>()).toBundle()
                NavHostFragment.findNavController(this).navigate(R.id.newMailFragment, args)
            }
        }
    }

    /**
     * Toggles the flag against this header's own state, but applies it to the whole selection.
     * onSwipeMoreClicked selects the header before showing the dialog that calls this.
     */
    private fun onMarkClicked(mailHeader: MailHeader?) {
        if (mailHeader != null) {
            if (mvm.isNetworkAvailable) setFlagForSelectedMails(
                listVm.selectedGlobalIds,
                "\\Flagged",
                !mailHeader.isFlagged
            )
            else MailApp.dialogHelper.showNoConnectionDialog()
        }
    }

    /**
     * Same as onMarkClicked, but for the seen flag.
     */
    private fun onReadClicked(mailHeader: MailHeader?) {
        if (mailHeader != null) {
            if (mvm.isNetworkAvailable) setFlagForSelectedMails(
                listVm.selectedGlobalIds,
                "\\Seen",
                !mailHeader.isSeen
            )
            else MailApp.dialogHelper.showNoConnectionDialog()
        }
    }

    /**
     * Downloads all attachments behind a progress dialog that cannot be cancelled, then opens the
     * composer with them.
     */
    private fun forwardWithAttachment(forwardHeader: MailHeader) {
        listVm.downloadAllAttachments(
            forwardHeader,
            beforeDownload = {
                progressDialog = ProgressDialog(requireContext())
                progressDialog!!.setMessage(MailApp.get(R.string.load_attachments_progress))
                progressDialog!!.setCancelable(false)
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.show()
            },
            afterDownload = { attachments ->
                progressDialog?.dismiss()
                val args =
                    NewMailFragmentArgs(forwardMail = forwardHeader, Attachments = attachments.toTypedArray()).toBundle()
                NavHostFragment.findNavController(this).navigate(R.id.newMailFragment, args)
            })
    }

    /**
     * A swipe-delete selects the row and then uses the same delete path as the edit bar, including
     * the Trash confirmation.
     */
    private fun onSwipeDeleteClicked(mail: MailHeader) {
        listVm.setMailSelected(mail.globalUid, true)
        onDeleteClicked()
    }

    /**
     * In edit mode a tap toggles the selection. Outside edit mode, a draft opens in the composer
     * and any other mail opens in the detail view.
     */
    private fun onMailClicked(mail: MailHeader) {

        when {
            listVm.isEditing -> setMailSelected(
                binding.list,
                mail,
                !listVm.selectedGlobalIds.contains(mail.globalUid)
            )

            mail.folder == "Drafts" -> draftMailClicked(mail)
            else -> showMail(mail.globalUid)
        }
    }

    /**
     * Always sets the current mail in the shared mail view model. On phones it then navigates to
     * the detail screen, but only while the list is still the current destination, so a second tap
     * after the destination has changed does not navigate again.
     */
    private fun showMail(globalUid: String) {
        this.mailVm.setCurrentGlobalUid(globalUid)

        if (resources.getBoolean(R.bool.isTablet)) {
            // no navigation on tablets
        } else if (NavHostFragment.findNavController(this).currentDestination?.id == R.id.nav_fragment_mail_list) {

            val action = MailListFragmentDirections.actionMailFragmentToMailDetailsFragment()
            NavHostFragment.findNavController(this).navigate(action)
        }
    }

    /**
     * A long press starts edit mode with the pressed mail selected. It is ignored while already
     * editing.
     */
    private fun onMailLongClicked(mail: MailHeader) {

        if (listVm.isEditing) return

        listVm.setEdit(true)
        setMailSelected(binding.list, mail, true)
    }

    /**
     * A uid of "-1" cannot be fetched, so it gets a "not found" toast. If the body is missing, it
     * is fetched first, and a null result resets the guard so the draft can be tapped again.
     */
    private fun draftMailClicked(draftHeader: MailHeader) {
        if (draftClicked) return
        draftClicked = true

        val uid = draftHeader.uid
        if (TextUtils.isEmpty(listVm.readMailBodyFromCache(draftHeader.globalUid))) {
            if (uid == "-1") {
                MailApp.showToast(R.string.draft_not_found)
                draftClicked = false
            } else {
                listVm.getMailBody(draftHeader) {
                    result -> if (result.getOrNull() != null) newMailFromDraft(draftHeader)
                    else draftClicked = false
                }
            }
        } else {
            newMailFromDraft(draftHeader)
        }
    }

    /**
     * A draft without attachments opens the composer right away. One with attachments is
     * downloaded first, unless another draft download is already running.
     */
    private fun newMailFromDraft(draftHeader: MailHeader) {

        if (draftHeader.attachmentCount == 0) {

            if (context == null) return

            val args = NewMailFragmentArgs(draftMail = draftHeader).toBundle()
            NavHostFragment.findNavController(this@MailListFragment)
                .navigate(R.id.newMailFragment, args)

            draftClicked = false
        } else {
            if (isLoadingDraft) {
                draftClicked = false
                return
            }
            showDraftWithAttachment(draftHeader)
        }
    }

    /**
     * isLoadingDraft stays set until the download callback runs, blocking a second download. The
     * callback checks context again, since it can run after the fragment has been detached.
     */
    private fun showDraftWithAttachment(draftHeader: MailHeader) {
        if (context == null) {
            return
        }
        isLoadingDraft = true

        listVm.downloadAllAttachments(
            draftHeader,
            beforeDownload = {
                progressDialog = ProgressDialog(requireContext())
                progressDialog!!.setMessage(MailApp.get(R.string.load_attachments_progress))
                progressDialog!!.setCancelable(false)
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.show()
            },
            afterDownload = { attachments ->
                progressDialog?.dismiss()
                isLoadingDraft = false

                if (context == null) {
                    return@downloadAllAttachments
                }

                val args = NewMailFragmentArgs(
                    draftMail = draftHeader,
                    Attachments = attachments.toTypedArray()
                ).toBundle()

                NavHostFragment.findNavController(this).navigate(R.id.newMailFragment, args)

            })
        // The tap guard is reset as soon as the download has been requested. From then on, only
        // isLoadingDraft blocks repeated draft opens.
        draftClicked = false
    }

    /**
     * Selects the swiped mail, then shows a bottom-anchored dialog with reply, forward, mark, read
     * and move. The mark and read labels follow this mail's own flags.
     */
    private fun onSwipeMoreClicked(header: MailHeader) {

        setMailSelected(binding.list, header, true)

        val recipientCount = header.toArray.size + header.ccArray.size

        val builder = AlertDialog.Builder(activity)
        val inflater = LayoutInflater.from(activity)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.dialog_more, null, false
        ) as DialogMoreBinding
        builder.setView(binding.root)

        val dialog = builder.create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        val wlp = dialog.window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = wlp

        val mark_string = getString(R.string.markMail)
        val unmark_string = getString(R.string.unmarkMail)
        val read_string = getString(R.string.setMailSeen)
        val unread_string = getString(R.string.setMailUnseen)
        binding.btnMark.text = if (header.isFlagged) unmark_string else mark_string
        binding.btnRead.text = if (header.isSeen) unread_string else read_string

        // Reply-all is shown only when the mail has more than one recipient across To and Cc. For
        // example, one To and no Cc hides it, and one To plus one Cc shows it.
        binding.btnReplyAll.visibility = if (recipientCount <= 1) View.GONE else View.VISIBLE

        //
        // Dialog Buttons
        //

        binding.btnReply.setSafeOnClickListener { onReplyClicked(dialog, header, false) }

        binding.btnReplyAll.setSafeOnClickListener { onReplyClicked(dialog, header, true) }

        binding.btnCancel.setSafeOnClickListener { dialog.dismiss() }

        binding.btnForward.setSafeOnClickListener {
            dialog.dismiss()
            onForwardClicked(header)
        }

        binding.btnMark.setSafeOnClickListener {
            onMarkClicked(header)
            dialog.dismiss()
        }

        binding.btnRead.setSafeOnClickListener {
            onReadClicked(header)
            dialog.dismiss()
        }

        binding.btnMove.setSafeOnClickListener {
            dialog.dismiss()
            onMoveClicked()
        }

        dialog.show()
    }

    /**
     * Asks the view model to set or clear an IMAP flag on the given uids. When it reports that it
     * is done, the selection is cleared and edit mode ends.
     */
    private fun setFlagForSelectedMails(globalUids: Collection<String>, flag: String, set: Boolean) {
        listVm.setMailFlag(null, null, globalUids, flag, set) {
            listVm.selectedGlobalIds.clear()
            listVm.setEdit(false)
        }
    }

    /**
     * Updates the selection in the view model and signals the change. A visible row's checkbox is
     * set directly, and a row with no bound view holder is redrawn through notifyItemChanged. The
     * row is found by indexOf, so it relies on MailHeader equality.
     */
    private fun setMailSelected(list: RecyclerView, obj: MailHeader, set: Boolean) {
        val position = mMailListAdapter.mailListData.indexOf(obj)

        listVm.setMailSelected(obj.globalUid, set)
        listVm.onSelectionChanged?.invoke()

        val v = list.findViewHolderForAdapterPosition(position)

        if (v != null) {
            (v as MailListAdapter.MailViewHolder).binding.cbSelectMail.isChecked = set
        } else {
            mMailListAdapter.notifyItemChanged(position)
        }
    }

    /**
     * The mark and move buttons are enabled only while at least one mail is selected. The delete
     * label switches to "delete all" when nothing is selected.
     */
    private fun onMailSelectionChanged() {
        listVm.markButtonEnabled.set(!listVm.selectedGlobalIds.isEmpty())
        listVm.moveButtonEnabled.set(!listVm.selectedGlobalIds.isEmpty())

        binding.delete.setText(if (listVm.selectedGlobalIds.isEmpty()) R.string.delete_all else R.string.delete)
    }

    /**
     * In Trash, deleting removes the mails for good after a yes/no dialog, whose text is plural
     * for more than one mail. In any other folder the mails are moved to Trash without asking.
     * Both paths then leave edit mode, unless a search is active, and reload the list.
     */
    private fun onDeleteClicked() {
        if (args.folderGlobalName == "Trash") {
            val alertDialog = AlertDialog.Builder(requireActivity())

            if (listVm.selectedGlobalIds.size > 1) {
                alertDialog.setTitle(MailApp.get(R.string.delete_mails_title))
                alertDialog.setMessage(MailApp.get(R.string.delete_mails_message))
            } else {
                alertDialog.setTitle(MailApp.get(R.string.delete_mail_title))
                alertDialog.setMessage(MailApp.get(R.string.delete_mail_message))
            }

            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton(MailApp.get(R.string.yes)
            ) { _, _ ->
                listVm.deleteSelectedMails(listVm.selectedGlobalIds.toSet(), args.folderGlobalName) {
                    if (!listVm.searchActive && listVm.isEditing) {
                        listVm.setEdit(false)
                    }
                    listVm.refreshMailList()
                }
            }
            alertDialog.setNegativeButton(MailApp.get(R.string.no), null)

            alertDialog.create().show()
        } else {
            listVm.moveSelectedMailsToFolder(
                listVm.selectedGlobalIds.toSet(), // toSet() creates immutable copy
                args.folderGlobalName,
                "Trash"
            ) {
                if (!listVm.searchActive && listVm.isEditing) {
                    listVm.setEdit(false)
                }
                listVm.refreshMailList()
            }
        }
    }

    /**
     * Any pending run is removed before posting, so only one refresh is ever queued, however often
     * this is called.
     */
    private fun startAutoMailRefresh() {
        refreshHandler.removeCallbacks(refreshMailRunnable)
        refreshHandler.postDelayed(refreshMailRunnable, mailRefreshIntervalMillis)
    }

    private fun stopAutoMailRefresh() {
        autoRefreshMails = false
        refreshHandler.removeCallbacks(refreshMailRunnable)
    }

}
