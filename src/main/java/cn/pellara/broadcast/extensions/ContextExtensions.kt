/*
 * Two Context helpers: one walks the chain of wrapped base contexts to find the owning Activity,
 * and the other reads a colour resource as an ARGB int.
 */
package cn.pellara.broadcast.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The activity behind this context, unwrapping ContextWrappers (e.g. the themed context a view
 * gets). Null when no activity is found, such as for the application context.
 */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    // The loop ends on any context that is not a wrapper, including a null base context. For
    // example, a ContextThemeWrapper over an Activity moves to its base on the first pass and
    // returns that Activity on the second.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * The colour value of a colour resource, resolved against this context's theme.
 */
@ColorInt
fun Context.getColorInt(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
