/*
 * Binds interest tags. Each tag is coloured by its own selected state, and when it is not
 * selected, also by the adapter-wide isMax flag.
 */
package cn.pellara.broadcast.adapter;

import android.graphics.Color;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.InterestListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChoiceInterestAdapter extends BaseQuickAdapter<InterestListBean,BaseViewHolder> {

    /**
     * When true, unselected tags use the grey colours rather than the pink ones. convert only
     * reads this flag, so rows already on screen change only after the caller refreshes the
     * adapter.
     */
    private boolean isMax;

    public ChoiceInterestAdapter() {
        super(R.layout.item_choice_interest);
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    public boolean isMax() {
        return isMax;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InterestListBean s) {
        baseViewHolder.setText(R.id.tv_name,s.getContent());
        // Selected tags always get the red background with white text, whatever isMax is.
        if(s.isSelect()){
            baseViewHolder.setBackgroundColor(R.id.tv_name, Color.parseColor("#FE2E4E"))
                    .setTextColor(R.id.tv_name,Color.parseColor("#FFFFFF"));
        }else {
            if(isMax){
                baseViewHolder.setBackgroundColor(R.id.tv_name, Color.parseColor("#F5F5F5"))
                        .setTextColor(R.id.tv_name,Color.parseColor("#BABABA"));
            }else {
                baseViewHolder.setBackgroundColor(R.id.tv_name, Color.parseColor("#FFF1F3"))
                        .setTextColor(R.id.tv_name,Color.parseColor("#FE2E4E"));
            }
        }
    }
}
