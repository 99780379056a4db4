/*
 * Binds each keyword String to the tv_txt text of an item_search_history row and adds no click
 * handling of its own.
 */
package cn.pellara.broadcast.adapter

import cn.pellara.broadcast.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Search history or suggestion keywords, one per row.
 */
class SearchHistoryAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_txt, item)
    }
}
