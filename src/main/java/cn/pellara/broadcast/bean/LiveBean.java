/*
 * Carries one live stream's data as eight strings plus an int audienceNum, and implements
 * Android's Parcelable so it can be flattened into a Parcel and rebuilt. writeToParcel and the
 * Parcel constructor must handle the nine fields in the same order, because a Parcel is a
 * positional stream without field names. CREATOR is the static factory the platform uses to
 * rebuild instances.
 */
package cn.pellara.broadcast.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveBean implements Parcelable {
    private String headImg;
    private String isLive;
    private String rTMPPlayURL;
    private String snapshotPlayURL;
    private String streamKey;
    private String userId;
    private String userName;
    private String uuid;
    private int audienceNum;

    /**
     * No-arg constructor for filling fields through setters; the strings start null and
     * audienceNum starts 0.
     */
    public LiveBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping two readString calls would
     * silently exchange those two values, and adding a field on one side only would shift every
     * later value.
     */
    protected LiveBean(Parcel in) {
        headImg = in.readString();
        isLive = in.readString();
        rTMPPlayURL = in.readString();
        snapshotPlayURL = in.readString();
        streamKey = in.readString();
        userId = in.readString();
        userName = in.readString();
        uuid = in.readString();
        audienceNum = in.readInt();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getRTMPPlayURL() {
        return rTMPPlayURL;
    }

    public void setRTMPPlayURL(String rTMPPlayURL) {
        this.rTMPPlayURL = rTMPPlayURL;
    }

    public String getSnapshotPlayURL() {
        return snapshotPlayURL;
    }

    public void setSnapshotPlayURL(String snapshotPlayURL) {
        this.snapshotPlayURL = snapshotPlayURL;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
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

    /**
     * flags is ignored; null strings pass through writeString and readString as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headImg);
        dest.writeString(isLive);
        dest.writeString(rTMPPlayURL);
        dest.writeString(snapshotPlayURL);
        dest.writeString(streamKey);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(uuid);
        dest.writeInt(audienceNum);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static, final and named CREATOR for the platform to find it; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<LiveBean> CREATOR = new Creator<LiveBean>() {
        @Override
        public LiveBean createFromParcel(Parcel in) {
            return new LiveBean(in);
        }

        @Override
        public LiveBean[] newArray(int size) {
            return new LiveBean[size];
        }
    };

    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }
}
