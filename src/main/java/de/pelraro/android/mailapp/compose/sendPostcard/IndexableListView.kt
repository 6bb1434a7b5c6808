package de.pelraro.android.mailapp.compose.sendPostcard

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * Country list. Its index comes from the adapter's SectionIndexer through fast scrolling.
 */
class IndexableListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs)
