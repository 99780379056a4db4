/*
 * Shows the search results as tabs, one child SearchResultContentFragment per result type, all
 * using the keyword from this fragment's arguments. The pager adapter builds a new child for each
 * position from parallel title and type arrays, and the tab layout takes its tabs from the pager's
 * page titles.
 */
package cn.pellara.broadcast.ui.search

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.pellara.broadcast.databinding.FragmentSearchResultBinding
import cn.pellara.broadcast.ui.BindingAbsFragment

class SearchResultFragment : BindingAbsFragment<FragmentSearchResultBinding>() {
    private val keyword by lazy { arguments?.getString("keyword") ?: "" }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Titles and types are paired by index, so position 1 shows type "video". getCount uses
        // titles.size, so both arrays must keep the same length.
        val titles = arrayOf("综合", "视频", "用户")
        val types = arrayOf("allsearch", "video", "user")
        // With three pages, a limit of 3 keeps every page alive while tabs are switched, so their
        // loaded lists stay in place.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getItem(position: Int): Fragment {
                return SearchResultContentFragment.newInstance(keyword, types[position])
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    companion object {

        /**
         * The keyword stored here is read lazily and passed to every tab.
         */
        fun newInstance(keyword: String): SearchResultFragment {
            val args = Bundle()
            args.putString("keyword", keyword)
            val fragment = SearchResultFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
