/*
 * Reuses the shared online storage folder screen as a picker for a file or a destination folder.
 * Navigation arguments are copied into the base class state in onCreate before the base runs. The
 * view is then set up with the chosen file type.
 */
package de.pelraro.android.mailapp.storage.folderlist

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageFoldersBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class OnlineStoragePickFolderFragment : OnlineStorageFolderFragment() {

  lateinit var args : OnlineStoragePickFolderFragmentArgs

  override fun onCreate(savedInstanceState: Bundle?) {
    args = OnlineStoragePickFolderFragmentArgs.fromBundle(requireArguments())
    // These fields are set before super.onCreate so the base class already sees the picker mode
    // when it initialises.
    pickFile = args.pickFile
    moveToFolder = args.pickFolder
    // Clearing first keeps a recreated fragment from adding the same disabled folders twice.
    disabledFolders.clear()
    disabledFolders.addAll(args.disabledFolders)
    super.onCreate(savedInstanceState)
  }

  override fun createBinding(): FragmentOnlineStorageFoldersBinding {
    return FragmentOnlineStorageFoldersBinding.inflate(layoutInflater, null, false)
  }

  override fun onViewCreated(savedInstanceState: Bundle?) {
    // The arguments are parsed again from the same Bundle rather than using the args field.
    val args = OnlineStoragePickFolderFragmentArgs.fromBundle(requireArguments())
    // The file type must be set before initComponents and initData use it.
    mFileType = args.choose
    initComponents()
    initActions()
    initData()

    // The toolbar shows when either pick flag is set, e.g. pickFolder true and pickFile false.
    binding.dialogToolbar.visibility = if(args.pickFolder || args.pickFile) View.VISIBLE else View.GONE
    // pickFile takes precedence; any other case shows the move_to title.
    binding.title.setText(if (args.pickFile) R.string.online_storage else R.string.move_to)
    binding.cancel.setSafeOnClickListener { findNavController().navigateUp() }
  }

}
