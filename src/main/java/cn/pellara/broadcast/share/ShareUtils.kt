/*
 * Moves share text through the system clipboard rather than through a Tencent SDK call. share()
 * copies the text and shows a dialog whose right button launches WeChat or QQ, where the user
 * pastes it. readClipboard() is the receiving side: it finds a clipboard item ending in a marker,
 * pulls a 32-character id out of it, fetches that video through MainHttpUtil and shows a preview
 * dialog. AppConstant.lastShareText is the only state kept between calls, so one clipboard text is
 * not handled twice in a row. The ShareUtils object exposes the extension functions as static
 * methods for Java callers.
 */
package cn.pellara.broadcast.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.pellara.broadcast.AppConstant
import cn.pellara.broadcast.bean.MyVideoBean
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.view.dialog.CustomAlertDialog
import cn.pellara.broadcast.view.dialog.SharePreviewDialog
import com.talrolix.commonlib.http.HttpCallbackV2
import com.talrolix.commonlib.util.DensityUtils
import com.talrolix.commonlib.util.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import kotlin.text.Regex

fun Context.createWeChatApi(): IWXAPI {
    return WXAPIFactory.createWXAPI(this, "")
}

fun Context.createQQInstance(): Tencent {
    return Tencent.createInstance("", this)
}

fun Activity.share(share: ShareModel) {
    // Without a clipboard service only a toast appears; nothing is copied and no dialog is shown.
    val cbm = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    if (cbm == null) {
        ToastUtil.show("无法获取剪切版")
        return
    }
    // The clipboard is written before the dialog opens, so the text stays copied even if the user
    // cancels.
    cbm.primaryClip = ClipData.newPlainText("拓金直播", share.text)
    CustomAlertDialog.Builder()
            .setContext(this)
            .setTitle("口令复制成功")
            .setContentView(TextView(this).apply {
                text = "您的口令已经复制成功点击去粘贴前往分享"
                // Converts 16 dp to pixels for this screen, e.g. 48 px at a density of 3.
                val padding = DensityUtils.dip2px(this@share, 16f)
                setPadding(padding, padding, padding, padding)
            })
            .setLeftText("取消")
            .setRightText("去粘贴")
            .setOnDialogClickListener(object : CustomAlertDialog.OnDialogClickListener {
                override fun onLeftClick(dialog: CustomAlertDialog?) {
                    dialog?.dismiss()
                }

                override fun onRightClick(dialog: CustomAlertDialog?) {
                    // The app is found by package name; if it is not installed, a toast is shown
                    // and the dialog stays open so the user can still cancel.
                    when (share.platform) {
                        SharePlatform.WECHAT, SharePlatform.WECHAT_MOMENT -> {
                            val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                            if (intent == null) {
                                ToastUtil.show("没有安装微信")
                                // Returns from onRightClick only, skipping the launch.
                                return
                            }
                            startActivity(intent)
                            dialog?.dismiss()
                        }
                        SharePlatform.QQ, SharePlatform.QZONE -> {
                            val intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
                            if (intent == null) {
                                ToastUtil.show("没有安装QQ")
                                return
                            }
                            startActivity(intent)
                        }
                    }
                }
            })
            .create()
            .show()
}

fun AppCompatActivity.readClipboard() {
    val cbm = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    if (cbm == null) {
        ToastUtil.show("无法获取剪切版")
        return
    }
    val clipData = cbm.primaryClip ?: return
    var clipText = ""
    // Every item is checked and the last one ending with the marker wins; with no match clipText
    // stays empty.
    repeat(clipData.itemCount) {
        val data = clipData.getItemAt(it).text.toString()
        if (data.endsWith("##拓今直播")) {
            clipText = data
        }
    }
    // The same text as last time is skipped, e.g. when the app is reopened without the clipboard
    // having changed.
    if (clipText == AppConstant.lastShareText) return

    if (clipText.isNotEmpty()) {
        // Recorded before the request, so the same text is not fetched again even if the request
        // fails.
        AppConstant.lastShareText = clipText
        // Group 1 is the 32 word characters between "##{{" and "}}"; the match must run on to the
        // marker, and DOT_MATCHES_ALL lets the dots cross line breaks. For "see ##{{" + 32 letters
        // + "}} ##拓今直播" the whole match is replaced by those 32 letters.
        val videoId = clipText.replace(Regex(".*##\\{\\{(\\w{32})\\}\\}.*##拓今直播", RegexOption.DOT_MATCHES_ALL), "$1")
        // Text that does not match comes back whole and is no id.
        if (videoId.isEmpty() || videoId == clipText) return

        // Only success is handled here; the preview dialog is shown with the fragment tag "share".
        MainHttpUtil.getVideo(videoId, object : HttpCallbackV2<MyVideoBean.ContentBean>() {
            override fun onSuccess(msg: String, data: MyVideoBean.ContentBean) {
                SharePreviewDialog.newInstance(data)
                        .show(supportFragmentManager, "share")
            }
        }, "share")
    }
}

/**
 * Returns the QQ instance together with a bundle whose only content besides the request type is
 * the text as summary.
 */
private fun Activity.buildQQShare(share: ShareModel): Pair<Tencent, Bundle> {
    val qq = createQQInstance()
    val params = Bundle().apply {
        // share type: default
        putInt("req_type", 1)
        putString("summary", share.text)
    }

    return Pair(qq, params)
}

/**
 * Builds a WeChat text request whose message carries the text both as object and as description.
 */
private fun buildWechatTextShareReq(share: ShareModel): SendMessageToWX.Req = SendMessageToWX.Req().apply {
    val textObj = WXTextObject()
    textObj.text = share.text

    val msg = WXMediaMessage()
    msg.mediaObject = textObj
    msg.description = share.text

    // The transaction string is made unique per request from the current milliseconds, e.g. "text"
    // followed by that number.
    transaction = "text${System.currentTimeMillis()}"
    message = msg
}

/**
 * Entry point of callers that pass the receiver as first argument, from Java and Kotlin alike.
 */
object ShareUtils {
    @JvmStatic
    fun createWeChatApi(context: Context): IWXAPI = context.createWeChatApi()

    @JvmStatic
    fun share(activity: Activity, model: ShareModel) = activity.share(model)

    @JvmStatic
    fun readClipboard(activity: AppCompatActivity) = activity.readClipboard()
}
