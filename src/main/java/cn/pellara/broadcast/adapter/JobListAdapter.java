/*
 * Two-type job list: type 0 rows show a category title and type 1 rows show a job. Both write into
 * tv_txt.
 */
package cn.pellara.broadcast.adapter;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.JobListBEan;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JobListAdapter extends BaseMultiItemQuickAdapter<JobListBEan,BaseViewHolder> {
    public JobListAdapter() {
        super(null);
        // 0: job category title, 1: job item
        addItemType(0, R.layout.item_job_title);
        addItemType(1, R.layout.item_job_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JobListBEan jobListBean) {
        if(jobListBean.getItemType() == 0){
            baseViewHolder.setText(R.id.tv_txt,jobListBean.getJobName());
        }else {
            // For job rows the name comes from getItem(), so these beans need a non-null item.
            baseViewHolder.setText(R.id.tv_txt,jobListBean.getItem().getJobName());
        }
    }
}
