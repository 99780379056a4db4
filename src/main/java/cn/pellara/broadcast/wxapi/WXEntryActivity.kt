/*
 * Receives callbacks from the WeChat SDK: on creation it passes the launching intent to the API
 * object, with itself as the handler, and then closes at once.
 */
package cn.pellara.broadcast.wxapi

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cn.pellara.broadcast.share.ShareUtils

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy { ShareUtils.createWeChatApi(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
        finish()
    }

    /**
     * Both callbacks are empty, so incoming requests and responses are consumed with no effect.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {}
}
