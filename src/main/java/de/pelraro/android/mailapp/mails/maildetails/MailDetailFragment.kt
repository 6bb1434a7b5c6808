/*
 * Shows one mail with its sender, date, subject, address bubbles, attachment list and a body
 * rendered in a WebView, and offers reply, forward, move, flag, delete, print and next/previous
 * paging. Data arrives through observers: the current global uid drives updateScreen, the loaded
 * header goes to currentHeader and displayHeader, and the loaded body goes to currentBody and
 * displayMailBody. displayMailBody also starts PGP decryption and reloads a hidden print WebView,
 * whose finished page yields the adapter that printMail uses. Before switching mails,
 * currentHeader and currentBody are set to null so the page blanks until new data arrives. Moving,
 * deleting and paging all end by choosing a new current mail, which restarts the observer chain.
 */
package de.pelraro.android.mailapp.mails.maildetails

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.databinding.DialogMarkBinding
import de.pelraro.android.mailapp.databinding.DialogReplyBinding
import de.pelraro.android.mailapp.databinding.FragmentMailDetailBinding
import de.pelraro.android.mailapp.databinding.ItemAttachmentBinding
import de.pelraro.android.mailapp.databinding.ItemMailDetailAdressBinding
import de.pelraro.android.mailapp.databinding.ItemMailDetailAdressWTitleBinding
import de.pelraro.android.mailapp.mails.folders.FolderObject
import de.pelraro.android.mailapp.mails.folders.MailFolderFragmentArgs
import de.pelraro.android.mailapp.mails.list.MailListFragmentDirections
import de.pelraro.android.mailapp.mails.list.MailListViewModel
import de.pelraro.android.mailapp.mails.list.model.DecryptionStatus
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale

/**
 * Implements Toolbar.OnMenuItemClickListener so the tablet's in-fragment toolbar and the phone's
 * options menu both route their clicks through the same options() method.
 */
class MailDetailFragment : MailDeFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in onCreateView before any other method touches a view, so every later use assumes
     * the layout is inflated.
     */
    lateinit var binding: FragmentMailDetailBinding
    private lateinit var vm: MailDetailViewModel


    // null while no header is loaded
    private var currentHeader: MailHeader? = null
    // null while no body is loaded
    private var currentBody: String? = null

    /**
     * These stay null until a menu is inflated: in init on tablets, or in onCreateOptionsMenu on
     * phones. That is why updateMailButtonState only uses them through safe calls.
     */
    private var previousMailButton: MenuItem? = null
    private var nextMailButton: MenuItem? = null

    /**
     * Holds the activity's sub controller when it has one, otherwise this fragment's own
     * controller, so every navigate call below works in both layouts.
     */
    private lateinit var navController: NavController

    /**
     * Off-screen WebView that is never attached to the layout. It gets a printable copy of the
     * mail, and when its page finishes, printAdapter is filled.
     */
    private lateinit var printWebView: WebView
    /**
     * Stays null until the print WebView has finished loading at least once. printMail does
     * nothing while it is null.
     */
    private var printAdapter: PrintDocumentAdapter? = null

    /**
     * Shared by the delete flow and the forward-with-attachments flow. Each flow creates a new
     * dialog here and dismisses it in its completion callback.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * currentUid and currentFolder are split out of the global uid in updateScreen. loadImage
     * reads both with non-null assertions, so they must be set before the WebView requests any
     * subresource.
     */
    private var currentUid: String? = null
    private var currentFolder: String? = null

    /**
     * Receives decryption results. Results whose uid differs from the header now on screen are
     * dropped, so a decryption that finishes after the user has paged to another mail cannot
     * overwrite that mail.
     */
    private val listener: (event: PGPDecryptionEvent) -> Unit =
        {
            when (it.status) {
                DecryptionStatus.CANCELED -> {
                    if (it.uid == currentHeader?.uid) {
                        vm.onDecryptionFailedOrCanceled()
                    }
                }
                DecryptionStatus.FAILED -> {
                    if (it.uid == currentHeader?.uid) {
                        vm.onDecryptionFailedOrCanceled()
                    }
                }
                DecryptionStatus.SUCESSFUL -> {
                    if (it.uid == currentHeader?.uid) {
                        onMessageDecrypted(it)
                    }
                }
            }
        }
    /**
     * Bridges the PGP layer to the fragment. When the key provider needs user interaction, its
     * PendingIntent is launched for a result, and onActivityResult then retries decryption.
     */
    private val keyListener = object : PGPListener {
        override fun signKeySelected(signKeyId: Long) {
        }

        override fun userInterAction(
            requestCode: Int,
            pi: PendingIntent
        ) {
            try {
                // The request code passed here comes back in onActivityResult. Only
                // PGP.REQUEST_CODE_DECRYPT_AND_VERIFY with RESULT_OK triggers a retry there.
                startIntentSenderForResult(
                    pi.intentSender,
                    requestCode,
                    null, 0, 0, 0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                // A failed launch is only logged. No decryption event is sent, so the PGP loading
                // state set in checkEncryption is not cleared here.
                MyLog.e("PGP " + e.stackTraceToString())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMailDetailBinding.inflate(inflater, container, false)

        val mainActivity = requireActivity() as MainActivity
        // The activity is assumed to be MainActivity; the cast throws otherwise.
        navController = mainActivity.subController ?: findNavController()

        // Back handling is registered before init sets up observers. Both need the binding that
        // was inflated just above.
        initNavigation()
        init()

        return binding.root
    }

    /**
     * Phones only: the back press hides the mail action bar and navigates up. The callback is tied
     * to viewLifecycleOwner, so it is removed with this view. On tablets the default back
     * behaviour applies.
     */
    private fun initNavigation() {
        val isTablet = requireActivity().resources.getBoolean(R.bool.isTablet)
        if (!isTablet) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.layoutMailActions.isVisible = false
                    navController.navigateUp()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        }
    }

    private fun init() {
        mvm.setNavbarVisible(false)
        // Both view models come from the activity-scoped provider, so the mail list screen and
        // this screen share the same instances and selection state.
        listVm = ViewModelProvider(requireActivity())[MailListViewModel::class.java]
        vm = ViewModelProvider(requireActivity())[MailDetailViewModel::class.java]

        val isTablet = resources.getBoolean(R.bool.isTablet)

        // The cookie is set before either WebView loads anything, so requests to
        // NetworkController.apiLocation carry the access_token cookie from the start.
        setCookie()
        // The visible WebView gets forPrinting = false. The print WebView gets true, which makes
        // its onPageFinished create the print adapter.
        initWebView(binding.mailDetail, false)
        printWebView = WebView(requireContext())
        initWebView(printWebView, true)

        binding.vm = vm

        binding.answerMail.setSafeOnClickListener { onReplyClicked() }
        binding.deleteMail.setSafeOnClickListener { onDeleteMailClicked() }
        binding.moveMail.setSafeOnClickListener { onMoveMailClicked() }
        binding.flagMail.setSafeOnClickListener { onFlagMailClicked() }
        binding.print.setSafeOnClickListener { printMail() }
        binding.tvShowExternalImages.setSafeOnClickListener { onShowExternalImagesClicked() }
        binding.tvShowEmbeddedImages.setSafeOnClickListener { onShowEmbeddedImagesClicked() }

        binding.dividerVertical.isVisible = isTablet
        binding.detailsToolbar.isVisible = isTablet

        // On tablets the menu lives in the fragment's own toolbar and its buttons are found right
        // away. On phones the activity options menu is requested, and onCreateOptionsMenu fills
        // the same two fields.
        if (isTablet) {
            binding.detailsToolbar.inflateMenu(R.menu.menu_mail_details)
            previousMailButton = binding.detailsToolbar.menu.findItem(R.id.previous_mail)
            nextMailButton = binding.detailsToolbar.menu.findItem(R.id.next_mail)

            binding.detailsToolbar.setOnMenuItemClickListener(this)
            updateMailButtonState()
        } else {
            setHasOptionsMenu(true)
        }

        // Both observers call updateScreen, so the "n of m" title refreshes when either the list
        // contents or the selected mail change. The second one asserts that the uid is non-null;
        // an empty string stands for no selection.
        listVm.globalUidsLive.observe(viewLifecycleOwner) { mails ->
            updateScreen(mailVm.currentGlobalUid, mails.items)
        }
        mailVm.currentGlobalUidLive.observe(viewLifecycleOwner) {
            updateScreen(it!!, listVm.globalUidsLive.value?.items ?: arrayListOf())
        }

        // The field is updated even when the header is null, which makes the actions guarded by
        // currentHeader inert until a header arrives.
        mailVm.currentMailHeader.observe(viewLifecycleOwner) { header ->
            currentHeader = header
            if (header != null) {
                displayHeader(header)
            }
        }

        // Only a successful result is handled. On failure the loading layout stays visible and
        // currentBody keeps its previous value.
        mailVm.currentMailBody.observe(viewLifecycleOwner) { result ->
            result.onSuccess { mailObject ->
                binding.mailLoadingProgressLayout.isVisible = false
                currentBody = mailObject.body
                displayMailBody()
            }
        }
    }

    /**
     * Both WebViews share these settings. JavaScript is off, wide viewport plus overview mode fits
     * wide HTML mails to the screen width, and cached resources are used before the network.
     */
    private fun initWebView(webView: WebView, forPrinting: Boolean) {
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.javaScriptEnabled = false
        webView.settings.defaultTextEncodingName = "UTF-8"
        webView.settings.loadsImagesAutomatically = true
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        setWebviewClient(webView, forPrinting)
    }

    /** Updates the current folder/uid, the title and the detail views for the selected mail. **/
    private fun updateScreen(currentGlobalUid: String, globalUids: List<String>) {


        // An empty uid means that no mail is selected, and the previous uid and folder are kept.
        // For "<base64 folder>|42", list[1] becomes currentUid "42" and list[0] is Base64-decoded
        // as UTF-8 into currentFolder. A uid without "|" makes list[1] throw.
        if (currentGlobalUid != "") {
            // global uid: base64 encoded folder | uid
            val list = currentGlobalUid.split("[|]".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            currentUid = list[1]
            currentFolder = String(Base64.decode(list[0].toByteArray(), Base64.NO_WRAP), Charsets.UTF_8)
        }

        // indexOf gives -1 when the uid is not in the list, so the 1-based index would be 0. It is
        // clamped to 1. Example: the third of five mails gives currentIndex 3 and maxIndex 5 for
        // the title.
        var currentIndex = globalUids.indexOf(currentGlobalUid) + 1
        if (currentIndex == 0) {
            currentIndex = 1
        }
        val maxIndex = globalUids.size

        // Runs on every selection change, so the paging buttons follow the new position.
        updateMailButtonState()

        val isTablet = resources.getBoolean(R.bool.isTablet)
        // On tablets the pane can show no mail at all. Every header field is cleared first so
        // stale text from the previous mail never shows, and the placeholder replaces the detail
        // views when nothing is selected.
        if (isTablet) {
            val noMailSelected = currentGlobalUid == ""
            // clear all
            binding.tvMailSubject.text = ""
            binding.tvVon.text = ""
            binding.tvDate.text = ""

            if (noMailSelected) {
                binding.mailLoadingProgressLayout.isVisible = false
            }
            binding.noMailSelected.isVisible = noMailSelected
            binding.mailDetail.isVisible = !noMailSelected
            binding.divider.isVisible = !noMailSelected
            binding.divider2.isVisible = !noMailSelected
            binding.pgpDivider.isVisible = !noMailSelected
            binding.iconCard.isVisible = !noMailSelected
            binding.btnDetails.isVisible = !noMailSelected

            if (noMailSelected) {
                binding.toolbarTitle.text = ""
                binding.toolbarSubtitle.text = ""
            } else {
                binding.toolbarTitle.text = MailApp.get(R.string.mail_item, currentIndex, maxIndex)

                binding.toolbarSubtitle.text =
                    MailApp.getInstance().accountRepository.selectedAccount.email
            }
        } else {
            binding.noMailSelected.isVisible = false
            // On phones a mail is always open here, so only the activity toolbar title is updated.
            mvm.setToolbarTitle(MailApp.get(R.string.mail_item, currentIndex, maxIndex))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        // Phone path only; tablets inflate the same menu into detailsToolbar in init.
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_mail_details, menu)
        previousMailButton = menu.findItem(R.id.previous_mail)
        nextMailButton = menu.findItem(R.id.next_mail)
        updateMailButtonState()
    }

    /**
     * update next + previous button visibility according to the list of messages
     * If no mail is selected, don´t show next/previous
     * If mail is selected, show them.
     * If it is the first mail, don´t enable previous
     * If it is the last mail, don´t enable next
     * otherwise show + enable both
     */
    private fun updateMailButtonState() {
        // An empty uid hides both buttons; a null value counts as a selection, because null != "".
        val currentMail = mailVm.currentGlobalUidLive.value
        previousMailButton?.isVisible = currentMail != ""
        nextMailButton?.isVisible = currentMail != ""
        val max = listVm.currentGlobalUidsSize
        // Converts the 0-based index to a 1-based position. With 5 mails, position 1 disables
        // previous and enables next, and position 5 enables previous and disables next. If the
        // header is not found, getIndexOfCurrentHeader presumably returns -1, giving position 0
        // and disabling previous.
        val current = mailVm.getIndexOfCurrentHeader() + 1
        previousMailButton?.isEnabled = (current > 1)
        nextMailButton?.isEnabled = (current < max)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return options(item)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return options(item)
    }

    /**
     * Shared by both menu paths. Paging only happens when a neighbour exists, but the item is
     * reported as handled either way.
     */
    private fun options(item: MenuItem): Boolean {
        val max: Int = listVm.currentGlobalUidsSize
        val index = mailVm.getIndexOfCurrentHeader()

        return when (item.itemId) {
            R.id.previous_mail -> {
                if (index > 0) {
                    // The state is reset before the move. With currentBody null, displayMailBody
                    // loads about:blank, so the old mail disappears at once, and the header detail
                    // toggles start collapsed for the next mail.
                    currentBody = null
                    currentHeader = null
                    vm.showHeaderDetails.set(false)
                    vm.toVisible.set(false)
                    vm.ccVisible.set(false)
                    vm.bccVisible.set(false)
                    displayMailBody()

                    // Changing the current header in the shared view model feeds the observers in
                    // init, which load and display the new header and body.
                    mailVm.moveToPreviousHeader()
                }
                true
            }
            R.id.next_mail -> {
                // Mirrors the previous branch. Example: with max 5, index 4 is the last mail, and
                // 4 < 4 is false, so nothing moves.
                if (index < max - 1) {
                    currentBody = null
                    currentHeader = null
                    vm.showHeaderDetails.set(false)
                    vm.toVisible.set(false)
                    vm.ccVisible.set(false)
                    vm.bccVisible.set(false)
                    displayMailBody()

                    mailVm.moveToNextHeader()
                }
                true
            }
            else -> {
                super.onContextItemSelected(item)
            }
        }
    }

    private fun displayHeader(header: MailHeader) {
        // Set the sender
        if (header.fromName != "") {
            // A name gives "Name <email>". Only an email gives the bare address. When both are
            // empty the text is left untouched, which on tablets means the empty value set in
            // updateScreen.
            binding.tvVon.text = header.fromName + " <" + header.fromEmail + ">"
        } else if (header.fromEmail != "") {
            binding.tvVon.text = header.fromEmail
        }

        // Tapping the sender opens the add-contact screen prefilled with this header's name and
        // email.
        binding.tvVon.setSafeOnClickListener {
            val allName: String = header.fromName
            val allMail: String = header.fromEmail
            val directions = AddToContactFragmentArgs(allMail, allName)
            navController.navigate(
                R.id.addMailFragment,
                directions.toBundle()
            )
        }

        // Set the date
        binding.tvDate.text = header.dateString

        // Set the subject
        binding.tvMailSubject.text = header.subject

        val to = header.to
        val cc = header.cc
        val bcc = header.bcc

        // Each field is split into clickable bubbles inside its own row, and the row is cleared
        // first, so showing a new header never stacks bubbles.
        showHeaderField(to, binding.layoutTextviewAn, R.string.to)
        showHeaderField(cc, binding.layoutTextviewCc, R.string.cc)
        showHeaderField(bcc, binding.layoutTextviewBcc, R.string.bcc)

        // Only CC and BCC get visibility flags; the To row is always filled.
        vm.setHasCC(!TextUtils.isEmpty(cc))
        vm.setHasBCC(!TextUtils.isEmpty(bcc))

        // Runs in a coroutine bound to the fragment's lifecycle, so it is cancelled if the
        // fragment is destroyed while it is still working.
        lifecycleScope.launch {
            displayHeaderDetails(
                header,
                this@MailDetailFragment
            )
        }

        // Clear and refill attachment layout
        binding.llAttachments.removeAllViews()
        // One row per attachment. Clearing the container first keeps repeated header emissions
        // from duplicating rows.
        for (attachment in header.getAttachmentInfo()) {
            val itemView = ItemAttachmentBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.llAttachments,
                false
            )
            val section = attachment.section
            val filesize = attachment.filesize
            val iconFile = attachment.icon
            itemView.attachmentItemName.text = attachment.filename
            itemView.attachmentItemSize.text = getFileSizeFromKb(filesize)
            setIcon(itemView.storageFileIcon, iconFile)

            // Tablet and phone use different navigation graphs, so the same preview target is
            // reached through the list fragment's action on tablets and this fragment's action on
            // phones.
            itemView.root.setSafeOnClickListener {
                val isTablet = requireActivity().resources.getBoolean(R.bool.isTablet)
                val dir = if (isTablet)
                    MailListFragmentDirections.actionMailListFragmentToAttachmentPreviewFragment(
                        header.folder,
                        header.uid,
                        attachment
                    )
                else
                    MailDetailFragmentDirections.actionMailDetailsFragmentToAttachmentPreviewFragment(
                        header.folder,
                        header.uid,
                        attachment
                    )
                navController.navigate(dir)
            }

            binding.llAttachments.addView(itemView.root)

            // Only attachments with the image icon fetch a thumbnail, which replaces the generic
            // icon set just above once it arrives.
            if (iconFile == "image.png")
                loadAttachmentPreview(header, section, itemView.storageFileIcon)
        }

        // Show attachment Divider if attachments exist
        binding.attachmentDivider.isVisible = header.getAttachmentInfo().isNotEmpty()
    }

    /**
     * Called whenever the header, body or image permissions change. Image checks run before the
     * page loads, so the view model's image state matches what loadImage will allow.
     */
    private fun displayMailBody() {
        checkImages()

        // With a body, the mail is checked for PGP content, converted to HTML by the view model
        // and loaded. Without one, the page is blanked.
        if (currentBody != null) {
            checkEncryption(currentBody!!)
            val htmlMailBody = vm.getHtmlMailBody(currentBody!!)
            // The API location is used as base URL, so relative links resolve against it and
            // requests fall under the cookie set in setCookie.
            binding.mailDetail.loadDataWithBaseURL(
                NetworkController.apiLocation,
                htmlMailBody,
                "text/html",
                "utf-8",
                null
            )
            // Keeps the print copy in step with what is shown, so printing always reflects the
            // latest body.
            loadDataForPrintWebview()
        } else {
            binding.mailDetail.loadUrl("about:blank")
        }
    }

    /**
     * Extracts the armoured PGP block from the body into vm.pgpPart and starts decryption when PGP
     * is activated. onMessageDecrypted later swaps that block for the clear text.
     */
    private fun checkEncryption(body: String) {
        vm.initEncryptionStatus()
        val encrypt = PGP.isEncrypted(body)
        val sign = PGP.isSigned(body)
        val encryptedBody = if (encrypt) {
            //encrypted
            val start = body.indexOf("-----BEGIN PGP MESSAGE-----")
            // The offsets are the lengths of the end markers: "-----END PGP MESSAGE-----" has 25
            // characters and "-----END PGP SIGNATURE-----" has 27. The substring therefore
            // includes the closing marker.
            val end = body.indexOf("-----END PGP MESSAGE-----") + 25
            body.substring(start, end)
        } else if (sign) {
            //signed
            val start = body.indexOf("-----BEGIN PGP SIGNED MESSAGE-----")
            val end = body.indexOf("-----END PGP SIGNATURE-----") + 27
            body.substring(start, end)
        } else {
            //plain text
            ""
        }
        // For plain mails an empty string is stored, so a stale block from the previous mail is
        // never reused.
        vm.pgpPart = encryptedBody

        if (encrypt || sign) {
            if (vm.pgpActivated) {
                vm.pgpLoadingVisible.set(true)
                // The body is HTML, so Html.fromHtml turns tags and entities back into plain
                // armoured text before it is handed to PGP.
                val message: String = Html.fromHtml(vm.pgpPart).toString()

                PGP.decryptAndVerify(
                    Intent(),
                    message,
                    currentHeader!!.uid,
                    keyListener,
                    listener
                )
            }
        }
    }

    /**
     * Needs both header and body. Per-mail force-load is read from the list view model and passed
     * on with them.
     */
    private fun checkImages() {
        if (currentHeader != null && currentBody != null) {
            val forceLoadImages = listVm.getForceLoadImages(
                    currentHeader!!.folder,
                    currentHeader!!.uid
                )
                vm.checkImages(currentHeader!!, currentBody!!, forceLoadImages)
        }
    }

    /**
     * Shows the decrypted mail: the armoured block inside the current body is replaced by the
     * decrypted bytes, line breaks become <br>, and a viewport head is prefixed.
     */
    private fun onMessageDecrypted(event: PGPDecryptionEvent) {
        vm.pgpLoadingVisible.set(false)
        vm.isDecryptionSuccessful = true
        if (currentBody != null) {
            // When the event has no bytes, the shown page and currentBody both become just the
            // wrapper with an empty message.
            val message = if (event.bytes != null) {
                currentBody!!.replace(
                    vm.pgpPart,
                    String(event.bytes!!)
                ).replace("\n", "<br>")
            } else {
                ""
            }

            val header =
                "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>"
            val last = "</body></html>"
            val htmlMail = header + message + last
            binding.mailDetail.loadDataWithBaseURL(
                NetworkController.apiLocation,
                htmlMail,
                "text/html",
                "utf-8",
                null
            )
            // Storing the decrypted text as currentBody makes print, reply and forward use the
            // clear text instead of the armoured block.
            currentBody = message
            loadDataForPrintWebview()
        }
        // Runs even when currentBody was null, so the encryption status buttons always reflect the
        // event.
        vm.setEncyptionButtons(event)
    }

    private fun onFlagMailClicked() {
        // The field is copied into a local value so the dialog's click handlers act on the mail
        // that was open when the dialog was shown, even if the field changes meanwhile.
        val currentHeader = currentHeader
        if (currentHeader != null) {
            val dialogBinding =
                DialogMarkBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.setView(dialogBinding.root)
            val dialog = dialogBuilder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val wlp = dialog.window?.attributes
            wlp?.gravity = Gravity.BOTTOM
            dialog.window?.attributes = wlp
            val markString = getString(R.string.markMail)
            val unmarkString = getString(R.string.unmarkMail)
            val setSeenString = getString(R.string.setMailSeen)
            val setUnseenString = getString(R.string.setMailUnseen)

            // The labels offer the opposite of the current state: a flagged mail shows "unmark", a
            // seen mail shows "set unseen".
            dialogBinding.btnMark.text = if (currentHeader.isFlagged) unmarkString else markString
            dialogBinding.btnRead.text = if (currentHeader.isSeen) setUnseenString else setSeenString

            // The Spam action is hidden when the mail is already in the Spam folder; moving there
            // goes through moveMail like any other move.
            dialogBinding.btnSpam.isVisible = currentHeader.folder != "Spam"

            dialogBinding.btnRead.setSafeOnClickListener {
                onSeenUnseenClicked(currentHeader)
                dialog.dismiss()
            }
            dialogBinding.btnMark.setSafeOnClickListener {
                onSetFlaggedClicked(currentHeader)
                dialog.dismiss()
            }
            dialogBinding.btnSpam.setSafeOnClickListener {
                moveMail(currentHeader, "Spam")
                dialog.dismiss()
            }
            dialogBinding.btnCancel.setSafeOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    private fun onSetFlaggedClicked(header: MailHeader) {
        lifecycleScope.launch {
            setFlaggedInBackground(header, this@MailDetailFragment)
        }
    }

    /**
     * A null doSetSeen toggles the current state. The local header flag changes first, then the
     * list entry, the widget and the server-side "\\Seen" flag are updated in a coroutine.
     */
    private fun onSeenUnseenClicked(header: MailHeader, doSetSeen: Boolean? = null) {
        val newSeen = doSetSeen ?: !header.isSeen
        header.setFlag("\\Seen", newSeen)
        lifecycleScope.launch {
            listVm.update(header)
            listVm.updateWidget()
            listVm.setMailFlag(null, null, setOf(header).map { it.globalUid }, "\\Seen", newSeen) {}
        }
    }

    private fun onReplyClicked() {
        val currentHeader = currentHeader
        if (currentHeader != null) {
            val toArray = currentHeader.toArray
            val ccArray = currentHeader.ccArray
            val bccArray = currentHeader.bccArray
            val dialogBinding =
                DialogReplyBinding.inflate(this.layoutInflater, null, false)
            val dialogBuilder = AlertDialog.Builder(requireActivity())
            dialogBuilder.setView(dialogBinding.root)
            val dialog = dialogBuilder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val wlp = dialog.window?.attributes
            wlp?.gravity = Gravity.BOTTOM
            dialog.window?.attributes = wlp
            // Reply-all is offered only when to, cc and bcc together hold more than one address.
            // Example: one To and one CC gives 2.
            val receipients = toArray.size + ccArray.size + bccArray.size
            dialogBinding.btnReplyAll.isVisible = receipients > 1
            dialogBinding.btnReplyAllDivider.isVisible =
                (toArray.size > 1) || (ccArray.size > 1)

            dialogBinding.btnReply.setSafeOnClickListener {
                // Reply, reply-all and forward all require a loaded body; without one, a toast
                // shows the no-internet title.
                if (currentBody != null) {
                    try {
                        dialog.cancel()
                    } catch (e: Exception) {
                    }
                    // Replies to a mail in "Sent" set askAboutReplySender, so the compose screen
                    // receives that case as a flag.
                    val isSendFodler = this@MailDetailFragment.currentHeader!!.folder == "Sent"
                    val dir = NewMailFragmentArgs(
                        inReplyTo = currentHeader,
                        replyToAll = false,
                        askAboutReplySender = isSendFodler
                    )
                    navController.navigate(
                        R.id.newMailFragment,
                        dir.toBundle()
                    )

                } else {
                    MailApp.showToast(R.string.no_internet_dialog_title)
                }
            }
            dialogBinding.btnReplyAll.setSafeOnClickListener {
                if (currentBody != null) {
                    try {
                        dialog.cancel()
                    } catch (e: Exception) {
                    }
                    val isSendFodler = this@MailDetailFragment.currentHeader!!.folder == "Sent"
                    val dir = NewMailFragmentArgs(
                        inReplyTo = currentHeader,
                        replyToAll = true,
                        askAboutReplySender = isSendFodler
                    )
                    navController.navigate(
                        R.id.newMailFragment,
                        dir.toBundle()
                    )
                } else {
                    MailApp.showToast(R.string.no_internet_dialog_title)
                }
            }
            dialogBinding.btnForward.setSafeOnClickListener {
                if (currentBody != null) {
                    try {
                        dialog.cancel()
                    } catch (e: Exception) {
                    }
                    // Mails without attachments are forwarded with their body straight away.
                    // Otherwise a dialog asks whether to include them, and declining forwards only
                    // the body.
                    val noAttachment = currentHeader.attachmentCount <= 0
                    if (noAttachment) {
                        forwardWithoutAttachment(currentHeader, currentBody!!)
                    } else {
                        val builder =
                            AlertDialog.Builder(
                                requireActivity()
                            )
                        builder.setTitle(MailApp.get(R.string.forward_mail_with_attachment_dialog_title))
                        builder.setMessage(MailApp.get(R.string.forward_mail_with_attachment_dialog_text))
                        builder.setPositiveButton(MailApp.get(R.string.apply)) { _, _ ->
                            forwardWithAttachment(currentHeader)
                        }
                        builder.setNegativeButton(MailApp.get(R.string.dont_apply)) { _, _ ->
                            forwardWithoutAttachment(currentHeader, currentBody!!)
                        }

                        builder.create().show()
                    }
                } else {
                    MailApp.showToast(R.string.no_internet_dialog_title)
                }
            }
            dialogBinding.btnCancel.setSafeOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Deleting needs a network connection; offline, the shared no-connection dialog is shown
     * instead.
     */
    private fun onDeleteMailClicked() {
        val currentHeader = currentHeader
        if (currentHeader != null) {
            if (mvm.isNetworkAvailable) {
                deleteCurrentMail(currentHeader)
            } else {
                MailApp.getDialogHelper().showNoConnectionDialog()
            }
        }
    }

    /**
     * Records the user's choice for this mail in the repository and re-renders the body. loadImage
     * then reads the choice, so external images load on the new page.
     */
    private fun onShowExternalImagesClicked() {
        if (currentHeader != null) {
            MailApp.getInstance().mailListRepository.setUserClickedOnShowExternalImages(
                    currentHeader!!.folder,
                    currentHeader!!.uid
                )
            displayMailBody()
            vm.showExternalImagesButtonVisible.set(false)
        }
    }

    /**
     * Same flow for embedded images, using the repository's embedded-image flag that loadImage
     * checks for internal URLs.
     */
    private fun onShowEmbeddedImagesClicked() {
        if (currentHeader != null) {
            MailApp.getInstance().mailListRepository.setUserClickedOnShowEmbeddedImages(
                    currentHeader!!.folder,
                    currentHeader!!.uid
                )
            displayMailBody()
            vm.showEmbeddedImagesButtonVisible.set(false)
        }
    }

    /**
     * A non-cancelable progress dialog blocks the screen until the list view model calls back.
     */
    private fun deleteCurrentMail(mail: MailHeader) {
        progressDialog = ProgressDialog(requireContext())
        progressDialog!!.setMessage(MailApp.get(R.string.mail_delete_progress))
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.show()

        // The position is captured before the mail leaves the list, so the callback can open the
        // mail that moved up into that slot.
        val index = mailVm.getIndexOfCurrentHeader()
        val callback: () -> Unit = {
            progressDialog?.dismiss()
            val uids = listVm.currentGlobalUids
            if (listVm.currentGlobalUidsSize == 0) {
                // When no mails remain, the screen is left through the activity's back handling,
                // unless the activity is already finishing.
                if (!requireActivity().isFinishing) {
                    (requireActivity() as MainActivity).onBackPressed()
                }
            } else {
                // The index is clamped to the shrunken list. Example: deleting the 5th of 5 leaves
                // 4 uids, so index 4 becomes 3 and the new last mail opens.
                var cleanedIndex = index
                if (cleanedIndex >= uids.size) {
                    cleanedIndex = uids.size - 1
                }
                currentBody = null
                currentHeader = null
                displayMailBody()

                // Setting the uid triggers the observers, which load the next mail into the view
                // that was just blanked.
                mailVm.currentGlobalUid = uids[cleanedIndex]
            }
        }

        // Mails already in Trash, Spam or Drafts go through deleteSelectedMails. Mails in any
        // other folder are moved to "Trash" instead.
        if (mail.folder == "Trash" || mail.folder == "Spam" || mail.folder == "Drafts") {
            listVm.deleteSelectedMails(setOf(mail.globalUid), mail.folder, callback)
        } else {
            listVm.moveSelectedMailsToFolder(
                setOf(mail.globalUid),
                mail.folder,
                "Trash",
                callback
            )
        }
    }

    private fun onMoveMailClicked() {
        currentHeader?.let { header ->
            if (mvm.isNetworkAvailable) {
                // The folder picker hides Drafts and the mail's own folder, so the mail cannot be
                // moved to either of them.
                val hiddenFolders: ArrayList<String> = ArrayList()
                hiddenFolders.add("Drafts")
                hiddenFolders.add(header.folder)

                // The listener is registered on the activity's fragment manager under
                // "mail_folder_select_result" and bound to this view's lifecycle. The picker
                // dialog returns the chosen FolderObject under "mail_folder".
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    "mail_folder_select_result",
                    viewLifecycleOwner
                ) { _, bundle ->
                    if (bundle.containsKey("mail_folder")) {
                        val folder: FolderObject =
                            bundle["mail_folder"] as FolderObject
                        // The connection is checked again when the folder comes back, because it
                        // may have dropped while the picker was open.
                        if (mvm.isNetworkAvailable) {
                            moveMail(header, folder.globalName)
                        } else {
                            MailApp.getDialogHelper().showNoConnectionDialog()
                        }
                    }
                }
                val dir =
                    MailFolderFragmentArgs(
                        true,
                        hiddenFolders.toTypedArray()
                    )
                navController.navigate(
                    R.id.nav_dialog_pick_mail_folder,
                    dir.toBundle()
                )
            } else {
                MailApp.getDialogHelper().showNoConnectionDialog()
            }
        }
    }

    /**
     * Move the mail to the specified folder update the viewModel and gets the next mail, opens the next mail
     */
    private fun moveMail(
        mail: MailHeader,
        folder: String
    ) {
        // Uses the same index capture and clamping as deleteCurrentMail: after the move the mail
        // at the same position opens, the new last one if the list got shorter, or the screen
        // closes when the list is empty.
        val index = mailVm.getIndexOfCurrentHeader()
        listVm.moveSelectedMailsToFolder(
            setOf(mail.globalUid),
            mail.folder,
            folder
        ) {
            val max = listVm.currentGlobalUidsSize
            val uids = listVm.currentGlobalUids
            if (max == 0) {
                if (!requireActivity().isFinishing) {
                    (requireActivity() as MainActivity).onBackPressed()
                }
            } else {
                var cleanedIndex = index
                if (cleanedIndex >= uids.size) {
                    cleanedIndex = uids.size - 1
                }
                currentBody = null
                currentHeader = null
                displayMailBody()

                mailVm.currentGlobalUid = uids[cleanedIndex]
            }
        }
    }

    /**
     * The bitmap callback replaces the icon of the row passed in; no check runs to see whether
     * that row is still shown.
     */
    private fun loadAttachmentPreview(
        mail: MailHeader,
        section: String,
        imageView: AppCompatImageView
    ) {
        listVm.getAttachmentPreview(mail.folder, mail.uid, section) {
            imageView.setImageBitmap(it)
        }
    }

    private fun forwardWithAttachment(forwardHeader: MailHeader) {
        // The first lambda shows a blocking progress dialog while attachments download. The second
        // dismisses it and opens compose with the downloaded files and the header to forward.
        listVm.downloadAllAttachments(forwardHeader, {
            progressDialog =
                ProgressDialog(requireContext())
            progressDialog!!.setMessage(MailApp.get(R.string.load_attachments_progress))
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
        }) { attachmentList: List<Attachment> ->
            progressDialog?.dismiss()
            val dir = NewMailFragmentArgs(
                forwardPrefillAttachment = attachmentList.toTypedArray(),
                forwardHeader = forwardHeader
            )
            navController.navigate(
                R.id.newMailFragment,
                dir.toBundle()
            )
        }
    }

    /**
     * An empty attachment array is passed explicitly, so compose receives the body text and header
     * without files.
     */
    private fun forwardWithoutAttachment(forwardHeader: MailHeader, message: String) {
        val dir = NewMailFragmentArgs(
            forwardPrefillText = message,
            forwardPrefillAttachment = arrayOf(),
            forwardHeader = forwardHeader
        )
        navController.navigate(
            R.id.newMailFragment,
            dir.toBundle()
        )
    }


    /**
     * Builds a printable HTML page: header lines joined by "<br>\n" in one paragraph, followed by
     * the body. It is loaded into the hidden print WebView, whose onPageFinished refreshes
     * printAdapter.
     */
    private fun loadDataForPrintWebview() {
        val header = currentHeader
        val mailBody: String? = currentBody
        // Both header and body are required; otherwise the print WebView keeps its previous page
        // and adapter.
        if (header != null && mailBody != null) {
            val headerString: MutableList<String> = ArrayList()
            // From Name
            if (header.fromName != "") {
                headerString.add(getString(R.string.print_from, header.fromName))
            } else if (header.fromEmail != "") {
                headerString.add(getString(R.string.print_from, header.fromEmail))
            } else {
                headerString.add(getString(R.string.print_from, ""))
            }
            // To Name
            headerString.add(getString(R.string.print_to, header.to))
            // Priority
            when (header.priority) {
                // Priorities 1 to 5 map to their own labels. Any other value adds no priority
                // line.
                1 ->
                    headerString.add(
                        getString(
                            R.string.print_priority,
                            getString(R.string.priority1)
                        )
                    )
                2 ->
                    headerString.add(
                        getString(
                            R.string.print_priority,
                            getString(R.string.priority2)
                        )
                    )
                3 ->
                    headerString.add(
                        getString(
                            R.string.print_priority,
                            getString(R.string.priority3)
                        )
                    )
                4 ->
                    headerString.add(
                        getString(
                            R.string.print_priority,
                            getString(R.string.priority4)
                        )
                    )
                5 ->
                    headerString.add(
                        getString(
                            R.string.print_priority,
                            getString(R.string.priority5)
                        )
                    )
            }
            // Cc
            if (header.cc != "") {
                // The CC line is only added when the header has a CC value.
                headerString.add(getString(R.string.print_copy, header.cc))
            }
            // Subject
            headerString.add(getString(R.string.print_subject, header.subject))
            // Date
            headerString.add(getString(R.string.print_date, header.dateString))

            val mailBodyRaw = mailBody
            // The body is inserted as given, so a decrypted body (already using <br>) prints as
            // shown on screen.
            val html = String.format(
                "<html><head><meta name=\"viewport\" content=\"width=device-width, maximum-scale=5, minimum-scale=0.2\"/></head><body style=\"background-color:white;padding:12px;margin:0;font-family:Verdana,sans-serif;font-size:13px;\"><p>%s</p>\n%s</body></html>",
                TextUtils.join("<br>\n", headerString),
                mailBodyRaw
            )
            printWebView.loadDataWithBaseURL(
                NetworkController.apiLocation,
                html,
                "text/html",
                "utf-8",
                null
            )
        }
    }


    /**
     * Prints whatever the last finished print page produced. Before the first load finishes, the
     * adapter is null and nothing happens.
     */
    private fun printMail() {
        // Pin protection is paused before the system print UI opens.
        MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
        if (printAdapter != null) {
            val printManager =
                requireActivity().getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printJob = printManager.print(
                "Print Document",
                printAdapter!!,
                PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
            )
            // The job state is read right after print() returns, so a toast appears only if the
            // job has already completed or failed at that point.
            if (printJob.isCompleted) {
                Toast.makeText(requireActivity(), "Complete", Toast.LENGTH_LONG).show()
            } else if (printJob.isFailed) {
                Toast.makeText(requireActivity(), "Failed", Toast.LENGTH_LONG).show()
            }
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    private fun setWebviewClient(mWebView: WebView, forPrinting: Boolean) {
        mWebView.webViewClient = object : WebViewClient() {

            // After a successful decryption, any later page start hides the PGP loading indicator.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (vm.isDecryptionSuccessful) {
                    vm.pgpLoadingVisible.set(false)
                }
            }

            // Only the print WebView creates an adapter, and only once its page has fully loaded,
            // so printing never uses a half-rendered page.
            override fun onPageFinished(
                view: WebView,
                url: String,
            ) {
                if (forPrinting) {
                    createWebPrintJob(mWebView)
                }
            }

            @Deprecated("Deprecated in Java")
            override fun shouldInterceptRequest(
                view: WebView,
                url: String,
            ): WebResourceResponse? {
                // The legacy string-based hook. This exact data URL passes through; favicon
                // requests get an empty PNG response so they never reach the network; any other
                // URL passes only if loadImage allows it.
                return if (url.equals("data:text/html;charset=utf-8;base64,")) {
                    super.shouldInterceptRequest(view, url)
                } else if (url.lowercase(Locale.getDefault()).contains("/favicon.ico")) {
                    // The response has no encoding and no stream. The try block returns null if
                    // creating it throws.
                    try {
                        WebResourceResponse(
                            "image/png", null, null
                        )
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    // A blocked request gets nullResponse, which supplies no data, so the resource
                    // stays empty instead of being fetched.
                    if (loadImage(Uri.parse(url))) {
                        super.shouldInterceptRequest(view, url)
                    } else {
                        nullResponse()
                    }
                }
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // The request-based hook. The main frame is the mail document itself and always
                // passes; favicon paths (case-insensitive) get an empty PNG; every other
                // subresource is checked by loadImage.
                return if (request.isForMainFrame) {
                    super.shouldInterceptRequest(view, request)
                } else if (!request.isForMainFrame && request.url.path != null && request.url.path!!.equals(
                        "/favicon.ico",
                        true
                    )
                ) {
                    try {
                        WebResourceResponse(
                            "image/png", null, null
                        )
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    if (loadImage(request.url)) {
                        super.shouldInterceptRequest(view, request)
                    } else {
                        nullResponse()
                    }
                }
            }

            // Decides whether a resource may load. Per-mail force-load allows everything;
            // otherwise internal images follow the embedded-image setting and others the
            // external-image setting, each also allowed by the user's click for this mail.
            private fun loadImage(uri: Uri): Boolean {

                // A URL counts as internal when its authority ends with the app_name string or
                // ".static-images.example". A URL without authority counts as internal when its
                // path contains "mail/getinlineimage/uniqueId".
                val isInternalImage: Boolean = if (uri.authority != null) {
                    (
                            uri.authority!!.endsWith(MailApp.get(R.string.app_name)) ||
                                    uri.authority!!.endsWith(".static-images.example")
                            )
                } else {
                    (uri.path != null) &&
                            uri.path!!.contains("mail/getinlineimage/uniqueId")
                }
                // Reads currentFolder and currentUid with non-null assertions, so they must have
                // been set by updateScreen.
                val loadImage = if (
                    listVm.getForceLoadImages(
                        currentFolder!!,
                        currentUid!!
                    )
                ) {
                    true
                } else {
                    // Without a current header, the per-mail click flag counts as false and only
                    // the global setting decides.
                    if (isInternalImage) {
                        // embedded image
                        val globalSettingAutoLoadInternalImage =
                            listVm.globalAutoLoadEmbeddedImages()
                        val currentMailInternalImages =
                            if (currentHeader != null) {
                                MailApp.getInstance().mailListRepository.getUserClickedOnShowEmbeddedImages(
                                    currentHeader!!.folder,
                                    currentHeader!!.uid
                                )
                            } else {
                                false
                            }
                        globalSettingAutoLoadInternalImage || currentMailInternalImages
                    } else {
                        // external image
                        val globalSettingAutoLoadExternalImage =
                            listVm.globalAutoLoadExternalImages()
                        val currentMailExternalImages =
                            if (currentHeader != null) {
                                MailApp.getInstance().mailListRepository.getUserClickedOnShowExternalImages(
                                    currentHeader!!.folder,
                                    currentHeader!!.uid
                                )
                            } else {
                                false
                            }
                        globalSettingAutoLoadExternalImage || currentMailExternalImages
                    }
                }
                return loadImage
            }

            // A response with empty MIME type and encoding and a null data stream, used to block a
            // resource.
            private fun nullResponse(): WebResourceResponse {
                return WebResourceResponse("", "", null)
            }

            // Keeps link navigation out of the mail WebView. Returning true stops the WebView from
            // loading the URL itself; other schemes return false and the WebView handles them.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String?,
            ): Boolean {
                var loadMailto = false
                // Web links open in an external app through ACTION_VIEW, with pin protection
                // paused first.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    view.context.startActivity(intent)
                    loadMailto = true
                } else if (url != null && url.startsWith("mailto:")) {
                    // A mailto link opens compose with the parsed address as both email and name.
                    // A null "to" becomes an empty string.
                    if (url.split(":").size >= 2) {
                        val mailTo = MailTo.parse(url).to ?: ""
                        val mailToList: ArrayList<EmailNamePair> = ArrayList()
                        mailToList.add(EmailNamePair(mailTo, mailTo))
                        val dir = NewMailFragmentArgs(
                            toArgs = mailToList.toTypedArray()
                        )
                        navController.navigate(
                            R.id.newMailFragment,
                            dir.toBundle()
                        )
                    }
                    // Set outside the inner check, so even a mailto URL without a ":"-separated
                    // part is consumed and not loaded.
                    loadMailto = true
                }
                return loadMailto
            }
        }
    }

    /**
     * Replaces any earlier adapter, so printAdapter always reflects the last finished print page.
     */
    private fun createWebPrintJob(webView: WebView) {
        printAdapter = webView.createPrintDocumentAdapter("Print Document")
    }



    /**
     * Despite its name, takes bytes and uses decimal units, truncating toward zero. Example:
     * 1,500,000 gives 1.5 MB, shown as "1 MB". A unit is used only when the value exceeds 1, so
     * exactly 1,000 bytes gives "1000 Byte" and 1,000,000 gives "1000 KB".
     */
    private fun getFileSizeFromKb(sizeInByte: Long): String {
        val sizeInGB = sizeInByte / 1000000000.0
        val sizeInMB = sizeInByte / 1000000.0
        val size: String = if (sizeInGB > 1) {
            "${sizeInGB.toInt()} GB"
        } else if (sizeInMB > 1) {
            "${sizeInMB.toInt()} MB"
        } else {
            val sizeInKb = sizeInByte / 1000.0
            if (sizeInKb > 1) {
                "${sizeInKb.toInt()} KB"
            } else {
                "${sizeInByte.toInt()} Byte"
            }
        }
        return size
    }

    /**
     * Maps the server's icon file name to a local drawable. Unknown names fall back to the general
     * icon.
     */
    private fun setIcon(imageView: ImageView, iconName: String){
        val icon = when(iconName){
            "xls.png" -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.xls)
            }
            "image.png" -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.image)
            }
            "pdf.png" -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.pdf)
            }
            "ppt.png" -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.ppt)
            }
            "audio.png" -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.audio)
            }
            "general.png" -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.general)
            }
            "video.png" -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.video)
            }
            "doc.png" -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.doc)
            }
            else -> {
                // General image
                ContextCompat.getDrawable(requireContext(), R.drawable.general)
            }
        }

        imageView.setImageDrawable(icon)
    }

    // Header Details show
    private fun showHeaderField(
        field: String,
        parent: LinearLayout,
        titleResId: Int
    ) {
        // The row is cleared first. A field with commas is split on ", " into one bubble per
        // address, and only the first bubble carries the row title.
        parent.removeAllViews()
        if (field.contains(",")) {
            for ((i, s) in field.split(", ".toRegex())
                .toTypedArray().withIndex()) {
                setBubbleTextView(s, parent, i == 0, titleResId)
            }
        } else {
            setBubbleTextView(field, parent, true, titleResId)
        }
    }

    private fun setBubbleTextView(
        toListItem: String,
        parent: LinearLayout,
        withTitle: Boolean,
        titleResId: Int
    ) {
        if (TextUtils.isEmpty(toListItem)) return
        val mail: String
        val name: String
        if (toListItem.contains("<") && toListItem.contains(">")) {
            val nameAndMail = toListItem.split("<".toRegex())
                .toTypedArray()
            name = nameAndMail[0]
            mail = if (nameAndMail.size > 1) {
                nameAndMail[1].split(">".toRegex())
                    .toTypedArray().let {
                        if (it.isNotEmpty()) {
                            it[0]
                        } else {
                            ""
                        }
                    }
            } else {
                ""
            }
        } else {
            name = ""
            mail = toListItem
        }
        // The titled layout is used only for the first bubble of a row. Both layouts show the name
        // when present, else the email, and tapping either opens add-contact with both values.
        if (withTitle) {
            val viewWTitle =
                ItemMailDetailAdressWTitleBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    parent,
                    false
                )
            viewWTitle.tvEmail.text = if (name != "") name else mail
            viewWTitle.tvTitle.setText(titleResId)

            viewWTitle.tvEmail.setSafeOnClickListener {
                // Add a new contact
                val allName: String = name
                val allMail: String = mail

                val directions = AddToContactFragmentArgs(allMail, allName)
                navController.navigate(
                    R.id.addMailFragment,
                    directions.toBundle()
                )
            }
            parent.addView(viewWTitle.root)
        } else {
            val view = ItemMailDetailAdressBinding.inflate(
                LayoutInflater.from(requireContext()),
                parent,
                false
            )
            view.tvEmail.text = if (name != "") name else mail
            view.tvEmail.setSafeOnClickListener {
                // Add a new contact
                val allName: String = name
                val allMail: String = mail

                val directions = AddToContactFragmentArgs(allMail, allName)
                navController.navigate(
                    R.id.addMailFragment,
                    directions.toBundle()
                )
            }
            parent.addView(view.root)
        }
    }

    /**
     * Runs only when an account is selected. It puts the account's access token into an
     * access_token cookie for the API location, so the WebViews' requests there are authenticated.
     */
    private fun setCookie() {
        if (MailApp.getInstance().accountRepository.hasSelectedAccount()) {
            val accessTokenCookieString =
                "access_token=" + MailApp.getInstance().accountRepository.selectedAccount.accessToken

            val client = CookieManager.getInstance()
            val sync = CookieSyncManager.createInstance(requireContext())
            client.setAcceptCookie(true)
            // removeSessionCookie works asynchronously on the platform. The short sleep comes
            // between removing and setting, so the removal does not drop the new cookie.
            client.removeSessionCookie()
            SystemClock.sleep(100)
            client.setCookie(NetworkController.apiLocation, accessTokenCookieString)

            // The deprecated sync manager is created and synced so the cookie is written to
            // storage on older platform versions.
            sync.sync()
            client.getCookie(NetworkController.apiLocation)
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for the decrypt request retries decryption, using
        // vm.encryptedBody turned from HTML back into plain text. The retry asserts that
        // currentHeader is still set.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == PGP.REQUEST_CODE_DECRYPT_AND_VERIFY
        ) {
            PGP.decryptAndVerify(
                Intent(),
                Html.fromHtml(vm.encryptedBody).toString(),
                currentHeader!!.uid,
                keyListener,
                listener
            )
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
