/*
 * Lets the user put together a postcard from an image, a text and an address, shows its price or
 * free quota, and sends it. The three panels (image, writing side and preview) are switched by the
 * bottom navigation. All draft state lives in an activity-scoped NewPostcardViewModel. Text and
 * address come back as fragment results from separate screens. The image comes from the device
 * picker (through onActivityResult), the camera or an online storage pick. Each change ends in
 * enableDisableSendButton, which gates the send button and refreshes the price through updateInfo,
 * while back and cancel both go through deletePostcard.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonElement
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentNewPostcardBinding
import de.pelraro.android.mailapp.databinding.PopupAttachmentsBinding
import de.pelraro.android.mailapp.login.model.Me
import de.pelraro.android.mailapp.storage.filelist.StorageFile
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragmentArgs
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import de.pelraro.android.mailapp.utilities.BitmapWorkerTask
import de.pelraro.android.mailapp.utilities.FilePickHelper
import de.pelraro.android.mailapp.utilities.FileUtils
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.io.File
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.launch
import retrofit2.Call

class NewPostcardFragment : MailDeDialogFragment<FragmentNewPostcardBinding>() {
        /**
         * Used by flipIt: the side turning away speeds up and the side turning in slows down.
         */
        private val accelerator: Interpolator = AccelerateInterpolator()
        private val decelerator: Interpolator = DecelerateInterpolator()
        lateinit var vm : NewPostcardViewModel
        /**
         * Cancelling the send progress dialog calls cancel() on this call when it is set.
         */
        private var postcard: Call<JsonElement>? = null
        /**
         * Send progress dialog; cancelProgressDialog cancels it and sets it back to null.
         */
        private var sProgressDialog: ProgressDialog? = null
        /**
         * Filled in onViewCreated from the system's short animation time.
         */
        private var mShortAnimationDuration = 0

        private lateinit var args: NewPostcardFragmentArgs
        /**
         * Lets the body and fileName arguments be applied only once. A view rebuilt after
         * returning from the text or address screen therefore does not overwrite the user's edits
         * with the starting arguments.
         */
        private var argsApplied = false

        /**
         * Horizontal 0–100 download bar created by showDownloadProgressDialog for the online
         * storage preview.
         */
        var barProgressDialog: ProgressDialog? = null


        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // The view model is scoped to the activity so that text and address survive the
                // trips to the text, address and credit screens. A first onCreate resets it, so every
                // new compose session starts empty; a recreated fragment keeps it.
                vm = ViewModelProvider(requireActivity())[NewPostcardViewModel::class.java]
                if (savedInstanceState != null) return
                vm.name  = ""
                vm.street = ""
                vm.city = ""
                vm.country  = ""
                vm.text.set("")
                // The quota, price and balance values are zeroed here and recomputed from the
                // selected account by updateInfo once the view exists.
                vm.avail = 0
                vm.availNat = 0
                vm.availInt = 0
                vm.price = 0.0
                vm.priceNat = 0.0
                vm.priceInt = 0.0
                vm.balance = 0.0
        }

        /**
         * Inflated without a parent view; the base class takes care of attaching the root.
         */
        override fun createBinding() = FragmentNewPostcardBinding.inflate(layoutInflater,null, false)

        /**
         * Back does not pop directly; it asks first when the draft has content, in the same way as
         * the cancel button.
         */
        override fun handleOnBackPressed() {
                deletePostcard()
        }

        @SuppressLint("SetTextI18n")
        override fun onViewCreated(savedInstanceState: Bundle?) {
                // All three included layouts bind to the same view model, so text, address and
                // image changes show in every panel.
                binding.photo.vm = vm
                binding.text.vm = vm
                binding.preview.vm = vm

                // Only the send tab makes the send button visible. The other tabs use INVISIBLE,
                // so the button keeps its space and the title does not shift. Returning true marks
                // the item as selected.
                binding.navView.setOnItemSelectedListener { item: MenuItem ->
                        when(item.itemId) {
                                R.id.postcardPhoto -> {
                                        binding.send.visibility = View.INVISIBLE
                                        binding.title.setText(R.string.choose_image)
                                        binding.photo.root.visibility = View.VISIBLE
                                        binding.text.root.visibility = View.GONE
                                        binding.preview.root.visibility = View.GONE
                                        true
                                }
                                R.id.postcardText -> {
                                        binding.send.visibility = View.INVISIBLE
                                        binding.title.setText(R.string.input_text)
                                        binding.photo.root.visibility = View.GONE
                                        binding.text.root.visibility = View.VISIBLE
                                        binding.preview.root.visibility = View.GONE
                                        true
                                }
                                R.id.postcardSend -> {
                                        binding.send.visibility = View.VISIBLE
                                        binding.title.text = "Postkarte versenden"
                                        binding.photo.root.visibility = View.GONE
                                        binding.text.root.visibility = View.GONE
                                        binding.preview.root.visibility = View.VISIBLE
                                        true
                                }
                                else -> false
                        }
                }

                // Builds the four-line display address, for example "Name\nStreet\nCity\nCountry".
                // The address result listener below rebuilds it in the same format.
                vm.address.set(vm.name+"\n"+vm.street+"\n"+vm.city+"\n"+vm.country)
                mShortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

                // Size the postcard text so that a line of 18 wide characters fits
                binding.root.viewTreeObserver.addOnGlobalLayoutListener {
                        // Runs on every layout pass. The writing field is widened or padded so
                        // that the sample line of wide characters fits.
                        val paint = binding.text.newPostcardWriteText.paint
                        val textToDraw = "WWWWWWWWWWWWWWWWWW"
                        val textBounds = Rect()
                        paint.getTextBounds(textToDraw, 0, textToDraw.length, textBounds)
                        val textWidth = textBounds.width()
                        val width = binding.text.newPostcardWriteText.width
                        // Worked example: a field width of 600 and a text width of 520 give diff
                        // 80, so the padding is 39 left and right and 19 at the top. A text width
                        // of 650 gives diff -50, and the field is widened to 650.
                        val diff = width - textWidth
                        if (diff < 0) {
                                binding.text.newPostcardWriteText.width = width - diff
                                binding.preview.newPostcardWriteText.width = width - diff
                        } else {
                                val newPadding = (diff / 2) - 1
                                binding.text.newPostcardWriteText.setPadding(newPadding, newPadding / 2, newPadding, 0)
                                binding.preview.newPostcardWriteText.setPadding(newPadding, newPadding / 2, newPadding, 0)
                        }
                }

                binding.preview.creditsReloadLayout.setSafeOnClickListener {
                        if (!getMvm().isNetworkAvailable) {
                                MailApp.getDialogHelper().showNoConnectionDialog()
                        } else {
                                // Hides the keyboard so that it does not stay open over the credit
                                // screen.
                                if (requireActivity().currentFocus != null) {
                                        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                                requireActivity().currentFocus!!.windowToken, 0
                                        )
                                }
                                findNavController().navigate(R.id.nav_fragment_credit)
                        }
                }

                binding.cancel.setSafeOnClickListener {
                        deletePostcard()
                }

                binding.send.setSafeOnClickListener {
                        sendPostcard()
                }

                binding.photo.pickFoto.setSafeOnClickListener {
                        showAttachmentPicker()
                }

                binding.photo.ivPostcardImagePreview.setSafeOnClickListener {
                        showAttachmentPicker()
                }

                binding.text.newPostcardWriteText.setSafeOnClickListener {
                        val textArgs = NewPostcardTextFragmentArgs(vm.text.get() ?: "")
                        // The listener is registered just before navigating, and the key has to
                        // match the one the text screen sets its result under. Registering again
                        // for the same key replaces the earlier listener. The cast throws if
                        // "text" is missing or is not a String.
                        setFragmentResultListener("postcard_text_result") { _, bundle ->
                                vm.text.set(bundle.get("text") as String)
                                enableDisableSendButton()
                        }
                        findNavController().navigate(R.id.newPostcardTextFragment, textArgs.toBundle())
                }

                binding.text.newPostcardWriteAddress.setSafeOnClickListener {
                        // The address screen opens pre-filled with the current fields, so the user
                        // edits rather than retypes them.
                        val addressArgs = NewPostcardAddressFragmentArgs(vm.name,vm.street,vm.city,vm.country)
                        setFragmentResultListener("postcard_address_result") { _, bundle ->
                                vm.name  = bundle.get("name") as String
                                vm.street = bundle.get("street") as String
                                vm.city = bundle.get("city") as String
                                vm.country  = bundle.get("country") as String
                                vm.address.set(vm.name+"\n"+vm.street+"\n"+vm.city+"\n"+vm.country)
                                enableDisableSendButton()
                        }
                        findNavController().navigate(R.id.newPostcardAddressFragment, addressArgs.toBundle())
                }

                binding.text.btnPostcardFlip.setSafeOnClickListener {
                        // Setting the selected item fires the navigation listener above, which
                        // swaps the panels.
                        binding.navView.selectedItemId = R.id.postcardPhoto
                }

                binding.photo.btnPostcardFlip.setSafeOnClickListener {
                        binding.navView.selectedItemId = R.id.postcardText
                }

                binding.preview.btnPostcardFlip.setSafeOnClickListener {
                        // The preview flips in place with an animation instead of changing tabs.
                        flipIt()
                }

                args = NewPostcardFragmentArgs.fromBundle(requireArguments())
                // True only on the first view creation of a freshly created fragment.
                val firstView = savedInstanceState == null && !argsApplied
                argsApplied = true

                // A body passed in the arguments pre-fills the text on the first view only.
                if(args.body != null && firstView) {
                        vm.text.set(args.body)
                        binding.text.newPostcardWriteText.setText(vm.text.get())
                }


                if(args.fileName == null) {
                        if (firstView) vm.image = null
                }
                else if (firstView) {
                        // Takes the file named in the arguments as the local image and clears
                        // storageFileId. A local image and a storage file are treated as
                        // either-or.
                        vm.image = File(args.fileName!!)
                        vm.storageFileId = ""
                        showLocalFile()
                }
                // A recreated view shows the image that was already picked.
                if (!firstView && vm.image != null) showLocalFile()


                // Sets the initial enabled state of the send button and the price text.
                enableDisableSendButton()
        }

        private fun showAttachmentPicker() {
                // The keyboard is hidden after a 100 ms delay, and the focus is read again at that
                // point because it may have changed in the meantime.
                if(requireActivity().currentFocus != null && requireActivity().currentFocus is EditText) {
                        Handler(Looper.getMainLooper()).postDelayed({
                                val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                val currentFocus = requireActivity().currentFocus
                                if (currentFocus != null) {
                                        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                                }
                        }, 100)
                }

                val inflater = LayoutInflater.from(requireContext())
                // Inside this method, binding refers to the popup's layout and not to the
                // fragment's own binding.
                val binding: PopupAttachmentsBinding = PopupAttachmentsBinding.inflate(inflater, null, false)

                val builder = AlertDialog.Builder(activity)
                builder.setView(binding.root)

                val dialog: AlertDialog = builder.create()

                var window = dialog.window
                // A transparent window background and bottom gravity let the popup layout appear
                // as a bottom sheet.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                var wlp = window?.attributes
                wlp?.gravity = Gravity.BOTTOM
                window?.attributes = wlp

                binding.btnMailAttachmentOnlineStorage.setSafeOnClickListener {
                        dialog.dismiss()
                        try {
                                // If the account has the "OnlineStorage" feature disabled, the
                                // user gets the disabled-feature dialog instead of the picker.
                                if (MailApp.getInstance().accountRepository.selectedAccount.me != null &&
                                        MailApp.getInstance().accountRepository.selectedAccount.me!!.disabledFeatures.contains(
                                                "OnlineStorage"
                                        )
                                ) {
                                        MailApp.getDialogHelper().showDisabledFeaturesDialog("OnlineStorage", findNavController())
                                        return@setSafeOnClickListener
                                }

                                setFragmentResultListener("pick_storage_file_result") { _, bundle ->
                                        val storageFile : StorageFile = bundle.get("storage_file") as StorageFile
                                        // A picked storage file replaces any local image; the
                                        // preview bitmap then comes from downloadPreviewFile.
                                        vm.image = null
                                        vm.storageFileId = storageFile.id
                                        enableDisableSendButton()
                                        downloadPreviewFile(storageFile.folder, storageFile.filename, vm.storageFileId )

                                }
                                // Restricts the storage picker to image files.
                                val pickArgs = OnlineStoragePickFolderFragmentArgs(
                                        ChooseFileType.IMAGE_ONLY,
                                        true,
                                        false,
                                        emptyArray<StorageFolderObject>()
                                )
                                findNavController().navigate(R.id.nav_dialog_storage_folders, pickArgs.toBundle())
                        } catch (e: IllegalStateException) {

                        }
                }

                binding.btnMailAttachmentDevice.setSafeOnClickListener {
                        dialog.dismiss()
                        // The picked file comes back in onActivityResult with REQUEST_FILE_SELECT
                        // and is copied by checkFile(uri).
                        FilePickHelper.pickFile(this, ChooseFileType.IMAGE_ONLY)
                }

                binding.btnMailAttachmentCamera.setSafeOnClickListener {
                        dialog.dismiss()
                        FilePickHelper.takePhoto(this) {
                                // Stores the file the helper hands over as vm.image.
                                // showLocalFile, called on REQUEST_IMAGE_CAPTURE, later checks and
                                // shows that same file.
                                vm.image = it; vm.storageFileId = ""
                        }
                }

                binding.btnCancel.setSafeOnClickListener {
                        dialog.dismiss()
                }

                dialog.show()
        }

        private fun flipIt() {
                val visibleSide: View
                val invisibleSide: View
                val first: Float
                val last: Float
                // An invisible button layout means the image side is showing. Image to text turns
                // the image 0→-90 and the writing side 90→0; the reverse turns the writing side
                // 0→90 and the image -90→0, so the card seems to keep turning one way.
                if (binding.preview.postcardButtonLayout.visibility == View.INVISIBLE) {
                        first = 90f
                        last = -90f
                        visibleSide = binding.preview.ivPostcardImagePreview
                        invisibleSide = binding.preview.postcardButtonLayout
                        binding.photo.btnPostcardFlip.bringToFront()
                } else {
                        first = -90f
                        last = 90f
                        visibleSide = binding.preview.postcardButtonLayout
                        invisibleSide = binding.preview.ivPostcardImagePreview
                        binding.text.btnPostcardFlip.bringToFront()
                }
                // The flip button is hidden during the 800 ms of both halves so that a second flip
                // cannot start mid-turn; a2's end listener shows it again.
                binding.preview.btnPostcardFlip.visibility = View.GONE
                val a1 = ObjectAnimator.ofFloat(visibleSide, "rotationY", 0f, last).apply {
                        duration = 400
                        interpolator = accelerator
                }
                val a2 = ObjectAnimator.ofFloat(invisibleSide, "rotationY", first, 0f).apply {
                        duration = 400
                        interpolator = decelerator
                }
                a2.addListener(object: AnimatorListenerAdapter() {
                        override fun onAnimationEnd(anim: Animator) {
                                binding.preview.btnPostcardFlip.visibility = View.VISIBLE
                        }
                })
                // Once the visible side is turned away, swap the sides and turn the other one in
                a1.addListener(object: AnimatorListenerAdapter() {
                        override fun onAnimationEnd(anim: Animator) {
                                visibleSide.visibility = View.INVISIBLE
                                a2.start()
                                // a2 begins at ±90 degrees, edge-on, so the side it makes visible
                                // does not flash before turning in.
                                invisibleSide.visibility = View.VISIBLE
                        }
                })
                a1.start()
        }

        private fun updateInfo() {
                // Without a loaded account profile, the view model keeps its previous quota and
                // price values.
                val me: Me = MailApp.getInstance().accountRepository.selectedAccount.me ?: return
                vm.availNat = me.postcard.getAvailNat().toInt()
                vm.availInt = me.postcard.getAvailInt().toInt()
                // Amounts arrive in thousandths; for example, a price of 1800 becomes 1.8 and a
                // balance of 5000 becomes 5.0. The balance must not be null here.
                vm.priceNat = me.postcard.getPriceNat().toDouble() / 1000
                vm.priceInt = me.postcard.getPriceInt().toDouble() / 1000
                vm.balance = me.balance!!.toDouble() / 1000
                // An empty country means no price yet, "Deutschland" uses the national quota and
                // price, and any other country uses the international ones.
                when(vm.country) {
                        "" -> {
                                vm.price = 0.0
                                vm.avail = 0
                        }

                        "Deutschland" -> {
                                vm.price = vm.priceNat
                                vm.avail = vm.availNat
                        }

                        else -> {
                                vm.price = vm.priceInt
                                vm.avail = vm.availInt
                        }
                }
                val currencyFormat = MailApp.get(R.string.currency_format)
                binding.preview.postcardPrice.text = MailApp.get(R.string.price, String.format(Locale.getDefault(), currencyFormat, 0.0))

                // With no free postcards left, the label shows the balance. With free postcards,
                // it shows how many remain and the price becomes 0.0, because the card uses the
                // quota.
                if (vm.avail == 0) {
                        binding.preview.postcardAvailable.text = MailApp.get(R.string.balance, String.format(Locale.getDefault(), "%.2f\u20AC", vm.balance))
                } else {
                        binding.preview.postcardAvailable.text = MailApp.get(R.string.postcards_available, vm.avail)
                        vm.price = 0.0
                }
                // The price text is written again here with the final value, replacing the 0.0
                // placeholder set above.
                binding.preview.postcardPrice.text = MailApp.get(R.string.price, String.format(Locale.getDefault(), currencyFormat, vm.price))
        }

        private fun sendPostcard() {
                // The balance is only checked when no free postcard is available. For example,
                // avail 0, price 1.8 and balance 1.5 stop here with a toast.
                if (vm.avail == 0 && vm.price > vm.balance) {
                        MailApp.showToast(R.string.insufficient_balance)
                        return
                }

                // The sending address has three lines: name, street and city.
                val fullAddress = vm.name+"\n"+vm.street+"\n"+vm.city

                // The dialog is shown before the coroutine starts; the fragment is passed along so
                // that the coroutine can work with it and its dialogs.
                showProgressDialog(MailApp.get(R.string.postcard_send_progress))
                lifecycleScope.launch {
                        sendPostcardCoroutine(fullAddress,this@NewPostcardFragment)
                }
        }

        private fun showProgressDialog(progressMessage: String) {
                // If the dialog cannot be created or shown, the exception is swallowed and sending
                // continues without a dialog.
                try {
                        sProgressDialog = MailApp.getInstance().getProgressDialog(requireActivity())
                        sProgressDialog!!.setCanceledOnTouchOutside(false)
                        sProgressDialog!!.setCancelable(true)
                        sProgressDialog!!.setMessage("$progressMessage 0%")
                        sProgressDialog!!.setOnCancelListener { postcard?.cancel() }
                        sProgressDialog!!.show()
                } catch (ignored: Exception) {
                }
        }

        /**
         * Can be called more than once: after the first cancel the field is null and later calls
         * do nothing.
         */
        fun cancelProgressDialog() {
                try {
                        if (sProgressDialog != null) {
                                sProgressDialog!!.cancel()
                                sProgressDialog = null
                        }
                } catch (ignored: Exception) {

                }
        }

        private fun returnToAddressDetailLayout() {
                val m: FragmentManager = requireActivity().supportFragmentManager
                if(m.findFragmentByTag(CountryFragment::class.java.name) != null) {
                        m.popBackStack()
                }
        }

        private fun deletePostcard() {
                // The draft counts as empty only when all four address fields, the text, the local
                // image and storageFileId are all empty. For example, text alone set to "Hi" turns
                // empty false at the text check and leads to the confirmation dialog.
                var empty = vm.name.isNotEmpty().not()
                empty = if (vm.street.isNotEmpty()) false else empty
                empty = if (vm.city.isNotEmpty()) false else empty
                empty = if (vm.country.isNotEmpty()) false else empty
                empty = if ((vm.text.get() ?: "").isEmpty()) empty else false
                empty = if (vm.image != null) false else empty
                empty = if (vm.storageFileId != "") false else empty

                if (empty)  {
                        goBack()
                }
                else{
                        val builder = AlertDialog.Builder(requireActivity())
                        builder.setTitle(MailApp.get(R.string.discard_postcard_dialog_title))
                        builder.setMessage(MailApp.get(R.string.discard_postcard_dialog_message))
                        builder.setPositiveButton(MailApp.get(R.string.yes)) { _, _ -> goBack() }
                        builder.setNegativeButton(MailApp.get(R.string.no), null)
                        // The dialog cannot be dismissed by back or an outside tap, so the user
                        // must choose yes or no.
                        builder.setCancelable(false)
                        builder.create().show()
                }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                // Results other than RESULT_OK, such as a cancelled picker or camera, are ignored.
                if (resultCode == Activity.RESULT_OK) {
                        when (requestCode) {
                                FilePickHelper.REQUEST_FILE_SELECT -> {
                                        if (intent != null) {
                                                val uri = intent.data
                                                if (uri != null) {
                                                        checkFile(uri)
                                                }
                                        }
                                }
                                FilePickHelper.REQUEST_IMAGE_CAPTURE -> {
                                        showLocalFile()
                                }
                                else -> {}
                        }
                }
        }

        private fun showLocalFile() {
                // Needs vm.image to be set beforehand. The file is checked again, and an empty or
                // too-large file leaves vm.image null.
                val path = File(vm.image!!.absolutePath)
                vm.image = checkFile(path.absolutePath)
                vm.storageFileId = ""
                enableDisableSendButton()
                // Only a file that passed the checks is decoded and shown.
                if(vm.image != null) {
                        lifecycleScope.launch {
                                showLocalFileCoroutine(path.absolutePath,this@NewPostcardFragment)
                        }
                }
        }

        private fun downloadPreviewFile(folder : String, name : String, storageFileId : String) {
                // The progress bar is shown before the download coroutine starts, which can then
                // advance it.
                showDownloadProgressDialog(name)
                lifecycleScope.launch {
                        downloadPreviewFileCoroutine(storageFileId,this@NewPostcardFragment, folder, name)
                }
        }

        private fun showDownloadProgressDialog(name : String) {
                // Nothing is shown when the fragment is detached or the activity is finishing. The
                // dialog is built on the UI thread.
                if (activity != null && !requireActivity().isFinishing) {
                        requireActivity().runOnUiThread {
                                barProgressDialog = ProgressDialog(requireActivity())
                                barProgressDialog!!.setTitle(MailApp.get(R.string.download_file_progress, name))
                                barProgressDialog!!.setMessage(MailApp.get(R.string.download_progress))
                                barProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                                barProgressDialog!!.progress = 0
                                barProgressDialog!!.max = 100
                                barProgressDialog!!.setCanceledOnTouchOutside(false)
                                barProgressDialog!!.show()
                        }
                }
        }

        private fun checkFile(uri: Uri) {
                try {
                        val fileName: String = FileUtils.getFileName(uri)
                        // The picked content is copied into the app's external files directory
                        // before it is used.
                        val path = "${requireActivity().getExternalFilesDir(null)}"
                        val file = File("$path/$fileName")
                        val baseDir = File(path).canonicalPath + File.separator
                        // Rejects names whose canonical path leaves the base directory. For
                        // example, "../x.jpg" resolves outside it, throws, and ends in the
                        // open-error toast below.
                        if (!file.canonicalPath.startsWith(baseDir)) {
                                throw IllegalArgumentException("Invalid file name: $fileName")
                        }

                        FileUtils.copyFileStream(file, uri, requireContext())

                        // An empty or too-large copy only shows a toast, and any previously chosen
                        // image stays in place.
                        if (isFileEmpty(file)) {
                                MailApp.showToast(R.string.pick_file_empty)
                        } else if (isFileToBig(file)) {
                                MailApp.showToast(R.string.pick_file_too_large)
                        } else {
                                vm.image = file
                                vm.storageFileId = ""
                                lifecycleScope.launch {
                                        // This path shadows the directory string above; it is the
                                        // copied file's absolute path.
                                        val path = vm.image!!.absolutePath

                                        fun onBitmapDecoded(bitmap: Bitmap?) {
                                                // The decoded bitmap goes into both the photo panel
                                                // and the preview, so the two stay the same.
                                                binding.photo.ivPostcardImagePreview.setImageBitmap(bitmap)
                                                binding.preview.ivPostcardImagePreview.setImageBitmap(bitmap)
                                        }

                                        BitmapWorkerTask(path, null, ::onBitmapDecoded).execute()
                                }
                        }
                } catch (e: Exception) {
                        MailApp.showToast(R.string.pick_file_open_error)
                        e.printStackTrace()
                }
                // Runs on every outcome, errors included, so the send button and price always
                // reflect the current image state.
                enableDisableSendButton()
        }

        /**
         * Returns the file only if it is non-empty and under the size limit; otherwise it shows
         * the matching toast and returns null.
         */
        private fun checkFile(path: String): File? {
                val file = File(path)
                if (isFileEmpty(file)) {
                        MailApp.showToast(R.string.pick_file_empty)
                } else {
                        if (isFileToBig(file)) {
                                MailApp.showToast(R.string.pick_file_too_large)
                        } else {
                                return file
                        }
                }
                return null
        }

        private fun isFileEmpty(file: File?): Boolean {
                // File.length() is 0 for a file that does not exist, so a missing file also counts
                // as empty.
                return file == null || file.length() <= 0
        }

        private fun isFileToBig(file: File): Boolean {
                // The limit is 2^31 bytes (2,147,483,648); a file of exactly that size already
                // counts as too big.
                return file.length() >= 2.0.pow(31.0)
        }

        private fun enableDisableSendButton() {
                // Trimming every character up to ' ' removes spaces and control characters, so a
                // name such as "  " counts as empty.
                val nameMinimal = vm.name.trim { it <= ' ' }.length > 0
                val streetMinimal = vm.street.trim { it <= ' ' }.length > 0
                val cityMinimal = vm.city.trim { it <= ' ' }.length > 0
                val countryMinimal = vm.country.trim { it <= ' ' }.length > 0
                val addressMinimal = nameMinimal && streetMinimal && cityMinimal && countryMinimal
                val fileMinimal = vm.image != null || vm.storageFileId != ""
                // Sending needs all four address fields plus either a local image or a storage
                // file id.
                binding.send.isEnabled = addressMinimal && fileMinimal
                // Every state change that reaches this method also refreshes the quota and price
                // display.
                updateInfo()
        }

        fun goBack() {
                // When args.share is set, the whole activity task is closed instead of navigating
                // back.
                if (args.share) {
                        requireActivity().finishAndRemoveTask()
                } else {
                        (requireActivity() as MainActivity).hideKeyboard()
                        // The main view model's FAB and navigation bar are shown again before
                        // leaving this screen.
                        getMvm().fabVisible.set(true)
                        getMvm().setNavbarVisible(true)
                        findNavController().navigateUp()
                }
        }
}
