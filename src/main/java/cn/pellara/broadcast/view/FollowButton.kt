/*
 * A red or grey button that shows one user's follow relation, coded "0" to "3", and changes that
 * relation through the server on tap. setState stores the code, redraws and installs the click
 * handler; until it is called, the button keeps the red look from init and has no click action. A
 * tap follows or unfollows through MainHttpUtil. On a zero result code, the new code is stored in
 * the button, passed to the caller's callback, written to the shared AppConstant.followStates map
 * under the user id, and drawn.
 */
package cn.pellara.broadcast.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import cn.pellara.broadcast.AppConstant
import cn.pellara.broadcast.R
import cn.pellara.broadcast.extensions.getColorInt
import cn.pellara.broadcast.extensions.getDp
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.ui.account.LoginActivity
import com.talrolix.commonlib.CommonAppConfig
import com.talrolix.commonlib.http.HttpCallback
import com.talrolix.commonlib.util.DpUtil
import com.talrolix.commonlib.util.ToastUtil
import com.google.android.material.button.MaterialButton

class FollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MaterialButton(context, attrs, defStyle) {

    /**
     * The current relation code; it is null before setState and is drawn like "0".
     */
    private var status: String? = null

    init {
        iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        gravity = Gravity.CENTER
        iconPadding = DpUtil.dp2px(4)
        setTextColor(Color.WHITE)
        height = 38.getDp()
        textSize = 13f
        typeface = Typeface.DEFAULT_BOLD
        setBackgroundColor(context.getColorInt(R.color.red_fe2e4e))
    }

    private fun setStatus() {
        // Clears the icon first so that only "3" shows one; otherwise the icon would remain after
        // leaving "3".
        icon = null
        // Labels: "0" and unknown codes read follow, "1" followed, "2" follow back, and "3" mutual
        // with an icon; "1" and "3" use grey.
        when (status) {
            "0"
                -> {
                text = "关注"
                setBackgroundColor(context.getColorInt(R.color.red_fe2e4e))
            }

            "1"
                -> {
                text = "已关注"
                setBackgroundColor(context.getColorInt(R.color.grey_404040))
            }

            "2"
                -> {
                text = "回关"
                setBackgroundColor(context.getColorInt(R.color.red_fe2e4e))
            }

            "3"
                -> {
                text = "互相关注"
                setIconResource(R.drawable.icon_both_following)
                setBackgroundColor(context.getColorInt(R.color.grey_404040))
            }

            else -> {
                text = "关注"
                setBackgroundColor(context.getColorInt(R.color.red_fe2e4e))
            }
        }
    }

    fun setState(
        userId: String,
        state: String?,
        onStateChanged: (newState: String) -> Unit = {},
    ) {
        status = state
        setStatus()
        // Each call replaces the previous click listener, so the latest userId and callback are
        // the ones used.
        setOnStateChangedListener(userId, onStateChanged)
    }

    private fun setOnStateChangedListener(
        userId: String,
        onStateChanged: (newState: String) -> Unit,
    ) {
        this.setOnClickListener {
            // Without a login, the tap only opens LoginActivity; no request is sent and the code
            // stays as it is.
            if (!CommonAppConfig.getInstance().isLogin) {
                LoginActivity.forward(context)
                return@setOnClickListener
            }
            // "1" and "3" unfollow the user. Every other value, null included, is drawn as a
            // follow label and follows. The state at the tap decides the new state, so a second
            // tap sent before the first reply lands on the same one.
            val tapped = status
            if (status != "1" && status != "3"
            ) {
                MainHttpUtil.saveFans(userId, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String, info: String) {
                        if (code == 0) {
                            // A success moves "2" to "3", and "0" or any other value to "1".
                            if (tapped != "2") {
                                status = "1"
                                onStateChanged.invoke("1")
                            } else {
                                status = "3"
                                onStateChanged.invoke("3")
                            }
                            // Records the new code for userId in the shared map before redrawing.
                            AppConstant.followStates[userId] = status!!
                            setStatus()
                        } else {
                            // A non-zero code shows the server message and leaves both the status
                            // and the map unchanged.
                            ToastUtil.show(msg)
                        }
                    }
                }, "")
            } else {
                MainHttpUtil.cancelFans(userId, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String, info: String) {
                        if (code == 0) {
                            // "1" goes back to "0", and "3" becomes "2".
                            if (tapped == "1") {
                                status = "0"
                                onStateChanged.invoke("0")
                            } else {
                                status = "2"
                                onStateChanged.invoke("2")
                            }
                            AppConstant.followStates[userId] = status!!
                            setStatus()
                        } else {
                            ToastUtil.show(msg)
                        }
                    }
                }, "")
            }
        }
    }
}
