/*
 * Plain holder of one user's follow-list data, with getter and setter pairs and no logic. fansNum
 * and status are Strings, so callers compare status against the codes with equals and show fansNum
 * as text.
 */
package cn.pellara.broadcast.bean;

/**
 * A user in a follow list. status is the follow code of the current user towards this one:
 * "0" none, "1" following, "2" followed only, "3" mutual. All fields stay null until set.
 */
public class Friend {

    private String userId;
    private String userName;
    private String headImg;
    private String crmId;
    private String fansNum;
    /**
     * Compared by value; a null status matches none of the four codes.
     */
    private String status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCrmId() {
        return crmId;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
