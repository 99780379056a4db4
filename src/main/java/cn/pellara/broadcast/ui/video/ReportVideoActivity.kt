/*
 * Lets the user write a report about one video and submit it. forward opens the screen with the
 * video id as an extra. onCreate turns the toolbar's right title into a submit button. A click
 * sends the id and the typed text through MainHttpUtil.reportVideo, and the screen closes only
 * when the server returns true.
 */
package cn.pellara.broadcast.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.pellara.broadcast.databinding.ActivityReportVideoBinding
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.ui.BindingAbsActivity
import com.talrolix.commonlib.http.HttpCallbackV2
import com.talrolix.commonlib.util.ToastUtil

class ReportVideoActivity : BindingAbsActivity<ActivityReportVideoBinding>() {

    companion object {
        @JvmStatic
        fun forward(context: Context, videoId: String) {
            Intent(context, ReportVideoActivity::class.java).apply {
                putExtra("videoId", videoId)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Read on first use, which is the first submit click; a missing extra becomes an empty string
     * instead of null.
     */
    private val videoId by lazy { intent.getStringExtra("videoId") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("举报")
        binding.toolbar.rightTitle.apply {
            visibility = View.VISIBLE
            text = "提交"
            setOnClickListener {
                // Empty or whitespace-only text shows a toast and sends no request.
                if (binding.content.text.isNullOrBlank()) {
                    ToastUtil.show("请输入举报描述")
                    return@setOnClickListener
                }

                MainHttpUtil.reportVideo(videoId,
                        binding.content.text.toString(),
                        object : HttpCallbackV2<Boolean>() {
                            override fun onSuccess(msg: String, data: Boolean) {
                                // A false result leaves the screen open with the text kept, so the
                                // user can submit again.
                                if (data) {
                                    finish()
                                }
                            }
                        }, mTag)
            }
        }
    }


}
