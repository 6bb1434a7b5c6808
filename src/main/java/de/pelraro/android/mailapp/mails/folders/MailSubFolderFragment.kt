/*
 * Shows the user folders nested below one mail folder and lets the user create, rename and delete
 * them. Folders from the local cache (`mailListRepository`) are shown first, then replaced by a
 * server fetch through `mailFolderRepository`, which falls back to the cache on error. Each change
 * runs on `lifecycleScope` behind a modal progress dialog. Successful deletes and renames update
 * the cached list by hand, while a create triggers a fresh fetch. Tapping a subfolder opens this
 * same destination again, with that subfolder as the new current folder.
 */
package de.pelraro.android.mailapp.mails.folders

import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentMailListSubfoldersBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch

class MailSubFolderFragment : MailDeFragment() {
    /**
     * Navigation arguments: `currentFolder` is the folder whose children are listed, and
     * `parentFolder` is used to build global names when renaming.
     */
    internal lateinit var args: MailSubFolderFragmentArgs
    private lateinit var binding: FragmentMailListSubfoldersBinding
    /**
     * True while a server fetch is in flight; `initData` reads it to decide whether to fetch
     * again.
     */
    private var isRefreshing = false
    internal lateinit var mAdapter: MailFolderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        args = MailSubFolderFragmentArgs.fromBundle(requireArguments())
        binding = FragmentMailListSubfoldersBinding.inflate(inflater, container, false)
        // Opening a subfolder looks up its parent in the adapter by `parent` global name and
        // passes both as arguments for a new instance of this fragment.
        mAdapter = MailFolderAdapter(
          nav = { newCurrentFolder ->
              val mainParentFolder = mAdapter.getFolderByGlobalName(newCurrentFolder!!.parent)
              val action = MailSubFolderFragmentArgs(
                newCurrentFolder.toString(), true, newCurrentFolder, mainParentFolder
              )
              findNavController().navigate(R.id.mailSubFolderFragment, action.toBundle())
          },
          onStartDrag = {},
          onDeleteSubFolder = { folder ->
              if (!mvm.isNetworkAvailable) {
                  // Deleting needs the server, so offline it only shows the no-connection dialog.
                  MailApp.getDialogHelper().showNoConnectionDialog()
              } else {
                  deleteSubFolder(folder)
              }
          },
          onSelectionChanged = { values -> })
        // The adapter is put into editing mode for every instance of this fragment.
        mAdapter.setEditing()
        binding.folderList.setAdapter(mAdapter)
        val primaryColor = ContextCompat.getColor(requireActivity(), R.color.checkbox_background)
        binding.swipeFolderListRefresh.setColorSchemeColors(primaryColor, Color.WHITE, primaryColor, Color.WHITE)
        // Pull-to-refresh while offline stops the spinner at once and clears the flag, so nothing
        // stays pending.
        binding.swipeFolderListRefresh.setOnRefreshListener(OnRefreshListener {
            if (!mvm.isNetworkAvailable) {
                binding.swipeFolderListRefresh.setRefreshing(false)
                isRefreshing = false
            } else {
                readSubFoldersFromApi()
            }
        })
        binding.newSubFolder.setSafeOnClickListener(
          {
              // Validity flag, updated on every text change; OK creates a folder only when it is
              // true, so an untouched empty field does nothing.
              var correctName = false
              val builder = AlertDialog.Builder(requireContext())
              val input = EditText(requireContext())
              input.addTextChangedListener(
                object : TextWatcher{
                    override fun beforeTextChanged(
                      s: CharSequence,
                      start: Int,
                      count: Int,
                      after: Int,
                    ) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        // A name is accepted only if it has no '/' or '"', is not empty or all
                        // spaces, and does not start with a space. For example, "Work" and "a b"
                        // pass, while " a", "   " and "x/y" fail.
                        correctName = !s.toString().contains("/") && !s.toString().contains("\"") && s.isNotEmpty() && s.toString().replace(" ", "") != "" && !s.toString().startsWith(" ")
                    }
                  }
              )
              builder.setTitle(R.string.new_folder_message)
              builder.setView(input)
              builder.setNegativeButton(android.R.string.cancel, null)
              builder.setPositiveButton(android.R.string.ok) { dialog, which ->
                  val newFolderName = input.text.toString()
                  if (!mvm.isNetworkAvailable) {
                      MailApp.getDialogHelper().showNoConnectionDialog()
                  } else if (correctName) {
                      addSubFolderRequest(newFolderName)
                  }
              }
              builder.setCancelable(false)
              val dialog = builder.create()
              dialog.setCanceledOnTouchOutside(false)
              dialog.show()
          }
        )
        binding.renameFolder.setSafeOnClickListener(
          {
              // The watcher is attached after the name is prefilled, so this stays false until the
              // user edits the text.
              var correctName = false
              val builder = AlertDialog.Builder(requireContext())
              val input = EditText(requireContext())
              input.setText(args.currentFolder?.localName)
              input.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                      s: CharSequence,
                      start: Int,
                      count: Int,
                      after: Int,
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Same rule as for new folders: no '/' or '"', not blank, and no leading
                        // space.
                        correctName = !s.toString().contains("/") && !s.toString().contains("\"") && s.isNotEmpty() && s.toString().replace(" ", "") != "" && !s.toString().startsWith(" ")
                    }
                }
              )
              builder.setCancelable(false)
              builder.setTitle(R.string.folder_rename_message)
              builder.setView(input)
              builder.setNegativeButton(android.R.string.cancel, null)
              builder.setPositiveButton(android.R.string.ok) { dialog, whichButton ->
                  val newName = input.text.toString()
                  if (!mvm.isNetworkAvailable) {
                      MailApp.getDialogHelper().showNoConnectionDialog()
                  } else if (correctName) {
                      // Collapse runs of whitespace and trim before sending the new name
                      renameFolderRequest(
                        args.currentFolder!!.toString(),
                        newName.replace("\\s+".toRegex(), " ").trim { it <= ' ' }
                      )
                  }
              }
              builder.setCancelable(false)
              val dialog = builder.create()
              dialog.setCanceledOnTouchOutside(false)
              dialog.show()
          }
        )
        // Options menu callbacks are only invoked if the fragment reports an options menu, which
        // this call turns off.
        setHasOptionsMenu(false)
        initData(savedInstanceState)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.menu_mail_folders, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The edit item is consumed with no further action; every other item goes to the
        // superclass.
        return if (item.itemId == R.id.edit) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * The cache is always shown first. A server fetch follows on a fresh start, or when a fetch
     * was still in flight, but only when the network is available.
     */
    private fun initData(savedInstanceState: Bundle?) {
        readSubfolderCache()
        if ((savedInstanceState == null || isRefreshing) && mvm.isNetworkAvailable) {
            readSubFoldersFromApi()
        }
    }

    private fun readSubfolderCache() {
        val inboxFolders = MailApp.getInstance().mailListRepository.read()

        showFolders(inboxFolders)
    }

    /**
     * Posting to the refresh view's queue delays the spinner update until the view is ready to
     * handle it. Both callbacks stop the spinner and clear the flag before showing folders. On
     * error the cached list is shown again, so the screen still has content.
     */
    internal fun readSubFoldersFromApi() {
        binding.swipeFolderListRefresh.post(
          Runnable {
              binding.swipeFolderListRefresh.setRefreshing(true)
              isRefreshing = true
          }
        )
        lifecycleScope.launch {
            val mailFolderRepository = MailApp.getInstance().mailFolderRepository
            mailFolderRepository.getEmailFolders(
              { response ->
                  binding.swipeFolderListRefresh.setRefreshing(false)
                  isRefreshing = false
                  // The server's `customerFolders` are copied into an `ArrayList`, because
                  // `showFolders` requires that type.
                  val resultFolders: ArrayList<FolderObject> = ArrayList<FolderObject>()
                    response.customerFolders.forEach {
                        resultFolders.add(it)
                    }
                  showFolders(resultFolders)
              },
              { error ->
                  binding.swipeFolderListRefresh.setRefreshing(false)
                  isRefreshing = false
                  readSubfolderCache()
              }
            )
        }
    }

    /**
     * Filters any full folder list down to the current folder's descendants and updates the empty
     * placeholder. The `!!` on `currentFolder` means it must be present before any list is shown.
     */
    private fun showFolders(folders: ArrayList<FolderObject>) {
        val resultFolders = ArrayList<FolderObject>()
        val parent = args.currentFolder!!.globalName
        val level = args.currentFolder!!.folderLevel + 1

        // Keep only user folders nested below the current folder
        folders.forEach { folder ->
            val name = folder.globalName
            // The trailing slash in the prefix keeps sibling folders with a shared name start out
            // of the list. For example, with parent "Inbox/Work" at level 1, the filter needs
            // level 2 or more: "Inbox/Work/A" passes, and "Inbox/Workshop" does not.
            if (folder.isUserFolder && folder.folderLevel >= level && name.startsWith("$parent/")) {
                if (folder!= args.currentFolder) {
                    resultFolders.add(folder)
                }
            }
        }

        mAdapter.setFolders(resultFolders)
        checkFolderCount()
    }

    private fun checkFolderCount() {
        // Shows the "no subfolders" placeholder exactly when the adapter holds no folders after
        // the latest change.
        if (mAdapter!!.folders.isNotEmpty()) {
            binding.noSubfolders.visibility = View.GONE
        } else {
            binding.noSubfolders.visibility = View.VISIBLE
        }
    }

    /**
     * Deletion is confirmed by the server first. Only then are the folder and its descendants
     * removed from both the cached list and the adapter, and the trimmed cache is written back.
     */
    private fun deleteSubFolder(folder: FolderObject) {
        val progress = ProgressDialog(requireActivity())
        progress.setMessage(MailApp.get(R.string.folder_delete_progress))
        progress.setCancelable(false)
        progress.setCanceledOnTouchOutside(false)
        progress.show()
        lifecycleScope.launch {
            val mailFolderRepository = MailApp.getInstance().mailFolderRepository
            mailFolderRepository.deleteMailFolder(
              folder.globalName,
              { mailFolderObject ->
                  try {
                      // Any exception from dismissing the dialog is ignored, so the result
                      // handling still runs.
                      progress.cancel()
                  } catch (e: Exception) {
                  }
                  // `requireActivity` throws when the fragment is detached, so the null and
                  // finishing checks come first and skip the UI update in that case.
                  if (activity != null && !requireActivity().isFinishing) {
                      requireActivity().runOnUiThread(
                        Runnable {
                            if (mailFolderObject.ok()) {
                                MailApp.showToast(R.string.folder_delete_sucess)
                            } else {
                                MailApp.showToast(R.string.folder_delete_error)
                                // On a failed server result the cache and the list stay unchanged.
                                return@Runnable
                            }
                            val foldersOld = MailApp.getInstance().mailListRepository.read()
                            // Collect the deleted folder and its nested user subfolders
                            val deletedFolders: MutableList<String> = ArrayList<String>()
                            deletedFolders.add(folder.globalName)
                            val folders: Iterator<FolderObject> = foldersOld.iterator()
                            // This single pass adds a folder only if its parent is already in the
                            // set, it has children and it is a user folder. Nested folders are
                            // collected only when the list holds parents before their children.
                            while (folders.hasNext()) {
                                val checkFolder = folders.next()
                                if (deletedFolders.contains(checkFolder.parent) && checkFolder.hasChildren) {
                                    if (!deletedFolders.contains(checkFolder.globalName) && checkFolder.isUserFolder) {
                                        deletedFolders.add(checkFolder.globalName)
                                    }
                                }
                            }

                            val iterator: MutableIterator<FolderObject> = foldersOld.iterator()
                            while (iterator.hasNext()) {
                                val currentFolder = iterator.next()
                                // The second pass also removes leaf children whose parent is in
                                // the set. For example, deleting "A" from [A, A/B (has children),
                                // A/B/C] collects A and A/B, then removes all three entries.
                                if (deletedFolders.contains(currentFolder.globalName) || deletedFolders.contains(
                                    currentFolder.parent
                                  )) {
                                    iterator.remove()
                                    mAdapter.removeFolder(currentFolder.globalName)
                                }
                            }

                            MailApp.getInstance().mailListRepository.write(foldersOld)
                            checkFolderCount()
                        }
                      )
                  }
              },
              { error ->
                  try {
                      progress.cancel()
                  } catch (e: Exception) {
                  }

                  MailApp.showToast(R.string.folder_delete_error)
              }
            )
        }
    }

    /**
     * `oldName` and `newName` are sent together with the parent's global name. The cache key is
     * rebuilt the same way, for example parent "Inbox" and new name "Work" give "Inbox/Work". With
     * no parent folder, the bare names are used as global names.
     */
    private fun renameFolderRequest(oldName: String, newName: String) {
        val parentGlobalName = args.parentFolder?.globalName ?: ""
        val parentName = parentGlobalName
        val oldGlobalName = if (parentName == "") oldName else "$parentName/$oldName"
        val newGlobalName = if (parentName == "") newName else "$parentName/$newName"
        val progress: ProgressDialog = ProgressDialog(activity)
        progress.setMessage(MailApp.get(R.string.rename_folder_progress_message))
        progress.setCanceledOnTouchOutside(false)
        progress.setCancelable(false)
        progress.show()
        lifecycleScope.launch {
            val mailFolderRepository = MailApp.getInstance().mailFolderRepository
            mailFolderRepository.renameMailFolder(
              parentGlobalName,
              oldName,
              newName,
              { mailFolderObject ->
                  try {
                      progress.cancel()
                  } catch (e: Exception) {
                  }

                  if (mailFolderObject.ok()) {
                      // The argument is updated in place so later actions on this screen use the
                      // new global name; the toolbar title is changed too.
                      args.currentFolder?.globalName = newGlobalName
                      mvm.setToolbarTitle(newName)
                      val foldersOld: MutableList<FolderObject> = MailApp.getInstance().mailListRepository.read()
                      for (folder in foldersOld) {
                          // Only the cache entry whose global name equals the old one is renamed;
                          // other entries are written back as they were.
                          if (folder.globalName == oldGlobalName) {
                              folder.globalName = newGlobalName
                          }
                      }

                      MailApp.getInstance().mailListRepository.write(foldersOld)
                  } else {
                      MailApp.showToast(R.string.rename_folder_error)
                  }
              },
              {
                  try {
                      progress.cancel()
                  } catch (e: Exception) {
                  }

                  MailApp.showToast(R.string.rename_folder_error)
              }
            )
        }
    }

    /**
     * The new folder is created under the current folder's global name, or at top level when there
     * is none.
     */
    private fun addSubFolderRequest(name: String) {
        val parentGlobalName = args.currentFolder?.globalName ?: ""
        val parentName = parentGlobalName
        val progress: ProgressDialog = ProgressDialog(activity)
        progress.setMessage(MailApp.get(R.string.create_folder_progress_message))
        progress.setCancelable(false)
        progress.setCanceledOnTouchOutside(false)
        progress.show()
        lifecycleScope.launch {
            val mailFolderRepository = MailApp.getInstance().mailFolderRepository
            mailFolderRepository.createMailFolder(
              parentName,
              name,
              { mailFolderObject ->
                  try {
                      progress.cancel()
                  } catch (e: Exception) {
                  }

                  if (mailFolderObject.ok()) {
                      val foldersOld: MutableList<FolderObject> = MailApp.getInstance().mailListRepository.read()
                      if (args.currentFolder != null) {
                          if (!args.currentFolder!!.hasChildren) {
                              for (folder in foldersOld) {
                                  if (folder == args.currentFolder) {
                                      break
                                  }
                              }
                          }
                      }

                      // Instead of editing the cache, a successful create refetches from the
                      // server, so the new folder shows up through `showFolders`.
                      readSubFoldersFromApi()
                  } else {
                      // A failed server result and a request error both end with the same
                      // create-error toast.
                      MailApp.showToast(R.string.create_folder_error)
                  }
              },
              {
                  try {
                      progress.cancel()
                  } catch (e: Exception) {
                  }

                  MailApp.showToast(R.string.create_folder_error)
              }
            )
        }
    }
}
