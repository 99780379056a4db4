/*
 * Binds each video to an item_work cell: ImgLoadUtil loads the videoBg cover into iv_pic using the
 * Context kept from the constructor, and the tv_top label follows isTop.
 */
package cn.pellara.broadcast.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.MyVideoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrolix.commonlib.util.ImgLoadUtil;

/**
 * Grid of a user's videos: the cover, with the pinned label shown on pinned videos only.
 */
public class WorkAdapter extends BaseQuickAdapter<MyVideoBean.ContentBean, BaseViewHolder> {

    /**
     * Used for every cover load, so it must outlive the list it feeds.
     */
    private final Context context;

    public WorkAdapter(Context context) {
        super(R.layout.item_work);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVideoBean.ContentBean item) {
        ImageView cover = helper.getView(R.id.iv_pic);
        ImgLoadUtil.display(context, item.getVideoBg(), cover);
        // setGone(id, false) hides the label, so a recycled row never keeps it.
        helper.setGone(R.id.tv_top, item.isTop());
    }
}
