/*
 * Shows a paged list of one kind of message, chosen by the type name in the launch intent. main
 * reads the type, asks the server to clear that type's message status, binds a MessageAdapter
 * built from the type's item layout and loads page 0. Pull-to-refresh resets pageNo to 0 and
 * load-more advances it; loadData reads pageNo when a reply arrives to choose between replacing
 * and appending rows.
 */
package cn.pellara.broadcast.ui.message

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import cn.pellara.broadcast.adapter.MessageAdapter
import cn.pellara.broadcast.bean.ListResult
import cn.pellara.broadcast.bean.Message
import cn.pellara.broadcast.databinding.ActivityMessageBinding
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.ui.BindingAbsActivity

import com.talrolix.commonlib.http.HttpCallbackV2

import me.dkzwm.widget.srl.SmoothRefreshLayout

class MessageActivity : BindingAbsActivity<ActivityMessageBinding>() {

    private lateinit var adapter: MessageAdapter
    /**
     * Zero-based page index; while it is 0 the next reply replaces the list instead of extending
     * it.
     */
    private var pageNo = 0

    override fun main() {
        super.main()
        // The extra must be an exact MessageType constant name, as forward stores it; a missing or
        // unknown name makes valueOf throw.
        val type =
            MessageType.valueOf(intent.getStringExtra("type") ?: "")
        setTitle(type.title)
        MainHttpUtil.clearMessageStatus(type, mTag, object : HttpCallbackV2<Boolean>() {
            override fun onSuccess(msg: String, data: Boolean) {

            }
        })
        adapter = MessageAdapter(type.layoutId)
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        loadData(type)
        binding.smoothRefresh.setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
            override fun onRefreshing() {
                pageNo = 0
                loadData(type)
            }

            override fun onLoadingMore() {
                pageNo++
                loadData(type)
            }

        })

    }


    private fun loadData(type: MessageType) {
        MainHttpUtil.getMessage(type.name, pageNo, mTag, object : HttpCallbackV2<ListResult<Message>>() {
            override fun onSuccess(msg: String, data: ListResult<Message>) {
                binding.smoothRefresh.refreshComplete()
                // fewer than a full page means there is nothing more to load
                binding.smoothRefresh.setDisableLoadMore(data.content.size < 10)
                // Page 0 replaces all rows, so a refresh drops what earlier pages added; later
                // pages append, e.g. pageNo 2 adds its rows after those of pages 0 and 1.
                if (pageNo == 0) {
                    adapter.setNewData(data.content)
                } else {
                    adapter.addData(data.content)
                }
            }

        })
    }

    companion object {
        fun forward(context: Context, type: MessageType) {
            val intent = Intent(context, MessageActivity::class.java)
            intent.putExtra("type", type.name)
            context.startActivity(intent)
        }
    }
}
