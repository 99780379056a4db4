/*
 * Draws four white L-shaped corner marks on the view's edges, with nothing in between. Each mark
 * is two strokes of dashLength meeting at a corner, and the positions follow width and height at
 * every draw.
 */
package cn.pellara.broadcast.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talrolix.commonlib.util.DpUtil

class QrCodeScannerRect @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // Strokes are centred on their lines, so along the edges half of each stroke's width lies
        // outside the view's rectangle.
        strokeWidth = DpUtil.dp2px(5).toFloat()
    }
    private val dashLength = DpUtil.dp2px(20).toFloat()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            //horizontal strokes, left corners
            drawLine(0f, 0f, dashLength, 0f, paint)
            drawLine(0f, height.toFloat(), dashLength, height.toFloat(), paint)
            //horizontal strokes, right corners
            drawLine(width - dashLength, 0f, width.toFloat(), 0f, paint)
            drawLine(width - dashLength, height.toFloat(), width.toFloat(), height.toFloat(), paint)
            //vertical strokes, left corners
            drawLine(0f, 0f, 0f, dashLength, paint)
            drawLine(0f, height - dashLength, 0f, height.toFloat(), paint)
            //vertical strokes, right corners
            drawLine(width.toFloat(), 0f, width.toFloat(), dashLength, paint)
            drawLine(width.toFloat(), height - dashLength, width.toFloat(), height.toFloat(), paint)
        }
    }

}
