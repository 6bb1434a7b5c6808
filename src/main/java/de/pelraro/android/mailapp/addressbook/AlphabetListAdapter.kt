/*
 * Turns a flat list of contacts into a RecyclerView list of letter headers and contact rows, and
 * lets a fast scroller jump between letters. setData groups contacts by the uppercase first
 * character of their display name and stores the result in mRows as Section and Item rows. Each
 * row's view type and stable id follow from its class. Binding fills in a contact row, loads its
 * avatar off the main thread and greys out rows that the address or mail filter excludes.
 * getSections must run before getPositionForSection, because it rebuilds the header positions that
 * the latter reads.
 */
package de.pelraro.android.mailapp.addressbook

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.databinding.ItemContactBinding
import de.pelraro.android.mailapp.databinding.ItemContactSectionBinding
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

class AlphabetListAdapter(
    var vm: ContactsViewModel,
    var account: Account,
    var onlyWithAdress: Boolean,
    var onlyWithMail: Boolean,
    var onClick: (Item) -> Unit,
    private val coroutineScope: CoroutineScope
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {

    /**
     * Flattened display list in which each Section is directly followed by its Items; setData
     * replaces it as a whole.
     */
    private var mRows: List<Row> = ArrayList()
    /**
     * Row index of the first row for each label, filled by getSections and read by
     * getPositionForSection.
     */
    private var mSectionPositions: ArrayList<Int> = ArrayList()

    init {
        // Stable ids let RecyclerView keep holders and animations matched to the same header or
        // contact across notifyDataSetChanged.
        setHasStableIds(true)
    }

    abstract class Row

    /**
     * Header row whose text is the label shared by the contact rows that follow it.
     */
    class Section(var mText: String) : Row() {

        /**
         * The id is derived from the label text, so a header keeps the same id each time the list
         * is rebuilt.
         */
        val idFromStringID: Long
            get() = Objects.hash(mText).toLong()
    }

    /**
     * Contact row; setData decides showDivider from the row's place in its section.
     */
    class Item(contact: Contact, var showDivider: Boolean) : Row() {
        init {
            Contact()
        }

        var mContact: Contact = contact
    }

    override fun getItemCount(): Int {
        return mRows.size
    }

    /**
     * Sections take their id from their text and contacts from idFromStringID; the position
     * fallback applies only to some other Row subclass.
     */
    override fun getItemId(position: Int): Long {
        return when (val row: Row = mRows[position]) {
            is Section -> row.idFromStringID
            is Item -> row.mContact.idFromStringID
            else -> position.toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val row: Row = mRows[position]
        return if (row is Section) mVIEW_TYPE_SECTION else mVIEW_TYPE_ITEM
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the item type gets a section header holder.
        if (viewType == mVIEW_TYPE_ITEM) {
            val itemView: ItemContactBinding = ItemContactBinding.inflate(inflater, parent, false)
            return AddressbookItemHolder(itemView)
        } else {
            val itemView: ItemContactSectionBinding =
                ItemContactSectionBinding.inflate(inflater, parent, false)
            return AddressbookRowSectionHolder(itemView)
        }
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is AddressbookItemHolder) {

            val holder = viewHolder
            val row = mRows[position] as Item

            MyLog.d("PicDebug onBindViewHolder $position ${row.mContact.mDisplayName}")

            val context = holder.binding.root.context

            holder.binding.divider.visibility = if (row.showDivider) View.VISIBLE else View.GONE

            holder.binding.itemName.text = row.mContact.mDisplayName
            // A contact with no mail address shows a dash; otherwise only its first address is
            // shown.
            if (row.mContact.mMailAddresses.isEmpty()) {
                holder.binding.itemEmail.text = "-"
            } else {
                holder.binding.itemEmail.text = row.mContact.mMailAddresses[0].mMailAddress
            }

            val m =account.getMailMd5()
            // Per-account setting stored under the account's mail hash; when it is missing, the
            // advanced look with avatar icons is used.
            val isAdvanced = MailApp.instance.prefs.getBoolean("$m@list_appearance_advanced", true)

            if(isAdvanced) {
                holder.binding.iconCard.visibility = View.VISIBLE
                // Clears the old bitmap so that a recycled holder does not show the previous
                // contact's icon while the new one is built.
                holder.binding.preview.setImageBitmap(null)
                coroutineScope.launch(Dispatchers.IO) {
                    // The icon is built on an IO thread, and only the view update is switched back
                    // to the main thread.
                    var myIcon = vm.getContactsIcon(row.mContact, 40.0f, 14.0f)

                    withContext(Dispatchers.Main){
                        // The holder may have been rebound to another row while the icon was built.
                        if (mRows.getOrNull(holder.bindingAdapterPosition) === row) {
                            holder.binding.preview.setImageBitmap(myIcon)
                        }
                    }
                }
            } else {
                holder.binding.iconCard.visibility = View.GONE
            }

            // A row is disabled when an active filter needs data the contact lacks; for example,
            // with onlyWithMail set, a contact without mail addresses is greyed out and cannot be
            // clicked.
            val disabledByAddress: Boolean = onlyWithAdress && row.mContact.mAddresses.isEmpty()
            val disabledByMail: Boolean = onlyWithMail && row.mContact.mMailAddresses.isEmpty()
            val enabled = !disabledByAddress && !disabledByMail

            if (enabled) {
                holder.binding.root.setSafeOnClickListener {
                    onClick(row)
                }
                holder.binding.preview.alpha = 1f
                holder.binding.itemName.setTextColor(ContextCompat.getColor(context, R.color.textcolor_light))
                holder.binding.itemEmail.setTextColor(ContextCompat.getColor(context, R.color.textcolor_light))
            } else {
                // The listener, alpha and colours are set in both branches because holders are
                // reused for other contacts.
                holder.binding.root.setOnClickListener(null)
                holder.binding.preview.alpha = 0.3f
                holder.binding.itemName.setTextColor(ContextCompat.getColor(context, R.color.gray))
                holder.binding.itemEmail.setTextColor(ContextCompat.getColor(context, R.color.gray))
            }

            // Flushes pending binding updates now rather than on the next frame, so the row shows
            // its final state at once.
            holder.binding.executePendingBindings()
        } else if (viewHolder is AddressbookRowSectionHolder) {
            val holder = viewHolder
            val sectionRow = mRows[position] as Section
            holder.binding.tvAddressbookSection.text = sectionRow.mText
        }
    }

    /**
     * Section headers report false; every contact row reports true, whatever the filters say.
     */
    fun isEnabled(position: Int): Boolean {
        return getItemViewType(position) != mVIEW_TYPE_SECTION
    }

    fun setData(data: List<Contact>) {

        // UPDATE THE ROWS
        val newRows = ArrayList<Row>()
        // mutableMapOf keeps insertion order, so sections appear in the order of their first
        // contact in data and are not sorted here; contacts keep their input order within a
        // section.
        val map = mutableMapOf<String, MutableList<Contact>>()
        for (contact in data) {
            val section = getSectionForItem(contact)
            var list = map[section]
            if (list == null) {
                list = ArrayList<Contact>()
                map[section] = list
            }
            list.add(contact)
        }
        for (section in map.keys) {
            newRows.add(Section(section))
            var list = map[section]!!
            var iterator = list.listIterator()
            while (iterator.hasNext()) {
                val contact = iterator.next()
                // draw a divider (line between items)
                // if there are more items in the section and this is not the last item
                var showDivider = list.size > 1 && iterator.hasNext()
                newRows.add(Item(contact, showDivider))
            }
        }
        mRows = newRows
        // Full refresh; stable ids let RecyclerView match the rows that are still present.
        notifyDataSetChanged()
    }

    private fun getSectionForItem(item: Contact): String {
        val numberPattern = Pattern.compile("[0-9]")
        var itemName = ""

        // An empty display name yields the empty label, so all such contacts share one header with
        // empty text.
        if (!TextUtils.isEmpty(item.mDisplayName)) {
            itemName = item.mDisplayName.substring(0, 1).uppercase(Locale.ROOT)
        }
        // Only a single digit matches the pattern: "3M" gives "#" and "anna" gives "A", while any
        // other first character becomes its own label.
        return if (numberPattern.matcher(itemName).matches()) "#" else itemName
    }

    override fun getSections(): Array<String> {
        val letters = ArrayList<String>(26)
        // Rebuilt on every call, so the recorded positions match the current mRows.
        mSectionPositions = ArrayList(26)
        var i = 0
        val size: Int = mRows.size
        while (i < size) {
            val section: String = when (val row: Row = mRows[i]) {
                is Section -> row.mText
                else -> getSectionForItem((row as Item).mContact)
            }
            if (!letters.contains(section)) {
                letters.add(section)
                mSectionPositions.add(i)
            }
            i++
        }
        return letters.toTypedArray()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Throws if sectionIndex is beyond the labels returned by the last getSections call.
        return mSectionPositions[sectionIndex]
    }

    override fun getSectionForPosition(listIndex: Int): Int {
        // always refers to the first section
        return 0
    }

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private val mVIEW_TYPE_SECTION = 1
    private var mVIEW_TYPE_ITEM = 0

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class AddressbookItemHolder(var binding: ItemContactBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for a header row; only the section text is bound.
     */
    class AddressbookRowSectionHolder(var binding: ItemContactSectionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
