/*
 * Plain bean for one user's profile, with a private field and a getter/setter pair per property.
 * fastjson fills it through those accessors and writes it back the same way. Keys missing from the
 * JSON leave reference fields null and isNew false. No setter checks or converts its value: sex,
 * isRealName, status and the counts hold whatever strings the server sent.
 */
package com.talrolix.commonlib.bean;

import java.util.List;

/**
 * 用户信息
 * Filled by fastjson from login / findUserInfo and cached as JSON under USER_INFO. The counts are
 * Strings because they go straight to TextView.setText.
 */
public class UserBean {

    /**
     * 用户id，也是请求头userId和IM账号
     */
    private String id;
    /**
     * 手机号
     */
    private String mobileNo;
    /**
     * 昵称
     */
    private String userName;
    /**
     * 头像
     */
    private String headImg;
    /**
     * 主页背景图
     */
    private String bgImg;
    /**
     * 展示给用户的ID
     */
    private String crmId;
    /**
     * 个性签名
     */
    private String description;
    /**
     * man / woman / 保密
     */
    private String sex;
    /**
     * yyyy-MM-dd
     */
    private String birthday;
    /**
     * 城市
     */
    private String city;
    /**
     * 职业
     */
    private String job;
    /**
     * 店铺链接，为空时不显示
     */
    private String shopUrl;
    /**
     * 获赞数
     */
    private String myVideoLikeNum;
    /**
     * 关注数
     */
    private String myLikeNum;
    /**
     * 粉丝数
     */
    private String myFansNum;
    /**
     * 互关好友数
     */
    private String myFriendNum;
    /**
     * 实名状态 UNSUBMITTED / WAITING_REVIEW / REJECT / AUDITED
     */
    private String isRealName;
    /**
     * 当前用户对该用户的关注状态 "0".."3"
     */
    private String status;
    /**
     * 爱好
     */
    private List<String> hobbyList;
    /**
     * 新用户（JSON里的"new"），为true时先去选择兴趣
     */
    private boolean isNew;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getCrmId() {
        return crmId;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getMyVideoLikeNum() {
        return myVideoLikeNum;
    }

    public void setMyVideoLikeNum(String myVideoLikeNum) {
        this.myVideoLikeNum = myVideoLikeNum;
    }

    public String getMyLikeNum() {
        return myLikeNum;
    }

    public void setMyLikeNum(String myLikeNum) {
        this.myLikeNum = myLikeNum;
    }

    public String getMyFansNum() {
        return myFansNum;
    }

    public void setMyFansNum(String myFansNum) {
        this.myFansNum = myFansNum;
    }

    public String getMyFriendNum() {
        return myFriendNum;
    }

    public void setMyFriendNum(String myFriendNum) {
        this.myFriendNum = myFriendNum;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    /**
     * Returns the raw status string; callers compare it as text, not as a number.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the held list itself, so changes made through it show up in this bean. It is null
     * when the JSON had no hobby list.
     */
    public List<String> getHobbyList() {
        return hobbyList;
    }

    /**
     * Keeps the given list as it is, without copying it.
     */
    public void setHobbyList(List<String> hobbyList) {
        this.hobbyList = hobbyList;
    }

    /**
     * Under JavaBean naming, isNew and setNew describe a property called "new". That is how the
     * JSON key "new" reaches the isNew field.
     */
    public boolean isNew() {
        return isNew;
    }

    /**
     * Named setNew, not setIsNew, so that the property name matches the JSON key "new".
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
