/*
 * Turns text into QR code images with ZXing. Both public functions share one private encoder that
 * renders the bit matrix into a bitmap. They differ in the hints they pass and in whether the
 * result stays in memory or is saved as a JPEG file.
 */
package cn.pellara.broadcast.extensions

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Encodes this text as a black-on-white QR code of width by height pixels, with ZXing's default
 * quiet zone.
 */
fun String.createQrCodeBitmap(width: Int, height: Int): Bitmap =
    encodeQrCode(this, width, height, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))

/**
 * Encodes this text as a QR code of width by height pixels with a quiet zone of margin modules and
 * writes it as a JPEG to file, creating its parent directories. False when encoding or writing
 * fails.
 */
fun String.createQrCode(width: Int, height: Int, margin: Int, file: File): Boolean {
    return try {
        val bitmap = encodeQrCode(
            this, width, height,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to margin)
        )
        // The result of mkdirs is ignored; if the directory is still missing, opening the stream
        // throws an IOException and the function returns false.
        file.parentFile?.mkdirs()
        // use closes the stream even when compress fails. The Boolean returned is compress's own
        // result, and JPEG quality 100 asks for the least lossy output.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    } catch (e: WriterException) {
        e.printStackTrace()
        false
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}

private fun encodeQrCode(text: String, width: Int, height: Int, hints: Map<EncodeHintType, Any>): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints)
    // Row-major order: pixel (x, y) sits at y * width + x, e.g. x 3, y 2 in an image 200 pixels
    // wide is index 403.
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        for (x in 0 until width) {
            pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
        }
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
