/*
 * Shows one paged list of search results for a keyword and result type, both taken from the
 * fragment arguments. onViewCreated picks a two-column grid with SearchVideoAdapter for type
 * "video" and a single-column list with SearchAdapter otherwise. It then wires load-more to
 * advance pageNo and requests the first page. loadData sends type, keyword and pageNo through
 * MainHttpUtil.search. On success it picks the list matching the type, replacing the adapter data
 * on page 0 and appending it on later pages. pageNo is the shared state: load-more raises it
 * before each request, and a failed request lowers it again.
 */
package cn.pellara.broadcast.ui.search

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.pellara.broadcast.adapter.SearchAdapter
import cn.pellara.broadcast.adapter.SearchVideoAdapter
import cn.pellara.broadcast.bean.SearchResult
import cn.pellara.broadcast.databinding.FragmentSearchResultContentBinding
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.ui.BindingAbsFragment
import cn.pellara.broadcast.view.divider.GridItemDivider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrolix.commonlib.http.HttpCallbackV2

import me.dkzwm.widget.srl.RefreshingListenerAdapter

class SearchResultContentFragment : BindingAbsFragment<FragmentSearchResultContentBinding>() {
    /**
     * Read lazily so the arguments set in newInstance are present; a missing key becomes an empty
     * string.
     */
    private val keyword by lazy { arguments?.getString("keyword") ?: "" }
    /**
     * "video" selects the grid and videoIndexVoList, "user" selects userIndexVoList, and any other
     * value uses allIndexVoList.
     */
    private val type by lazy { arguments?.getString("type") ?: "" }
    /**
     * Assigned in onViewCreated before the first loadData call, so the callbacks always find it
     * set.
     */
    private lateinit var adapter: BaseQuickAdapter<SearchResult.AllProductResultItemVoDTO.AllIndexVoListDTO, BaseViewHolder>
    /**
     * Zero-based page index sent with each request; 0 means the result replaces the list instead
     * of extending it.
     */
    private var pageNo = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if ("video" == type) {
            binding.mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.mRecyclerView.addItemDecoration(GridItemDivider(requireContext(), 2, 0))
            adapter = SearchVideoAdapter()
        } else {
            binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            adapter = SearchAdapter()
        }
        binding.mRecyclerView.adapter = adapter
        binding.smoothRefresh.setOnRefreshListener(object : RefreshingListenerAdapter() {
            override fun onRefreshing() {

            }

            override fun onLoadingMore() {
                // Raised before the request so loadData asks for the next page.
                pageNo += 1
                loadData()
            }
        })
        // The first request runs with pageNo 0, so setNewData fills the empty adapter.
        loadData()
    }


    private fun loadData() {
        MainHttpUtil.search(
            type,
            keyword,
            "",
            "",
            pageNo,
            mTag,
            object : HttpCallbackV2<SearchResult>() {
                // A null allProductResultItemVo or a null list gives an empty list, which on page
                // 0 clears what was shown.
                override fun onSuccess(msg: String, data: SearchResult) {
                    binding.smoothRefresh.refreshComplete()
                    // Example: type "allsearch" matches neither branch and reads allIndexVoList.
                    val list = when (type) {
                        "user" -> {
                            data.allProductResultItemVo?.userIndexVoList ?: emptyList()
                        }

                        "video" -> {
                            data.allProductResultItemVo?.videoIndexVoList ?: emptyList()
                        }

                        else -> {
                            data.allProductResultItemVo?.allIndexVoList ?: emptyList()
                        }
                    }
                    // Only a full page of 10 items means more may follow
                    if (list.size == 10) {
                        binding.smoothRefresh.setDisableLoadMore(false)
                    } else {
                        binding.smoothRefresh.setDisableLoadMore(true)
                    }
                    // Example: after two load-mores pageNo is 2, so the new items go after those
                    // already shown.
                    if (pageNo > 0) {
                        adapter.addData(list)
                    } else {
                        adapter.setNewData(list)
                    }
                }

                override fun onError(code: String?, msg: String?) {
                    super.onError(code, msg)
                    // This also stops the refresh or load-more indicator when the request fails, and
                    // a failed later page is asked for again by the next load-more.
                    binding.smoothRefresh.refreshComplete()
                    // The guard keeps pageNo at 0 when the first request fails.
                    if (pageNo > 0) pageNo -= 1
                }
            })
    }

    companion object {
        /**
         * Stores keyword and type in the arguments bundle, where the lazy fields read them back.
         */
        fun newInstance(
            keyword: String,
            type: String
        ): SearchResultContentFragment {
            val args = Bundle()
            args.putString("keyword", keyword)
            args.putString("type", type)
            val fragment = SearchResultContentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
