/*
 * Binds live-room cards with a snapshot, a head image, a user name and an audience count. Tapping
 * a card opens LiveActivity with the room bean.
 */
package cn.pellara.broadcast.adapter;

import android.content.Intent;
import android.widget.ImageView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.LiveBean;
import cn.pellara.broadcast.ui.live.LiveActivity;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.talrolix.commonlib.util.ImgLoadUtil;

public class LivingAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public LivingAdapter() {
        super(R.layout.item_living);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        ImageView imageView = helper.getView(R.id.snapshot);
        // The snapshot goes through the no-cache loader, while the head image uses the normal one.
        ImgLoadUtil.displayNoCache(mContext, item.getSnapshotPlayURL(), imageView);
        ImageView headImg = helper.getView(R.id.iv_head);
        ImgLoadUtil.display(mContext, item.getHeadImg(), headImg);
        helper.setText(R.id.user_name, item.getUserName());
        helper.setText(R.id.audience_num, String.valueOf(item.getAudienceNum()));
        // The listener is set again on every bind, so a recycled view always opens the room it
        // currently shows.
        helper.itemView.setOnClickListener(v-> {
            Intent intent = new Intent(mContext, LiveActivity.class);
            // The bean travels under the key live_data, so LiveBean must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("live_data", item);
            mContext.startActivity(intent);
        });
    }
}
