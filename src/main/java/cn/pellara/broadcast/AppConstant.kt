/*
 * Process-wide shared state: the current location, the last shared text, and a follow status for
 * each user id.
 */
package cn.pellara.broadcast

import cn.pellara.broadcast.util.Location

object AppConstant {
    const val WECHAT_APP_ID = ""

    const val QQ_APP_ID = ""
    @JvmStatic
    var location = Location("广东省","广州市")
    var lastShareText = ""

    //关注状态
    //格式： 用户id——状态
    @JvmStatic
    val followStates:MutableMap<String,String> = mutableMapOf()
}
