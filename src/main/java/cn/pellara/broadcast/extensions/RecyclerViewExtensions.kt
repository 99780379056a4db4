/*
 * Adds an end-of-list hook to RecyclerView: a scroll listener runs the caller's block whenever
 * scrolling settles with the adapter's last item on screen.
 */
package cn.pellara.broadcast.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls block each time scrolling stops with the last item visible. Needs a LinearLayoutManager
 * (or a subclass); with any other layout manager block is never called.
 */
fun RecyclerView.onLoadMore(block: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val count = recyclerView.adapter?.itemCount ?: return
            // The count > 0 test matters because on an empty list findLastVisibleItemPosition
            // returns NO_POSITION (-1), which equals count - 1 when count is 0. With 20 items,
            // block runs whenever position 19 is visible at a stop.
            if (count > 0 && manager.findLastVisibleItemPosition() == count - 1) {
                block()
            }
        }
    })
}
