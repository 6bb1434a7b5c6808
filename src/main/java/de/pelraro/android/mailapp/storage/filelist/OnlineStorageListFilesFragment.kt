/*
 * Shows the file list for the folder given in the navigation arguments, falling back to
 * StorageFolderObject.fileInput when no folder is passed. It stores the folder and the choose flag
 * first, then sets up components, actions and data in that order, and finally enables the refresh
 * view.
 */
package de.pelraro.android.mailapp.storage.filelist

import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageFilesBinding
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject

class OnlineStorageListFilesFragment : OnlineStorageFilesFragment() {

    override fun createBinding(): FragmentOnlineStorageFilesBinding =
        FragmentOnlineStorageFilesBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val args = OnlineStorageListFilesFragmentArgs.fromBundle(requireArguments())
        folderObject = args.folder ?: StorageFolderObject.fileInput
        mFileType = args.choose
        initComponents()
        initActions()
        initData(savedInstanceState)
        binding.refreshStorageFileList.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is added disabled (false), so it does nothing until it is enabled; when it
        // runs, it removes itself and navigates to the storage screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            remove()
            findNavController().navigate(R.id.nav_fragment_storage)
        }
    }
}
