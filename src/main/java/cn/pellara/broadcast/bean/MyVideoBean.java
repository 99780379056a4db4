/*
 * Wraps one page of videos and defines the video row used by lists, players and shares.
 * ContentBean is a field holder with two pieces of logic. isAttention lets a shared follow-state
 * map in AppConstant override the server's attention flag. toCustomMessage turns the video into a
 * UTF-8 JSON payload.
 */
package cn.pellara.broadcast.bean;

import cn.pellara.broadcast.AppConstant;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One page of videos. content stays null until set.
 */
public class MyVideoBean {

    /**
     * Null until set, so a caller must check it before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One video. Serializable so it can travel in a Bundle or an Intent; the ad it may carry is
     * Serializable too. Counts are Strings because they go straight to TextView.setText.
     */
    public static class ContentBean implements Serializable {
        /**
         * Server video id; toCustomMessage writes it under the key videoId, not id.
         */
        private String id;
        private String userId;
        private String userName;
        private String userHeadImg;
        private String videoUrl;
        /**
         * Cover image address; WorkAdapter loads it as the cell cover, and the share payload
         * carries it under videoBg.
         */
        private String videoBg;
        private String videoContent;
        private String city;
        private String likeNum;
        /**
         * Stored as sent; unlike attention, no shared state overrides it.
         */
        private boolean myLike;
        /**
         * Server's follow flag, read only through isAttention, which may ignore it.
         */
        private boolean attention;
        /**
         * Follow code of the viewer towards the author: "0" none, "1" following, "2" followed
         * only, "3" mutual.
         */
        private String status;
        /**
         * "all", "friend" or "only".
         */
        private String videoAdministration;
        private String goodsUrl;
        /**
         * Distance text exactly as received; nothing here computes it.
         */
        private String distant;
        /**
         * Pinned to the top of the author's own list.
         */
        private boolean top;
        /**
         * One in-feed ad or null.
         */
        private SplashAdvertisement adviertisementListVo;
        /**
         * Client-side id that keys this video in the list player; the server never sends it.
         */
        private String uuid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoBg() {
            return videoBg;
        }

        public void setVideoBg(String videoBg) {
            this.videoBg = videoBg;
        }

        public String getVideoContent() {
            return videoContent;
        }

        public void setVideoContent(String videoContent) {
            this.videoContent = videoContent;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isMyLike() {
            return myLike;
        }

        public void setMyLike(boolean myLike) {
            this.myLike = myLike;
        }

        /**
         * A follow code stored in AppConstant's follow states for the author (by ControllerView or
         * FollowButton on any screen) wins over the server's value: "1" and "3" mean following.
         */
        public boolean isAttention() {
            // Looked up by the author's userId, and the stored value wins. Example: the server
            // sends attention true but the map holds "0", so this returns false. With no entry it
            // returns true, and with "3" it returns true whatever the server sent.
            String state = AppConstant.getFollowStates().get(userId);
            return state != null ? "1".equals(state) || "3".equals(state) : attention;
        }

        /**
         * Writes only the server field; an entry in the follow-state map still overrides it in
         * isAttention.
         */
        public void setAttention(boolean attention) {
            this.attention = attention;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVideoAdministration() {
            return videoAdministration;
        }

        public void setVideoAdministration(String videoAdministration) {
            this.videoAdministration = videoAdministration;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getDistant() {
            return distant;
        }

        public void setDistant(String distant) {
            this.distant = distant;
        }

        /**
         * WorkAdapter shows its pinned label from this flag.
         */
        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public SplashAdvertisement getAdviertisementListVo() {
            return adviertisementListVo;
        }

        public void setAdviertisementListVo(SplashAdvertisement adviertisementListVo) {
            this.adviertisementListVo = adviertisementListVo;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Payload of the IM custom message that shares this video with a friend. Readers parse
         * type, videoBg, userId and videoId with getString, so null values are written too and
         * every key is always present.
         */
        public byte[] toCustomMessage() {
            // fastjson's JSONObject keeps null values in its map, which lets the serializer option
            // below write them out.
            JSONObject json = new JSONObject();
            json.put("type", "video");
            json.put("videoBg", videoBg);
            json.put("userId", userId);
            json.put("videoId", id);
            // Encoded as UTF-8, so non-ASCII text in the values survives the byte conversion.
            return JSON.toJSONString(json, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        }
    }
}
