package de.pelraro.android.mailapp.mails.folders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.ItemFolderBinding
import de.pelraro.android.mailapp.utilities.setMyLongClickListener
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

/**
 * Adapter for displaying the list of mail folders.
 *
 * Provide functions which determine what happens on folder click or delete.
 * Folders marked as grey ignore clicks and cannot be deleted.
 *
 * @property clickListener invoked on a MailFolder click
 * @property longClickListener invoked on a MailFolder long click
 * @property deleteListener invoked when the delete warning is confirmed
 * @property editModeListener invoked with the new editing state whenever editing mode is toggled
 */
class MailFolderAdapter(
    nav: (FolderObject) -> Unit,
    onStartDrag: (FolderObject) -> Unit,
    onDeleteSubFolder: (FolderObject) -> Unit,
    onSelectionChanged: (editMode: Boolean) -> Unit
) :
    RecyclerView.Adapter<MailFolderAdapter.Holder>() {

    var clickListener = nav
    var longClickListener = onStartDrag
    var deleteListener = onDeleteSubFolder
    var editModeListener = onSelectionChanged

    /**
     * setFolders stores the caller's list itself, not a copy, so removeFolder also removes entries
     * from that caller's list.
     */
    internal var folders: MutableList<FolderObject> = mutableListOf()

    private var greyFolders: ArrayList<String> = ArrayList()

    // A map used to cache folders by their globalName
    private val folderMap: HashMap<String, FolderObject> = HashMap()

    /**
     * Holds the last delete warning that was opened, so hideDeleteWarning can close it from
     * outside a row.
     */
    private var visibleDeleteWarning : TextView? = null

    override fun getItemCount() = folders.size

    /**
     * Removes a folder with a specified name from the list
     * @param fullFolderPath name of the folder
     */
    fun removeFolder(fullFolderPath: String) {
        // Removing through the iterator lets the list change during the loop. Every folder with a
        // matching globalName is removed, not only the first.
        val folder = folders.iterator()
        while (folder.hasNext()) {
            val f = folder.next()
            if (f.globalName == fullFolderPath) {
                folder.remove()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * [Holder] class storing a [ItemFolderBinding] instance
     */
    class Holder(var binding: ItemFolderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates a new view and wraps it in a [Holder] instance
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ItemFolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Binds a [Holder]'s (and its [ItemFolderBinding] binding) content to the respective [FolderObject] at [position]
     *
     * The name of the respective folder will be set as the label text,
     * the icon is set for INBOX, Drafts, Sent, etc.
     *
     * According to the editing flag controls will be hidden or shown
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val folder = folders[position]
        val context = holder.binding.root.context

        //set folder name
        holder.binding.tvFolderItemLabel.text = folder.toString()

        //set unread count
        holder.binding.tvFolderItemMessageCount.text = folder.unseenMessagesCount

        val density = MailApp.instance.resources.displayMetrics.density

        // Indent in dp, scaled to pixels by density. Level 0 gets none, and level n gets 38 + (n -
        // 1) * 20 dp. At density 2.0, level 3 gives 76 + 80 = 156 px.
        val startPadding = if (folder.folderLevel > 0) ((38 * density).toInt()) else 0
        val levelPadding = if (folder.folderLevel > 0) (((folder.folderLevel - 1) * 20 * density).toInt()) else 0

        // Rows are recycled, so padding is set on every bind; otherwise a reused row would keep
        // the indent of its earlier folder.
        holder.binding.root.setPadding(startPadding + levelPadding, 0, 0, 0)

        // set delete icon click (if folder isn't greyed out)
        holder.binding.ivFolderItemDeleteIcon.setSafeOnClickListener {
            // The grey check runs at click time against the current greyFolders. The folder itself
            // is the one captured at bind.
            if (!greyFolders.contains(folder.globalName)) {
                holder.binding.realyDelete.visibility = View.VISIBLE
                visibleDeleteWarning = holder.binding.realyDelete
                holder.binding.ivFolderItemDeleteIcon.visibility = View.GONE
            }
        }

        // Both branches set a colour, so a recycled row never keeps the grey of a previous folder.
        if (greyFolders.contains(folder.globalName)) {
            holder.binding.tvFolderItemLabel.setTextColor(ContextCompat.getColor(context, R.color.gray))
        } else {
            holder.binding.tvFolderItemLabel.setTextColor(ContextCompat.getColor(context, R.color.textcolor_light))
        }

        holder.binding.realyDelete.setSafeOnClickListener {
            if (!greyFolders.contains(folder.globalName)) {
                visibleDeleteWarning = null
                holder.binding.realyDelete.visibility = View.GONE
                // The warning is hidden and released before deleteListener runs. Removing the row
                // is left to the listener.
                deleteListener(folder)
            }
        }

        holder.binding.ivFolderItemIcon.setImageDrawable(getIcon(context, folder))

        // set click listeners
        holder.binding.root.setSafeOnClickListener {
            if (!greyFolders.contains(folder.globalName)) {
                clickListener(folder)
            }
        }
        holder.binding.root.setMyLongClickListener{
            if (!greyFolders.contains(folder.globalName)) {
                longClickListener(folder)
            }
            // Returns true for grey folders too, where no listener is called.
            true
        }

        // In edit mode the unread badge is hidden and only user folders get a delete icon.
        // Otherwise the delete icon is always hidden.
        if(editing){
            holder.binding.unreadWrapper.visibility = View.GONE
            if(folder.isUserFolder) {
                holder.binding.ivFolderItemDeleteIcon.visibility = View.VISIBLE
            } else {
                holder.binding.ivFolderItemDeleteIcon.visibility = View.GONE
            }
        } else {
            holder.binding.ivFolderItemDeleteIcon.visibility = View.GONE
            if (folder.isInbox) {
                holder.binding.tvFolderItemMessageCount.setBackgroundColor(ContextCompat.getColor(context, R.color.f00))
            } else {
                holder.binding.tvFolderItemMessageCount.setBackgroundColor(ContextCompat.getColor(context, R.color.gray))
            }
            // The count is compared as text, so only exactly "0" hides the badge. Any other
            // string, including an empty one, shows it.
            if (folder.unseenMessagesCount != "0") {
                holder.binding.unreadWrapper.visibility = View.VISIBLE
            } else {
                holder.binding.unreadWrapper.visibility = View.GONE
            }
        }
    }

    /**
     * Retrieves a folder from the list of folders using its globalName
     *
     * @param globalName The globalName of the folder to retrieve
     * @return The folder with the given globalName, or null if not found
     */
    fun getFolderByGlobalName(globalName: String): FolderObject? {
        // Folders with an empty globalName are never in the map, so they always return null here.
        return folderMap[globalName]
    }

    /**
     * Sets the list of folders to display.
     *
     * Updates the internal list of folders to the provided list and notifies
     * the adapter of the changes. The folders are rebuilt into a map for
     * efficient lookup by their globalName. Only folders with non-empty
     * globalNames are included in the map.
     *
     * @param folders The new list of folders to display.
     * @param greyFolders globalNames of folders shown in grey that ignore clicks
     */
    fun setFolders(folders: MutableList<FolderObject>, greyFolders: Array<String> = emptyArray()) {
        this.folders = folders
        // The grey names are copied into this adapter's own list, unlike folders.
        this.greyFolders.clear()
        this.greyFolders.addAll(greyFolders)
        folderMap.clear()
        // With duplicate globalNames the later folder overwrites the earlier one in the map.
        for (item in folders) {
            // Only add folders with non-empty globalNames to the map
            if(item.globalName != "") folderMap[item.globalName] = item
        }
        notifyDataSetChanged()
    }


    /**
     * Returns the icon to be used for the given [folder] in [context].
     *
     * Will return the generic, unspecialized tray icon if the given folder is not one of the specialized types
     */
    private fun getIcon(context: Context, folder: FolderObject): Drawable? {
        // User folders are checked first, so a user folder named like a system folder still gets a
        // folder icon.
        if (folder.isUserFolder) {
            return if(folder.isSubFolder) {
                ContextCompat.getDrawable(context, R.drawable.ic_subfolder)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_folder_fill)
            }
        }
        if (folder.globalName == "INBOX") {
            return ContextCompat.getDrawable(context, R.drawable.ic_tray)
        } else if (folder.globalName == "Bulk") {
            return ContextCompat.getDrawable(context, R.drawable.ic_newsletter)
        } else if (folder.globalName == "Drafts") {
            return ContextCompat.getDrawable(context, R.drawable.ic_drafts)
        } else if (folder.globalName == "Sent") {
            return ContextCompat.getDrawable(context, R.drawable.ic_sent)
        } else if (folder.globalName == "Spam") {
            return ContextCompat.getDrawable(context, R.drawable.ic_spam)
        } else if (folder.globalName == "Trash") {
            return ContextCompat.getDrawable(context, R.drawable.ic_trash)
        }
        // Unknown names fall back to the same tray icon as INBOX.
        return ContextCompat.getDrawable(context, R.drawable.ic_tray)
    }

    private var editing = false

    /**
     * Toggles editing mode.
     *
     * Will invert the set [editing] flag and notify the adapter of data changes so that [onBindViewHolder] displays correctly.
     */
    fun toggleEdit() {
        editing = !editing
        // Rows are rebound before editModeListener runs, and the listener receives the new state.
        notifyDataSetChanged()
        editModeListener(editing)
    }

    /**
     * Only sets the flag. It neither rebinds rows nor calls editModeListener, so callers must
     * refresh themselves.
     */
    fun setEditing(){
        editing = true
    }

    val isEditing: Boolean get() {
        return editing
    }

    /**
     * Only hides the view. The reference is kept, and the delete icon reappears only on the next
     * bind in edit mode.
     */
    fun hideDeleteWarning(){
        visibleDeleteWarning?.visibility = View.GONE
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int) = 0L

    var checkedPositions = ArrayList<Int>()
}
