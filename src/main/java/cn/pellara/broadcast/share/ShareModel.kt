/*
 * Pairs a text to share with the platform it is meant for.
 */
package cn.pellara.broadcast.share

data class ShareModel(
    val platform: SharePlatform,
    val text: String
)
