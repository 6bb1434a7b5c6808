/*
 * Shows online-storage files as swipeable RecyclerView rows with a type icon or preview, a name,
 * and an upload date and size line. setData filters the files by a ChooseFileType, sorts them and
 * fills both fileList and the id lookup fileMap. Edit mode shows checkboxes whose state lives in
 * myCheckedIds, and every change hands that same set to checkedChangeListener. Previews are read
 * from previewMap when present; otherwise getPreview is handed the file and holder. Delete and
 * move close the open swipe layouts before calling their listeners.
 */
package de.pelraro.android.mailapp.storage.filelist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.databinding.ItemStorageFilesBinding
import de.pelraro.android.mailapp.utilities.setMyLongClickListener
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

class OnlineStorageFilesAdapter(
    private val context: Context,
    private val getPreview: (StorageFile, StorageFileViewHolder) -> Unit,
    private val itemClickListener: (StorageFile) -> Unit,
    private val moveListener: (StorageFile) -> Unit,
    private val deleteListener: (StorageFile) -> Unit,
    var editModeListener: (Boolean) -> Unit,
    var checkedChangeListener: (Set<String>) -> Unit
) : RecyclerSwipeAdapter<OnlineStorageFilesAdapter.StorageFileViewHolder>() {

    /**
     * Read on every bind to show or hide the checkbox; only toggleEditing changes it.
     */
    private var editing = false
    /**
     * Display order after setData; removeFile and setData keep fileMap matching it by id.
     */
    internal val fileList: ArrayList<StorageFile> = ArrayList()

    /**
     * setData does not clear this, so checked ids outlive a reload; the set itself, not a copy,
     * goes to checkedChangeListener.
     */
    var myCheckedIds: MutableSet<String> = hashSetOf()

    private val fileMap = HashMap<String, StorageFile>()

    internal val previewMap: HashMap<String, Bitmap> = HashMap()


    override fun getItemCount(): Int {
        return fileList.size;
    }

    fun getItem(position: Int): StorageFile {
        return fileList[position];
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe_items;
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageFileViewHolder {
        val binding = ItemStorageFilesBinding.inflate(LayoutInflater.from(context), parent, false)

        return StorageFileViewHolder(binding)

    }

    class StorageFileViewHolder(val binding: ItemStorageFilesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: StorageFileViewHolder, position: Int) {
        val binding = holder.binding;
        val fileItem = getItem(position);


        if (editing) {
            binding.storageItemCheckbox.isChecked = myCheckedIds.contains(fileItem.id)
            binding.storageItemCheckbox.visibility = View.VISIBLE
        } else {
            binding.storageItemCheckbox.visibility = View.GONE
        }

        binding.storageItemCheckbox.setOnCheckedChangeListener { compoundButton, isChecked ->
            val file = getItem(holder.absoluteAdapterPosition)
            if (isChecked) {
                myCheckedIds.add(file.id)
            } else {
                myCheckedIds.remove(file.id)
            }
            checkedChangeListener(myCheckedIds)

        }

        val fileTypeIcon = binding.storageItemIcon
        setIcons(fileTypeIcon, fileItem.getIcon())

        /**
         * The type icon is set first, so it stays visible until a cached or fetched preview
         * replaces it.
         */
        if (fileItem.previewPossible()) {

            if(previewMap.containsKey(fileItem.id)) {
                holder.binding.storageItemIcon.setImageBitmap(previewMap[fileItem.id])
            } else {
                getPreview(fileItem, holder)
            }

        }

        val filename = fileItem.filename
        binding.storageItemFilename.text = filename

        /**
         * uploadTimeStamp is treated as seconds and multiplied by 1000 to get the milliseconds
         * that Date expects.
         */
        val dateString =
            SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault()).format(Date(fileItem.uploadTimeStamp * 1000))

        var filesizeInKb = fileItem.filesizeInKb
        /**
         * For 3,145,728 KB the value is 3.0, which gives "3 GB". For exactly 1,048,576 KB it is
         * 1.0, which is not above 1, so the MB branch gives "1024 MB". toInt truncates, so 1.5 GB
         * shows as "1 GB".
         */
        val sizeInGB = filesizeInKb.toDouble() / 1024 / 1024

        val sizeString = if (sizeInGB > 1) {
            sizeInGB.toInt().toString() + " GB";
        } else {
            val sizeInMB = filesizeInKb / 1024;
            // For 2048 KB this gives 2, so "2 MB"; 1024 KB gives 1, which falls through to "1024
            // KB".
            if (sizeInMB > 1) {
                sizeInMB.toInt().toString() + " MB"
            } else {
                filesizeInKb.toInt().toString() + " KB"
            }
        }


        binding.storageItem.setSafeOnClickListener {
            itemClickListener(fileItem)
        }

        /**
         * A long click does the same as a plain click, and returning true consumes the event.
         */
        binding.storageItem.setMyLongClickListener {
            itemClickListener(fileItem)
            true
        }

        /**
         * The row's swipe layout is dropped from the manager's shown set before everything closes,
         * so the deleted row is no longer tracked.
         */
        binding.delete.setSafeOnClickListener {
            mItemManger.removeShownLayouts(binding.swipeItems)
            mItemManger.closeAllItems()
            deleteListener(fileItem)
        }

        binding.move.setSafeOnClickListener {
            mItemManger.closeAllItems()
            moveListener(fileItem)
        }

        binding.storageItemFiledetails.text = "$dateString, $sizeString"

        /**
         * Registers this row with the swipe item manager so its open or closed state follows the
         * position.
         */
        mItemManger.bindView(holder.itemView, position)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(files: List<StorageFile>?, fileType: ChooseFileType) {
        fileList.clear()
        fileMap.clear()
        if (files != null) {

            for (file in files) {
                val fileTypeString = file.filetype
                val filename = file.filename.lowercase(Locale.ROOT)

                val isPdf = filename.endsWith(".pdf")
                val isJPG = filename.endsWith("jpg") || filename.endsWith("jpeg")
                val isGif = filename.endsWith("gif")
                val isPng = filename.endsWith("png")

                val fileTypeMatches = when (fileType) {
                    ChooseFileType.IMAGE_ONLY -> {
                        fileTypeString == "image" && (isGif || isJPG || isPng)
                    }
                    ChooseFileType.VIDEO_ONLY -> {
                        fileTypeString == "video";
                    }
                    ChooseFileType.PDF_OR_IMAGE -> {
                        isPdf || (fileTypeString == "image"
                                && (isGif || isJPG || isPng))
                    }
                    ChooseFileType.ALL_FILES -> {
                        true;
                    }
                }
                if (fileTypeMatches) {
                    fileList.add(file);
                    fileMap[file.id] = file
                }
            }
        }

        Collections.sort(fileList, FileNameComparator())

        notifyDataSetChanged()
    }

    /**
     * Maps the name from getIcon to a drawable; unknown names fall back to the general icon.
     */
    private fun setIcons(imageView: ImageView, iconname: String) {
        val myIcon = when (iconname) {
            "general.png" -> ContextCompat.getDrawable(context, R.drawable.general)
            "doc.png" -> ContextCompat.getDrawable(context, R.drawable.doc)
            "image.png" -> ContextCompat.getDrawable(context, R.drawable.image)
            "audio.png" -> ContextCompat.getDrawable(context, R.drawable.audio)
            "pdf.png" -> ContextCompat.getDrawable(context, R.drawable.pdf)
            "ppt.png" -> ContextCompat.getDrawable(context, R.drawable.ppt)
            "video.png" -> ContextCompat.getDrawable(context, R.drawable.video)
            "xls.png" -> ContextCompat.getDrawable(context, R.drawable.xls)
            else -> ContextCompat.getDrawable(context, R.drawable.general)
        }

        imageView.setImageDrawable(myIcon);
    }


    /**
     * Sets checked state
     * @param id id of the item
     * @param checked checked state
     */
    fun setItemChecked(id:String, checked: Boolean) {
        if(checked) {
            myCheckedIds.add(id);
        } else {
            myCheckedIds.remove(id)
        }
        // Finds the row by mapping every file to its id and scanning, so that only that row is
        // rebound.
        val index = fileList.map{f -> f.id }.indexOf(id)
        notifyItemChanged(index)
    }

    fun getFileById(id: String): StorageFile? {
        return fileMap[id]
    }

    /**
     * Rebinds all rows so every checkbox appears or hides, then reports the new mode.
     */
    fun toggleEditing() {
        editing = !editing
        notifyDataSetChanged()
        editModeListener(editing)

    }

    /**
     * Removes every entry with this id and also unchecks it, but does not notify the RecyclerView
     * itself.
     */
    fun removeFile(id: String) {
        val it = fileList.iterator()
        while(it.hasNext()) {
            val file = it.next()
            if(file.id == id) {
                it.remove()
            }
        }
        myCheckedIds.remove(id)
        fileMap.remove(id)

    }


    val isEditing: Boolean
        get() = editing

    /**
     * Every position reports the same id, 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }


}
