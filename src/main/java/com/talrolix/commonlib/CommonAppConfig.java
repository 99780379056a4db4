/*
 * Process-wide holder for the logged-in user's session, backed by SpUtil storage. The user's JSON
 * is kept under USER_INFO and parsed into a UserBean on first read. Uid and mobile are derived
 * from that bean and cached, while the IM signature is stored separately under IM_USER_SIG.
 */
package com.talrolix.commonlib;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.bean.UserBean;
import com.talrolix.commonlib.util.SpUtil;

public class CommonAppConfig {


    private static CommonAppConfig sInstance;
    public static String BASE_HOST = "http://api.broadcast.example/broadcast-web";
    private String mUid;
    private String mMobile;
    private UserBean mUserBean;
    private String imUserSig;


    private CommonAppConfig() {

    }

    public static CommonAppConfig getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two racing
        // threads from each creating one.
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }


    public String getBaseHost() {
        return BASE_HOST;
    }

    /**
     * The bean and the JSON must describe the same user, because after a restart getUserBean
     * rebuilds the bean from this JSON.
     */
    public void setUserBean(UserBean mUserBean, String json) {
        this.mUserBean = mUserBean;
        SpUtil.getInstance().setStringValue("USER_INFO", json);

    }

    public boolean isLogin() {
        // Both a bean and a non-empty uid are required, so a bean without an id does not count as
        // logged in.
        return getUserBean() != null && !TextUtils.isEmpty(getUid());
    }

    public void logout() {
        // Empty stored JSON makes getUserBean skip parsing, and the new non-null bean keeps it
        // from reading storage at all.
        SpUtil.getInstance().setStringValue("USER_INFO", "");
        this.mUserBean = new UserBean();
        mUid = "";
        mMobile ="";
        setImUserSig("");
    }

    public UserBean getUserBean() {
        if (mUserBean == null) {
            String json = SpUtil.getInstance().getStringValue("USER_INFO");
            if (!TextUtils.isEmpty(json)) {
                mUserBean = JSON.parseObject(json, UserBean.class);

            }
        }
        return mUserBean;
    }

    public String getUid() {
        // With no stored user this returns "" without caching; an empty id leaves the cache empty,
        // so later calls derive it again.
        if (TextUtils.isEmpty(mUid)) {
            UserBean u = getUserBean();
            if (u == null) {
                return "";
            }
            mUid = u.getId();
        }
        return mUid;
    }

    public String getMobile() {
        if (TextUtils.isEmpty(mMobile)) {
            UserBean u = getUserBean();
            if (u == null) {
                return "";
            }
            mMobile = u.getMobileNo();
        }
        return mMobile;
    }


    public String getImUserSig() {
        if (TextUtils.isEmpty(imUserSig)) {
            imUserSig = SpUtil.getInstance().getStringValue("IM_USER_SIG");
        }
        return imUserSig;
    }

    public void setImUserSig(String imUserSig) {
        this.imUserSig = imUserSig;
        SpUtil.getInstance().setStringValue("IM_USER_SIG", imUserSig);
    }
}
