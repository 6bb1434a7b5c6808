package de.pelraro.android.mailapp.storage.folderlist

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageFoldersBinding

/**
 * The fragment that represents the overview of the user's online storage folders.
 */
class OnlineStorageListFolderFragment : OnlineStorageFolderFragment() {
    /**
     * Inflated without a parent; attaching is left to the fragment base.
     */
    override fun createBinding() = FragmentOnlineStorageFoldersBinding.inflate(layoutInflater, null, false)

	/**
	 * Initializes views and fragment-level actions
	 */
	override fun onViewCreated(savedInstanceState: Bundle?) {
		// Enable action menu
		setHasOptionsMenu(true)

		// Init fragment
		initComponents()
		initActions()
		initData()

		// Hide the confirm dialog toolbar
		binding.dialogToolbar.isVisible = false

		// Since this is no confirm dialog, picking a file should be disabled
		pickFile = false

		// Enable swipe to refresh
		binding.swipeFolderListRefresh.isEnabled = true
	}

	/**
	 * Initialize view-related actions
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Super runs first so the base class sets up its views before the back callback is added.
		super.onViewCreated(view, savedInstanceState)
		// Setup navigation callback
		setupNavigation()
	}

	/**
	 * Adds a back callback (registered disabled) that switches back to the mail folder list
	 */
	private fun setupNavigation() {
		// Registered disabled, so it has no effect until something enables it. It is tied to the
		// view lifecycle.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
			// Removes itself first so it cannot fire again while navigating away.
			remove()
			// Pops the storage destination inclusively, so back from mail folders does not return
			// here.
			val navOptions =
				NavOptions.Builder()
					.setPopUpTo(de.pelraro.android.mailapp.R.id.nav_fragment_storage, true)
					.build()
			findNavController()
				.navigate(de.pelraro.android.mailapp.R.id.nav_fragment_mailfolders, null, navOptions)
		}
	}
}
