/*
 * Passes each scroll event of a RecyclerView to MailListViewModel.onScrolled, together with the
 * child and item counts and the first and last visible positions taken from the given
 * LinearLayoutManager.
 */
package de.pelraro.android.mailapp.mails.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MailHeaderScrollListener(private val layoutManager: LinearLayoutManager, private val listVm: MailListViewModel) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount: Int = layoutManager.childCount
        val totalItemCount: Int = layoutManager.itemCount
        // When nothing is visible, the first and last positions are RecyclerView.NO_POSITION (-1),
        // and they are passed on unchanged.
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()

        listVm.onScrolled(visibleItemCount, totalItemCount, firstVisibleItemPosition, lastVisibleItemPosition)
    }
}
