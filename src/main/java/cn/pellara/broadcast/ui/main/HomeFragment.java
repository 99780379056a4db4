/*
 * Builds the home screen: three swipeable pages under a tab strip, plus a search button. When the
 * view is created, initView looks up the views. setFragments then builds the page list, tabs and
 * pager adapter, links them, and selects the last tab so the screen opens on it. The page list is
 * a field that is rebuilt for each new view. getCurrIndex reads the pager, so it works only after
 * the view has been created.
 */
package cn.pellara.broadcast.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.ui.search.SearchActivity;

import com.androidkun.xtablayout.XTabLayout;
import com.talrolix.commonlib.base.BaseFragment;
import com.talrolix.commonlib.common.CommPagerAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * description : 首页
 */
public class HomeFragment extends BaseFragment   {
    private ViewPager viewPager;
    private ImageView ivSearch;
    private CommPagerAdapter pagerAdapter;
    private XTabLayout tabTitle;
    private ArrayList<Fragment>  fragments =new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home ,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because setFragments uses the pager and tab views that it
        // assigns.
        initView(view);
        setFragments();
        //搜索
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.forward(mContext);
            }
        });
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarEnable(false)
                .titleBar(R.id.toolbar).init();
    }

    //当前viewpager页面下标
    public int getCurrIndex(){
        // Returns the pager's position, 0 to 2 for the three pages built in setFragments. Before
        // onViewCreated, viewPager is still null and this call throws.
        return viewPager.getCurrentItem();
    }

    private void setFragments(){
        // A recreated view builds the list again, so it never holds more pages than titles.
        fragments.clear();
        LocalVideoFragment localVideoFragment = new LocalVideoFragment();
        fragments.add(0 ,localVideoFragment);
        RecommendFragment attentionFragment =  new RecommendFragment();
        Bundle attentionArgs  = new Bundle();
        // Both later pages are the same RecommendFragment class, told apart only by the "index"
        // argument, 1 and 2.
        attentionArgs.putInt("index",1);
        attentionFragment.setArguments(attentionArgs);
        fragments.add( attentionFragment);
        RecommendFragment recommendFragment = new RecommendFragment();
        Bundle recommendArgs  = new Bundle();
        recommendArgs.putInt("index", 2);
        recommendFragment.setArguments(recommendArgs);
        fragments.add(recommendFragment);

        // The tab labels follow the same order as the pages and the title array passed to the
        // adapter, so all three must change together when a page is added.
        tabTitle.addTab(tabTitle.newTab().setText("同城"));
        tabTitle.addTab(tabTitle.newTab().setText("关注"));
        tabTitle.addTab(tabTitle.newTab().setText("推荐"));

        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(),fragments,new String[]{"同城","关注","推荐"});
        viewPager.setAdapter(pagerAdapter);
        tabTitle.setupWithViewPager(viewPager);
        // With three pages and a limit of 3, every page stays alive while another is shown.
        viewPager.setOffscreenPageLimit(3);

        // Index 2 is "推荐", so the screen opens on the third page. This needs the tabs linked to
        // the pager above.
        tabTitle.getTabAt(2).select();
    }


    private void initView(View view) {
        viewPager =view.findViewById(R.id.viewpager);
        tabTitle =view.findViewById(R.id.tab_title);
        ivSearch = view.findViewById(R.id.iv_search);

    }



}
