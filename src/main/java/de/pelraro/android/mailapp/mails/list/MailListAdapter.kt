/*
 * Shows mail headers in a RecyclerView, with an optional progress row after the last mail, swipe
 * actions, selection checkboxes and per-row sender icons. Lists come in through submitList or
 * updateHeader and are diffed by an AsyncListDiffer, whose currentList is what adapter positions
 * index; the progress row is counted on top of that list. Binding a row reads the selected
 * account's preferences, starts an icon load on the IO dispatcher and wires click, swipe and
 * selection handlers to the view models and callbacks. Open swipe rows are tracked in mItemManger
 * and closed whenever a new list is submitted. When MailViewModel reports a change of the opened
 * mail, the rows of the old and the new mail are redrawn.
 */
package de.pelraro.android.mailapp.mails.list

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeAdapterInterface
import com.daimajia.swipe.SwipeItemManger
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.ContactsViewModel
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.ItemMailBinding
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.utilities.setMyLongClickListener
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MailListAdapter(
    private val context: Context,
    private val vm: MailListViewModel,
    private val mailVm: MailViewModel,
    internal val contactsViewModel: ContactsViewModel,
    private val mailClickListener: (MailHeader) -> Unit,
    private val mailLongClickListener: (MailHeader) -> Unit,
    private val moreClickListener: (MailHeader) -> Unit,
    private val deleteClickListener: (MailHeader) -> Unit,
    private val coroutineScope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SwipeAdapterInterface {

    /**
     * When true, one progress row follows the mails, and getItemCount and getItemViewType both
     * account for it.
     */
    private var progressItemVisible = false

    /**
     * Used for mails not received today, e.g. 05.03.24; timeFormat gives e.g. 14:05 for today's
     * mails.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.GERMAN)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.GERMAN)

    /**
     * Holds the swipe open/closed state of rows; each bound row is registered here, and all rows
     * are closed on submitList, More and Delete.
     */
    var mItemManger: SwipeItemManger = SwipeItemManger(this)

    /**
     * Diffs run off the main thread, so currentList can lag behind the last list submitted.
     */
    private val differ = AsyncListDiffer(this, MailHeaderDiffCallback())

    init {
        // Redraw the rows of the previously and the newly opened mail
        mailVm.setCurrentGlobalUidChanged { previousGlobalUid, newGlobalUid ->
            val uidList = vm.currentGlobalUids
            // An empty uid means no mail was open on that side of the change, so there is no row
            // to redraw.
            if (previousGlobalUid != "") {
                // Looked up in vm.currentGlobalUids, not in the differ's list; -1 means the mail
                // is not listed and nothing is redrawn.
                val position = uidList.indexOf(previousGlobalUid)
                if (position != -1) notifyItemChanged(position)
            }
            if (newGlobalUid != "") {
                val position = uidList.indexOf(newGlobalUid)
                if (position != -1) notifyItemChanged(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_MAIL) {
            val binding = ItemMailBinding.inflate(inflater, parent, false)
            MailViewHolder(binding)
        } else {
            val view = inflater.inflate(R.layout.progress_item, parent, false)
            ProgressViewHolder(view)
        }
    }

    private val listSize: Int
        get() = differ.currentList.size

    /**
     * E.g. 20 mails with the progress row shown gives 21 items, and position 20 is the progress
     * row.
     */
    override fun getItemCount(): Int = listSize + if (progressItemVisible) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // Every position at or past the end of the mail list is the progress row.
        return if (position < listSize) VIEW_TYPE_MAIL else VIEW_TYPE_PROGRESS
    }

    fun showProgressItem(show: Boolean) {
        progressItemVisible = show
        if (show) {
            // Position listSize is the slot just after the last mail, where the progress row
            // appears or disappears.
            notifyItemInserted(listSize)
        } else {
            notifyItemRemoved(listSize)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows carry no data, so only mail rows are bound.
        if (getItemViewType(position) == VIEW_TYPE_MAIL && holder is MailViewHolder) {
            val header = differ.currentList[position]
            holder.bind(header, position)
        }
    }

    /**
     * The swipe library finds each row's swipe layout by this id.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int { return R.id.swipe }

    /**
     * Satisfies SwipeAdapterInterface by forwarding to RecyclerView's full refresh.
     */
    override fun notifyDatasetChanged() { super.notifyDataSetChanged() }

    inner class MailViewHolder(val binding: ItemMailBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The icon load started for this holder; it is cancelled before each rebind starts a new
         * one, so a recycled view does not keep loading for its earlier mail.
         */
        private var iconJob: Job? = null

        fun bind(header: MailHeader?, position: Int) {
            // A null header leaves the row as it was last bound.
            if (header == null) return
            binding.let { b ->
                val account = MailApp.getInstance().accountRepository.getSelectedAccount()
                // Preference keys are prefixed with the account's mailMd5, so each account has its
                // own settings; the defaults are one preview line and icons shown.
                val maxLines = MailApp.getInstance().prefs.getInt(account.mailMd5 +
                        "@email_preview_max_lines", 1)
                val fancyIconsOn = MailApp.getInstance().prefs.getBoolean(account.mailMd5 +
                        "@list_appearance_advanced", true)

                b.separator.visibility = View.VISIBLE
                b.tvMailPreview.maxLines = maxLines
                // setLines fixes the height, so short teasers still take maxLines lines and rows
                // keep an even height.
                b.tvMailPreview.setLines(maxLines)
                b.btnMore.visibility = View.VISIBLE

                // In the Sent folder the recipient is shown; elsewhere the sender's name, or the
                // sender's address when the name is empty.
                if (header.folder != "Sent") {
                    if (header.fromName != "")
                        b.tvMailSender.text = header.fromName
                    else
                        b.tvMailSender.text = header.fromEmail
                } else
                    b.tvMailSender.text = header.to

                iconJob?.cancel()
                if (fancyIconsOn) {
                    b.iconCard.visibility = View.VISIBLE
                    // The icon is built on the IO dispatcher and set on the main thread.
                    iconJob = coroutineScope.launch(Dispatchers.IO) {
                        val icon = contactsViewModel.getMailIcon(header, 40f, 14f)
                        withContext(Dispatchers.Main) {
                            b.ivMailIcon.setImageBitmap(icon)
                        }
                    }
                } else b.iconCard.visibility = View.GONE

                b.tvMailSubject.text = header.subject

                val mailCal = Calendar.getInstance()
                val currentCal = Calendar.getInstance()
                try {
                    // The timestamp is in seconds, e.g. 1700000000 becomes 1700000000000 ms.
                    mailCal.timeInMillis = header.rawInternalDateTS * 1000
                    // Today means same day of year and same year; both are needed, since day of
                    // year alone matches the same date in other years.
                    val sameDay = mailCal[Calendar.DAY_OF_YEAR] == currentCal[Calendar.DAY_OF_YEAR]
                    val sameYear = mailCal[Calendar.YEAR] == currentCal[Calendar.YEAR]
                    if (sameDay && sameYear)
                        b.tvDate.text = timeFormat.format(mailCal.time)
                    else
                        b.tvDate.text = dateFormat.format(mailCal.time)
                } catch (e: NumberFormatException) {
                    // On a NumberFormatException the date is left blank instead of failing the
                    // bind.
                    b.tvDate.text = ""
                }

                b.tvMailPreview.text = header.teaser

                // On tablets the row of the opened mail is highlighted; every other row is reset
                // to transparent, which also clears a highlight left on a recycled view.
                if (context.resources.getBoolean(R.bool.isTablet) &&
                    header.globalUid == mailVm.currentGlobalUid)
                    b.root.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.list_selector_color))
                else b.root.setBackgroundColor(ContextCompat.getColor(context,
                    android.R.color.transparent))

                setFlagIcons(b, header)
                // Unseen mails get a larger sender (16sp instead of 14sp) and bold subject,
                // preview and date.
                b.tvMailSender.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (header.isSeen) 14f
                else 16f)
                b.tvMailSubject.setTypeface(null, if (!header.isSeen) Typeface.BOLD
                else Typeface.NORMAL)
                b.tvMailPreview.setTypeface(null, if (!header.isSeen) Typeface.BOLD
                else Typeface.NORMAL)
                b.tvDate.setTypeface(null, if (!header.isSeen) Typeface.BOLD
                else Typeface.NORMAL)

                b.cbSelectMail.visibility = if (vm.isEditing) View.VISIBLE else View.GONE
                // The old listener is detached first so that restoring the checked state of a
                // recycled row does not change the selection of the mail it showed before.
                b.cbSelectMail.setOnCheckedChangeListener(null)
                b.cbSelectMail.isChecked = vm.selectedGlobalIds.contains(header.globalUid)
                b.cbSelectMail.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // The guard keeps a globalUid from being added twice and avoids a
                        // redundant selection callback.
                        if (!vm.selectedGlobalIds.contains(header.globalUid)) {
                            vm.selectedGlobalIds.add(header.globalUid)
                            vm.onSelectionChanged?.invoke()
                        }
                    } else {
                        vm.selectedGlobalIds.remove(header.globalUid)
                        vm.onSelectionChanged?.invoke()
                    }
                }

                b.mailItem.setSafeOnClickListener {
                    mailClickListener(header)
                }

                b.mailItem.setMyLongClickListener {
                    mailLongClickListener(header)
                    true
                }

                b.btnMore.setSafeOnClickListener {
                    moreClickListener(header)
                    mItemManger.closeAllItems()
                }

                b.btnDelete.setSafeOnClickListener {
                    // Drops this row from the swipe manager's shown layouts and closes all rows
                    // before the delete callback runs.
                    mItemManger.removeShownLayouts(b.swipe)
                    mItemManger.closeAllItems()
                    deleteClickListener(header)
                }
                b.cbSelectMail.isChecked = vm.isMailSelected(header)
                // Registers the row with the swipe manager under its current adapter position.
                mItemManger.bind(itemView, absoluteAdapterPosition)
            }
        }
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun setFlagIcons(b: ItemMailBinding, header: MailHeader) {
        b.mailListItemIvStar.visibility = View.GONE

        /**
         * INVISIBLE keeps the attachment icon's space so row layouts line up; replied, forwarded
         * and star icons use GONE.
         */
        b.mailListItemIvAttachment.visibility =
            if (header.attachmentCount > 0) View.VISIBLE else View.INVISIBLE
        b.mailListItemIvReplied.visibility = if (header.isAnswered) View.VISIBLE else View.GONE
        b.mailListItemIvForwarded.visibility = if (header.isForwarded) View.VISIBLE else View.GONE
        b.mailListItemIvStar.visibility = if (header.isFlagged) View.VISIBLE else View.GONE

        b.ivMailUnseen.visibility = if (!header.isSeen) View.VISIBLE else View.INVISIBLE
    }

    fun submitList(list: List<MailHeader>) {
        // Closes revealed swipe actions so none stays open over a different mail after the diff
        // moves rows.
        mItemManger.closeAllItems()
        differ.submitList(list)
    }

    fun updateHeader(updatedHeader: MailHeader?) {
        updatedHeader?.let {
            // A copy is needed because AsyncListDiffer ignores a submitted list that is the same
            // instance as its current one.
            val currentList = differ.currentList.toMutableList()
            val position = currentList.indexOfFirst { it.globalUid == updatedHeader.globalUid }
            // A null header or an unknown globalUid leaves the list unchanged.
            if (position != -1) {
                currentList[position] = updatedHeader
                differ.submitList(currentList)
            }
        }
    }

    val mailListData: List<MailHeader> get() = differ.currentList

    class MailHeaderDiffCallback : DiffUtil.ItemCallback<MailHeader>() {
        /**
         * Rows are the same mail when globalUid matches; areContentsTheSame then decides via
         * MailHeader's equals whether the row is rebound.
         */
        override fun areItemsTheSame(oldItem: MailHeader, newItem: MailHeader): Boolean {
            return oldItem.globalUid == newItem.globalUid
        }

        override fun areContentsTheSame(oldItem: MailHeader, newItem: MailHeader): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private const val VIEW_TYPE_MAIL = 0
        private const val VIEW_TYPE_PROGRESS = 1
    }
}
