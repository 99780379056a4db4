/*
 * Lets the user choose up to five interests from a server list shown in a four-column grid, then
 * saves the chosen codes as a single "hobby" field through MainHttpUtil.update. main() finds the
 * views, reads the isLogin extra, builds the status layout and the adapter, wires the item and
 * complete-button clicks, and finally loads the list with initData. Selection is held in each
 * InterestListBean's select flag together with the adapter's max flag. Each item tap recounts the
 * selected items to update both the max flag and the complete button. When isLogin is true, finish
 * also starts MainActivity.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.adapter.ChoiceInterestAdapter;
import cn.pellara.broadcast.bean.InterestListBean;
import cn.pellara.broadcast.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.talrolix.commonlib.widget.statuslayout.DefaultOnStatusChildClickListener;
import com.talrolix.commonlib.widget.statuslayout.StatusLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择兴趣
 */
public class ChoiceInterestActivity extends AbsActivity {

    private RecyclerView mRecyclerView;
    private ChoiceInterestAdapter mAdapter;
    private TextView tvComplete;
    private boolean isLogin;
    private LinearLayout linear_content;//内容view
    private StatusLayoutManager manager;


    /**
     * Passing isLogin as true makes finish open MainActivity after this screen closes.
     */
    public static void forward(Context context, boolean isLogin){
        Intent intent = new Intent(context,ChoiceInterestActivity.class);
        intent.putExtra("isLogin",isLogin);
        context.startActivity(intent);
    }

    @Override
    protected void main() {
        super.main();
        initView();
        // Defaults to false when the extra is absent, so finish then only closes the screen.
        isLogin = getIntent().getBooleanExtra("isLogin",false);

        // The status layout wraps linear_content. Tapping its error view runs initData again.
        manager =  new StatusLayoutManager.Builder(linear_content)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view) {
                        initData();
                    }
                }).build();

        mAdapter = new ChoiceInterestAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InterestListBean item = mAdapter.getItem(position);
                if(null != item){
                    // Once the max flag is set, a tap can only clear a selected item and leaves an
                    // unselected one unchanged. This is what caps the selection at five.
                    if(mAdapter.isMax()){
                        if(item.isSelect()){
                            item.setSelect(!item.isSelect());
                        }
                    }else{
                        item.setSelect(!item.isSelect());
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The count is recomputed from every item on each tap. For example, with four
                // selected, choosing a fifth gives a count of 5 and sets max. Clearing one then
                // gives 4 and clears max.
                int count = 0;
                for(InterestListBean bean: mAdapter.getData()){
                    if(bean.isSelect()){
                        count++;
                    }
                }
                if(count >= 5){
                    mAdapter.setMax(true);
                }else{
                    mAdapter.setMax(false);
                }
                mAdapter.notifyDataSetChanged();
                // The button is enabled, with a red background, only while at least one interest
                // is chosen. Otherwise it is disabled and grey.
                if(count>0){
                    tvComplete.setEnabled(true);
                    tvComplete.setBackgroundColor(Color.parseColor("#FE2E4E"));
                }else{
                    tvComplete.setEnabled(false);
                    tvComplete.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }
        });

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<InterestListBean> data = mAdapter.getData();
                StringBuilder builder = new StringBuilder();
                // Codes are joined in list order with a comma after each one. For example, codes 3
                // and 7 give "3,7,", which is then trimmed to "3,7".
                for(InterestListBean bean: data){
                    if(bean.isSelect()){
                        builder.append(bean.getCode()).append(",");
                    }
                }
                String hobby = builder.toString();
                // When nothing is selected, the builder is empty, so the cut is skipped and an
                // empty string is sent.
                if(hobby.length()>0){
                    hobby = hobby.substring(0,hobby.length()-1);
                }
                Map<String , String> map = new HashMap<>();
                map.put("hobby",hobby);
                MainHttpUtil.update(map, new HttpCallback() {
                    @Override
                    public Dialog createLoadingDialog() {
                        return DialogUtil.loadingDialog(mContext);
                    }

                    @Override
                    public boolean showLoadingDialog() {
                        return true;
                    }

                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        if(code == 0){
                            ToastUtil.show("保存成功");
                            // When isLogin is set, this finish also opens MainActivity through the
                            // override below.
                            finish();
                        }else{
                            ToastUtil.show(msg);
                        }
                    }
                },mTag);

            }
        });

        initData();
    }

    private void initData(){
        manager.showLoadingLayout();
        MainHttpUtil.getHobbyList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if(code == 0){
                    List<InterestListBean> list = JSON.parseArray(info,InterestListBean.class);
                    // setNewData replaces the items, so a retry after an error does not duplicate
                    // them.
                    mAdapter.setNewData(list);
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

    @Override
    public void finish() {
        super.finish();
        // isLogin was read from the intent in main().
        if(isLogin){
            MainActivity.forward(mContext);
        }
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tvComplete = findViewById(R.id.tv_complete);
        linear_content = findViewById(R.id.linear_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_interest;
    }
}
