/*
 * Runs a search screen where one list shows either saved history or server suggestions, and a
 * container holds the result fragment. History is a JSON array of strings kept in SpUtil under
 * SEARCH_HISTORY: each search moves its term to the front, the list shows the first five, and the
 * footer clears it. Typing switches between history for empty text and suggestions for other text.
 * A row tap or the keyboard search action calls search, which records the term in keyword,
 * rewrites the input and swaps in a SearchResultFragment; keyword then guards the text listener
 * and late suggestion replies.
 */
package cn.pellara.broadcast.ui.search

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import cn.pellara.broadcast.R
import cn.pellara.broadcast.adapter.SearchHistoryAdapter
import cn.pellara.broadcast.bean.SearchResult
import cn.pellara.broadcast.databinding.ActivitySearchBinding
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.ui.BindingAbsActivity
import cn.pellara.broadcast.ui.common.ScanQrCodeActivity

import com.alibaba.fastjson.JSON
import com.talrolix.commonlib.http.HttpCallbackV2
import com.talrolix.commonlib.listener.ExampleTextChangeListener
import com.talrolix.commonlib.util.SpUtil

/**
 * 搜索页面
 */
class SearchActivity : BindingAbsActivity<ActivitySearchBinding>(){

    private lateinit var historyAdapter: SearchHistoryAdapter
    /**
     * Last term actually searched; empty until the first search.
     */
    private var keyword = ""

    override fun main() {
        super.main()
        binding.toolbar.tvCancel.setOnClickListener {
            finish()
        }
        historyAdapter = SearchHistoryAdapter()
        binding.historyRV.layoutManager = LinearLayoutManager(mContext)
        binding.historyRV.adapter = historyAdapter
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.footer_search_history, binding.historyRV, false)
        historyAdapter.setFooterView(view)
        // Clears history by overwriting the stored value, then reloads so the list empties at
        // once.
        view.setOnClickListener {
            SpUtil.getInstance().setStringValue("SEARCH_HISTORY","")
            loadHistoryData()
        }
        // The same adapter holds either history or suggestion titles, so a tap searches whatever
        // text that row shows.
        historyAdapter.setOnItemClickListener { _, _, position ->
            search(historyAdapter.getItem(position))
        }

        loadHistoryData()
        binding.toolbar. ivScan.setOnClickListener {
            ScanQrCodeActivity.forward(this)
        }
        binding.toolbar.editInput.addTextChangedListener(object : ExampleTextChangeListener() {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val content = binding.toolbar.editInput.text.toString()
                val key = content.trim()
                // search sets keyword before it calls setText, so the change event that setText
                // raises lands here and returns, keeping the result fragment on screen.
                if(key == keyword){
                    return
                }
                // Any other edit hides the results; empty text brings back history, and other text
                // shows the hint list until suggestions arrive.
                binding.flContent.visibility = View.GONE
                if (TextUtils.isEmpty(key)) {
                    binding.historyRV.visibility = View.VISIBLE
                    binding.hintRV.visibility = View.GONE
                    loadHistoryData()
                } else {
                    binding.historyRV.visibility = View.GONE
                    binding.hintRV.visibility = View.VISIBLE
                    suggestSearch(key)
                }
            }
        })
        binding.toolbar.editInput.setOnEditorActionListener { v, actionId, _ ->
            val text = v.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_SEARCH && text.isNotEmpty()) {
                search(text)
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }
    }

    private fun suggestSearch(key: String) {
        MainHttpUtil.searchSuggest(key, "", "", mTag, object : HttpCallbackV2<SearchResult>() {
            override fun onSuccess(msg: String, searchResult: SearchResult) {
                // Without a suggestion list the current list is left as it is, and so is a reply
                // that comes after a search was run or the text changed.
                searchResult.allProductResultItemVo?.suggestList ?: return
                if (key == keyword || binding.toolbar.editInput.text.toString().trim() != key) return
                binding.historyRV.visibility = View.VISIBLE
                binding.hintRV.visibility = View.GONE
                // Suggestions reuse the history list and adapter, so hintRV is hidden again once
                // the titles are in.
                historyAdapter.setNewData(searchResult.allProductResultItemVo.suggestList.map { it.title })
            }
        })
    }

    private fun loadHistoryData() {
        val list = JSON.parseArray(
            SpUtil.getInstance().getStringValue(
                "SEARCH_HISTORY",
                "[]"
            ), String::class.java
        ) ?: arrayListOf()
        // Only the five most recent terms are shown, while the full list stays stored.
        historyAdapter.setNewData(list.take(5))
    }

    private  fun saveHistory() {
        val list = JSON.parseArray(
            SpUtil.getInstance().getStringValue(
                "SEARCH_HISTORY",
                "[]"
            ), String::class.java
        ) ?: arrayListOf()
        // Removing before inserting keeps one copy per term: history [a, b, c] searched with b
        // becomes [b, a, c].
        list.remove(keyword)
        list.add(0, keyword)
        SpUtil.getInstance().setStringValue("SEARCH_HISTORY",  JSON.toJSONString(list))
    }

    private fun search(keyword: String?) {
        // Null or empty terms are ignored, so history never gets a blank entry.
        if (keyword.isNullOrEmpty())
            return
        this.keyword = keyword
        saveHistory()
        binding.toolbar.editInput.setText(keyword)
        binding.toolbar.editInput.setSelection(keyword.length)
        hideSoftKeyBoard()
        binding.flContent.visibility = View.VISIBLE
        binding.historyRV.visibility = View.GONE
        binding.hintRV.visibility = View.GONE
        // commitNow applies the replacement at once, and each search replaces the previous result
        // fragment held under the same tag.
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_content,
            SearchResultFragment.newInstance(keyword),
            "SearchResultFragment"
        ).commitNow()

    }

    companion object {
        @JvmStatic
        fun forward(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

}
