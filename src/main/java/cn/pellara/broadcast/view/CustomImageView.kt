/*
 * Keeps an image view at a fixed shape by deriving one measured side from the other through a
 * stored ratio. The ratio and the side it refers to come from a string in the layout's first
 * styleable attribute or from either setDimensionRatio overload. onMeasure reads both after the
 * rounded base view has measured itself. Only when exactly one side is measured EXACTLY is the
 * other side replaced; in every other case the base view's sizes stand.
 */
package cn.pellara.broadcast.view

import android.content.Context
import android.util.AttributeSet
import cn.pellara.broadcast.R
import com.makeramen.roundedimageview.RoundedImageView

/**
 * @描述 自定义宽高或自适应宽高以保持宽高比
 */
class CustomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RoundedImageView(context, attrs, defStyleAttr) {
    /**
     * Values of dimensionRatioSide: UNSET when the string named no side, HORIZONTAL for a "W,"
     * prefix and VERTICAL for "H,".
     */
    companion object {
        const val UNSET = -1

        const val HORIZONTAL = 0

        const val VERTICAL = 1
    }

    /**
     * Width divided by height, or height divided by width when the side is VERTICAL; 0 or below
     * turns ratio sizing off.
     */
    var dimensionRatio = 0F
        private set

    var dimensionRatioSide = UNSET
        private set

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomImageView)
            // Only the first attribute of the styleable is read, as a ratio string; without attrs
            // the ratio stays 0 and nothing is adjusted.
            setDimensionRatio(typedArray.getString(0))
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (dimensionRatio > 0F) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            // With both sides fixed by the parent there is no side left to derive, so the base
            // sizes are kept.
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                return
            }
            if (widthMode == MeasureSpec.EXACTLY) {
                // Without a side or with "W", height = width / ratio: "16:9" at width 1080 gives
                // 1080 / 1.777 = 607 after truncation. With "H" the ratio is already height / width.
                if (dimensionRatioSide != VERTICAL) {
                    val width = MeasureSpec.getSize(widthMeasureSpec)
                    setMeasuredDimension(width, (width / dimensionRatio).toInt())
                } else {
                    val width = MeasureSpec.getSize(widthMeasureSpec)
                    setMeasuredDimension(width, (width * dimensionRatio).toInt())
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // Width = height * ratio: "16:9" at height 607 gives 1078 after truncation. With "H"
                // the ratio is height / width, so width = height / ratio.
                val height = MeasureSpec.getSize(heightMeasureSpec)
                setMeasuredDimension((if (dimensionRatioSide == VERTICAL) height / dimensionRatio else height * dimensionRatio).toInt(), height)
            }
        }
    }

    /**
     * Parses "16:9", "W,16:9", "H,16:9" or a bare number such as "1.5". With "H" the fraction is
     * stored inverted: "H,16:9" gives 9 / 16 = 0.5625, so width 1080 yields height 607. A bare
     * number is stored as it is, even after a side prefix.
     */
    fun setDimensionRatio(ratio: String?) {
        var localRatio = 0.0f
        var localSide = UNSET
        if (null != ratio && 0 != ratio.length) {
            val length = ratio.length
            val commaIndex = ratio.indexOf(',')
            var start: Int
            // A comma counts only with text on both sides of it; a prefix other than W or H still
            // skips past the comma but leaves the side UNSET.
            if (commaIndex > 0 && commaIndex < length - 1) {
                val dimension = ratio.substring(0, commaIndex)
                if (dimension.equals("W", ignoreCase = true)) {
                    localSide = HORIZONTAL
                } else if (dimension.equals("H", ignoreCase = true)) {
                    localSide = VERTICAL
                }
                start = commaIndex + 1
            } else {
                start = 0
            }
            val colonIndex = ratio.indexOf(':')
            // A colon as the last character falls through to the bare-number branch, where the
            // colon makes the parse fail.
            if (colonIndex >= 0 && colonIndex < length - 1) {
                val nominator = ratio.substring(start, colonIndex)
                val denominator = ratio.substring(colonIndex + 1)
                if (nominator.isNotEmpty() && denominator.isNotEmpty()) {
                    try {
                        val nominatorValue = nominator.toFloat()
                        val denominatorValue = denominator.toFloat()
                        if (nominatorValue > 0.0f && denominatorValue > 0.0f) {
                            localRatio = if (localSide == VERTICAL) {
                                kotlin.math.abs(denominatorValue / nominatorValue)
                            } else {
                                kotlin.math.abs(nominatorValue / denominatorValue)
                            }
                        }
                    } catch (ignored: NumberFormatException) {
                    }
                }
            } else {
                val value = ratio.substring(start)
                if (value.isNotEmpty()) {
                    try {
                        localRatio = value.toFloat()
                    } catch (ignored: NumberFormatException) {
                    }
                }
            }
            // Unparsable, zero or negative input leaves the previous ratio and side in place; only
            // null or empty text clears them.
            if (localRatio > 0) {
                dimensionRatio = localRatio
                dimensionRatioSide = localSide
            }

        } else {
            dimensionRatio = 0.0f
            dimensionRatioSide = UNSET
        }
    }

    /**
     * Stores both values unchecked; side defaults to UNSET, and for VERTICAL the caller passes
     * height / width.
     */
    fun setDimensionRatio(ratio: Float, side: Int = -1) {
        dimensionRatio = ratio
        dimensionRatioSide = side
    }

}
