/*
 * Shows contacts as non-editable bubbles inside an auto-complete text field, with each bubble
 * being a span that draws an inflated view over the text ",," it covers. Bubbles come from three
 * paths: completion from the suggestion list or typed text (performCompletion,
 * convertSelectionToString, replaceText), addObject, and checkBubbles, which turns leftover typed
 * text into bubbles on focus loss or Enter. TokenSpanWatcher keeps the objects list and the
 * TokenListener in step with bubble spans being added or removed, and TokenTextWatcher takes out a
 * bubble when an edit lands inside it. The data-type flags choose both how typed text becomes a
 * ContactBubble and which duplicate/validity check marks bubbles. setOnBubbleClickListener must be
 * called before any bubble is built, because building a span reads that lateinit property.
 */
package de.pelraro.android.mailapp.compose

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Layout
import android.text.SpanWatcher
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.QwertyKeyListener
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView

import de.pelraro.android.mailapp.addressbook.model.ContactBubble
import de.pelraro.android.mailapp.databinding.ContactBubbleBinding

/**
 * Extension of [AppCompatMultiAutoCompleteTextView] that allows for multiple "tokens"
 * of the suggested values to be converted into non-editable values and added to a list
 * of tokens in the view.
 *
 * A [TokenListener] can be registered using [setTokenListener] to be notified of changes
 * to the token list.
 */
class BubbleTextView : AppCompatMultiAutoCompleteTextView, TextWatcher, TextView.OnEditorActionListener {
    /**
     * Read only by replaceText; while it is true a contact already present is still turned into a
     * new bubble.
     */
    private val allowDuplicates = true
    /**
     * Layout captured in onLayout; onTouchEvent maps touches to bubbles only once this is
     * non-null.
     */
    private var lastLayout: Layout? = null
    /**
     * The bubble currently selected by a tap; set in TokenImageSpan.onClick, cleared by
     * clearSelections and deleteSelectedObject, and read by the input filter and TokenTextWatcher.
     */
    private var selectedSpan: TokenImageSpan? = null
    /**
     * Contact captured by convertSelectionToString and consumed by replaceText.
     */
    private var selectedObject: ContactBubble? = null
    /**
     * The three flags start false; each setter below leaves exactly one of them true, and it picks
     * the validation run after changes and the factory used for typed text.
     */
    private var isDataTypeEmail = false
    private var isDataTypeFax = false
    private var isDataTypeMobile = false
    private var textbefore = ""
    /**
     * Last full text seen by onTextChanged; afterTextChanged splits it to detect a finished entry.
     */
    private var textOn = ""

    private lateinit var onBubbleClickListener: (ContactBubble) -> Unit

    fun setOnBubbleClickListener(listener: (ContactBubble) -> Unit) {
        onBubbleClickListener = listener
    }

    fun setDataTypeEmail() {
        isDataTypeEmail = true
        isDataTypeMobile = false
        isDataTypeFax = false
    }

    fun setDataTypeMobile() {
        isDataTypeEmail = false
        isDataTypeMobile = true
        isDataTypeFax = false
    }

    fun setDataTypeFax() {
        isDataTypeEmail = false
        isDataTypeMobile = false
        isDataTypeFax = true
    }

    /**
     * Replaced with a new instance on every setSpanWatcher call; removeSpan calls it directly when
     * no watcher is attached to the text.
     */
    private lateinit var spanWatcher: TokenSpanWatcher
    /**
     * Contacts in the order their spans were added; kept by TokenSpanWatcher, not rebuilt from the
     * text.
     */
    private var objects = ArrayList<ContactBubble>()
    private var tokenizer: MultiAutoCompleteTextView.Tokenizer? = null
    private var textWatcher: TokenTextWatcher? = null
    private var listener: TokenListener? = null
    /**
     * While true, TokenSpanWatcher leaves objects and the listener untouched.
     */
    private var savingState = false
    private var initialized = false

    /**
     * Replacement span that sizes itself to a child view and draws that view in place of the
     * covered characters.
     */
    private open inner class ViewSpan(var view: View) : ReplacementSpan() {
        private fun prepView() {
            // The bubble may be at most maxTextWidth wide; its height is left free so it wraps to
            // its own content.
            val widthSpec = MeasureSpec.makeMeasureSpec(maxTextWidth().toInt(), MeasureSpec.AT_MOST)
            val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            prepView()
            canvas.save()
            val transY = (bottom - top - view.bottom) / 2
            canvas.translate(x, (bottom - view.bottom - transY).toFloat())
            view.draw(canvas)
            canvas.restore()
        }

        /**
         * Measures the view and reports its width as the span's advance; the font metrics are
         * stretched so the line is tall enough to hold it.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            prepView()
            if (fm != null) {
                val fontHeight = fm.descent - fm.ascent
                // With a 40 px font and a 48 px view the difference is 8, split 4 above and 4
                // below; an odd 9 gives 4 above and 5 below.
                val heightDiff = view.measuredHeight - fontHeight
                if (heightDiff > 0) {
                    val lineHeightIncreaseTop = heightDiff / 2
                    val lineHeightIncreaseBottom = heightDiff - lineHeightIncreaseTop
                    fm.descent = fm.descent + lineHeightIncreaseBottom
                    fm.ascent = fm.ascent - lineHeightIncreaseTop
                    fm.bottom = fm.bottom + lineHeightIncreaseBottom
                    fm.top = fm.top - lineHeightIncreaseTop
                }
            }
            // The view was laid out from x = 0, so its right edge equals its measured width.
            return view.right
        }
    }

    /**
     * A bubble for one contact; invalid is shown through the view's activated state and selection
     * through its selected state.
     */
    private inner class TokenImageSpan(
        view: View,
        val token: ContactBubble,
        var onClickListener: (ContactBubble) -> Unit
        ) : ViewSpan(view) {

        private var invalid = false

        /**
         * Shows the soft keyboard, makes this the only selected bubble if it was not already
         * selected, and always passes the contact to the click listener.
         */
        fun onClick() {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this@BubbleTextView, 0)
            if (!view.isSelected) {
                clearSelections()
                view.isSelected = true
                view.isActivated = invalid
                selectedSpan = this
            }
            onClickListener(token)
        }

        /**
         * Called by the duplicate/validity checks to mark or unmark the bubble.
         */
        fun setInvalid(invalid: Boolean) {
            this.invalid = invalid
            view.isActivated = invalid
        }

        override fun toString(): String {
            return "TokenImageSpan{" +
                    "token=" + token +
                    '}'
        }
    }

    /**
     * Keeps bubbles whole: an edit that falls inside a bubble's span removes that bubble and the
     * commas left behind.
     */
    private inner class TokenTextWatcher : TextWatcher {
        fun removeToken(token: TokenImageSpan, text: Editable) {
            text.removeSpan(token)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val text = getText() ?: return
            // A single typed comma is deleted at once, so commas only appear as bubble text
            // written by this class.
            if (count == 1 && start < text.toString().length && text.toString()[start] == ',') {
                text.delete(start, start + 1)
                return
            }
            val tokens = text.getSpans(0, text.length, TokenImageSpan::class.java)
            for (token in tokens) {
                val tokenStart = text.getSpanStart(token)
                val tokenEnd = text.getSpanEnd(token)

                // Need more than the start index of the token
                // Need less than the end index of the token
                val affectedStart = start + count
                if (tokenStart + 1 <= affectedStart && affectedStart < tokenEnd) {
                    removeToken(token, text)

                    if (text.isNotEmpty() && tokenEnd - 1 >= 0 && tokenEnd - 1 < text.length && text[tokenEnd - 1] == ',') {
                        // The listener is detached around each delete so the nested text change
                        // does not run this method again.
                        removeTextChangedListener(this)
                        text.delete(tokenEnd - 1, tokenEnd)
                        addTextChangedListener(this)
                    }
                    if (text.isNotEmpty() && tokenStart >= 0 && tokenStart < text.length && text[tokenStart] == ',') {
                        removeTextChangedListener(this)
                        text.delete(tokenStart, tokenStart + 1)
                        addTextChangedListener(this)
                    }
                    break
                } else if (token.view.isSelected) {
                    deleteSelectedObject()
                    break
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    /**
     * Attached over the whole text, so it is told of every bubble span added or removed and
     * mirrors that in objects.
     */
    private inner class TokenSpanWatcher : SpanWatcher {
        override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
            if (what is TokenImageSpan && !savingState) {
                objects.add(what.token)
                if (listener != null) {
                    listener!!.onTokenListChanged(objects)
                }
            }
        }

        override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
            if (what is TokenImageSpan && !savingState) {
                objects.remove(what.token)
                if (listener != null) {
                    listener!!.onTokenListChanged(objects)
                }
            }
        }

        override fun onSpanChanged(
            text: Spannable,
            what: Any,
            ostart: Int,
            oend: Int,
            nstart: Int,
            nend: Int
        ) {
        }
    }

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * The comma tokenizer is set first because span building and currentCompletionText read
     * tokenizer with !!.
     */
    private fun init() {
        setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        objects = ArrayList<ContactBubble>()
        textWatcher = TokenTextWatcher()
        addTextChangedListener(textWatcher)
        // Must come before any bubble is added, or the new span would not be recorded in objects.
        setSpanWatcher()
        isSingleLine = false
        setTextIsSelectable(false)
        isLongClickable = true
        setOnEditorActionListener(this)
        isFocusable = true
        isFocusableInTouchMode = true
        initialized = true
        // The view watches itself so afterTextChanged can turn an entry ended by Enter into a
        // bubble.
        addTextChangedListener(this)

        // Reject a typed single space next to an existing space unless a bubble is selected
        filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            if (selectedSpan == null && source.length == 1 && source[0] == ' ') {
                // Returning "" drops the typed space and returning null keeps it; the next
                // character is checked only when the cursor is at the very start. With dest ",, "
                // and the cursor at 3, the space at 2 causes a rejection.
                val prev = dstart - 1
                val next = dstart
                if (prev >= 0 && dest.length > prev) {
                    if (dest[prev] == ' ') {
                        return@InputFilter ""
                    }
                } else if (next < dest.length) {
                    if (dest[next] == ' ') {
                        return@InputFilter ""
                    }
                }
            }
            null
        })
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        textbefore = charSequence.toString()
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        textOn = charSequence.toString()
    }

    /**
     * Splits on ",," (the text of each bubble) and starts checkBubbles when a non-empty segment
     * ends with a newline. Trimming with <= ' ' also drops that newline, so "\n" alone does not
     * count.
     */
    override fun afterTextChanged(editable: Editable) {
        val input = textOn.split(",,".toRegex()).dropLastWhile { it.isEmpty() }
        for (toSearch in input) {
            // remove commata
            val result = toSearch.replace(",".toRegex(), "")
            // trim spaces
            val newtoSearch = result.trim { it <= ' ' }
            // check for newline
            if (newtoSearch.isNotEmpty() && toSearch.endsWith("\n")) {
                // add Bubble
                checkBubbles()
            }
        }
    }

    override fun setTokenizer(t: MultiAutoCompleteTextView.Tokenizer) {
        tokenizer = t
        super.setTokenizer(t)
    }

    /**
     * With no suggestion highlighted, the first suggestion is used if there is one; otherwise a
     * contact is built from the typed fragment according to the data type.
     */
    override fun performCompletion() {
        if (listSelection == ListView.INVALID_POSITION) {
            val adapter = adapter
            if (adapter != null && adapter.count > 0) {
                replaceText(convertSelectionToString(getAdapter().getItem(0)))
            } else if (isDataTypeMobile) {
                replaceText(convertSelectionToString(ContactBubble.mobileWithOnlyNumber(currentCompletionText())))
            } else if (isDataTypeFax) {
                replaceText(convertSelectionToString(ContactBubble.faxWithOnlyNumber(currentCompletionText())))
            } else {
                replaceText(convertSelectionToString(ContactBubble(currentCompletionText(), currentCompletionText(),
                    false,
                    false)) )
            }
        } else {
            super.performCompletion()
        }
    }

    /**
     * Records the contact for replaceText and returns "", so the tokenizer supplies the whole
     * bubble text; replaceText always runs after this in performCompletion.
     */
    override fun convertSelectionToString(selectedItem: Any): CharSequence {
        if (selectedItem is ContactBubble) {
            selectedObject = selectedItem
        }
        return ""
    }


    /**
     * Swaps the typed fragment between the token start and the cursor for the bubble text, then
     * revalidates all bubbles. With "" terminated to ", " the inserted text is ",, " and the span
     * covers only ",,", so the trailing space stays plain text.
     */
    override fun replaceText(text: CharSequence) {
        clearComposingText()
        val sp = buildSpannableForText(text)
        val tokenSpan = buildSpanForObject(selectedObject)
        val editable = getText()
        val end = selectionEnd
        val start = tokenizer!!.findTokenStart(editable, end)
        val originalText = TextUtils.substring(editable, start, end)

        // make sure the SpanWatcher is attached before updating
        setSpanWatcher()
        if (editable != null) {
            if (tokenSpan == null) {
                // Without a contact the fragment is replaced by a single space and no bubble is
                // made.
                editable.replace(start, end, " ")
            } else if (!allowDuplicates && objects.contains(tokenSpan.token)) {
                editable.replace(start, end, " ")
            } else {
                // Recording the original text lets the key listener treat this as a replacement.
                QwertyKeyListener.markAsReplaced(editable, start, end, originalText)
                editable.replace(start, end, sp)
                editable.setSpan(tokenSpan, start, start + sp.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (isDataTypeEmail)
                hasDuplicatesOrInvalidMails(false)
            if (isDataTypeMobile)
                hasDuplicateOrInvalidMobileNumbers()
            if (isDataTypeFax)
                hasDuplicateOrInvalidFaxNumbers()
        }
    }

    public override fun onFocusChanged(focused: Boolean, direction: Int, previous: Rect?) {
        // On losing focus leftover text is turned into bubbles and revalidated; super is
        // called in both cases.
        if (!focused) {
            checkBubbles()
            if (isDataTypeEmail)
                hasDuplicatesOrInvalidMails(false)
            if (isDataTypeMobile)
                hasDuplicateOrInvalidMobileNumbers()
            if (isDataTypeFax)
                hasDuplicateOrInvalidFaxNumbers()
            clearSelections()
            super.onFocusChanged(false, direction, previous)
        } else {
            super.onFocusChanged(true, direction, previous)
        }
    }

    /**
     * The typed fragment from the last token start up to the cursor, trimmed: in ",, ,, jo" with
     * the cursor at the end it yields "jo".
     */
    private fun currentCompletionText(): String {
        val editable = text
        val end = selectionEnd
        val start = tokenizer!!.findTokenStart(editable, end)
        return TextUtils.substring(editable, start, end).trim { it <= ' ' }
    }

    /**
     * Add a [ContactBubble] to the end of the current text of this view.
     *
     * @param toAdd [ContactBubble] to be added
     */
    fun addObject(toAdd: ContactBubble) {
        // Like replaceText, this appends ",, " and spans the two commas: text of length 5 gets the
        // span at 5..7 and a plain space at 7.
        val sp = buildSpannableForText("")
        val tokenSpan = buildSpanForObject(toAdd)
        val editable = text
        if (editable != null) {
            val originalLength = editable.length
            editable.append(sp)
            editable.setSpan(
                tokenSpan,
                originalLength,
                originalLength + sp.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // set the cursor to the end
            val end = editable.length
            // The cursor goes after the new bubble so further typing follows it.
            setSelection(end)
        }
    }

    /**
     * Get the list of all current objects in this view.
     *
     * @return list of [ContactBubble]
     */
    val data: List<ContactBubble>
        get() = objects

    /**
     * Every bubble's text starts with a comma, and with an empty argument the comma tokenizer adds
     * ", ", giving ",, ".
     */
    private fun buildSpannableForText(text: CharSequence): SpannableStringBuilder {
        // The end token is important for separating the text, otherwise the ImageSpan
        // will consider the next character to be part of it.
        return SpannableStringBuilder(",${tokenizer!!.terminateToken(text)}")
    }

    /**
     * Returns null for a null contact; callers then make no bubble.
     */
    private fun buildSpanForObject(obj: ContactBubble?): TokenImageSpan? {
        return if (obj == null) {
            null
        } else {
            TokenImageSpan(getViewForObject(obj), obj, onBubbleClickListener)
        }
    }

    private fun getViewForObject(obj: Any): View {
        // Inflate the bubble layout for this contact
        val item = obj as ContactBubble
        val inflater = LayoutInflater.from(context)
        // The bubble is inflated against this view's parent, which must be a ViewGroup or the cast
        // throws; it is not attached to it.
        val parentView = parent as ViewGroup
        val binding = ContactBubbleBinding.inflate(inflater, parentView, false)

        // An empty or missing name falls back to cleareddata.
        binding.tokenName.text = if (item.name.isNullOrEmpty()) item.cleareddata else item.name
        return binding.root
    }

    /**
     * Four 16 dp margins are taken off the view width: at density 3 and width 1080 px this leaves
     * 1080 - 192 = 888 px.
     */
    private fun maxTextWidth(): Float {
        return width - resources.displayMetrics.density * 16 - resources.displayMetrics.density * 16 - resources.displayMetrics.density * 16 - resources.displayMetrics.density * 16
    }

    /**
     * Checks the current list of tokens for duplicate or invalid e-mail addresses.
     * They are marked as invalid, or removed from the object list if [remove] is set.
     */
    fun hasDuplicatesOrInvalidMails(remove: Boolean): Boolean {
        // Spans come back in text order, so the first valid bubble for an address stays valid and
        // later copies are the ones marked. For a@x, b@x, a@x only the third is marked and true is
        // returned.
        val text = text
        val tokensFound = text.getSpans(0, text.length, TokenImageSpan::class.java)
        val foundData: MutableList<String?> = ArrayList()
        var foundInvalid = false
        for (token in tokensFound) {
            if (!foundData.contains(token.token.rawdata) && token.token.isEmailValid) {
                foundData.add(token.token.rawdata)
                token.setInvalid(false)
            } else {
                if (remove) {
                    // In remove mode a duplicate or invalid contact leaves objects but its span
                    // and text stay, and it is not counted in the result.
                    objects.remove(token.token)
                } else {
                    foundInvalid = true
                    // Marks are set here and cleared for valid tokens above.
                    token.setInvalid(true)
                }
            }
        }
        return foundInvalid
    }

    /**
     * Like the e-mail check, but compares cleareddata and uses isAllowedMobileNumber; it only
     * marks and never removes.
     */
    fun hasDuplicateOrInvalidMobileNumbers(): Boolean {
        val text = text
        val tokensFound = text.getSpans(0, text.length, TokenImageSpan::class.java)
        val foundData: MutableList<String?> = ArrayList()
        var foundInvalid = false
        for (token in tokensFound) {
            if (!foundData.contains(token.token.cleareddata) && token.token.isAllowedMobileNumber) {
                foundData.add(token.token.cleareddata)
                token.setInvalid(false)
            } else {
                foundInvalid = true
                token.setInvalid(true)
            }
        }
        return foundInvalid
    }
    /**
     * Same as the mobile check, using isAllowedFaxNumber.
     */
    fun hasDuplicateOrInvalidFaxNumbers(): Boolean {
        val text = text
        val tokensFound = text.getSpans(0, text.length, TokenImageSpan::class.java)
        val foundData: MutableList<String?> = ArrayList()
        var foundInvalid = false
        for (token in tokensFound) {
            if (!foundData.contains(token.token.cleareddata) && token.token.isAllowedFaxNumber) {
                foundData.add(token.token.cleareddata)
                token.setInvalid(false)
            } else {
                foundInvalid = true
                token.setInvalid(true)
            }
        }
        return foundInvalid
    }

    /**
     * Checks whether the text contains anything besides commas and whitespace.
     *
     * @return `true` if there is text that has not been turned into a token;
     * `false` otherwise
     */
    fun hasUnfinishedTokens(): Boolean {
        // Bubble text is only commas and a space, so ",, ,, " gives false and ",, bob" gives true.
        val input = text.toString().replace(",".toRegex(), "").trim { it <= ' ' }
        return input.isNotEmpty()
    }

    /**
     * Set a [TokenListener] to be notified of changes to the token list.
     *
     * @param l
     */
    fun setTokenListener(l: TokenListener?) {
        listener = l
    }

    /**
     * Unselects every bubble, revalidates for the current data type and redraws.
     */
    private fun clearSelections() {
        val editable = text ?: return
        val tokensFound = editable.getSpans(0, editable.length, TokenImageSpan::class.java)
        for (token in tokensFound) {
            token.view.isSelected = false
            // selectedSpan is reset only inside the loop, so it is cleared only when at least one
            // bubble exists.
            selectedSpan = null
        }
        if (isDataTypeEmail)
            hasDuplicatesOrInvalidMails(false)
        if (isDataTypeMobile)
            hasDuplicateOrInvalidMobileNumbers()
        if (isDataTypeFax)
            hasDuplicateOrInvalidFaxNumbers()
        invalidate()
    }

    /**
     * Moves the cursor to the end and makes sure a span watcher is attached.
     */
    fun expand() {
        isSingleLine = false
        if (text != null) {
            // set the cursor to the end
            val end = text.length
            setSelection(end)
            setSpanWatcher()
        }
    }

    /**
     * Guarantees a non-null text first; a watcher is added only if none is attached, since a
     * second one would add each contact to objects twice.
     */
    private fun setSpanWatcher() {
        if (text == null) {
            setText("")
        }
        spanWatcher = TokenSpanWatcher()
        val spans = text.getSpans(0, text.length, TokenSpanWatcher::class.java)
        if (spans.size == 0) {
            // SPAN_INCLUSIVE_INCLUSIVE over the whole text lets the watcher grow with text
            // inserted at either end.
            text.setSpan(spanWatcher, 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * Turns each non-empty text segment between bubbles into a bubble. In ",, bob" the segments
     * are "" and " bob"; "bob" replaces its segment and is appended as a new bubble at the end.
     */
    fun checkBubbles() {
        val value = text.toString()
        val input = value.split(",,".toRegex()).dropLastWhile { it.isEmpty() }
        for (toSearch in input) {
            // remove commata
            val result = toSearch.replace(",".toRegex(), "")
            // trim spaces
            val newtoSearch = result.trim { it <= ' ' }
            val contact = if (isDataTypeFax) {
                ContactBubble.faxWithOnlyNumber(newtoSearch)!!
            } else if (isDataTypeMobile) {
                ContactBubble.mobileWithOnlyNumber(newtoSearch)!!
            } else {
                ContactBubble(newtoSearch, newtoSearch, false, false)
            }

            if (newtoSearch.isNotEmpty()) {
                // add Bubble
                removeTextChangedListener(this)
                // The segment is found by its first occurrence in the current text.
                val index = text.toString().indexOf(toSearch)
                text.replace(index, index + toSearch.length, "")
                addObject(contact)
                if (isDataTypeEmail)
                    hasDuplicatesOrInvalidMails(false)
                if (isDataTypeMobile)
                    hasDuplicateOrInvalidMobileNumbers()
                if (isDataTypeFax)
                    hasDuplicateOrInvalidFaxNumbers()
                addTextChangedListener(this)
            }
        }
        expand()
    }

    // The restored text is a new Editable without the span watcher that records the bubbles.
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        setSpanWatcher()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        lastLayout = layout
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val text = text
        if (text != null && lastLayout != null && action == MotionEvent.ACTION_UP) {
            // getSpans(offset, offset) returns the bubbles that touch the tapped character
            // position.
            val offset = getOffsetForPosition(event.x, event.y)
            if (offset != -1) {
                val tokens = text.getSpans(offset, offset, TokenImageSpan::class.java)
                if (tokens.isNotEmpty()) {
                    // Posted so the bubble click runs after this touch event, including the
                    // superclass handling below, has finished.
                    post { tokens[0].onClick() }
                }
            }
        }
        // A NullPointerException from the framework is swallowed and the event reported as handled
        return try {
            super.onTouchEvent(event)
        } catch (ignored: NullPointerException) {
            true
        }
    }

    /**
     * Only the Done action is consumed; any other action is left to default handling.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handleDone()
            return true
        }
        return false
    }

    private fun handleDone() {
        // With enough typed text the fragment becomes a bubble; otherwise focus moves to the next
        // view below, if there is one.
        if (enoughToFilter()) performCompletion() else {
        val next = focusSearch(FOCUS_DOWN)

        if (next != null)
            next.requestFocus()
        }
    }

    /**
     * Returns true only when a selected bubble existed and was removed.
     */
    private fun deleteSelectedObject(): Boolean {
        val editable = text ?: return false
        if (selectedSpan != null) {
            removeSpan(selectedSpan!!)
            selectedSpan = null
            return true
        }
        return false
    }

    private fun removeSpan(tokenImageSpan: TokenImageSpan) {
        val editable = text ?: return
        val spans = editable.getSpans(0, editable.length, TokenSpanWatcher::class.java)
        if (spans.size == 0) {
            // no watcher attached, so report the removal directly
            spanWatcher.onSpanRemoved(editable, tokenImageSpan, editable.getSpanStart(tokenImageSpan), editable.getSpanEnd(tokenImageSpan))
        }
        val start = editable.getSpanStart(tokenImageSpan)
        var end = editable.getSpanEnd(tokenImageSpan)
        val str = editable.toString()
        // The spaces after the bubble are taken too: for a bubble at 0..2 in ",, foo", end moves
        // to 3 and "foo" is left.
        while (end < str.length && str[end] == ' ') {
            end++
        }
        editable.delete(start, if (end > editable.length) editable.length else end)
    }

}
