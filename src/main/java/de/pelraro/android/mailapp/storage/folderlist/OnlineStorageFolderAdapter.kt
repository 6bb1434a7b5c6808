/*
 * Binds a flat list of storage folders to rows, indenting each row by its folder level and giving
 * file inbox and trash rows fixed icons and no delete icon. setData stores the list and rebuilds a
 * globalName lookup map that getStorageFolderByGlobalName reads, while removeFolder edits only the
 * list. Edit mode, switched by toggleEditing, shows delete icons on user folders and dims all
 * other folders. Deleting takes two taps: the icon reveals a confirm view, and tapping that view
 * passes the folder's global name to deleteListener. Folders in disabledFolders are dimmed outside
 * edit mode and ignore clicks and long clicks.
 */
package de.pelraro.android.mailapp.storage.folderlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.databinding.ItemStorageFolderBinding
import de.pelraro.android.mailapp.utilities.setMyLongClickListener
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class OnlineStorageFolderAdapter(
    var disabledFolders: ArrayList<StorageFolderObject>,
    var onFolderClick: (StorageFolderObject) -> Unit,
    var onFolderLongClick: (StorageFolderObject) -> Unit,
    val deleteListener: (String) -> Unit,
    var editModeListener: (Boolean) -> Unit
) :
    RecyclerView.Adapter<OnlineStorageFolderAdapter.StorageFolderViewHolder>() {
    /**
     * Backing list, and setData keeps the caller's list object itself, so removals done by
     * removeFolder also change the caller's list.
     */
    private var folders: MutableList<StorageFolderObject> = ArrayList()
    /**
     * Lookup by globalName, rebuilt only in setData; entries with an empty globalName are skipped,
     * and a later folder with the same name replaces an earlier one.
     */
    private val folderMap: MutableMap<String, StorageFolderObject> = HashMap()
    var checkedPositions: ArrayList<Int> = ArrayList()
    private var editing = false
    /**
     * The confirm view last shown, kept so hideDeleteWarning can close it; it is cleared when
     * confirmed or when its row is rebound.
     */
    private var visibleDeleteWarning: TextView? = null

    class StorageFolderViewHolder(val binding: ItemStorageFolderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = folders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnlineStorageFolderAdapter.StorageFolderViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemStorageFolderBinding.inflate(layoutInflater, parent, false)
        return StorageFolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StorageFolderViewHolder, position: Int) {
        val ctx = holder.binding.root.context
        val folder = folders[position]
        // Density converts dp to pixels, e.g. at density 2.0 childMargin is 40 px and margin16Dp
        // is 32 px.
        val scale = ctx.resources.displayMetrics.density
        val childMargin = (20 * scale).toInt()
        val margin16Dp = (16 * scale).toInt()
        // The file inbox check runs first, so a folder that is both inbox and trash gets the inbox
        // icon.
        when {
            folder.isFileInputFolder -> {
                holder.binding.name.setText(R.string.file_inbox)
                holder.binding.folderImage.setImageResource(R.drawable.ic_tray)
                holder.binding.ivStorageFolderDelete.visibility = View.GONE
                val imageParams: ConstraintLayout.LayoutParams =
                    holder.binding.folderImage.layoutParams as ConstraintLayout.LayoutParams
                // Margins are set in every branch because view holders are recycled and would
                // otherwise keep the indent of the row they last showed.
                imageParams.marginStart = margin16Dp
                val dividerParams: ConstraintLayout.LayoutParams =
                    holder.binding.divider.layoutParams as ConstraintLayout.LayoutParams
                dividerParams.marginStart = margin16Dp
            }
            folder.isTrashFolder() -> {
                holder.binding.name.setText(R.string.trash)
                holder.binding.folderImage.setImageResource(R.drawable.ic_trash)
                holder.binding.ivStorageFolderDelete.visibility = View.GONE
                val imageParams: ConstraintLayout.LayoutParams =
                    holder.binding.folderImage.layoutParams as ConstraintLayout.LayoutParams
                imageParams.marginStart = margin16Dp
                val dividerParams: ConstraintLayout.LayoutParams =
                    holder.binding.divider.layoutParams as ConstraintLayout.LayoutParams
                dividerParams.marginStart = margin16Dp
            }
            else -> {
                holder.binding.name.text = folder.name
                if (folder.folderLevel > 0) {
                    holder.binding.folderImage.setImageResource(R.drawable.ic_folder)
                    val imageParams: ConstraintLayout.LayoutParams =
                        holder.binding.folderImage.layoutParams as ConstraintLayout.LayoutParams
                    // The indent grows by one step per level: at density 2.0, level 1 gives 40 +
                    // 40 = 80 px and level 2 gives 120 px.
                    imageParams.marginStart = childMargin + folder.folderLevel * childMargin
                    val dividerParams: ConstraintLayout.LayoutParams =
                        holder.binding.divider.layoutParams as ConstraintLayout.LayoutParams
                    dividerParams.marginStart = childMargin + folder.folderLevel * childMargin
                } else {
                    holder.binding.folderImage.setImageResource(R.drawable.ic_folder_fill)
                    val imageParams: ConstraintLayout.LayoutParams =
                        holder.binding.folderImage.layoutParams as ConstraintLayout.LayoutParams
                    imageParams.marginStart = margin16Dp
                    val dividerParams: ConstraintLayout.LayoutParams =
                        holder.binding.divider.layoutParams as ConstraintLayout.LayoutParams
                    dividerParams.marginStart = margin16Dp
                }
                holder.binding.ivStorageFolderDelete.visibility = if (editing) View.VISIBLE else View.GONE
            }
        }
        // contains compares folders by equals, and the dimming set here is redone by the edit mode
        // block below when editing.
        if (disabledFolders.contains(folder)) {
            holder.binding.folderImage.alpha = 0.3f
            holder.binding.name.setTextColor(ContextCompat.getColor(ctx, R.color.gray))
        } else {
            holder.binding.folderImage.alpha = 1.0f
            holder.binding.name.setTextColor(ContextCompat.getColor(ctx, R.color.textcolor_light))
        }
        // In edit mode the styling depends only on whether the folder is a user folder and
        // overrides the disabled styling: user folders get full opacity and a delete icon, and all
        // others are dimmed.
        if (editing) {
            holder.binding.ivStorageFolderDelete.visibility =
                if (!folder.isUserFolder()) View.GONE else View.VISIBLE
            if (folder.isUserFolder()) {
                holder.binding.folderImage.alpha = 1.0f
                holder.binding.name.setTextColor(ContextCompat.getColor(ctx, R.color.textcolor_light))
            } else {
                holder.binding.folderImage.alpha = 0.3f
                holder.binding.name.setTextColor(ContextCompat.getColor(ctx, R.color.gray))
            }
        } else {
            holder.binding.ivStorageFolderDelete.visibility = View.GONE
        }
        holder.binding.name.text = folder.name
        // The confirm view is hidden on every bind, and if this recycled view is the tracked
        // warning the reference is dropped, so that hideDeleteWarning cannot hide a row that now
        // shows another folder.
        holder.binding.realyDelete.visibility = View.GONE
        if (visibleDeleteWarning === holder.binding.realyDelete) visibleDeleteWarning = null
        // The first tap swaps the delete icon for the confirm view. A warning already open on
        // another row stays visible, and only the tracked reference moves to this row.
        holder.binding.ivStorageFolderDelete.setSafeOnClickListener {
            holder.binding.realyDelete.visibility = View.VISIBLE
            visibleDeleteWarning = holder.binding.realyDelete
            holder.binding.ivStorageFolderDelete.visibility = View.GONE
        }

        // The second tap confirms. The adapter does not remove the row itself, so it stays until
        // removeFolder or setData is called.
        holder.binding.realyDelete.setSafeOnClickListener {
            visibleDeleteWarning = null
            holder.binding.realyDelete.visibility = View.GONE
            deleteListener(folder.globalName)
        }


        // Rows of disabled folders still receive clicks, but the callbacks are skipped; the long
        // click returns true, so the event is consumed either way.
        holder.binding.root.setSafeOnClickListener {
            if (!disabledFolders.contains(folder)) {
                onFolderClick(folder)
            }
        }
        holder.binding.root.setMyLongClickListener {
            if (!disabledFolders.contains(folder)) {
                onFolderLongClick(folder)
            }
            true
        }

    }

    fun hideDeleteWarning(){
        visibleDeleteWarning?.visibility = View.GONE
    }
    /**
     * Removes every folder whose globalName matches, not just the first, using the iterator so
     * that no ConcurrentModificationException occurs. folderMap is not changed, so
     * getStorageFolderByGlobalName can still return a removed folder.
     */
    fun removeFolder(fullFolderPath: String) {
        val iterator = folders.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (element.globalName == fullFolderPath) {
                iterator.remove()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only sets the flag; unlike toggleEditing it neither redraws the rows nor calls
     * editModeListener, so a notify call is needed before the change shows.
     */
    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    fun setData(data: MutableList<StorageFolderObject>) {
        folders = data
        folderMap.clear()
        for (folder in folders) {
            if(folder.globalName != "") {
                folderMap[folder.globalName] = folder
            }
        }
        notifyDataSetChanged()
    }

    var data: MutableList<StorageFolderObject>
        @JvmName("data") get() = folders
        @JvmName("data") set(value) = setData(value)

    fun getStorageFolderByGlobalName(globalName: String): StorageFolderObject? {
        return folderMap[globalName]
    }


    /**
     * Flips the mode, then redraws all rows so that delete icons and dimming update, and then
     * reports the new state.
     */
    fun toggleEditing(){
        editing = !editing
        notifyDataSetChanged()
        editModeListener(editing)
    }

    val isEditing: Boolean get() = editing
}
