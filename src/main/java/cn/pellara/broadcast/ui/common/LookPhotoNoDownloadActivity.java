/*
 * Shows the image URLs passed in the starting intent in a swipeable pager, opened at a given
 * index, with a title such as 3/5 that follows the current page. forward packs the index and the
 * list under the same keys that main reads back. Tapping the pager closes the screen.
 */
package cn.pellara.broadcast.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.adapter.LookPhotoAdapter;

import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.widget.PhotoViewViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击图片放大
 */
public class LookPhotoNoDownloadActivity extends AbsActivity {
    private PhotoViewViewPager viewPager;
    private TextView tvToolbarTitle;
    private LookPhotoAdapter adapter;
    private int currentPosition;    // 当前位置
    private List<String> imageUrls; //传进来的图片list

    public static void forward(Context context, int currentPosition, ArrayList<String> imageUrls) {
        Intent intent = new Intent(context, LookPhotoNoDownloadActivity.class);
        intent.putExtra("currentPosition", currentPosition);
        // These extra keys must match the ones read in main.
        intent.putExtra("imageUrls", imageUrls);
        context.startActivity(intent);
    }

    @Override
    protected void main() {
        super.main();

        initView();
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition", 0);
        imageUrls = intent.getStringArrayListExtra("imageUrls");
        // A missing list is replaced by an empty one, so the size checks and the adapter still get
        // a list.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        // With a single image the page counter is hidden.
        if (imageUrls.size() == 1) {
            tvToolbarTitle.setVisibility(View.GONE);
        }
        initViewPager();
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViewPager() {
        adapter = new LookPhotoAdapter(this, imageUrls);
        // The title is one-based: index 2 of 5 images shows 3/5.
        tvToolbarTitle.setText((currentPosition+1) + "/" + imageUrls.size() );
        viewPager.setAdapter(adapter);
        // An index past the end is ignored, and the pager stays on its first page.
        if (currentPosition < imageUrls.size()) {
            viewPager.setCurrentItem(currentPosition);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Kept in sync so the counter follows swipes.
                currentPosition = position;
                tvToolbarTitle.setText((currentPosition+1) + "/" + imageUrls.size());
            }
        });

    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lookphoto;
    }
}
