/*
 * ViewPager adapter that creates one zoomable PhotoView per image URL when its page is needed. It
 * removes that view again when the page is destroyed.
 */
package cn.pellara.broadcast.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talrolix.commonlib.util.ImgLoadUtil;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class LookPhotoAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> imageUrls;

    public LookPhotoAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = imageUrls.get(position);
        PhotoView photoView = new PhotoView(activity);
        ImgLoadUtil.displayLookImg(activity,path,photoView);
        // The view is added to the container before it is returned, because isViewFromObject
        // matches pages by that same view.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than throwing.
        if (imageUrls != null) {
            return imageUrls.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged,
        // so a changed list is redrawn.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
