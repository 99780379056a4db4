/*
 * Sizes a DialogFragment's window to a share of the screen width.
 */
package cn.pellara.broadcast.extensions

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Makes the dialog window percent (a fraction, e.g. 0.8f) of the screen width, height wrapping
 * its content. Does nothing before the dialog exists.
 */
fun DialogFragment.setWidthPercent(percent: Float) {
    // The conversion to Int truncates toward zero, e.g. a screen 1080 px wide at 0.8f gives 864
    // px.
    val width = (resources.displayMetrics.widthPixels * percent).toInt()
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}
