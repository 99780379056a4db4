/*
 * Scans QR codes either from the camera or from a picture in the gallery. The camera path is
 * driven by a CaptureManager created in onCreate; every lifecycle, permission and state callback
 * of the activity is forwarded to it, and one decoded result either opens a user profile or is
 * shown as a toast. The gallery path runs selectPicture, which asks for permissions and opens a
 * square-cropping picker; its result comes back in onActivityResult under request code 100 and is
 * decoded by readQRCode with ZXing. The flash button's label doubles as torch state: the scanner
 * reports torch changes through the TorchListener callbacks, which swap icon and label.
 */
package cn.pellara.broadcast.ui.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.pellara.broadcast.ImagePickerGlideEngine
import cn.pellara.broadcast.R
import cn.pellara.broadcast.databinding.ActivityScanQrCodeBinding
import cn.pellara.broadcast.ui.BindingAbsActivity
import cn.pellara.broadcast.ui.main.mine.MyQrCodeActivity
import cn.pellara.broadcast.ui.video.UserDetailActivity
import com.talrolix.commonlib.util.ToastUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.gyf.immersionbar.ImmersionBar
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Implements TorchListener so the scanner reports torch changes back and the flash button can
 * follow them.
 */
class ScanQrCodeActivity : BindingAbsActivity<ActivityScanQrCodeBinding>(), DecoratedBarcodeView.TorchListener {

    companion object {
        @JvmStatic
        fun forward(context: Context) {
            // No extras are added, so initializeFromIntent in onCreate finds none in this intent.
            val intent = Intent(context, ScanQrCodeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun canStatusBar(): Boolean {
        return false;
    }

    /**
     * Null until onCreate builds it, hence the safe calls in every forwarded callback.
     */
    private var capture: CaptureManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.appbar.rightTitle.visibility = View.VISIBLE
        binding.appbar.rightTitle.text = "相册"
        binding.appbar.rightTitle.setOnClickListener {
            selectPicture()
        }

        setTitle("扫一扫")

        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .fitsSystemWindows(true)
                .statusBarColorInt(Color.BLACK)
                .init()

        binding.ivQrCode.setOnClickListener {
            MyQrCodeActivity.forward(this)
        }

        binding.scanner.setTorchListener(this)

        // Built after the torch listener is set; it reads the launching intent and any saved
        // state.
        capture = CaptureManager(this, binding.scanner)
        capture?.initializeFromIntent(intent, savedInstanceState)
        // A missing camera permission brings up no dialog from CaptureManager.
        capture?.setShowMissingCameraPermissionDialog(false)


        // Takes one result only. A link such as ".../share/user?userId=42" opens that user's
        // profile and closes this screen; any other text is shown as it is.
        binding.scanner.decodeSingle {
            try {
                val uri = Uri.parse(it.text)
                when (uri.path) {
                    "/share/user" -> uri.getQueryParameter("userId")?.let {
                        // Here it is the userId, not the scan result; with an empty id nothing
                        // happens and the screen stays open.
                        if (!it.isNullOrEmpty()) {
                            UserDetailActivity.forward(this, it)
                            finish()
                        }
                    }
                    else -> ToastUtil.show(it.text)
                }
            } catch (e: Exception) {
                // Any failure while reading the text as a link falls back to showing it as it is.
                ToastUtil.show(it.text)
            }
        }

        // Devices without a camera flash get no torch button.
        binding.iconFlash.visibility = if (!hasFlash) View.GONE else View.VISIBLE

        binding.iconFlash.setOnClickListener {
            // The label shows the next action: "打开电筒" means the torch is off now; onTorchOn and
            // onTorchOff swap it.
            if ("打开电筒" == binding.iconFlash.iconText) {
                binding.scanner.setTorchOn()
            } else {
                binding.scanner.setTorchOff()
            }
        }
    }

    /**
     * Asks the package manager on each read.
     */
    private val hasFlash: Boolean
        get() = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    override fun onResume() {
        super.onResume()
        // Forwarded after super so the camera follows the activity's lifecycle.
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner sees each key first; keys it consumes never reach the default handling.
        return binding.scanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onTorchOn() {
        binding.iconFlash.setIcon(R.drawable.ic_flash_on, "关闭电筒")
    }

    override fun onTorchOff() {
        binding.iconFlash.setIcon(R.drawable.ic_flash_off, "打开电筒")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets CaptureManager react to the camera permission result.
        capture?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code passed to forResult in selectPicture.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // The picker runs in single mode, so only the first selected item is read.
                val result = readQRCode(selectList.first().realPath)
                // Empty means the file could not be decoded or held no QR code.
                if (result.isEmpty()) {
                    ToastUtil.show("无法识别到二维码")
                } else {
                    ToastUtil.show(result)
                }
            }
        }
    }


    private fun selectPicture() {
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({
                    if (it) {
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .enableCrop(true)
                                .imageEngine(ImagePickerGlideEngine.createGlideEngine())
                                .withAspectRatio(1, 1)
                                .forResult(100)
                    } else {
                        ToastUtil.show("权限被拒绝")
                    }
                }, {})
    }


    private fun readQRCode(path: String): String {

        var result = ""
        // A path that can't be decoded has no QR code to read.
        val bitmap = BitmapFactory.decodeFile(path) ?: return result

        // One int per pixel, e.g. 1,166,400 ints for a 1080 × 1080 image.
        var pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer turns the luminance values into the black and white matrix that
        // QRCodeReader reads.
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))

        val reader = QRCodeReader()
        try {
            result = reader.decode(binaryBitmap).text
        } catch (e: Exception) {
            // no QR code found: keep the empty result
        }


        return result
    }

}
