/*
 * Shows and changes who may see a video, with the values "all", "friend" and "only". forward
 * passes the video id and its current permission. main marks the current value and wires three
 * rows, each bound to one value. A click sends the change, and only a true reply moves the check
 * mark and posts a VideoPermissionEvent on the default EventBus.
 */
package cn.pellara.broadcast.ui.video

import android.content.Context
import android.content.Intent
import android.view.View
import cn.pellara.broadcast.databinding.ActivityVideoPermissionBinding
import cn.pellara.broadcast.event.VideoPermissionEvent
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.ui.BindingAbsActivity
import com.talrolix.commonlib.http.HttpCallbackV2
import org.greenrobot.eventbus.EventBus

class VideoPermissionActivity : BindingAbsActivity<ActivityVideoPermissionBinding>() {

    companion object {
        @JvmStatic
        fun forward(context: Context, videoId: String, videoPermission: String) {
            Intent(context, VideoPermissionActivity::class.java).apply {
                putExtra("videoId", videoId)
                putExtra("videoPermission", videoPermission)
            }.also {
                context.startActivity(it)
            }
        }
    }

    private val permission by lazy { intent.getStringExtra("videoPermission") ?: "" }
    private val videoId by lazy { intent.getStringExtra("videoId") ?: "" }

    override fun main() {
        super.main()

        setTitle("权限设置")

        // The value comes from the intent, so the mark reflects what the opener passed, not a
        // fresh server read.
        setCurrentPermission(permission)

        setOnItemClick(binding.all, "all")
        setOnItemClick(binding.friend, "friend")
        setOnItemClick(binding.only, "only")
    }

    /**
     * At most one check mark is visible, and only when permission is exactly "all", "friend" or
     * "only".
     */
    private fun setCurrentPermission(permission: String) {
        binding.apply {
            allCheck.visibility = if (permission == "all") View.VISIBLE else View.GONE
            friendCheck.visibility = if (permission == "friend") View.VISIBLE else View.GONE
            onlyCheck.visibility = if (permission == "only") View.VISIBLE else View.GONE
        }
    }

    /**
     * The mark moves only after the server confirms. If the mark is on "all" and the friend row is
     * clicked, a true reply shows friendCheck, hides the other two and posts the event with
     * videoId and "friend". A false reply leaves the old mark.
     */
    private fun setOnItemClick(view: View, permission: String) {
        view.setOnClickListener {
            MainHttpUtil.changeVideoPermission(videoId, permission,
                    object : HttpCallbackV2<Boolean>() {
                        override fun onSuccess(msg: String, data: Boolean) {
                            if (data) {
                                setCurrentPermission(permission)
                                // Posted after the mark is updated and only on a true reply, so
                                // subscribers get only confirmed changes.
                                EventBus.getDefault().post(VideoPermissionEvent(videoId, permission))
                            }
                        }
                    }, mTag)
        }
    }
}
