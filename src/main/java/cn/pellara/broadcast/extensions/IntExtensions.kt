package cn.pellara.broadcast.extensions

import android.content.res.Resources

/**
 * This many dp in pixels, rounded, using the screen density of the system resources.
 */
fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
