/*
 * Loads the city video feed page by page into a grid, with pull-to-refresh and load-more. city
 * starts as AppConstant's location, can be replaced by the first location result (onLocated) or by
 * a city the user picks (onActivityResult), and a hand-picked city always wins. Every change
 * resets pageNo to 0 and calls loadData, whose callback replaces the list for page 0 and appends
 * it otherwise. startIfVisible holds back the first load and the location request until the pager
 * shows the page, and the started flag makes that happen once per view.
 */
package cn.pellara.broadcast.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.pellara.broadcast.AppConstant;
import cn.pellara.broadcast.adapter.LocalVideoAdapter;
import cn.pellara.broadcast.bean.ListResult;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.databinding.FragmentLocalVideosBinding;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.common.GridItemDivider;
import cn.pellara.broadcast.ui.main.mine.CityListActivity;
import cn.pellara.broadcast.util.Location;
import cn.pellara.broadcast.util.MapManager;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.base.BaseFragment;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.talrolix.commonlib.util.NullUtil;

import java.util.List;

import kotlin.Unit;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 同城: videos of one city in a two-column grid. The city starts as the app's current location
 * (AppConstant, a default city until a fix arrives), follows the first location fix, and can be
 * switched by hand through CityListActivity. Tapping a video is handled by LocalVideoAdapter.
 */
public class LocalVideoFragment extends BaseFragment {

    /**
     * Request code of the city picker; onActivityResult accepts only results carrying it.
     */
    private static final int REQUEST_CITY = 2;
    /**
     * listType sent for this feed; the backend filters every non-personal list type by city.
     */
    private static final String LIST_TYPE = "city";

    private FragmentLocalVideosBinding binding;
    private LocalVideoAdapter adapter;
    /**
     * Fragment fields outlive the view, so city and cityChosen survive onDestroyView and decide
     * what a new view shows.
     */
    private String city;
    /**
     * Set once the user picks a city by hand, so a later location fix does not replace it.
     */
    private boolean cityChosen;
    /**
     * Zero-based page of the feed; 0 means the next response replaces the list instead of
     * extending it.
     */
    private int pageNo = 0;
    /**
     * Set when the first load and the location request have been made for the current view.
     */
    private boolean started;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLocalVideosBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view keeps a hand-picked city. Otherwise it takes AppConstant's current city
        // again.
        if (!cityChosen) {
            city = AppConstant.getLocation().getCity();
        }
        binding.location.setText(city);
        // The picker is started from this fragment, so its result returns to this fragment's
        // onActivityResult.
        binding.location.setOnClickListener(v -> CityListActivity.forward(this, REQUEST_CITY));

        adapter = new LocalVideoAdapter();
        binding.recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerview.addItemDecoration(new GridItemDivider(getContext(), 2, 0));
        binding.recyclerview.setAdapter(adapter);
        binding.smoothRefresh.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Pull-to-refresh starts again from the first page, which replaces the list.
                pageNo = 0;
                loadData();
            }

            @Override
            public void onLoadingMore() {
                // The page number goes up before the request. onError lowers it again, so a failed
                // page is asked for once more.
                pageNo++;
                loadData();
            }
        });

        pageNo = 0;
        // Clearing started lets the new view make its own first load and location request.
        started = false;
        startIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists or while it is hidden. startIfVisible ignores
        // both cases.
        startIfVisible();
    }

    /**
     * HomeFragment's pager creates this page early; the first load and the location request wait
     * until the page is shown.
     */
    private void startIfVisible() {
        // For example, a page built off-screen by the pager has a false hint and waits; when the
        // pager shows it, setUserVisibleHint(true) runs the start once.
        if (binding == null || started || !getUserVisibleHint()) {
            return;
        }
        started = true;
        loadData();
        // No callback comes when the permission is denied or no fix is found; the city already
        // loaded (AppConstant's default until a fix) then stays.
        new MapManager(requireActivity(), getViewLifecycleOwner().getLifecycle(), location -> {
            onLocated(location);
            return Unit.INSTANCE;
        }).getLocation();
    }

    private void onLocated(Location location) {
        // A location result is ignored when the view is gone, when the user has picked a city, or
        // when it carries no city name.
        if (binding == null || cityChosen || TextUtils.isEmpty(location.getCity())) {
            return;
        }
        city = location.getCity();
        binding.location.setText(city);
        pageNo = 0;
        loadData();
    }

    private void loadData() {
        // The feed is filtered by this fragment's city, but the position sent is always
        // AppConstant's current one.
        MainHttpUtil.getVideoList(CommonAppConfig.getInstance().getUid(), LIST_TYPE, city,
                AppConstant.getLocation().getLatLong(), pageNo,
                new HttpCallbackV2<ListResult<MyVideoBean.ContentBean>>() {
                    @Override
                    public void onSuccess(String msg, ListResult<MyVideoBean.ContentBean> info) {
                        endLoading();
                        List<MyVideoBean.ContentBean> list = info.getContent();
                        // On page 0 the list is replaced even when the response list is null.
                        if (pageNo == 0) {
                            adapter.setNewData(list);
                        } else if (list != null) {
                            adapter.addData(list);
                        }
                        // An empty page means there is nothing more to load.
                        binding.smoothRefresh.setDisableLoadMore(NullUtil.isEmptyList(list));
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        endLoading();
                        // Ask for the same page again on the next load-more.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                    }
                }, mTag);
    }

    private void endLoading() {
        // Hides the loading view (shown again in onActivityResult for a city switch) and ends
        // whichever of refresh or load-more is running.
        binding.loading.setVisibility(View.GONE);
        binding.smoothRefresh.refreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives while there is no view is dropped, and so is a cancelled pick or
        // an empty city name.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null && binding != null) {
            String picked = CityListActivity.getCityFrom(data);
            if (!TextUtils.isEmpty(picked)) {
                cityChosen = true;
                city = picked;
                binding.location.setText(city);
                binding.loading.setVisibility(View.VISIBLE);
                pageNo = 0;
                loadData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the binding == null checks in startIfVisible and onLocated
        // see that the view is gone.
        binding = null;
    }
}
