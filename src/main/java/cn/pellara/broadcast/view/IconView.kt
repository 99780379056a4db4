/*
 * Builds a vertical, centred stack of an image over a label from the merge_icon layout inflated
 * into this LinearLayout. Attribute values are copied into the read-only properties. refreshIcon
 * then pushes all of them into the image and text child views, which it finds by id on every call.
 */
package cn.pellara.broadcast.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import cn.pellara.broadcast.R
import cn.pellara.broadcast.extensions.getColorInt
import com.talrolix.commonlib.util.DensityUtils

class IconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    var iconSrc: Int = -1
        private set
    var iconText: String = ""
        private set
    var iconBackgroundRes = R.color.transparent
        private set

    @ColorInt
    var textColor: Int = context.getColorInt(R.color.white)
        private set

    /**
     * Pixel size for the label; -1 keeps the TextView's own size. From XML it defaults to 14sp
     * converted to pixels.
     */
    @Dimension
    var textSize: Int = -1
        private set

    /**
     * Pixel top padding for the label; refreshIcon keeps the label's other three paddings as they
     * are.
     */
    @Dimension
    var textPaddingTop: Int = 0
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.merge_icon, this)
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        orientation = VERTICAL

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.IconView)

            iconSrc = typedArray.getResourceId(R.styleable.IconView_iconSrc, iconSrc)
            // The background defaults to transparent, from XML as without attrs.
            iconBackgroundRes = typedArray.getResourceId(R.styleable.IconView_iconBackground, R.color.transparent)
            iconText = typedArray.getString(R.styleable.IconView_iconText) ?: iconText
            textColor = typedArray.getColor(R.styleable.IconView_textColor, textColor)
            textSize = typedArray.getDimensionPixelSize(
                R.styleable.IconView_textSize,
                DensityUtils.sp2px(context, 14)
            )

            textPaddingTop = typedArray.getDimensionPixelSize(
                R.styleable.IconView_textPaddingTop,
                0
            )

            typedArray.recycle()

            // Runs only when attrs exist; a view made in code keeps the layout's own image and
            // text until setIcon.
            refreshIcon()
        }

    }

    /**
     * Changes only the image and the label text; colour, size, padding and background keep their
     * current values.
     */
    fun setIcon(iconSrc: Int, iconText: String) {
        this.iconSrc = iconSrc
        this.iconText = iconText
        refreshIcon()
    }

    private fun refreshIcon() {
        // Relies on merge_icon having an ImageView with id image and a TextView with id text.
        val image = findViewById<ImageView>(R.id.image)
        image.setImageResource(iconSrc)
        image.setBackgroundResource(iconBackgroundRes)

        findViewById<TextView>(R.id.text).apply {
            text = iconText
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (this@IconView.textSize > 0) this@IconView.textSize.toFloat() else this.textSize
            )
            setTextColor(textColor)
            setPadding(this.paddingLeft, textPaddingTop, this.paddingRight, this.paddingBottom)
        }
    }
}
