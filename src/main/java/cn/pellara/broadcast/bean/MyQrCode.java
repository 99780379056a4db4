/*
 * Plain holder of two Strings with getter and setter pairs; both stay null until set, and the
 * class does no encoding itself.
 */
package cn.pellara.broadcast.bean;

/**
 * The text encoded into the user's QR code and the name the saved image is called after.
 */
public class MyQrCode {

    private String qrCodeUrl;
    private String userName;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
