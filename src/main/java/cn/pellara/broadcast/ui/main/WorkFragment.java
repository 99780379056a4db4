/*
 * Shows a three-column grid of a user's videos, fetched page by page from
 * MainHttpUtil.getVideoListMe for the userId and type taken from the fragment arguments.
 * onCreateView sets up the adapter, the status layout and the click handlers, reads the arguments,
 * and then calls initData. initData resets the page to 0 and replaces the list. The adapter's
 * load-more callback runs loadMore, which requests the next page and appends it. The page counter
 * is the shared state: initData sets it, loadMore raises it before each request and lowers it
 * again when a request fails.
 */
package cn.pellara.broadcast.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.adapter.WorkAdapter;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.video.VideoDetailActivity;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrolix.commonlib.base.BaseFragment;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.ClickUtil;
import com.talrolix.commonlib.util.NullUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.talrolix.commonlib.widget.statuslayout.DefaultOnStatusChildClickListener;
import com.talrolix.commonlib.widget.statuslayout.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品
 */
public class WorkFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private WorkAdapter workAdapter;
    private StatusLayoutManager manager;
    private String type;
    /**
     * Index of the last page requested; the first page is 0, as initData always asks for page 0.
     */
    private int page;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        workAdapter = new WorkAdapter(mContext);
        mRecyclerView.setAdapter(workAdapter);
        workAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Null guard on the tapped item, so a position with no data opens nothing.
                MyVideoBean.ContentBean bean = workAdapter.getItem(position);
                if(null != bean){
                    if(ClickUtil.canClick()) {
                        List<MyVideoBean.ContentBean> data = workAdapter.getData();
                        List<MyVideoBean.ContentBean> list = new ArrayList<>();
                        // Copies the tapped item and every item after it. For example, with 10
                        // items and position 3 tapped, the list holds indexes 3 to 9, so the
                        // detail screen receives 7 videos with the tapped one first.
                        for (int index = 0; index < data.size(); index++) {
                            if (index >= position) {
                                list.add(data.get(index));
                            }
                        }
                        VideoDetailActivity.forward(mContext, userId, JSON.toJSONString(list), type);
                    }
                }
            }
        });
        // Tapping the error view reloads from page 0 through initData.
        manager =  new StatusLayoutManager.Builder(mRecyclerView)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view) {
                        initData();
                    }
                }).build();

        // Arguments are read before initData runs because the request needs type and userId. With
        // no arguments, both stay null and are sent as null.
        Bundle arguments = getArguments();
        if(null != arguments){
            type = arguments.getString("type");
            userId = arguments.getString("userId");
        }
        initData();
        return view;
    }


    private void initData(){
        manager.showLoadingLayout();
        // Reset here so the next loadMore asks for page 1.
        page = 0;
        MainHttpUtil.getVideoListMe(userId,type,0, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if(code == 0){
                    MyVideoBean bean = JSON.parseObject(info, MyVideoBean.class);
                    if(null != bean){
                        // Replaces the whole list. If the reply parses to null, the old data
                        // stays, but the success layout is still shown.
                        workAdapter.setNewData(bean.getContent());
                    }
                    manager.showSuccessLayout();
                }else{
                    ToastUtil.show(msg);
                    manager.showErrorLayout();
                }
            }

            /**
             * 网络请求出错回调
             */
            @Override
            public void onError() {
               super.onError();
               manager.showErrorLayout();
            }
        },mTag);
    }

    private void loadMore(){
        // Raised before the request is sent. The failure paths below undo the change.
        page++;
        MainHttpUtil.getVideoListMe(userId,type,page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if(code == 0){
                    MyVideoBean bean = JSON.parseObject(info, MyVideoBean.class);
                    if(null != bean){
                        List<MyVideoBean.ContentBean> content = bean.getContent();
                        workAdapter.addData(bean.getContent());
                        // An empty page ends loading with loadMoreEnd. A non-empty page calls
                        // loadMoreComplete, so the adapter can ask for another page.
                        if(NullUtil.isEmptyList(content)){
                            workAdapter.loadMoreEnd();
                        }else{
                            workAdapter.loadMoreComplete();
                        }
                    }else{
                        workAdapter.loadMoreEnd();
                    }
                }else{
                    ToastUtil.show(msg);
                    // Rolls the counter back so the next attempt retries the same page. For
                    // example, if page 2 fails, page returns to 1, and the next load-more raises
                    // it to 2 again.
                    page--;
                    workAdapter.loadMoreFail();
                }
            }

            /**
             * 网络请求出错回调
             */
            @Override
            public void onError() {
                super.onError();
                page--;
                workAdapter.loadMoreFail();
            }
        },mTag);
    }
}
