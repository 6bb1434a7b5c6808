/*
 * Lets the user pick a contact photo from a grid of template icons, the camera, a device image or
 * an online-storage file, and hands the choice back to the caller as a fragment result. Camera,
 * device and storage images all end in the crop activity, whose result sets `currentPhoto` and
 * marks the contact's picture as "custom". A template choice writes its id straight into the
 * shared contact and clears `currentPhoto`. `enableSaveButton` is re-run after each change so that
 * Save is only enabled once a usable choice exists.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentContactPhotoBinding
import de.pelraro.android.mailapp.storage.filelist.StorageFile
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragmentArgs
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import de.pelraro.android.mailapp.utilities.FilePickHelper
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoFragment : MailDeDialogFragment<FragmentContactPhotoBinding>() {
  override fun createBinding(): FragmentContactPhotoBinding {
    return FragmentContactPhotoBinding.inflate(layoutInflater, null, false)
  }

  private var currentPhoto: File? = null
  private lateinit var vm: ContactDetailsViewModel

  override fun onViewCreated(savedInstanceState: Bundle?) {
    // Scoped to the activity, so edits to `vm.contact` are seen by other fragments of the same
    // activity that read this view model.
    vm =
      ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java)
    binding.cancel.setSafeOnClickListener {
      findNavController().navigateUp()
    }
    binding.save.setSafeOnClickListener {
      savePhoto()
    }
    binding.images.layoutManager = GridLayoutManager(requireContext(), 4)

    val account = MailApp.instance.accountRepository.getSelectedAccount()

    account.me?.let {
      val imageNames =
        (it.addressbookTemplateIconIds?.takeIf { ids -> ids.isNotEmpty() }?.split(",") ?: listOf())
      binding.images.adapter = PhotoAdapter(imageNames) {
        val contact = vm.contact
        contact.pictureId = it
        contact.pictureType = "template"
        // Clearing the custom file makes `savePhoto` report "ok" instead of a file path, so the
        // template choice stored in the contact wins.
        currentPhoto = null
        vm.contact = contact
        // The URL is the template path prefix followed by the id and ".png", e.g. prefix "P" and
        // id "7" give "P7.png".
        val url =
          "${account.me?.addressbookTemplateIconPath}$it.png"
        Glide.with(requireContext()).load(url).into(binding.preview)
        enableSaveButton()
      }
    }
    binding.btnMailAttachmentCamera.setSafeOnClickListener {

      // The callback stores the target file before the capture result arrives; the
      // `REQUEST_IMAGE_CAPTURE` branch later crops that same file.
      FilePickHelper.takePhoto(this) {
        currentPhoto = it
      }
    }
    binding.btnMailAttachmentDevice.setSafeOnClickListener {
      FilePickHelper.pickFile(
        this,
        ChooseFileType.IMAGE_ONLY
      )
    }
    binding.btnMailAttachmentOnlineStorage.setSafeOnClickListener {
      if (account.me!!.disabledFeatures.contains("OnlineStorage")) {
        MailApp.dialogHelper.showDisabledFeaturesDialog(
          "OnlineStorage",
          findNavController()
        )
      } else {
        try {
          // Registered before navigating so the picker's result is received; the downloaded file
          // is then sent to cropping.
          setFragmentResultListener(
            "pick_storage_file_result"
          ) { _, bundle ->
            val file = bundle["storage_file"] as StorageFile
            download(file) { localFile ->
              currentPhoto = localFile
              if (localFile != null) {
                val uri = Uri.fromFile(localFile)
                cropImage(uri)
              }
            }
          }
          findNavController().navigate(
            R.id.nav_dialog_storage_folders,
            OnlineStoragePickFolderFragmentArgs(
              ChooseFileType.IMAGE_ONLY,
              true,
              false,
              emptyArray<StorageFolderObject>()
            ).toBundle()
          )
        } catch (e: IllegalStateException) {
        }
      }
    }
    setHasOptionsMenu(true)
    enableSaveButton()
    initData()

  }

  /**
   * With a custom file, the result carries its path under "fileName"; otherwise only "result" =
   * "ok" is sent, and the caller reads the template from the contact.
   */
  private fun savePhoto() {
    currentPhoto?.let {
      setFragmentResult("photo_result", bundleOf("fileName" to it.path))
    } ?: setFragmentResult("photo_result", bundleOf("result" to "ok"))
    findNavController().navigateUp()
  }

  /**
   * Writes the downloaded body to cacheDir/storage/<folder>/<filename> and reports the local file,
   * or null on a path, I/O or download failure.
   */
  private fun download(file: StorageFile, onResult: (File?) -> Unit) {
    lifecycleScope.launch {
      MailApp.instance.storageRepository.downloadStorageFile(
        file.id,
        {
          var fileOutputStream: FileOutputStream? = null
          try {
            val storageRoot = File(requireActivity().cacheDir, "storage").canonicalFile
            val cacheFolder = File(
              requireActivity().cacheDir,
              "storage/${file.folder}"
            )
            val localFile = File(cacheFolder, file.filename)
            // Canonicalising rejects names that leave the storage root; folder "a" with filename
            // "../../x" resolves to cacheDir/x, which fails the prefix check.
            if (!localFile.canonicalPath.startsWith(storageRoot.path + File.separator)) {
              onResult(null)
              return@downloadStorageFile
            }
            if (!cacheFolder.exists() && !cacheFolder.mkdirs() || (!localFile.exists() && !localFile.createNewFile()))
              return@downloadStorageFile
            fileOutputStream = FileOutputStream(localFile)
            fileOutputStream.write(it.bytes())
            onResult(localFile)
          } catch (e: Exception) {
            e.printStackTrace()
            onResult(null)
          } finally {
            // Closed in `finally` so the stream is released on both success and exception.
            fileOutputStream?.close()
          }
        },
        {
          onResult(null)
        }
      )
    }
  }

  /**
   * Shows the current contact's name; the icon bitmap is built on the IO dispatcher and only set
   * on the view after switching back to Main.
   */
  private fun initData() {
    val contact = vm.contact
    binding.tvDisplayNameDetails.text = contact.mDisplayName

    lifecycleScope.launch(Dispatchers.IO) {
      val bitmap = contactsVm.getContactsIcon(contact, 120f, 40f)
      withContext(Dispatchers.Main) {
        binding.preview.setImageBitmap(bitmap)
      }
    }
  }

  private fun enableSaveButton() {
    // Save is enabled for a custom picture only when a file exists, or for a template only when an
    // id has been chosen.
    val customPhoto = vm.contact.pictureType == "custom" && currentPhoto != null
    val templatePhoto =
      vm.contact.pictureId != null && vm.contact.pictureType == "template"
    binding.save.isEnabled = customPhoto || templatePhoto
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Crop results are checked first; other request codes are handled only on `RESULT_OK`.
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      val result = CropImage.getActivityResult(data)

      if (resultCode == Activity.RESULT_OK) {
        val resultUri = result.uri
        binding.preview.setImageURI(resultUri)
        // Replaces the source file with the cropped output, so Save returns the cropped image's
        // path.
        currentPhoto = File(resultUri.path!!)

        // Setting "custom" here is what lets `enableSaveButton` enable Save for the cropped image.
        vm.contact.pictureType = "custom"

        enableSaveButton()
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        val error = result.error
        error.printStackTrace()
      }
    } else if (resultCode == Activity.RESULT_OK)
      when {
        requestCode == FilePickHelper.REQUEST_FILE_SELECT -> {
          // With multi-item clip data, only the first image is cropped.
          if (data!!.clipData != null) {
            val mClipData = data.clipData
            val uri = mClipData!!.getItemAt(0).uri
            cropImage(uri)
          } else if (data.data != null) {
            val uri = data.data
            cropImage(uri!!)
          }
        }
        requestCode == FilePickHelper.REQUEST_IMAGE_CAPTURE -> {
          val uri = Uri.fromFile(currentPhoto)
          cropImage(uri)
        }
      }
  }

  private fun cropImage(uri: Uri) {
    // PIN protection is paused before the crop activity is started.
    MailApp.instance.pinRepository.setPinProtectionPaused(true)
    CropImage.activity(uri)
      .setGuidelines(CropImageView.Guidelines.ON)
      .setAllowRotation(true)
      .setCropShape(CropImageView.CropShape.RECTANGLE)
      .setAspectRatio(240, 320)
      .start(requireContext(), this)
  }
}
