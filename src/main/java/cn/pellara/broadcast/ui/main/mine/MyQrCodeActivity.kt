/*
 * Fetches the user's QR code data from the server and renders it as a bitmap on screen. Once the
 * code has loaded, a toolbar action appears that saves the same code as an image file after asking
 * for storage permission. The scan icon opens the scanner on its own. Rendering and saving share
 * one size computed in the success callback, so the saved image has the same pixel size as the
 * shown one.
 */
package cn.pellara.broadcast.ui.main.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import cn.pellara.broadcast.bean.MyQrCode
import cn.pellara.broadcast.databinding.ActivityMyQrcodeBinding
import cn.pellara.broadcast.extensions.createQrCode
import cn.pellara.broadcast.extensions.createQrCodeBitmap
import cn.pellara.broadcast.extensions.getDp
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.ui.BindingAbsActivity
import cn.pellara.broadcast.ui.common.ScanQrCodeActivity
import com.talrolix.commonlib.http.HttpCallbackV2
import com.talrolix.commonlib.util.ImgLoadUtil
import com.talrolix.commonlib.util.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.io.File

class MyQrCodeActivity : BindingAbsActivity<ActivityMyQrcodeBinding>() {
    /**
     * Holds the latest permission subscription, and each tap on the save action replaces it.
     */
    private var disposable: Disposable? = null

    override fun main() {
        super.main()
        setTitle("我的二维码")
        binding.ivScan.setOnClickListener {
            ScanQrCodeActivity.forward(this@MyQrCodeActivity)
        }
        MainHttpUtil.getMyQrCode(object : HttpCallbackV2<MyQrCode>() {
            override fun onSuccess(msg: String, data: MyQrCode) {
                // Side length in pixels is the larger of the view's measured width and
                // 200.getDp(). For example, before layout the width is 0, so the 200.getDp() value
                // wins.
                val max = maxOf(binding.qrCode.measuredWidth, 200.getDp())
                val bitmap = data.qrCodeUrl.createQrCodeBitmap(max, max)
                ImgLoadUtil.display(this@MyQrCodeActivity, bitmap, binding.qrCode)
                // The save action stays hidden until the request succeeds, so its handler always
                // has data to save.
                binding.toolbar.rightTitle.visibility = View.VISIBLE
                binding.toolbar.rightTitle.setOnClickListener {
                    disposable = RxPermissions(this@MyQrCodeActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe({ granted ->
                            if (granted) {
                                // The target is a tuojin folder under the public DCIM directory,
                                // with the user name plus .jpg as the file name.
                                val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/tuojin/" + data.userName + ".jpg"
                                // createQrCode gets the URL, the shared size and the target file,
                                // and its Boolean result picks the success or failure toast.
                                val saveImg = data.qrCodeUrl.createQrCode(max, max, 0, File(path))
                                if (saveImg) {
                                    ToastUtil.show("保存成功")
                                } else {
                                    ToastUtil.show("保存失败")
                                }
                            } else {
                                ToastUtil.show("没有存储权限")
                            }
                        }, {})
                }

            }
        }, mTag)
    }

    companion object {
        @JvmStatic
        fun forward(context: Context) {
            context.startActivity(Intent(context, MyQrCodeActivity::class.java))
        }
    }
}
