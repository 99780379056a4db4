/*
 * Shows one paged user list chosen by title. initData loads page 0 behind a loading/error status
 * layout, and the adapter's load-more callback runs loadMore for each later page. pageNo and
 * totalPages are shared by both paths: every successful response refreshes totalPages, and the end
 * test pageNo + 1 >= totalPages decides when load-more stops. A tap on the error layout runs
 * initData again, starting over from the first page.
 */
package cn.pellara.broadcast.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pellara.broadcast.adapter.UserInfoAdapter;
import cn.pellara.broadcast.bean.Friend;
import cn.pellara.broadcast.bean.ListResult;
import cn.pellara.broadcast.databinding.FragmentWorkBinding;
import cn.pellara.broadcast.http.MainHttpUtil;

import com.talrolix.commonlib.base.BaseFragment;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.talrolix.commonlib.widget.statuslayout.DefaultOnStatusChildClickListener;
import com.talrolix.commonlib.widget.statuslayout.StatusLayoutManager;

import java.util.List;

/**
 * One page of FollowingAndFollowerActivity: the "关注", "粉丝" or "朋友" list of the logged-in user.
 * Rows open the user's detail screen and their follow button works by itself (UserInfoAdapter).
 * Uses fragment_work, whose only view is the RecyclerView.
 */
public class FollowFragment extends BaseFragment {

    private FragmentWorkBinding binding;
    private UserInfoAdapter adapter;
    private StatusLayoutManager manager;
    private String title;
    /**
     * Last page asked for (zero-based); load-more stops once pageNo + 1 reaches totalPages.
     */
    private int pageNo;
    /**
     * Stays 0 until the first response arrives. A load-more before that finds 0 + 1 >= 0 and ends
     * at once.
     */
    private int totalPages;

    /**
     * @param title "关注", "粉丝" or "朋友"; it also picks the request in MainHttpUtil.getFollowList
     */
    public static FollowFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWorkBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments title stays null and is passed to the request as it is.
            title = arguments.getString("title");
        }
        adapter = new UserInfoAdapter();
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.mRecyclerView.setAdapter(adapter);
        // Ties loadMore to scrolling this RecyclerView, so loadMore runs when the list nears its
        // end.
        adapter.setOnLoadMoreListener(this::loadMore, binding.mRecyclerView);
        manager = new StatusLayoutManager.Builder(binding.mRecyclerView)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view) {
                        // Retrying from the error layout reloads from page 0.
                        initData();
                    }
                }).build();
        initData();
        return binding.getRoot();
    }

    private void initData() {
        manager.showLoadingLayout();
        // A reload always restarts at the first page, replacing the list rather than appending to
        // it.
        pageNo = 0;
        MainHttpUtil.getFollowList(mTag, title, pageNo, new HttpCallbackV2<ListResult<Friend>>() {
            @Override
            public void onSuccess(String msg, ListResult<Friend> info) {
                totalPages = info.getTotalPages();
                adapter.setNewData(info.getContent());
                manager.showSuccessLayout();
                // With totalPages 1, 0 + 1 >= 1 ends load-more at once. With 3, pages 0, 1 and 2
                // are fetched, and after page 2, 3 >= 3 ends it.
                if (pageNo + 1 >= totalPages) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                manager.showErrorLayout();
            }
        });
    }

    private void loadMore() {
        if (pageNo + 1 >= totalPages) {
            adapter.loadMoreEnd();
            return;
        }
        // The page is counted before the request so the callback compares the page it asked for.
        // onError undoes this.
        pageNo++;
        MainHttpUtil.getFollowList(mTag, title, pageNo, new HttpCallbackV2<ListResult<Friend>>() {
            @Override
            public void onSuccess(String msg, ListResult<Friend> info) {
                totalPages = info.getTotalPages();
                List<Friend> content = info.getContent();
                // A null page adds nothing, but pageNo still counts it as loaded.
                if (content != null) {
                    adapter.addData(content);
                }
                if (pageNo + 1 >= totalPages) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // Roll back so the next load-more asks for this page again.
                pageNo--;
                adapter.loadMoreFail();
            }
        });
    }
}
