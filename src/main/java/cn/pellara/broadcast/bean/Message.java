/*
 * Plain holder of one notification row, with getter and setter pairs and no logic. Every field is
 * a String, including sendTime and status. Any formatting or comparison therefore happens in the
 * code that shows the row; the class itself does no parsing or checks.
 */
package cn.pellara.broadcast.bean;

/**
 * One notification row (fans, likes or comments). userId is the other user; objectId is the
 * comment id of a comment notification. status is the follow code, "3" meaning mutual. All
 * fields stay null until set.
 */
public class Message {

    private String userId;
    private String userName;
    private String headImg;
    private String content;
    /**
     * Kept as the text received; no date parsing happens here.
     */
    private String sendTime;
    private String videoId;
    private String videoBg;
    private String objectId;
    /**
     * Compared as text; "3" is the only value given a meaning, so any other value, null included,
     * counts as not mutual.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoBg() {
        return videoBg;
    }

    public void setVideoBg(String videoBg) {
        this.videoBg = videoBg;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
