/*
 * Base fragment that records its context and a class-name tag on create, then cancels HTTP
 * requests under that tag when its view is destroyed.
 */
package com.talrolix.commonlib.base;

import android.content.Context;
import android.os.Bundle;

import com.talrolix.commonlib.http.HttpClient;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

public class BaseFragment extends SimpleImmersionFragment {
    protected Context mContext;
    protected String mTag;


    /**
     * Empty, so no ImmersionBar styling is applied unless a subclass overrides this.
     */
    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mTag = getClass().getSimpleName();
    }


    @Override
    public void onDestroyView() {
        HttpClient.getInstance().cancel(mTag);
        super.onDestroyView();
    }
}
