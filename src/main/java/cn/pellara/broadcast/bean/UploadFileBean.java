/*
 * Mutable holder for one uploaded file's address, filled through its setter and read through its
 * getter.
 */
package cn.pellara.broadcast.bean;

/**
 * One uploaded file. url is where the server serves it.
 */
public class UploadFileBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
