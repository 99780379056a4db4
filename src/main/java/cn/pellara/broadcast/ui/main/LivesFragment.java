/*
 * Shows the live room list as a two-column grid that can be reloaded by pull-to-refresh. The first
 * load and every refresh go through loadData, which sends the request only while the fragment is
 * marked visible to the user. A reply with code 0 fills the adapter or shows the empty view. Any
 * other code shows its message as a toast. Every reply and every error clears the loading
 * indicators.
 */
package cn.pellara.broadcast.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.adapter.LivingAdapter;
import cn.pellara.broadcast.bean.LiveBean;
import cn.pellara.broadcast.databinding.FragmentLivesBinding;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.common.GridItemDivider;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.base.BaseFragment;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class LivesFragment extends BaseFragment {

    private LivingAdapter adapter;
    private FragmentLivesBinding binding;
    private boolean isLoadData = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLivesBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarEnable(false)
                .titleBar(R.id.toolbar).init();
    }

    private void initView() {
        adapter = new LivingAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(adapter);
        GridItemDivider gridItemDivider = new GridItemDivider(getContext(), 2,0);
        binding.recyclerview.addItemDecoration(gridItemDivider);
        // Pull-to-refresh reuses loadData, so a refresh is skipped when the fragment is not
        // visible.
        binding.refreshlayout.setOnRefreshListener(this :: loadData);
    }

    private void loadData() {
        // When the fragment is not visible, no request is sent and the loading indicators stay as
        // they are.
        if(getUserVisibleHint()) {
            MainHttpUtil.getLiveList(new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    // Loading ends before the code is checked, so the indicators stop on failure
                    // codes as well.
                    endLoading();
                    if (code == 0) {
                        // The data string is parsed as a JSON array of LiveBean.
                        List<LiveBean> list = JSON.parseArray(data, LiveBean.class);
                        // A null or empty result shows the empty view and empties the adapter.
                        if (list == null || list.isEmpty()) {
                            binding.empty.setVisibility(View.VISIBLE);
                            adapter.setNewData(null);
                        } else {
                            binding.empty.setVisibility(View.GONE);
                            adapter.setNewData(list);
                        }
                    } else {
                        ToastUtil.show(msg);
                    }
                }

                @Override
                public void onError() {
                    // The base callback's error handling runs first, then the indicators are
                    // cleared.
                    super.onError();
                    endLoading();
                }

            },mTag);

        }
    }

    private void endLoading() {
        // Stops the pull-to-refresh spinner and hides the loading view. Both the success path and
        // the error path call this.
        binding.refreshlayout.setRefreshing(false);
        binding.loading.setVisibility(View.GONE);
    }
}
