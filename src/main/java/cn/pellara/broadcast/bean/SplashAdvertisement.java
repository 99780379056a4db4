/*
 * Holds one advertisement record as strings, plus a closeByUser flag. It implements
 * java.io.Serializable, so a whole instance can be written and read with Java object
 * serialization, and because no field is transient, closeByUser is saved along with the
 * advertisement data. Nothing here parses, validates or compares any value; every getter returns
 * exactly what its setter was given.
 */
package cn.pellara.broadcast.bean;

public class SplashAdvertisement implements java.io.Serializable {

    /**
     * The date and the start and end times are plain strings, so any format checking or time
     * comparison has to happen in callers.
     */
    private String date;
    private String adviertisement_id;
    private String adviertisement_name;
    private String status;
    private String picture_type;
    private String adviertisement_start_time;
    private String adviertisement_end_time;
    private String picture_url;
    private String jump_url;
    private String ordered;

    /**
     * The only field with an explicit initial value: it starts false and changes only through
     * setCloseByUser.
     */
    private boolean closeByUser = false;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAdviertisement_id() {
        return adviertisement_id;
    }

    public void setAdviertisement_id(String adviertisement_id) {
        this.adviertisement_id = adviertisement_id;
    }

    public String getAdviertisement_name() {
        return adviertisement_name;
    }

    public void setAdviertisement_name(String adviertisement_name) {
        this.adviertisement_name = adviertisement_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPicture_type() {
        return picture_type;
    }

    public void setPicture_type(String picture_type) {
        this.picture_type = picture_type;
    }

    public String getAdviertisement_start_time() {
        return adviertisement_start_time;
    }

    public void setAdviertisement_start_time(String adviertisement_start_time) {
        this.adviertisement_start_time = adviertisement_start_time;
    }

    public String getAdviertisement_end_time() {
        return adviertisement_end_time;
    }

    public void setAdviertisement_end_time(String adviertisement_end_time) {
        this.adviertisement_end_time = adviertisement_end_time;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getOrdered() {
        return ordered;
    }

    public void setOrdered(String ordered) {
        this.ordered = ordered;
    }

    public boolean isCloseByUser() {
        return closeByUser;
    }

    public void setCloseByUser(boolean closeByUser) {
        this.closeByUser = closeByUser;
    }
}
