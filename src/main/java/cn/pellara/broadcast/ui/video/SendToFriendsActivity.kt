/*
 * Sends one video to friends the user picks, as Tencent IM one-to-one custom messages. forward
 * passes the video as a Serializable extra. onCreate loads the friend list a page at a time
 * through getFollowList into SendVideoToFriendsAdapter. The load-more callback and getFriends
 * share pageNo and totalPage. The send button sends the video to every id the adapter has checked.
 */
package cn.pellara.broadcast.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pellara.broadcast.adapter.SendVideoToFriendsAdapter
import cn.pellara.broadcast.bean.Friend
import cn.pellara.broadcast.bean.ListResult
import cn.pellara.broadcast.bean.MyVideoBean
import cn.pellara.broadcast.databinding.ActivitySendToFriendsBinding
import cn.pellara.broadcast.extensions.onLoadMore
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.ui.BindingAbsActivity
import com.talrolix.commonlib.http.HttpCallbackV2
import com.talrolix.commonlib.util.L
import com.talrolix.commonlib.util.ToastUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class SendToFriendsActivity : BindingAbsActivity<ActivitySendToFriendsBinding>() {

    companion object {
        @JvmStatic
        fun forward(context: Context, bean: MyVideoBean.ContentBean) {
            Intent(context, SendToFriendsActivity::class.java).apply {
                putExtra("video", bean)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Read lazily, first when send is pressed; the cast expects the extra that forward puts in.
     */
    private val video by lazy { intent.getSerializableExtra("video") as MyVideoBean.ContentBean }
    private val adapter = SendVideoToFriendsAdapter()
    private var pageNo: Int = 0
    /**
     * Starts at Int.MAX_VALUE so the first getFriends call is never blocked; the first reply
     * replaces it with the server's page count.
     */
    private var totalPage: Int = Int.MAX_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("私信")

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SendToFriendsActivity)
            adapter = this@SendToFriendsActivity.adapter
            // pageNo is advanced before getFriends checks it. With totalPage 3, pages 0 to 2 load,
            // then the next scroll sets pageNo to 3 and no request is made.
            onLoadMore {
                pageNo++
                getFriends()
            }
        }

        getFriends()

        binding.send.setOnClickListener {
            if (adapter.checkedIds.isEmpty()) {
                ToastUtil.show("请选择好友")
            } else {
                // Each checked friend gets its own send. Every success shows a toast and calls
                // finish, so the first success closes the screen while other sends may still be
                // pending. A failure only logs and shows a toast.
                adapter.checkedIds.forEach {
                    V2TIMManager.getInstance()
                            .sendC2CCustomMessage(video.toCustomMessage(),
                                    it, object : V2TIMValueCallback<V2TIMMessage> {
                                override fun onSuccess(message: V2TIMMessage?) {
                                    ToastUtil.show("发送成功")
                                    finish()
                                }

                                override fun onError(code: Int, desc: String?) {
                                    L.e(mTag, "$code   $desc")
                                    ToastUtil.show("发送失败")
                                }

                            })
                }

            }
        }
    }

    private fun getFriends() {
        // Stops at the last page; totalPage is only known after at least one reply.
        if (pageNo >= totalPage) return

        MainHttpUtil.getFollowList(mTag, "朋友", pageNo, object : HttpCallbackV2<ListResult<Friend>>() {
            override fun onSuccess(msg: String, data: ListResult<Friend>) {
                totalPage = data.totalPages
                // Page 0 replaces the adapter's list, and each later page is appended to it.
                if (pageNo != 0) {
                    adapter.addData(data.content)
                } else {
                    adapter.setNewData(data.content)
                }
            }

        })
    }

}
