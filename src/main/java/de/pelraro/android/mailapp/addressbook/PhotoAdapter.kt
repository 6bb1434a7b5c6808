/*
 * Lists contact template icons in a RecyclerView, one per template id. Each image is loaded with
 * Glide from the selected account's template icon path, and tapping an item passes its id to the
 * supplied callback.
 */
package de.pelraro.android.mailapp.addressbook

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.ItemContactPhotoBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class PhotoAdapter(
    var templateIds: List<String>,
    var onClickListener: (String) -> Unit
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
    override fun getItemCount() = templateIds.size

    /**
     * Inflates without attaching to the parent, because the RecyclerView adds the holder's view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(ItemContactPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false));
    }

    /**
     * Bind the data every time an item is scrolled to a new index
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // For example, template id "3" resolves to "<addressbookTemplateIconPath>3.png".
        val iconUrl = "${MailApp.instance.accountRepository.getSelectedAccount().me?.addressbookTemplateIconPath}${this.templateIds[position]}.png"
        Glide.with(holder.binding.root.context).load(iconUrl).into(holder.binding.ivMailIcon)

        // Set on every bind, so a recycled holder reports the id of the item it now shows, not the
        // item it showed before.
        holder.binding.root.setSafeOnClickListener {
            onClickListener(this.templateIds[position])
        }
    }

    inner class PhotoViewHolder(var binding: ItemContactPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
