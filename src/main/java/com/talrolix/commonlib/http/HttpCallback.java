/*
 * Base OkGo callback that parses each response body into a JsonBean with fastjson and routes the
 * result three ways. A success result code goes to the abstract onSuccess(code, msg, info), any
 * other code goes to onBusinessError, and transport failures go to the no-argument onError(). OkGo
 * calls onStart, then onSuccess or onError, then onFinish. A subclass that returns true from
 * showLoadingDialog and supplies createLoadingDialog gets one dialog, kept in mLoadingDialog,
 * shown at start and dismissed at the end of each request.
 */
package com.talrolix.commonlib.http;

import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.util.L;
import com.talrolix.commonlib.util.ToastUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.Response;

public abstract class HttpCallback extends AbsCallback<JsonBean> {

    /**
     * Created lazily on the first onStart that wants a dialog and reused on later requests through
     * the same callback. It stays null while showLoadingDialog returns false.
     */
    private Dialog mLoadingDialog;

    @Override
    public JsonBean convertResponse(Response response) throws Throwable {
        // Reads the whole body into one string, which consumes the OkHttp body stream.
        String responseStr = response.body().string();
        return JSON.parseObject(responseStr, JsonBean.class);
    }

    /**
     * @description 对外暴露成功接口
     * @params [code, msg, info]
     */
    public abstract void onSuccess(int code, String msg, String info);

    /**
     * @description 成功回调，处理服务端返回成功的情况
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<JsonBean> response) {
        JsonBean resultBean = response.body();
        if (resultBean != null) {
            // Only this exact result code string counts as success, and it is reported to
            // subclasses as code 0. Any other code keeps its string form and goes to
            // onBusinessError, which by default toasts the server message.
            if (TextUtils.equals("00100000", resultBean.getResultCode())) {
                onSuccess(0, resultBean.getResultMsg(), resultBean.getContent());
            } else {
                onBusinessError(resultBean.getResultCode(), resultBean.getResultMsg());
            }
        } else {
            // A null bean is reported through onSuccess with code -1 and empty info, not through
            // an error hook, so subclasses must check the code.
            onSuccess(-1, "服务器返回值异常--->bean = null", "");
            L.e("服务器返回值异常--->bean = null");
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<JsonBean> response) {
        Throwable exception = response.getException();
        L.e("网络请求错误---->" + exception.getClass() + " : " + exception.getMessage());
        // Every exception type ends in the same toast. The dialog is then dismissed before the
        // subclass hook onError() runs.
        if (exception instanceof SocketTimeoutException
                || exception instanceof UnknownHostException
                || exception instanceof UnknownServiceException
                || exception instanceof SocketException) {
            ToastUtil.show("加载失败");
        } else {
            ToastUtil.show("加载失败");
        }
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
        }
        onError();
    }

    /**
     * @description 子类重写，可统一处理不同的状态码
     */
    public void onBusinessError(String code, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * @description 子类重写，对外暴露出错接口
     */
    public void onError() {

    }


    /**
     * @description 对接OkGo的回调，子类无需关注
     */
    @Override
    public void onStart(Request<JsonBean, ? extends Request> request) {
        onStart();
    }

    /**
     * @description 子类可重写，统一处理，子类无需关注
     */
    public void onStart() {
        // If createLoadingDialog returns null, show() throws and the exception is swallowed here,
        // so the request continues without a dialog.
        try {
            if (showLoadingDialog()) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = createLoadingDialog();
                }
                mLoadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
        }
    }

    /**
     * @description 初始化LoadingDialog
     */
    public Dialog createLoadingDialog() {
        return null;
    }

    /**
     * 是否显示对话框
     */
    public boolean showLoadingDialog() {
        return false;
    }


}
