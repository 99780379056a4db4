/*
 * Logs the app's current user into the IM service and out again, with a budget of five login
 * attempts shared by all callers. The public login() checks the IM status and the budget. If no
 * signature is cached, it fetches one over HTTP and then hands off to the private overload. Error
 * 6206 clears the cached signature and re-enters the public login(), which spends another attempt.
 * A successful login or any logout sets the budget back to five.
 */
package cn.pellara.broadcast.util

import cn.pellara.broadcast.http.MainHttpUtil

import com.talrolix.commonlib.CommonAppConfig
import com.talrolix.commonlib.http.HttpCallbackV2
import com.talrolix.commonlib.util.L
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack

object ImUtils {
    private const val TAG = "ImUtils"
    /**
     * The budget is decremented before each attempt is made, not when an attempt fails.
     */
    private var retryTimes = 5

    @JvmStatic
    fun login() {
        // Calls made while already logged in return before the budget is spent.
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGOUT) {
            return
        }
        if (retryTimes <= 0) {
            return
        }
        retryTimes--
        val config: CommonAppConfig = CommonAppConfig.getInstance()
        // An IM login happens only for a user logged into the app; the uid and signature are read
        // from the shared app config.
        if (config.isLogin) {
            if (config.imUserSig.isNullOrEmpty()) {
                MainHttpUtil.loginIm(object : HttpCallbackV2<String>() {
                    override fun onSuccess(msg: String, data: String) {
                        // The fetched signature is cached in the config, so later attempts skip
                        // the HTTP request.
                        config.imUserSig = data
                        login(config)
                    }
                })
            } else {
                login(config)
            }
        }
    }

    @JvmStatic
    fun logout() {
        // The budget is reset at once, before the logout result arrives.
        retryTimes = 5
        TUIKit.logout(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                L.i(TAG, "Logout success.")
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                L.e(TAG, "Logout error: code-->$errCode, message-->$errMsg")
            }
        })
    }

    private fun login(config: CommonAppConfig) {
        TUIKit.login(config.uid, config.imUserSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                L.i(TAG, "Login success")
                retryTimes = 5
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                L.e(TAG, "Login error: code-->$errCode, message-->$errMsg")
                // Only error 6206 leads to a retry; other errors are just logged. Each retry goes
                // back through the public login(), so at most five attempts run before a success
                // or a logout resets the count.
                if (errCode == 6206) {
                    // Drop the cached signature so the retry requests a new one
                    config.imUserSig = ""
                    login()
                }
            }
        })
    }
}
