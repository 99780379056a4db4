/*
 * Lists friends, each with a checkbox, and keeps the user ids of the checked friends in
 * checkedIds. Other code can read or replace that list as the selection. Each bind rebuilds the
 * checkbox state from checkedIds rather than relying on what the recycled view held.
 */
package cn.pellara.broadcast.adapter

import android.widget.CheckBox
import android.widget.CompoundButton

import cn.pellara.broadcast.R
import cn.pellara.broadcast.bean.Friend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talrolix.commonlib.util.ImgLoadUtil

class SendVideoToFriendsAdapter :
    BaseQuickAdapter<Friend, BaseViewHolder>(R.layout.item_send_video_to_friends) {
    var checkedIds: MutableList<String> = ArrayList()
    override fun convert(helper: BaseViewHolder, item: Friend) {
        ImgLoadUtil.display(mContext, item.headImg, helper.getView(R.id.iv_head))
        helper.setText(R.id.user_name, item.userName)
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        // a recycled view still carries the listener of its previous item
        checkBox.setOnCheckedChangeListener(null)
        // isChecked is set while no listener is attached, so restoring the state cannot trigger an
        // add or remove.
        checkBox.isChecked = checkedIds.contains(item.userId)
        checkBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                checkedIds.add(item.userId)
            } else {
                checkedIds.remove(item.userId)
            }
            // Every row is redrawn after each toggle; the rebind detaches the listener before
            // setting the state, so the redraw does not fire it again.
            notifyDataSetChanged()
        }
    }
}
