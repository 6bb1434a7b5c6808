/*
 * Shows the details of one online-storage file passed in through navigation arguments and lets the
 * user open, save, share, send, move or delete it. For images and PDFs the file is downloaded into
 * the app cache and rendered in a WebView; other types only get a type icon. The cached copy in
 * previewFile is state shared by every action. The download callbacks set it, saved instance state
 * restores it, open, share, save and download read it, and the back handler deletes it. Move and
 * delete call the storage repository, then patch the locally cached file lists of the affected
 * folders before navigating up.
 */
package de.pelraro.android.mailapp.storage.details

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.app.FileHelper
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.compose.sendFax.NewFaxFragmentArgs
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.databinding.DialogStorageSendBinding
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageMetaDataBinding
import de.pelraro.android.mailapp.mails.list.Compressing
import de.pelraro.android.mailapp.mails.maildetails.Attachment
import de.pelraro.android.mailapp.storage.filelist.StorageFile
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragmentArgs
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Locale

class OnlineStorageMetaDataFragment : MailDeFragment() {

    /**
     * Inflated in onCreateView; every view access in the click handlers and callbacks relies on it
     * being set there.
     */
    private lateinit var binding: FragmentOnlineStorageMetaDataBinding

    /**
     * Read in onCreate, so it is available before onCreateView and every action that reads
     * args.file or args.folderObject.
     */
    private lateinit var args: OnlineStorageMetaDataFragmentArgs
    /**
     * Created in onCreateView; it deletes the cached preview before leaving the screen.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Disabled when a preview download starts and enabled again when a preview is displayed; every
     * access uses a safe call, so nothing happens while it is null.
     */
    private var sendButton: MenuItem? = null
    /**
     * Cached copy at cacheDir/storage/<folder>/<filename>. It is null until a download assigns it
     * and is reset to null when a download fails.
     */
    private var previewFile: File? = null
    /**
     * Set by copyPreview when the exported copy exists afterwards; once true, save only shows a
     * toast instead of copying again.
     */
    private var fileDownloaded = false
    /**
     * True from the start of download until either repository callback runs; open and save do not
     * start a second download while it is set.
     */
    private var downloadRunning = false

    /**
     * At most one progress dialog is kept; showProgressDialog dismisses an existing one before
     * creating the next.
     */
    private var barProgressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        args = OnlineStorageMetaDataFragmentArgs.fromBundle(requireArguments())

        // The path stored in onSaveInstanceState is a String, so getString can read it back; a
        // recreated fragment then reuses the cached copy instead of downloading again.
        savedInstanceState?.let {
            it.getString("previewFile")?.let { filepath ->
                previewFile = File(filepath)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Enabled from the start. It deletes the cached preview, then unregisters itself so it
        // does not handle any later back press.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            @Suppress("DEPRECATION")
            override fun handleOnBackPressed() {
                deletePreviewFile()

                remove()
                findNavController().navigateUp()
            }
        }

        // Bound to the view lifecycle, so the callback is dropped automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        binding = FragmentOnlineStorageMetaDataBinding.inflate(inflater, container, false)

        // Tapping the icon opens the file in an external viewer, downloading it first when no
        // cached copy exists.
        binding.iconView.setSafeOnClickListener { open() }

        // Only image and PDF icons get an inline preview. A restored previewFile is shown
        // directly; otherwise the file is downloaded first. When offline, downloadPreviewFile does
        // nothing, so no preview is loaded.
        if (args.file.icon == "image.png" || args.file.icon == "pdf.png") {
            if (previewFile == null) {
                downloadPreviewFile({ showPreviewImage() })
            } else {
                showPreviewImage()
            }
        } else {
            setIcons(args.file.icon)
        }

        // Move and delete check connectivity here; send and share do not check here, although
        // sendLink is guarded inside the send dialog.
        binding.moveFile.setSafeOnClickListener {
            if (mvm.isNetworkAvailable) {
                moveFile()
            } else {
                MailApp.getDialogHelper().showNoConnectionDialog()
            }
        }
        binding.deleteFile.setSafeOnClickListener {
            if (mvm.isNetworkAvailable) {
                deleteFile()
            } else {
                MailApp.getDialogHelper().showNoConnectionDialog()
            }
        }
        binding.sendFile.setSafeOnClickListener { sendFile() }
        binding.shareFile.setSafeOnClickListener { shareFile() }
        binding.downloadFile.setSafeOnClickListener { onDownloadClicked() }

        binding.apply {
            // The WebView renders either the cached image directly or the bundled PDF viewer page;
            // JavaScript is switched per file type in showPreviewImage.
            webview.webViewClient = WebViewClient()

            webview.settings.apply {
                // pinch to zoom
                setSupportZoom(true)
                // zoom out by default
                webview.setInitialScale(1)
                builtInZoomControls = true
                displayZoomControls = false


                useWideViewPort = true
                // special content
                allowUniversalAccessFromFileURLs = true
                domStorageEnabled = true
                allowContentAccess = true
                allowFileAccess = true
                @Suppress("DEPRECATION")
                javaScriptEnabled = true
                loadWithOverviewMode = true
            }

            webview.webChromeClient = WebChromeClient()

            // These settings apply to every later load in this WebView, image and PDF alike.
            webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webview.settings.pluginState = WebSettings.PluginState.ON
            webview.settings.javaScriptCanOpenWindowsAutomatically = true
            webview.settings.mediaPlaybackRequiresUserGesture = false
            webview.setBackgroundColor(Color.WHITE)
        }

        return binding.root
    }

    /**
     * Dialog work is posted through runOnUiThread, which runs immediately when the caller is
     * already on the UI thread. The method is skipped while the activity is finishing. The bar
     * runs from 0 to 100 because the progress listener reports percentages.
     */
    private fun showProgressDialog() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            activity.runOnUiThread {
                if (barProgressDialog != null) {
                    // hideProgressDialog also clears the NetworkController progress listener. In
                    // download this happens before the new listener is registered, so the new
                    // listener is the one that stays.
                    hideProgressDialog()
                }

                barProgressDialog = ProgressDialog(getActivity()).apply {
                    setTitle(MailApp.get(R.string.download_progress))
                    setMessage(MailApp.get(R.string.download_message, args.file.filename))
                    setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    progress = 0
                    max = 100
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }

        }
    }

    /**
     * The path is stored with putSerializable; a String is Serializable, so onCreate reads it with
     * getString under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable("folderObject", args.folderObject)
        previewFile?.let {
            outState.putSerializable("previewFile", it.absolutePath)
        }
    }


    /**
     * Exports the file to the public Downloads area. Without a cached copy, and when online and no
     * download is running, it downloads first and copies in the callback. When a copy was already
     * exported it shows a toast; otherwise it copies the cached file directly.
     */
    private fun save() {
        if (previewFile == null) {
            if (mvm.isNetworkAvailable) {
                if (!downloadRunning) {
                    showProgressDialog()
                    downloadPreviewFile({ copyPreview() })
                }
            } else {
                MailApp.getDialogHelper().showNoConnectionDialog()
            }

        } else {
            if (fileDownloaded) {
                MailApp.showToast(R.string.file_already_downloaded);
            } else {
                copyPreview()
            }
        }
    }

    /**
     * Writes the cached file into public Downloads. From Android Q on it uses a MediaStore
     * Downloads row; below Q it writes the file directly and avoids name clashes with a counter
     * suffix. A toast reports the outcome.
     */
    private fun copyPreview() {
        val source = previewFile ?: run {
            MailApp.showToast(R.string.file_save_error)
            return
        }
        // MediaStore.Downloads and VOLUME_EXTERNAL_PRIMARY exist only from API 29, so
        // createNewImageFile is reached only inside this branch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val imageUri = createNewImageFile(args.file.filename)

            // Success means the inserted item exists after the write; a null Uri from the insert
            // counts as failure.
            fileDownloaded = if (imageUri != null){
                copyFileData(imageUri, source)
                val file = DocumentFile.fromSingleUri(requireContext(), imageUri)
                file!!.exists()
            } else {
                false
            }
        } else {
            val downloadsFolder =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            var localfile = File(downloadsFolder, args.file.filename)
            val filenameTemp = localfile.name
            // The extension is everything from the last dot onward. For "report.pdf" the base is
            // "report" and the extension is ".pdf". For "notes", with no dot, the index becomes
            // the full length, giving base "notes" and an empty extension.
            var extensionIndex = filenameTemp.lastIndexOf(".")
            if (extensionIndex == -1)
                extensionIndex = localfile.name.length
            var extension = "";
            var filename = localfile.name.substring(0, extensionIndex)
            extension = localfile.name.substring(extensionIndex)

            var count = 0
            // The counter is raised until an unused name is found: "report.pdf" becomes "report
            // (1).pdf", then "report (2).pdf", and "notes" becomes "notes (1)".
            while (localfile.exists()) {
                count++
                val filenameWithCount =
                    filename + " (" + count + ")" + extension
                localfile = File(downloadsFolder, filenameWithCount)
            }

            // createNewFile returns false if the name was taken in the meantime, which is reported
            // as a failed save.
            val success = localfile.createNewFile()
            if (success) {
                if (copyFile(source, localfile)) {
                    fileDownloaded = localfile.exists()
                }

            } else {
                fileDownloaded = false
            }
        }

        if (fileDownloaded) {
            MailApp.showToast(R.string.file_save_success)
        } else {
            MailApp.showToast(R.string.file_save_error)
        }
    }

    /**
     * Inserts a row named fileName into the MediaStore Downloads collection on the primary
     * external volume and returns its content Uri, or null when the resolver does not create one.
     */
    fun createNewImageFile(fileName: String): Uri? {
        val resolver = requireActivity().contentResolver
        val collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        }
        return resolver.insert(collection, contentValues)
    }

    /**
     * Reads the whole source file into memory with readBytes and writes it through the descriptor
     * opened in write mode; use closes the descriptor afterwards.
     */
    private fun copyFileData(destinationContentUri: Uri, fileToExport: File) {
        requireActivity().contentResolver.openFileDescriptor(destinationContentUri, "w")
            .use { pfd ->
                ParcelFileDescriptor.AutoCloseOutputStream(pfd).write(fileToExport.readBytes())
            }
    }

    /**
     * Copies src into dst with a single FileChannel.transferTo call starting at offset 0. It
     * returns true only when that call finishes without an exception; both channels are closed in
     * finally either way.
     */
    fun copyFile(src: File, dst: File): Boolean {
        var success = false
        val fis = FileInputStream(src)
        val fos = FileOutputStream(dst)
        val inChannel: FileChannel = fis.channel
        val outChannel: FileChannel = fos.channel
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel)
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inChannel.close()
            outChannel.close()
        }

        return success
    }


    /**
     * Opens a small undimmed dialog at the bottom end of the screen with mail, link and fax
     * options. PDF detection needs a ".pdf" suffix. Image detection needs filetype "image" plus a
     * jpg, jpeg, gif or png ending after lowercasing, so "Photo.JPG" counts as an image.
     */
    private fun sendFile() {
        val filetype = args.file.filetype
        val filename = args.file.filename
        val filelower = filename.lowercase(Locale.getDefault())

        val isPdf = filelower.endsWith(".pdf")
        val isImage = filetype == "image" && (filelower.endsWith("jpg")
                || filelower.endsWith("jpeg")
                || filelower.endsWith("gif")
                || filelower.endsWith("png"))


        val builder = AlertDialog.Builder(requireActivity())
        val binding = DialogStorageSendBinding.inflate(LayoutInflater.from(requireActivity()), null, false)

        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.show()

        // A transparent background lets the layout's own shape show through. Gravity anchors the
        // dialog to the bottom end, and clearing FLAG_DIM_BEHIND leaves the screen behind it
        // undimmed.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = dialog.window?.attributes
        wlp?.gravity = Gravity.BOTTOM or Gravity.END
        dialog.window?.attributes = wlp
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Taps on the root area outside the buttons dismiss the dialog.
        binding.root.setSafeOnClickListener {
            dialog.dismiss()
        }

        // The fax option is hidden through a resource flag; sendFax checks the same flag again
        // before navigating.
        val optionsEnabled = resources.getBoolean(R.bool.can_send_fax)
        binding.btnSendFax.visibility = if (optionsEnabled) View.VISIBLE else View.GONE

        binding.btnSendMail.setSafeOnClickListener {
            sendMail()
            dialog.dismiss()
        }
        binding.btnSendLink.setSafeOnClickListener {
            if (mvm.isNetworkAvailable) {
                sendLink()
            } else {
                MailApp.getDialogHelper().showNoConnectionDialog()
            }
            dialog.dismiss()
        }
        // Fax is offered only for images and PDFs; for other types the tap just closes the dialog.
        binding.btnSendFax.setSafeOnClickListener{
            if (isImage || isPdf) {
                sendFax()
            }
            dialog.dismiss()
        }

    }


    /**
     * Maps the server icon name to a bundled drawable, and unknown names fall back to the general
     * icon. "image.png" maps to no drawable, leaving the icon empty. The WebView is hidden so only
     * the icon shows.
     */
    private fun setIcons(icon: String) {
        val drawable: Drawable? = when (icon) {
            "image.png" -> null
            "doc.png" ->  ContextCompat.getDrawable(requireContext(), R.drawable.doc)
            "pdf.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.pdf)
            "xls.png" ->   ContextCompat.getDrawable(requireContext(), R.drawable.xls)
            "ppt.png" ->  ContextCompat.getDrawable(requireContext(), R.drawable.ppt)
            "audio.png" ->   ContextCompat.getDrawable(requireContext(), R.drawable.audio)
            "video.png" ->    ContextCompat.getDrawable(requireContext(), R.drawable.video)
            "general.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.general)
            else ->  ContextCompat.getDrawable(requireContext(), R.drawable.general)
        }

        binding.iconView.setImageDrawable(drawable)
        binding.iconView.visibility = View.VISIBLE
        binding.webview.visibility= View.GONE
    }

    /**
     * Returns early when the fragment is detached, because the download callback can arrive after
     * the user has left.
     */
    private fun showPreviewImage() {
        if (activity == null)
            return

        previewFile?.let { file ->
            if (file.exists()) {
                // URL-encodes the path and turns the encoded slashes back into "/", so a path made
                // only of letters, digits, slashes and dots, such as
                // /data/cache/storage/Docs/file.pdf, passes through unchanged.
                val absolutePath = URLEncoder.encode(file.absolutePath, "UTF-8").replace("%2F","/");

                // PDFs are rendered by the bundled pdfviewer.html page, which receives the file
                // URL as its query string and needs JavaScript to run.
                if (args.file.icon == "pdf.png") {
                    @Suppress("DEPRECATION")
                    binding.webview.settings.javaScriptEnabled = true
                    binding.webview.loadUrl("file:///android_asset/pdfviewer.html?file:///" + absolutePath)
                } else {
                    // downloaded content is shown without running its scripts
                    @Suppress("DEPRECATION")
                    binding.webview.settings.javaScriptEnabled = false
                    binding.webview.loadUrl("file:///" + absolutePath)
                }
                sendButton?.isEnabled = true
            }
        }
    }

    /**
     * Does nothing when offline, in which case onResult is never called. Otherwise it disables the
     * send item and wraps onResult so the progress dialog is closed before the caller's
     * continuation runs.
     */
    private fun downloadPreviewFile(onResult: () -> Unit) {
        if (mvm.isNetworkAvailable) {
            sendButton?.isEnabled = false

            download {
                hideProgressDialog()
                onResult()
            }
        }
    }

    /**
     * Marks a download as running, shows the progress dialog and registers a progress listener
     * before asking the repository for the file body. Both the success and error callbacks clear
     * downloadRunning and always end by calling onResult, except when the cache directory or file
     * cannot be created.
     */
    private fun download(onResult: () -> Unit) {
        downloadRunning = true

        lifecycleScope.launch {
            showProgressDialog()
            NetworkController.setProgressListener({ progress, max, done ->
                val activity = activity
                if (activity != null && !activity.isFinishing) {
                    activity.runOnUiThread {
                        // The listener posts percentages to the UI thread: 512 bytes of 2048 gives
                        // (512 * 100) / 2048 = 25.
                        barProgressDialog?.progress = ((progress * 100) / max).toInt()
                    }
                }
            })

            MailApp.instance.storageRepository.downloadStorageFile(
                args.file.id,
                { responseBody ->
                    downloadRunning = false

                    try {
                        // previewFile is pointed at the cache path before writing; an IOException
                        // during the write resets it to null.
                        val filepath = File(requireActivity().cacheDir, "storage/" + args.file.folder)
                        val tmpFile = File(filepath, args.file.filename)
                            previewFile = tmpFile

                            // Missing directories and the file itself are created first; an
                            // existing file is truncated by FileOutputStream and overwritten.
                            if ((filepath.exists() || filepath.mkdirs()) && (tmpFile.exists() || tmpFile.createNewFile())) {
                                FileOutputStream(tmpFile).use { output ->
                                    responseBody.byteStream().use { input ->
                                        val buffer = ByteArray(4 * 1024) // or other buffer size
                                        var read: Int
                                        // Copies the response in 4 KB chunks until read returns -1
                                        // at end of stream.
                                        while (input.read(buffer).also {
                                                read = it
                                            } != -1) {
                                            output.write(buffer, 0, read)
                                        }
                                        output.flush()
                                    }
                                }
                                // Called after both streams are closed by use, so the continuation
                                // sees the complete file.
                                onResult.invoke()

                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            previewFile = null
                            // onResult still runs after a failure; open's continuation checks
                            // previewFile to tell success from failure and shows an error toast
                            // when it is null.
                            onResult.invoke()

                        }
                },
                { error ->
                    downloadRunning = false
                    // Clearing previewFile on a network error makes the continuation treat the
                    // download as failed.
                    previewFile = null
                    onResult.invoke()
                })

        }
    }

    /**
     * Publishes the cached file to Downloads through MediaStore and opens the new entry with
     * ACTION_VIEW. From Android Q on the location comes from RELATIVE_PATH; below Q an absolute
     * DATA path under external Downloads is given. The copy runs in 8 KB chunks, and any exception
     * is only printed.
     */
    private fun copyToDownloadsFolderAndOpen(file: File) {
        val fullSavePath: String = (Environment.getExternalStorageDirectory().absolutePath
                + File.separator + Environment.DIRECTORY_DOWNLOADS)
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.TITLE, file.name)
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            // DATE_ADDED is stored in seconds, so the milliseconds are divided by 1000.
            put(MediaStore.DownloadColumns.DATE_ADDED, System.currentTimeMillis() / 1000)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.DownloadColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            } else {
                put(MediaStore.DownloadColumns.DATA,
                    File(fullSavePath, file.name).absolutePath)

            }
        }
        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireActivity().contentResolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)
        } else {
            requireActivity().contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
        }

        try {
            FileInputStream(file).use { inputStream ->
            if (uri != null) {
                requireActivity().contentResolver.openOutputStream(uri)?.use { outputStream ->
                    val buf = ByteArray(8192)
                    var len: Int
                    while (inputStream.read(buf).also { len = it } != -1) {
                        outputStream.write(buf, 0, len)
                    }
                    outputStream.close()
                    inputStream.close()

                    // The MIME type is derived from the file name and can be null, in which case
                    // the intent carries no type.
                    val mime: String? = FileHelper.getMimeType(args.file.filename)
                    val openFileIntent = Intent(Intent.ACTION_VIEW)
                    openFileIntent.setDataAndType(uri, mime)
                    openFileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // The read grant lets the chosen viewer app read the MediaStore Uri.
                    openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        // The pin repository's pause flag is set before the external viewer is
                        // started.
                        MailApp.instance.pinRepository.isPinProtectionPaused=true
                        requireActivity().startActivity(openFileIntent)
                    } catch (ex: ActivityNotFoundException) {
                        MailApp.showToast(R.string.can_not_show_file)
                    }
                }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Posts the dismissal to the UI thread and swallows exceptions from dismiss. It also removes
     * the NetworkController progress listener, so progress updates no longer reach this fragment.
     */
    private fun hideProgressDialog() {
        Log.e("Progress", "Cancel")
        val activity = activity
        activity?.runOnUiThread {
            try {
                barProgressDialog?.dismiss()
                barProgressDialog = null
            } catch (ignored: Exception) {

            }
            NetworkController.setProgressListener(null)
        }
    }

    /**
     * Builds a one-element attachment list from the current file and opens the new-mail screen
     * with it. It returns without navigating when the fragment is detached.
     */
    private fun sendMail() {
        val activity = getActivity() as MainActivity?
        if (activity != null) {
            val files: MutableList<StorageFile> = ArrayList()
            files.add(args.file)

            val attachments = ArrayList<Attachment>()
            for (f in files) {
                attachments.add(Attachment.fromStorage(f))
            }

            val directions = NewMailFragmentArgs(attachments = attachments.toTypedArray())

            findNavController().navigate(R.id.newMailFragment, directions.toBundle())
        }
    }

    /**
     * Does nothing until a cached copy exists. The copy is shared through FileProvider under the
     * authority "<package name>.provider", with a read grant on the chooser intent.
     */
    private fun shareFile() {
        previewFile?.let {
            val mimeType = FileHelper.getMimeType(args.file.filename)

            val intent = ShareCompat.IntentBuilder.from(requireActivity())
                .setType(mimeType)
                .setStream(FileProvider.getUriForFile(requireContext(), requireActivity().applicationContext.packageName + ".provider", it))
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            requireContext().startActivity(intent)
        }

    }

    /**
     * Does nothing until a cached copy exists; the file is then published to Downloads and opened.
     */
    private fun onDownloadClicked() {
        previewFile?.let {
            copyToDownloadsFolderAndOpen(it)
        }
    }

    /**
     * Requests a public download link for the file and opens a new mail whose body is
     * NetworkController.ONLINESTORAGE_LINK_LOCATION followed by the returned link. The response's
     * linkInfo is a JSON object keyed by file id whose "dl" field holds the link. A missing
     * linkInfo or missing id shows an error toast; the error callback only closes the dialog.
     */
    private fun sendLink() {
        val dialog = MailApp.instance.getProgressDialog((getActivity()))
        dialog.setMessage(MailApp.get(R.string.file_share_progress))
        dialog.show()

        lifecycleScope.launch {
            MailApp.instance.storageRepository.createExternalStorateLink(
                args.file.id,
                args.file.filename,
                { externalStorateLinkResponse ->
                    try {
                        // Cancelling is wrapped in try because the dialog's window may already be
                        // gone when the callback arrives.
                        dialog.cancel()
                    } catch (e: java.lang.Exception) {
                    }

                    externalStorateLinkResponse.linkInfo?.let { info ->
                        if (info.has(args.file.id)) {
                            val storagelink = info[args.file.id].asJsonObject
                            val link = storagelink["dl"].asString

                            val body = NetworkController.ONLINESTORAGE_LINK_LOCATION + link

                            val directions = NewMailFragmentArgs(body = body)

                            findNavController().navigate(R.id.newMailFragment, directions.toBundle())
                        } else {
                            MailApp.showToast(R.string.file_share_error)
                        }
                    } ?:
                        MailApp.showToast(R.string.file_share_error)

                },
                { error ->
                    try {
                        dialog.cancel()
                    } catch (e: java.lang.Exception) {
                    }
                })
        }
    }

    /**
     * The fax screen receives the storage file itself as an argument; navigation happens only when
     * the fax resource flag is set.
     */
    private fun sendFax() {
        val optionsEnabled = resources.getBoolean(R.bool.can_send_fax)
        if (optionsEnabled) {
            val directions = NewFaxFragmentArgs(sendStorageFile = args.file)

            findNavController().navigate(R.id.nav_fragment_new_fax, directions.toBundle())
        }
    }

    /**
     * A file already in the trash folder is deleted permanently; any other file is moved to
     * "Trash". Success means the decompressed successfulIds list is non-empty and its first id
     * equals this file's id. An empty list shows an error; a non-empty list with a different first
     * id just closes the dialog without a toast.
     */
    private fun deleteFile() {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(MailApp.get(R.string.delete_file_progress))
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        lifecycleScope.launch {
            if (args.folderObject.isTrashFolder) {
                MailApp.instance.storageRepository.deleteStorageFiles(
                    args.file.id,
                    { result ->
                        try {
                            dialog.cancel()
                        } catch (e: java.lang.Exception) {
                        }

                        result.successfulIds?.let {
                            // Compressing.decompressUniqueIds expands the id string reported by
                            // the server into a list, which is compared against the current file's
                            // id.
                            val successfull = Compressing.decompressUniqueIds(it)

                            if (successfull.size > 0 && successfull[0] == args.file.id) {
                                MailApp.showToast(R.string.delete_file_success)

                                // The locally cached list of the source folder is rewritten
                                // without the file, so the list screen reflects the deletion
                                // without reloading; remove depends on StorageFile equality.
                                val files = MailApp.instance.storageRepository.readFiles(args.folderObject)
                                files.remove(args.file)
                                MailApp.instance.storageRepository.writeFiles(args.folderObject, files)

                                findNavController().navigateUp()
                            } else if (successfull.size == 0) {
                                MailApp.showToast(R.string.delete_file_error)
                            }
                        } ?:
                            MailApp.showToast(R.string.delete_files_unknown_error)
                    },
                    { error ->
                        try {
                            dialog.cancel()
                        } catch (e: java.lang.Exception) {
                        }

                        MailApp.showToast(R.string.delete_files_unknown_error)
                    })
            } else {
                MailApp.instance.storageRepository.moveStorageFiles(
                    args.file.id,
                    "Trash",
                    { result ->
                        try {
                            dialog.cancel()
                        } catch (e: java.lang.Exception) {
                        }

                        result.successfulIds?.let {
                            val successfull = Compressing.decompressUniqueIds(it)

                            if (successfull.size > 0  && successfull[0] == args.file.id) {
                                MailApp.showToast(R.string.delete_file_success)

                                val files = MailApp.instance.storageRepository.readFiles(args.folderObject)
                                files.remove(args.file)
                                MailApp.instance.storageRepository.writeFiles(args.folderObject, files)

                                // The cached trash list gets the file appended, keeping it
                                // consistent with the server-side move.
                                val trashfiles = MailApp.instance.storageRepository.readFiles(StorageFolderObject.trash)
                                trashfiles.add(args.file)
                                MailApp.instance.storageRepository.writeFiles(StorageFolderObject.trash, trashfiles)

                                findNavController().navigateUp()
                            } else if (successfull.size == 0) {
                                MailApp.showToast(R.string.delete_file_error)
                            }
                        } ?:
                            MailApp.showToast(R.string.delete_files_unknown_error)
                    },
                    { error ->
                        try {
                            dialog.cancel()
                        } catch (e: java.lang.Exception) {
                        }

                        MailApp.showToast(R.string.delete_files_unknown_error)
                    })
            }
        }
    }

    private fun moveFile() {
        // The result listener is registered before navigating to the folder picker so the chosen
        // folder is delivered back here. Picking the trash folder goes through deleteFile, so the
        // trash lists are updated the same way as a delete.
        setFragmentResultListener("storage_move_result") { requestKey, bundle ->
            val folder = bundle["storage_folder"] as StorageFolderObject;
            if (folder.isTrashFolder) {
                deleteFile()
            } else {
                moveFile(folder)
            }
        }
        // Opens the storage folder picker dialog and passes the current folder in its folder array
        // argument.
        val directions =  OnlineStoragePickFolderFragmentArgs(ChooseFileType.ALL_FILES, false, true, arrayOf(args.folderObject))
        findNavController().navigate(R.id.nav_dialog_storage_folders, directions.toBundle())
    }

    /**
     * Moves the file on the server to targetFolder.globalName with the same success rule as
     * deleteFile. On success the file is removed from the cached source list and added to the
     * target list, which is then sorted by StorageFile's natural ordering.
     */
    private fun moveFile(targetFolder: StorageFolderObject) {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(MailApp.get(R.string.move_file_progress))
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        lifecycleScope.launch {

            MailApp.instance.storageRepository.moveStorageFiles(
                args.file.id,
                targetFolder.globalName,
                { result ->
                    try {
                        dialog.cancel()
                    } catch (e: java.lang.Exception) {
                    }

                    result.successfulIds?.let {
                        val successfull = Compressing.decompressUniqueIds(it)

                        if (successfull.size > 0 && successfull[0] == args.file.id) {
                            MailApp.showToast(R.string.move_file_success)

                            val files = MailApp.instance.storageRepository.readFiles(args.folderObject)
                            files.remove(args.file)
                            MailApp.instance.storageRepository.writeFiles(args.folderObject, files)

                            val targetfiles = MailApp.instance.storageRepository.readFiles(targetFolder)
                            targetfiles.add(args.file)
                            targetfiles.sort()
                            MailApp.instance.storageRepository.writeFiles(targetFolder, targetfiles)

                            // Two navigateUp calls pop this screen and the destination below it.
                            findNavController().navigateUp()
                            findNavController().navigateUp()
                        } else if (successfull.size == 0) {
                            MailApp.showToast(R.string.move_file_error)
                        }
                    } ?:
                        MailApp.showToast(R.string.move_unknown_error)
                },
                { error ->
                    try {
                        dialog.cancel()
                    } catch (e: java.lang.Exception) {
                    }

                    MailApp.showToast(R.string.move_unknown_error)
                })

        }
    }

    /**
     * Opens the file externally. With no cached copy, and when online with no download running, it
     * downloads first and shows the file on the UI thread. A tap during a running download is
     * ignored, and a failed download shows an error toast.
     */
    private fun open() {
        if (previewFile == null) {
            if (mvm.isNetworkAvailable) {
                if (!downloadRunning) {
                    downloadPreviewFile {
                        val activity = activity
                        if (activity != null && !activity.isFinishing) {
                            activity.runOnUiThread {
                                if (previewFile != null) {
                                    show();
                                } else {
                                    MailApp.showToast(R.string.file_dowload_error)
                                }
                            }
                        }
                    }
                }
            } else {
                MailApp.getDialogHelper().showNoConnectionDialog()
            }
        } else {
            show();
        }
    }

    /**
     * Needs a MIME type derived from the file name, otherwise a toast explains that the type is
     * unknown. The cached copy is exposed through FileProvider; a SecurityException from
     * getUriForFile shows a toast instead of crashing. open only calls this after previewFile has
     * been set.
     */
    private fun show() {
        val mime: String? = FileHelper.getMimeType(args.file.filename)
        if (mime == null) {
            MailApp.showToast(R.string.unknown_file_type)
            return
        }

        try {
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString()
            val file = File("$path/" + args.file.filename)

            val fileURI = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().applicationContext
                    .packageName.toString() + ".provider",
                previewFile!!
            )

            val openFileIntent = Intent(Intent.ACTION_VIEW)
            openFileIntent.setDataAndType(fileURI, mime)
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content Uri.
            openFileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                MailApp.instance.pinRepository.isPinProtectionPaused=true
                startActivity(openFileIntent)
            } catch (ex: ActivityNotFoundException) {
                MailApp.showToast(R.string.can_not_show_file)
            }
        } catch (ex: SecurityException) {
            MailApp.showToast(R.string.can_not_show_file_with_this_app)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // a cancelled request delivers empty results
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            save()
        } else {
            MailApp.showToast(R.string.file_dowload_error)
        }
    }

    /**
     * Removes only the cached file on disk; the previewFile field keeps its path. It is called
     * from the back handler just before leaving the screen.
     */
    fun deletePreviewFile() {
        if (previewFile != null) {
            if (previewFile!!.exists()) {
                if (previewFile!!.delete()) {
                    MyLog.d("Onlinestorage Preview File Deleted")
                }
            }
        }
    }
}
