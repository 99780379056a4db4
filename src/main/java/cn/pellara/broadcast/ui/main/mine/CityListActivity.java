/*
 * Lets the user pick a city, either from a full list grouped under letter headers or from server
 * search results, and returns the chosen name to the caller through setResult. initData flattens
 * the server's per-letter groups into listBeans, one list of header rows (item type 1) and city
 * rows (item type 2), and shows it. The index bar scrolls to the header for the touched letter.
 * Typing runs search, which replaces the adapter's data with city rows only, and clearing the box
 * restores listBeans. Callers start the screen for a result with forward and read the name with
 * getCityFrom.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pellara.broadcast.AppConstant;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.adapter.CityListAdapter;
import cn.pellara.broadcast.bean.CityBean;
import cn.pellara.broadcast.bean.CityListBean;
import cn.pellara.broadcast.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.talrolix.commonlib.listener.ExampleTextChangeListener;
import com.talrolix.commonlib.util.ToastUtil;
import com.talrolix.commonlib.widget.QuickIndexBar;
import com.talrolix.commonlib.widget.statuslayout.DefaultOnStatusChildClickListener;
import com.talrolix.commonlib.widget.statuslayout.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表
 */
public class CityListActivity extends AbsActivity {

    private EditText editInput;
    private RecyclerView mRecyclerView;

    private QuickIndexBar quickIndexBar;
    private StatusLayoutManager manager;
    /**
     * Holds the full grouped list so that clearing the search box can restore it without fetching
     * again. Only initData fills it.
     */
    private  List<CityListBean> listBeans = new ArrayList<>();
    private TextView rightTitle;
    private CityListAdapter mAdapter;


    /**
     * Both forward overloads start the screen for a result with the given request code, so the
     * pick comes back to that fragment's or activity's onActivityResult.
     */
    public static void forward(Fragment fragment, int code){
        fragment.startActivityForResult(new Intent(fragment.getContext(),CityListActivity.class),code);
    }

    public static void forward(Activity activity, int code){
        activity.startActivityForResult(new Intent(activity,CityListActivity.class),code);
    }

    /**
     * Only the item-click path sets this extra, and it sets it together with RESULT_OK.
     */
    public static String getCityFrom(Intent intent){
        return intent.getStringExtra("city");
    }

    @Override
    protected void main() {
        super.main();
        initView();
        setTitle("切换城市");
        // The right title shows the string from AppConstant.getLocation() in grey.
        rightTitle.setText(AppConstant.getLocation().getLocationStr());
        rightTitle.setTextColor(Color.parseColor("#737373"));
        manager =  new StatusLayoutManager.Builder(mRecyclerView)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view) {
                        initData();
                    }
                }).build();
        mAdapter = new CityListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        quickIndexBar.setOnTouchLetterListener(new QuickIndexBar.OnTouchLetterListener() {
            @Override
            public void onTouchLetter(String text) {
                 List<CityListBean> data = mAdapter.getData();
                // Compares the touched letter, as given and lowercased, with each row's first
                // letter. Only header rows cause a scroll, and offset 0 puts that header at the
                // top. The loop does not stop at the first match, so the last matching header
                // wins.
                for(int index=0;index<data.size();index++){
                    if(TextUtils.equals(text.toLowerCase(),data.get(index).getFirstLetter()) || TextUtils.equals(text,data.get(index).getFirstLetter())){
                        if(data.get(index).getItemType() == 1){
                            if(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager){
                                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                                layoutManager.scrollToPositionWithOffset(index,0);
                            }
                        }
                    }
                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityListBean item = mAdapter.getItem(position);
               if(null != item){
                   // Only city rows can be picked; tapping a header does nothing.
                   if(item.getItemType() == 2){
                       // The launching intent is reused as the result data and carries the name
                       // under "city".
                       getIntent().putExtra("city",item.getName());
                       setResult(RESULT_OK,getIntent());
                       finish();
                   }
               }
            }
        });

        initData();

        editInput.addTextChangedListener(new ExampleTextChangeListener(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box's text after trimming, so input made only of spaces counts as
                // empty and restores the full list.
                String inputStr = editInput.getText().toString().trim();
                if(TextUtils.isEmpty(inputStr)){
                    mAdapter.setNewData(listBeans);
                }else{
                    search(inputStr);
                }
            }
        });
        // The search key also runs a search. Returning false leaves the key to the system's
        // default handling.
        editInput.setOnEditorActionListener((v, actionId, event) -> {
            String inputStr = v.getText().toString().trim();
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                if(!TextUtils.isEmpty(inputStr)){
                    search(inputStr);
                }
            }
            return false;
        });
    }

    private void search(String content){
        // Results are flat city rows with no headers, so the index bar finds no match while they
        // are shown.
        MainHttpUtil.searchCity(content, new HttpCallbackV2<List<CityBean.TJCityIdNameVoBean>>() {
            @Override
            public void onSuccess(String msg, List<CityBean.TJCityIdNameVoBean> voList) {
                // A reply that comes after the box was cleared leaves the full list in place.
                if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
                    return;
                }
                List<CityListBean> beans =new ArrayList<>();
                for(CityBean.TJCityIdNameVoBean city: voList){
                    CityListBean cityRow =new CityListBean();
                    // Type 2 marks a selectable city row, the same as in initData.
                    cityRow.setItemType(2);
                    cityRow.setName(city.getName());
                    cityRow.setDestId(city.getDestId());
                    beans.add(cityRow);
                }
                mAdapter.setNewData(beans);
            }
        },mTag);
    }

    private void initData(){
        manager.showLoadingLayout();
        MainHttpUtil.findCityList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                if(code == 0){
                    List<CityBean> cityBeans = JSON.parseArray(info,CityBean.class);
                    // Each group adds one header row followed by its cities. For example, a group
                    // for "B" with 3 cities adds 4 rows: the header, then the 3 city rows.
                    for(CityBean cityBean: cityBeans){
                        String firstLetter = cityBean.getFirstLetter();
                        CityListBean headerRow =new CityListBean();
                        headerRow.setItemType(1);
                        // A header row carries only its letter, which is what the index bar
                        // matches against.
                        headerRow.setFirstLetter(firstLetter);
                        listBeans.add(headerRow);

                        List<CityBean.TJCityIdNameVoBean> voList = cityBean.getTJCityIdNameVo();
                        for(CityBean.TJCityIdNameVoBean city: voList){
                            CityListBean cityRow =new CityListBean();
                            cityRow.setItemType(2);
                            cityRow.setName(city.getName());
                            cityRow.setDestId(city.getDestId());
                            listBeans.add(cityRow);
                        }
                    }
                    // The adapter is handed listBeans itself, and the index bar and the click
                    // handler read rows by position from this data.
                    mAdapter.setNewData(listBeans);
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

    private void initView() {
        editInput = findViewById(R.id.edit_input);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        quickIndexBar = findViewById(R.id.quickIndexBar);
        rightTitle = findViewById(R.id.rightTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_list;
    }
}
