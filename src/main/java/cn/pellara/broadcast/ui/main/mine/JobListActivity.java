/*
 * Shows a list of jobs to choose from and saves the chosen one. The server returns parent groups,
 * each with children. Both loaders flatten them into one adapter list: each parent becomes a
 * type-0 row followed by one type-1 row per child. Only a tap on a type-1 row sends its code as
 * "job" through MainHttpUtil.update and closes the screen on success. initData drives the status
 * layout (loading, then success or error, with retry from the error view). refreshData backs
 * pull-to-refresh, stops only the swipe spinner, and leaves the current rows in place on failure.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.adapter.JobListAdapter;
import cn.pellara.broadcast.bean.JobListBEan;
import cn.pellara.broadcast.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.NullUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.talrolix.commonlib.widget.statuslayout.DefaultOnStatusChildClickListener;
import com.talrolix.commonlib.widget.statuslayout.StatusLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职业选择
 */

public class JobListActivity extends AbsActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, JobListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_list;
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private StatusLayoutManager manager;
    private JobListAdapter mAdapter;

    @Override
    protected void main() {
        super.main();
        initView();
        setTitle("选择职业");
        // The status layout wraps swipeRefreshLayout. Tapping its error view reruns initData,
        // which starts again from the loading layout.
        manager = new StatusLayoutManager.Builder(swipeRefreshLayout)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View v) {
                        initData();
                    }
                }).build();

        mAdapter = new JobListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh goes through refreshData rather than initData, so the list is not
        // swapped for the loading layout during a refresh.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JobListBEan item = mAdapter.getItem(position);
                // If the adapter has no item at the tapped position, the tap is ignored.
                if (item == null) {
                    return;
                }
                // Type-1 rows are the child entries built in the loaders. Taps on type-0 group
                // headers fall through and do nothing.
                if (item.getItemType() == 1) {
                    Map<String, String> map = new HashMap<>();
                    // The tapped row's code is sent as the only field of the update; the screen
                    // closes only when the server answers with code 0.
                    map.put("job", item.getCode());
                    MainHttpUtil.update(map, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            if (code == 0) {
                                ToastUtil.show("保存成功");
                                finish();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }

                        @Override
                        public Dialog createLoadingDialog() {
                            return DialogUtil.loadingDialog(mContext);
                        }

                        @Override
                        public boolean showLoadingDialog() {
                            return true;
                        }
                    }, mTag);
                }
            }
        });

        initData();
    }

    private void initData() {
        // The loading layout stays until the callback switches to the success or error layout.
        manager.showLoadingLayout();
        MainHttpUtil.getJobList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 0) {
                    List<JobListBEan> parentList = JSON.parseArray(data, JobListBEan.class);
                    List<JobListBEan> items = new ArrayList<>();
                    // A null or empty parent list leaves items empty. The success layout is still
                    // shown, just with no rows.
                    if (!NullUtil.isEmptyList(parentList)) {
                        for (JobListBEan item : parentList) {
                            // For example, groups A with children a1 and a2, and B with child b1,
                            // become five rows: A(0), a1(1), a2(1), B(0), b1(1). Parent beans are
                            // reused as headers, and each child gets a new wrapper bean.
                            item.setItemType(0);
                            items.add(item);

                            List<JobListBEan.ChildListBean> childList = item.getChildList();
                            for (JobListBEan.ChildListBean child : childList) {
                                JobListBEan bean = new JobListBEan();
                                bean.setItemType(1);
                                bean.setItem(child);
                                items.add(bean);
                            }
                        }

                    }
                    // setNewData replaces the whole list, so repeated loads never add to earlier
                    // rows.
                    mAdapter.setNewData(items);
                    manager.showSuccessLayout();
                } else {
                    ToastUtil.show(msg);
                    // Showing the error layout on a non-zero code gives the user the retry path
                    // set up in main.
                    manager.showErrorLayout();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A network failure also ends on the error layout, so the retry tap is available
                // here too.
                manager.showErrorLayout();
            }
        }, mTag);
    }

    private void refreshData() {
        MainHttpUtil.getJobList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The spinner is stopped before the code is checked, so it ends on success, on a
                // server error and, below, on a network error.
                swipeRefreshLayout.setRefreshing(false);
                if (code == 0) {
                    List<JobListBEan> parentList = JSON.parseArray(data, JobListBEan.class);
                    List<JobListBEan> items = new ArrayList<>();
                    if (!NullUtil.isEmptyList(parentList)) {
                        for (JobListBEan item : parentList) {
                            item.setItemType(0);
                            items.add(item);

                            List<JobListBEan.ChildListBean> childList = item.getChildList();
                            for (JobListBEan.ChildListBean child : childList) {
                                JobListBEan bean = new JobListBEan();
                                bean.setItemType(1);
                                bean.setItem(child);
                                items.add(bean);
                            }
                        }

                    }
                    // Same flattening as in initData. Only the rows change; the status layout is
                    // not touched.
                    mAdapter.setNewData(items);
                } else {
                    // On a server error the existing rows stay visible and only a toast is shown.
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                swipeRefreshLayout.setRefreshing(false);
            }
        }, mTag);
    }

    /**
     * Must run before main builds the status layout and adapter, which both use these views.
     */
    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

}
