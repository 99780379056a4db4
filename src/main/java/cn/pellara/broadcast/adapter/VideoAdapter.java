/*
 * Binds feed items. Each item gets a thumbnail with trans_bg as the error image, a ControllerView
 * loaded with the item and the shared listener, and an AdView that is shown only when the item
 * carries ad data.
 */
package cn.pellara.broadcast.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.view.ControllerView;
import cn.pellara.broadcast.view.OnVideoControllerListener;
import cn.pellara.broadcast.widget.AdView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrolix.commonlib.util.ImgLoadUtil;

public class VideoAdapter extends BaseQuickAdapter<MyVideoBean.ContentBean, BaseViewHolder> {


    /**
     * One listener is shared by every row. It must be set before rows bind, or those rows never
     * receive it.
     */
    private OnVideoControllerListener onVideoControllerListener;

    public VideoAdapter() {
        super(R.layout.item_video);
    }

    public void setOnVideoControllerListener(OnVideoControllerListener onVideoControllerListener) {
        this.onVideoControllerListener = onVideoControllerListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVideoBean.ContentBean item) {
        ImageView imageView = helper.getView(R.id.img_thumb);
        ImgLoadUtil.displayWithError(mContext, item.getVideoBg(), imageView, R.drawable.trans_bg);

        ControllerView controllerView = helper.getView(R.id.controllerView);
        controllerView.setVideoData(item);
        // If the listener is null, setListener is skipped, and a recycled ControllerView keeps
        // whatever listener it already had.
        if (onVideoControllerListener != null) {
            controllerView.setListener(onVideoControllerListener);
        }

        AdView adView = helper.getView(R.id.ad_view);
        // Visibility is set in both branches, so a recycled row never shows the previous item's
        // ad.
        if (item.getAdviertisementListVo() != null) {
            adView.setVisibility(View.VISIBLE);
            adView.setAd(item.getAdviertisementListVo());
        } else {
            adView.setVisibility(View.GONE);
        }
    }

}
