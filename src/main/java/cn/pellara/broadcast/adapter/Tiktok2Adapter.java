/*
 * ViewPager adapter for video pages that recycles item views through a pool. Each page created
 * sets up its thumbnail and title and registers a preload task for its video URL at its position.
 * destroyItem cancels that task by URL and puts the view back into the pool. The ViewHolder is
 * kept as the view's tag so callers can reach the player container and TikTokView of a page.
 */
package cn.pellara.broadcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.util.cache.PreloadManager;
import cn.pellara.broadcast.view.TikTokView;

import com.talrolix.commonlib.util.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class Tiktok2Adapter extends PagerAdapter {

    /**
     * Both instantiateItem and destroyItem index into this list by position, so a position must
     * still be valid when its page is destroyed.
     */
    private List<MyVideoBean.ContentBean> mVideoBeans;

    public Tiktok2Adapter(List<MyVideoBean.ContentBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    /**
     * Holds views that destroyItem has detached. instantiateItem takes from the front, and when
     * the pool is empty a new view is inflated.
     */
    private List<View> mViewPool = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder holder = null;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            holder = new ViewHolder(itemView);
        } else {
            // Every pooled view was inflated here, and the ViewHolder constructor set itself as
            // its tag, so this cast always finds a holder.
            holder = (ViewHolder) itemView.getTag();
        }
        MyVideoBean.ContentBean videoBean = mVideoBeans.get(position);
        // The task is keyed by video URL, and destroyItem removes it using the same URL.
        PreloadManager.getInstance(context).addPreloadTask(videoBean.getVideoUrl(), position);
        ImgLoadUtil.display(context, videoBean.getVideoBg(), holder.mThumb);
        holder.mTitle.setText(videoBean.getVideoContent());
        // Updated on every reuse, so it records the page the view shows now, not the page it was
        // first created for.
        holder.mPosition = position;

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        MyVideoBean.ContentBean videoBean = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(videoBean.getVideoUrl());
        mViewPool.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public static class ViewHolder {
        public TikTokView mTikTokView;
        public ImageView mThumb;

        ViewHolder(View view) {
            mTikTokView = view.findViewById(R.id.tiktok_View);
            // Title and thumbnail are looked up inside the TikTokView rather than the whole item
            // view.
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = view.findViewById(R.id.container);
            view.setTag(this);
        }

        public FrameLayout mPlayerContainer;
        public int mPosition;
        public TextView mTitle;
    }

}
