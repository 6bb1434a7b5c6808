/*
 * Shows the repository's accounts in a RecyclerView, one row each, and also acts as the
 * ItemTouchHelperAdapter for dragging and swiping. Rows are read straight from allAccounts in
 * MailApp's repository at call time and are never copied, so that list must already match before
 * any notify call. Taps, logout and delete go to the constructor callbacks. The editing flag
 * switches rows between normal mode and edit mode, where a touch on the move handle asks
 * mDragStartListener to start a drag.
 */
package de.pelraro.android.mailapp.settings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.ItemAccountBinding
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.util.Collections

class AccountListAdapter(
    private val logoutButtonsVisible: Boolean,
    private val mDragStartListener: OnStartDragListener?,
    private val onClick: (Account) -> Unit,
    private val onLogout: (Account) -> Unit,
    private val onDelete: (Account) -> Unit,
) : RecyclerView.Adapter<AccountListAdapter.ItemViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Setting it rebinds every row, since the delete, logout and move icons' visibility depends on
     * it.
     */
    var editing = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Kotlin names the setter of an is-property setEditing, which would clash with editing's own
     * setter on the JVM, so the JvmName renames it.
     */
    @set:JvmName("setIsEditing")
    var isEditing by ::editing

    inner class ItemViewHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = getItems().size

    private fun getItems(): List<Account> = MailApp.instance.accountRepository.allAccounts
    private fun getItem(position: Int) = getItems()[position]

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.binding.root.context

        holder.binding.tvAccountName.text = item.email

        // Only an unselected account's icon gets onClick; a selected row's icon is given null
        // instead.
        if (item.selected) {
            holder.binding.ivAccountSelected.setImageResource(R.drawable.ic_checkmark_circle_fill)
            holder.binding.ivAccountSelected.setSafeOnClickListener(null)
        } else {
            holder.binding.ivAccountSelected.setImageResource(R.drawable.ic_account_unselected)
            holder.binding.ivAccountSelected.setSafeOnClickListener {
                onClick(item)
            }
        }

        if (item.loggedIn) {
            holder.binding.ivAccountLogout.setImageResource(R.drawable.ic_account_logout)
        } else {
            holder.binding.ivAccountLogout.setImageResource(R.drawable.ic_account_logout_light)
        }

        // With logout buttons shown, every name uses the light colour; otherwise logged-out
        // accounts get light_gray.
        if (logoutButtonsVisible) {
            holder.binding.tvAccountName.setTextColor(ContextCompat.getColor(context, R.color.textcolor_light))
        } else {
            if (item.loggedIn) {
                holder.binding.tvAccountName.setTextColor(ContextCompat.getColor(context, R.color.textcolor_light))
            } else {
                holder.binding.tvAccountName.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            }
        }

        holder.binding.tvAccountName.setSafeOnClickListener {
            onClick(item)
        }

        // Delete button
        holder.binding.ivAccountDelete.visibility = if (editing) View.VISIBLE else View.GONE

        // Logout button
        holder.binding.ivAccountLogout.visibility = if (!editing && logoutButtonsVisible) View.VISIBLE else View.GONE

        // Move button
        holder.binding.accountItemMove.visibility = if (editing) View.VISIBLE else View.GONE

        holder.binding.ivAccountDelete.setSafeOnClickListener {
            onDelete(item)
        }

        holder.binding.ivAccountLogout.setSafeOnClickListener {
            onLogout(item)
        }

        // Holders are recycled, so the listener is cleared outside edit mode to keep a reused row
        // from holding a drag handle. Returning false leaves the event unconsumed, and the drag
        // starts on ACTION_DOWN with no long press.
        if (editing) {
            holder.binding.accountItemMove.setOnTouchListener { view, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    if (mDragStartListener != null) {
                        mDragStartListener.onStartDrag(holder)
                    }
                }
                false
            }
        } else {
            holder.binding.accountItemMove.setOnTouchListener(null)
        }
    }

    /**
     * Only reports the account to onDelete; this method neither changes the list nor notifies the
     * adapter.
     */
    override fun onItemDismiss(position: Int) {
        onDelete(getItem(position))
    }

    /**
     * Swaps the two entries in place, notifies the move, then saves the order. Only the two
     * positions are exchanged: a move from 0 to 2 turns A,B,C into C,B,A.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val allAccounts = MailApp.instance.accountRepository.allAccounts
        Collections.swap(allAccounts, fromPosition, toPosition)

        notifyItemMoved(fromPosition, toPosition)

        // Neues Sort in DB ablegen
        MailApp.instance.accountRepository.updateSortOrder(allAccounts)
    }

    /**
     * Only notifies; the entry must already be gone from allAccounts, or the item count and the
     * rows disagree.
     */
    fun remove(pos: Int) {
        notifyItemRemoved(pos)
    }
}
