/*
 * Shows a tabbed pager of follow lists. forward packs a list of titles and a starting index into
 * the Intent, and main reads them back to build one FollowFragment page per title, link the tab
 * strip to the pager and select the starting tab. The titles array alone sets the page count, each
 * page's content and each tab label.
 */
package cn.pellara.broadcast.ui.main.mine

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.pellara.broadcast.databinding.ActivityFollowingAndFollowerBinding
import cn.pellara.broadcast.ui.BindingAbsActivity
import cn.pellara.broadcast.ui.main.FollowFragment

class FollowingAndFollowerActivity : BindingAbsActivity<ActivityFollowingAndFollowerBinding>() {

    override fun main() {
        super.main()
        // A missing extra gives an empty array, so the pager has zero pages.
        val titles = intent.getStringArrayExtra("titles") ?: emptyArray<String>()
        val initialPosition = intent.getIntExtra("position", 0)
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount() = titles.size

            override fun getItem(position: Int): Fragment {
                val title = titles[position]
                return FollowFragment.newInstance(title)
            }

            override fun getPageTitle(position: Int) = titles[position]
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // getTabAt gives null for an index past the last tab, e.g. position 3 with two titles, and
        // then no select call is made.
        binding.tabLayout.getTabAt(initialPosition)?.select()
    }

    companion object {
        @JvmStatic
        fun forward(context: Context, titles: List<String>, initialPosition: Int = 0) {
            val intent = Intent(context, FollowingAndFollowerActivity::class.java)
            // The list goes in as a String array because main reads it back with
            // getStringArrayExtra under the same key.
            intent.putExtra("titles", titles.toTypedArray())
            intent.putExtra("position", initialPosition)
            context.startActivity(intent)
        }
    }
}
