/*
 * Serves both the server's category objects and the list rows built from them, told apart by
 * itemType. A category row keeps its own code and childList. A job row leaves both null and
 * carries the job in item, which getCode reaches into. The inner ChildListBean is a plain name and
 * code pair.
 */
package cn.pellara.broadcast.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of the job list. The server sends categories (jobName, code, childList); the list
 * shows each category as a type 0 row followed by its jobs, each wrapped in a new bean of type 1
 * whose job is held in item.
 */
public class JobListBEan implements MultiItemEntity {

    /**
     * 0 until set, so a category row needs no call to setItemType.
     */
    private int itemType;
    private String jobName;
    private String code;
    private List<ChildListBean> childList;
    /**
     * Null on category rows; set only on the job rows built for the list.
     */
    private ChildListBean item;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * A wrapper row has no code of its own, so it answers with the code of the job it holds.
     */
    public String getCode() {
        // Example: a job row with code null whose item has code "A1" answers "A1"; a category row
        // with code "7" answers "7" whatever item holds. If both are null, null comes back.
        if (code == null && item != null) {
            return item.getCode();
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    public ChildListBean getItem() {
        return item;
    }

    public void setItem(ChildListBean item) {
        this.item = item;
    }

    /**
     * One job of a category.
     */
    public static class ChildListBean {
        private String jobName;
        private String code;

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
