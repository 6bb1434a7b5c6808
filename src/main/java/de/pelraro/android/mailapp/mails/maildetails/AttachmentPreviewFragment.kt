/*
 * Shows a downloaded mail attachment in a dialog and lets the user print it, share it, copy it to
 * Downloads or save it to online storage. The navigation arguments supply the mail folder, uid and
 * attachment. loadPreview asks listVm to download the file and stores the result in previewFile,
 * which every later action reads. Image attachments are rendered in the WebView once the download
 * callback fires, while every other type hides the WebView and shows a type icon instead. Share,
 * download and photo printing do nothing while previewFile is still null.
 */
package de.pelraro.android.mailapp.mails.maildetails

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.provider.MediaStore
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.print.PrintHelper
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.app.FileHelper
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentAttachmentPreviewBinding
import de.pelraro.android.mailapp.mails.list.model.AttachmentInfo
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragmentArgs
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream

class AttachmentPreviewFragment : MailDeDialogFragment<FragmentAttachmentPreviewBinding>() {
    /**
     * Set to true when the download starts and back to false in its callback.
     */
    private var downloadRunning = false
    /**
     * Local copy of the attachment, handed over by the download callback in loadPreview; it stays
     * null until that callback runs.
     */
    private var previewFile: File? = null

    override fun createBinding(): FragmentAttachmentPreviewBinding {
        return FragmentAttachmentPreviewBinding.inflate(layoutInflater, null, false)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        init()
    }

    /**
     * Sets up the WebView, reads the navigation arguments, starts the preview download and wires
     * each action button to a handler that works on previewFile.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        binding.webview.webViewClient = WebViewClient()
        binding.webview.settings.setSupportZoom(true)
        // A scale of 1 percent asks for the smallest zoom, so with a wide viewport and overview
        // mode the content opens fully zoomed out to the view's width. Pinch zoom stays available,
        // and the on-screen zoom buttons are hidden.
        binding.webview.setInitialScale(1)
        binding.webview.settings.builtInZoomControls = true
        binding.webview.settings.displayZoomControls = false
        binding.webview.settings.useWideViewPort = true
        // File URLs may be loaded, because allowFileAccess is set below, but scripts in a file
        // page may not read other file URLs or any other origin.
        binding.webview.settings.allowUniversalAccessFromFileURLs = false
        binding.webview.settings.allowFileAccessFromFileURLs = false
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.allowContentAccess = true
        binding.webview.settings.allowFileAccess = true
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.loadWithOverviewMode=true
        binding.webview.webChromeClient=WebChromeClient()

        binding.webview.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webview.settings.pluginState = WebSettings.PluginState.ON
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.settings.mediaPlaybackRequiresUserGesture = false
        binding.webview.setBackgroundColor(Color.WHITE)

        val attachmentPreviewFragmentArgs = AttachmentPreviewFragmentArgs.fromBundle(requireArguments())
        val att = attachmentPreviewFragmentArgs.attachment
        // The type is decided by the attachment's icon name, not by the filename. For example,
        // icon "pdf.png" marks a PDF whatever the filename's extension is.
        val image = att.icon == "image.png"
        val pdf = att.icon == "pdf.png"

        binding.title.text = att.filename
        loadPreview(attachmentPreviewFragmentArgs.folderName,
                attachmentPreviewFragmentArgs.uid, att)

        binding.cancel.setSafeOnClickListener {
            findNavController().popBackStack()
        }

        // Images are printed as a bitmap. A PDF that iText reports as encrypted shows an error
        // toast instead of printing. Every other file is streamed as-is to the print framework.
        binding.printFile.setSafeOnClickListener {
            if (image) {
                printPhoto(att.filename)
            } else if (pdf && previewFile != null && isPdfPasswordProtected(previewFile!!.absolutePath)) {
                Toast.makeText(requireContext(), getString(R.string.passwort_pdf_error), Toast.LENGTH_SHORT).show()
            } else {
                printDocument(att.filename)
            }
        }

        binding.uploadFile.setSafeOnClickListener {
            val selectedAccount = MailApp.getInstance().accountRepository.selectedAccount
            // Requires the selected account to have its me data loaded, because the !! throws
            // otherwise.
            val me = selectedAccount.me!!
            if (me.disabledFeatures.contains("OnlineStorage")) {
                MailApp.getDialogHelper().showDisabledFeaturesDialog("OnlineStorage", findNavController())
            } else {
                // The listener is registered before navigating to the folder picker, so that
                // picker's result under "storage_move_result" reaches this handler. The
                // "storage_folder" entry is cast to StorageFolderObject, and its globalName
                // becomes the target folder.
                setFragmentResultListener("storage_move_result") { _, bundle ->
                    val folderObject = bundle.get("storage_folder") as StorageFolderObject
                    saveOnline(attachmentPreviewFragmentArgs, att.section, folderObject.globalName)
                }

                val onlineStoragePickFolderFragmentArgs = OnlineStoragePickFolderFragmentArgs(ChooseFileType.ALL_FILES, false, true,
                    emptyArray())
                findNavController().navigate(R.id.nav_dialog_storage_folders, onlineStoragePickFolderFragmentArgs.toBundle())
            }
        }

        binding.shareFile.setSafeOnClickListener {
            onShareClicked(att)
        }
        binding.downloadFile.setSafeOnClickListener {
            onDownloadClicked(att)
        }
    }

    /**
     * Does nothing until the download has produced previewFile. The file is exposed through a
     * content URI from the FileProvider authority packageName + ".provider", and getUriForFile
     * throws if the file lies outside that provider's configured paths.
     */
    private fun onShareClicked(attachmentInfo: AttachmentInfo) {
        if (previewFile != null) {
            val mime = FileHelper.getMimeType(attachmentInfo.filename)
            val authority = MailApp.getInstance().packageName + ".provider"
            val uriForFile = FileProvider.getUriForFile(requireActivity(), authority, previewFile!!)

            val shareIntent = ShareCompat.IntentBuilder.from(requireActivity())
                .setType(mime)
                .setStream(uriForFile)
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                // Pin protection is paused just before leaving for the external app and is not
                // resumed in this method.
                MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
                requireActivity().startActivity(shareIntent)
            } catch (ex: ActivityNotFoundException) {
                MailApp.showToast(R.string.can_not_show_file)
            }
        }
    }

    private fun onDownloadClicked(attachmentInfo: AttachmentInfo) {
        val file = previewFile
        if (file != null) {
            copyToDownloadsFolderAndOpen(attachmentInfo, file)
        }
    }

    /**
     * Shows the progress bar, then the callback from listVm stores the downloaded file and clears
     * the running flag. For the "image.png" icon the file is rendered in the WebView, and for any
     * other icon the matching type icon replaces the WebView.
     */
    private fun loadPreview(folderName: String, uid: String, attachment: AttachmentInfo) {
        downloadRunning = true
        binding.previewProgress.visibility = View.VISIBLE
        listVm.downloadAttachment(folderName, uid, attachment) {
            previewFile = it
            downloadRunning = false
            // Any exception raised while hiding the progress bar is swallowed, so the rest of the
            // callback still runs.
            try {
                binding.previewProgress.visibility = View.GONE
            } catch (ex: Exception) {
            }
            if (attachment.icon == "image.png") {
                showPreviewImage(attachment)
            } else {
                setIcon(attachment.icon)
            }
        }
    }


    /**
     * Publishes a copy of the attachment in the shared Downloads collection through MediaStore,
     * then opens it with ACTION_VIEW. The row is inserted first, the bytes are copied into the
     * row's output stream, and only after a complete copy is a viewer started.
     */
    private fun copyToDownloadsFolderAndOpen(part: AttachmentInfo, inFile: File) {
        val dir = Environment.DIRECTORY_DOWNLOADS
        val sdCard = Environment.getExternalStorageDirectory().absolutePath
        val storePath = sdCard + File.separator + dir
        val outputUri: Uri?

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.TITLE, inFile.name)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, inFile.name)
        // DATE_ADDED is in seconds. For example, a value of 12 345 678 ms is stored as 12 345.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)

        // On Android Q and later the row gets a path relative to the Downloads collection on the
        // primary volume. Older versions set the absolute DATA path under external storage and use
        // the generic Files collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
            outputUri = MediaStore.Downloads.getContentUri("external_primary")
        } else {
            values.put(MediaStore.MediaColumns.DATA, File(storePath, inFile.name).absolutePath)
            outputUri = MediaStore.Files.getContentUri("external")
        }

        val resolver: ContentResolver = requireActivity().contentResolver
        // When insert returns null, nothing is copied, no viewer opens and no toast is shown.
        val uri = resolver.insert(outputUri, values)
        var out: OutputStream? = null
        var fis: FileInputStream? = null

        try {
            val file = inFile
            fis = FileInputStream(file)

            var read: Int
            val buffer = ByteArray(8192)

            if (uri != null) {
                out = requireActivity().contentResolver.openOutputStream(uri)
                if (out != null) {
                    // Copies in 8 KiB chunks until read returns -1. For example, a 20 000-byte
                    // file is written as 8192, 8192 and 3616 bytes.
                    while (true) {
                        read = fis.read(buffer)
                        if (read == -1) { break }
                        out.write(buffer, 0, read)
                    }
                    // The streams are closed before the viewer starts, so the copied bytes are
                    // written out before another app reads the URI. The finally block closes them
                    // again and catches any IOException from that.
                    out.close()
                    fis.close()

                    val mime = FileHelper.getMimeType(part.filename)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, mime)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
                        requireActivity().startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        MailApp.showToast(R.string.can_not_show_file)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // On any failure the inserted row is deleted, so no empty or partial entry is left in
            // Downloads.
            uri?.let { resolver.delete(it, null, null) }
            MailApp.showToast(R.string.can_not_show_file)
        } finally {
            try {
                out?.close()
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Prints the downloaded image scaled to fit the page. Nothing happens when there is no
     * activity or previewFile is still null.
     */
    private fun printPhoto(name: String) {
        activity?.let { context ->
            val printHelper = PrintHelper(context)
            printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT

            previewFile?.let { file ->
                printHelper.printBitmap(name, BitmapFactory.decodeFile(file.absolutePath))
            }
        }
    }


    /**
     * Opening without a password throws BadPasswordException when a user password is required, and
     * that counts as protected. A PDF that opens but is encrypted at all also returns true. Any
     * other error returns false, so such a file goes on to printing.
     */
    private fun isPdfPasswordProtected(path: String): Boolean {
        return try {
            val reader = PdfReader(path)
            val isEncrypted = reader.isEncrypted
            reader.close()
            isEncrypted
        } catch (e: BadPasswordException) {
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Builds a PrintDocumentAdapter that hands the downloaded file's bytes to the print framework
     * unchanged. The page count is not computed, so the write reports ALL_PAGES.
     */
    private fun printDocument(name: String) {
        val printManager = requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager

        val printAdapter = object : PrintDocumentAdapter() {
            override fun onWrite(
                pageRanges: Array<PageRange>?,
                destination: ParcelFileDescriptor,
                cancellationSignal: CancellationSignal?,
                callback: WriteResultCallback
            ) {
                var input: FileInputStream? = null
                var output: FileOutputStream? = null

                try {
                    input = FileInputStream(previewFile)
                    output = FileOutputStream(destination.fileDescriptor)

                    val buffer = ByteArray(1024)
                    var bytesRead: Int

                    // The loop continues while read returns a positive count and ends on -1 at end
                    // of file.
                    while (input.read(buffer).also { bytesRead = it } > 0) {
                        output.write(buffer, 0, bytesRead)
                    }
                    callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                } catch (e: Exception) {
                    // Any failure while opening or copying, including a missing previewFile, is
                    // reported to the print framework through onWriteFailed with the exception's
                    // message.
                    callback.onWriteFailed(e.message)
                } finally {
                    try {
                        input?.close()
                        output?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onLayout(
                oldAttributes: PrintAttributes?,
                newAttributes: PrintAttributes?,
                cancellationSignal: CancellationSignal,
                callback: LayoutResultCallback,
                metadata: Bundle?
            ) {
                // A cancelled layout is reported at once and no document info is built.
                if (cancellationSignal.isCanceled) {
                    callback.onLayoutCancelled()
                    return
                }

                val info = PrintDocumentInfo.Builder(name)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build()

                // Passing true reports the layout as changed, so the framework asks for a new
                // write whenever the print attributes change.
                callback.onLayoutFinished(info, true)
            }
        }

        try {
            printManager.print(name, printAdapter, null)
        } catch (e: RuntimeException) {
            // A RuntimeException thrown while starting the print job is shown as a toast instead
            // of crashing the fragment.
            Toast.makeText(requireContext(), "Cannot print a malformed PDF file", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Called from loadPreview only for attachments with the "image.png" icon. Filenames ending in
     * ".eml" are rejected with a toast before anything is loaded.
     */
    private fun showPreviewImage(part: AttachmentInfo) {
        val name = part.filename
        if (name.endsWith(".eml")) {
            Toast.makeText(requireActivity(), "Das Dateiformat wird nicht unterstützt", Toast.LENGTH_SHORT)
                .show()
            return
        }

        // Loads only while the fragment is attached and the downloaded file still exists on disk.
        if( activity != null && previewFile != null && previewFile!!.exists()) {
            if (part.icon == "pdf.png") {
                // The bundled pdfviewer.html asset receives the file URL of the PDF after "?".
                binding.webview.loadUrl("file:///android_asset/pdfviewer.html?file:///" + previewFile!!.absolutePath)
            } else {
                if (name.endsWith(".eml")) {
                    val fileInputStream = FileInputStream(previewFile!!)
                    val bufferedReader =
                        BufferedReader(InputStreamReader(fileInputStream))
                    val stringBuilder = java.lang.StringBuilder()
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        stringBuilder.append(line).append("\n")
                    }
                    fileInputStream.close()
                    bufferedReader.close()
                    binding.webview.loadData(stringBuilder.toString(), "text/plain", "utf-8")
                } else {
                    // Loads the file directly by file URL, which works because file access is
                    // enabled in init.
                    binding.webview.loadUrl("file:///" + previewFile!!.absolutePath)
                }
            }
        }
    }

    /**
     * Asks listVm to store the attachment section in the chosen online storage folder. A success
     * shows the returned online id. Known error messages map to specific toasts, and any other
     * message gets a generic failure toast. If the result carries neither an id nor a message,
     * nothing is shown.
     */
    private fun saveOnline(previewArgs: AttachmentPreviewFragmentArgs, section: String, folder: String) {
        listVm.saveAttachmentOnline(previewArgs.folderName, previewArgs.uid, section, folder) {
            val onlineId = it.getOrNull()
            val error = it.exceptionOrNull()?.message
            if (onlineId != null) {
                MailApp.showToast(R.string.attachment_saved_online, onlineId)
            } else if (error != null) {
                when (error) {
                    "mail_not_found" -> MailApp.showToast(R.string.attachment_mail_not_found)
                    "No network" -> MailApp.showToast(R.string.no_internet_dialog_title)
                    "attachment_not_found" -> MailApp.showToast(R.string.attachment_file_not_found)
                    "online_storage_quota" -> MailApp.showToast(R.string.exceeded_online_storage_quota)
                    else -> MailApp.showToast(R.string.save_to_online_storage_failed)
                }
            }
        }
    }

    /**
     * Maps the attachment's icon name to a bundled drawable, falling back to the general icon for
     * unknown names, and shows it in place of the WebView.
     */
    private fun setIcon(icon: String) {
        val drawable: Drawable? = when (icon) {
            "doc.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.doc)
            "xls.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.xls)
            "ppt.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.ppt)
            "pdf.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.pdf)
            "image.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.image)
            "audio.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.audio)
            "general.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.general)
            "video.png" -> ContextCompat.getDrawable(requireContext(), R.drawable.video)
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.general)
        }
        binding.iconView.setImageDrawable(drawable)
        binding.iconView.visibility = View.VISIBLE
        binding.webview.visibility = View.GONE
    }
}
