/*
 * Two-type city list: type 1 rows show a first-letter header and type 2 rows show a city name. The
 * type comes from each bean's getItemType.
 */
package cn.pellara.broadcast.adapter;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.CityListBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CityListAdapter extends BaseMultiItemQuickAdapter<CityListBean,BaseViewHolder> {
    public CityListAdapter() {
        // The adapter starts with no data, and items are supplied later.
        super(null);
        // 1: letter title, 2: city name
        addItemType(1, R.layout.item_city_title);
        addItemType(2, R.layout.item_city_content);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CityListBean cityListBean) {
        // Any type other than 1 is bound as a city-name row.
        if(cityListBean.getItemType() == 1){
            baseViewHolder.setText(R.id.tv_py,cityListBean.getFirstLetter());
        }else {
            baseViewHolder.setText(R.id.tv_content,cityListBean.getName());
        }
    }
}
