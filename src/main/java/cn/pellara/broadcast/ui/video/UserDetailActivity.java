/*
 * Shows another user's public profile, found by the user ID passed in the intent. main binds the
 * views, sets up header image viewers and the collapsing title, and fetches the profile once.
 * setUi then fills the header, the optional shop link, the counters and the follow button. The two
 * video tabs are built only on the first successful load, while later fetches from onResume only
 * refresh the header data. The AppBar offset listener shows the toolbar title once the header is
 * mostly collapsed.
 */
package cn.pellara.broadcast.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.common.LookPhotoNoDownloadActivity;
import cn.pellara.broadcast.ui.main.WorkFragment;
import cn.pellara.broadcast.view.FollowButton;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.bean.UserBean;
import com.talrolix.commonlib.common.CommPagerAdapter;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.DateUtil;
import com.talrolix.commonlib.util.ImgLoadUtil;
import com.talrolix.commonlib.util.ToastUtil;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import kotlin.Unit;

public class UserDetailActivity extends AbsActivity {
    private ImageView ivBg;
    private ImageView ivHead;
    private FollowButton followButton;
    private TextView tvNickname;
    private TextView tvId;
    private RoundRectView lShop;
    private TextView tvShop;
    private TextView tvSign;
    private TextView tvCity;
    private TextView tvAge;
    private TextView tvLikeCount;
    private TextView tvFollowCount;
    private TextView tvFansCount;
    private TextView tvFriendCount;
    private Toolbar toolbar;
    private TextView tvTitle;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled once by setTabLayout; being non-empty marks that the pager has already been set up.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String userId;
    private AppBarLayout appbarlayout;
    /**
     * Null until the first successful fetch; the click handlers and onResume check it before using
     * profile data.
     */
    private UserBean userBean;


    public static void forward(Context context, String userId) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void main() {
        super.main();
        initView();
        // Removes the toolbar's default start and end insets so its custom content can use the
        // full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        setAppbarLayoutPercent();
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the profile loads do nothing, because there is no image URL yet.
                if (userBean == null) {
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(userBean.getBgImg());
                // Opens the viewer on a one-item list at index 0, so only this image is shown.
                LookPhotoNoDownloadActivity.forward(mContext, 0, list);
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null) {
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(userBean.getHeadImg());
                LookPhotoNoDownloadActivity.forward(mContext, 0, list);
            }
        });
        // Read before initData, which sends this ID. If the extra is missing, the request goes out
        // with null.
        userId = getIntent().getStringExtra("userId");
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only after a profile has loaded once; the first load comes from main.
        if (userBean != null) {
            initData();
        }
    }

    private void initData() {
        MainHttpUtil.findUserInfoById(userId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 0 && info != null) {
                    userBean = JSON.parseObject(info, UserBean.class);
                    setUi();
                } else {
                    // On failure only a toast is shown, and any views filled by an earlier load
                    // keep their content.
                    ToastUtil.show(msg);
                }
            }
        }, mTag);
    }

    private void setUi() {
        if (userBean == null) {
            return;
        }
        ImgLoadUtil.display(mContext, userBean.getHeadImg(), ivHead);
        ImgLoadUtil.display(mContext, userBean.getBgImg(), ivBg);
        tvNickname.setText(userBean.getUserName());
        tvTitle.setText(userBean.getUserName());
        tvId.setText(String.format("用户ID：%s", userBean.getCrmId()));
        // Empty or null shop URL hides the whole shop row.
        if (TextUtils.isEmpty(userBean.getShopUrl())) {
            lShop.setVisibility(View.GONE);
        } else {
            lShop.setVisibility(View.VISIBLE);
            tvShop.setText("商品橱窗");
            tvShop.setOnClickListener(v -> {
                // The URL is read from userBean when tapped, so a later refresh's URL is the one
                // opened.
                WebViewActivity.forward(UserDetailActivity.this, userBean.getShopUrl());
            });
        }
        tvSign.setText(userBean.getDescription());
        tvCity.setText(userBean.getCity());

        String birthday = userBean.getBirthday();
        // The age text is worked out from the birthday string rather than read from the server.
        tvAge.setText(DateUtil.getAge(birthday));
        tvLikeCount.setText(userBean.getMyVideoLikeNum());
        tvFollowCount.setText(userBean.getMyLikeNum());
        tvFansCount.setText(userBean.getMyFansNum());
        tvFriendCount.setText(userBean.getMyFriendNum());

        followButton.setState(userBean.getId(), userBean.getStatus(), type -> {
            // The Kotlin callback must return Unit; it does nothing else with the reported type.
            return Unit.INSTANCE;
        });
        setTabLayout();
    }

    private void setTabLayout() {
        // setUi runs on every refresh, and this guard stops duplicate fragments and tabs; the tabs
        // keep the user ID from the first load.
        if (fragments.size() != 0) {
            return;
        }
        String[] tabName = {"作品", "喜欢"};
        WorkFragment userVideoFragment = new WorkFragment();
        Bundle userVideoArgs = new Bundle();
        // The "type" argument tells the two WorkFragment instances apart: "myself" for this user's
        // own videos and "faveriate" for liked ones.
        userVideoArgs.putString("type", "myself");
        userVideoArgs.putString("userId", userBean.getId());
        userVideoFragment.setArguments(userVideoArgs);
        fragments.add(userVideoFragment);
        tabLayout.addTab(tabLayout.newTab().setText("作品"));
        WorkFragment faveriateVideoFragment = new WorkFragment();
        Bundle faveriateVideoArgs = new Bundle();
        faveriateVideoArgs.putString("type", "faveriate");
        faveriateVideoArgs.putString("userId", userBean.getId());
        faveriateVideoFragment.setArguments(faveriateVideoArgs);
        fragments.add(faveriateVideoFragment);
        tabLayout.addTab(tabLayout.newTab().setText("喜欢"));

        CommPagerAdapter pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, tabName);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setAppbarLayoutPercent() {
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Gives the collapsed fraction, for example a range of 500 and an offset of -450
                // gives 0.9, so the title shows, while -300 gives 0.6 and hides it. With a zero
                // range, 0/0 is NaN, the comparison is false and the title stays hidden.
                float current = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();
                if (current > 0.8) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        appbarlayout = findViewById(R.id.appbarlayout);
        ivBg = findViewById(R.id.iv_bg);
        ivHead = findViewById(R.id.iv_head);
        followButton = findViewById(R.id.bt_follow);
        tvNickname = findViewById(R.id.tv_nickname);
        tvId = findViewById(R.id.tv_id);
        lShop = findViewById(R.id.l_shop);
        tvShop = findViewById(R.id.tv_shop);
        tvSign = findViewById(R.id.tv_sign);
        tvCity = findViewById(R.id.tv_city);
        tvAge = findViewById(R.id.tv_age);
        tvLikeCount = findViewById(R.id.tv_like_count);
        tvFollowCount = findViewById(R.id.tv_follow_count);
        tvFansCount = findViewById(R.id.tv_fans_count);
        tvFriendCount = findViewById(R.id.tv_friend_count);
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }
}
