/*
 * Share targets; share() opens WeChat for the first two, QQ otherwise.
 */
package cn.pellara.broadcast.share

enum class SharePlatform {
    WECHAT, WECHAT_MOMENT, QQ, QZONE
}
