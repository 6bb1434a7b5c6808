/*
 * Picker variant of the storage file list that shows the dialog toolbar. It reads its folder,
 * file-type filter and pick flag from OnlineStoragePickFilesFragmentArgs and stores them in the
 * inherited state before the base initialization steps run.
 */
package de.pelraro.android.mailapp.storage.filelist

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageFilesBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class OnlineStoragePickFilesFragment: OnlineStorageFilesFragment() {
    override fun createBinding(): FragmentOnlineStorageFilesBinding {
        return FragmentOnlineStorageFilesBinding.inflate(layoutInflater, null, false)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment has no arguments. The inherited fields are
        // assigned before initComponents, initActions and initData are called.
        val args = OnlineStoragePickFilesFragmentArgs.fromBundle(requireArguments())
        folderObject = args.folder
        mFileType = args.choose
        pickFile = args.pickFile

        initComponents()
        initActions()
        initData(savedInstanceState)

        binding.dialogToolbar.isVisible = true
        // args.folder is dereferenced without a null check here, whereas folder is optional in
        // OnlineStorageListFilesFragmentArgs.
        binding.title.text = args.folder.name
        binding.cancel.setSafeOnClickListener {
            // Cancel pops two destinations, this screen and the one beneath it, while back pops
            // only this screen.
            findNavController().navigateUp()
            findNavController().navigateUp()
        }
        binding.back.setSafeOnClickListener {
            findNavController().navigateUp()
        }
    }
}
