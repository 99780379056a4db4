/*
 * Typed variant of the JsonBean callback. On the success result code it turns the content string
 * into T and passes it to onSuccess(msg, T). A non-success code, a null bean, content that parses
 * to null and a transport failure all end in the overridable onError(code, msg), which by default
 * toasts msg. T is read at runtime from the subclass's generic superclass, so a direct subclass
 * must declare a concrete type argument. Dialog handling and call order match the untyped
 * callback.
 */
package com.talrolix.commonlib.http;

import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talrolix.commonlib.util.L;
import com.talrolix.commonlib.util.ToastUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class HttpCallbackV2<T> extends AbsCallback<JsonBean> {

    /**
     * Lazily created on the first onStart that wants a dialog, then reused and dismissed in
     * onFinish or onError.
     */
    private Dialog mLoadingDialog;

    @Override
    public JsonBean convertResponse(Response response) throws Throwable {
        String responseStr = response.body().string();
        return JSON.parseObject(responseStr, JsonBean.class);
    }

    /**
     * @description 对外暴露成功接口
     */
    public abstract void onSuccess(String msg, T info);

    /**
     * @description 成功回调，处理服务端返回成功的情况
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<JsonBean> response) {
        JsonBean resultBean = response.body();
        if (resultBean != null) {
            if (TextUtils.equals("00100000", resultBean.getResultCode())) {
                // Reads the first type argument of the direct superclass. For a class declared as
                // extending HttpCallbackV2 without a type argument, the ParameterizedType cast
                // throws.
                Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                // When T is String, the content is passed through unparsed. Any other type, for
                // example a bean class or a generic list, is parsed by fastjson against that Type.
                if (type == String.class) {
                    onSuccess(resultBean.getResultMsg(), (T) resultBean.getContent());
                } else {
                    T result = JSON.parseObject(resultBean.getContent(), type);
                    // A content that parses to null is reported through onError with the success
                    // code and message, so onSuccess never receives a null T from this branch.
                    if(result != null){
                        onSuccess(resultBean.getResultMsg(), result);
                    } else {
                        onError(resultBean.getResultCode(), resultBean.getResultMsg());
                    }
                }
            } else {
                onError(resultBean.getResultCode(), resultBean.getResultMsg());
            }
        } else {
            // A null bean is reported as code "-1" with a generic message, while the detail goes
            // only to the log.
            onError("-1", "服务器返回值异常");
            L.e("服务器返回值异常--->bean = null");
        }
    }

    private T parseResult(String content) {
        return JSONObject.parseObject(content, new TypeReference<T>() {
        });
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<JsonBean> response) {
        Throwable exception = response.getException();
        L.e("网络请求错误---->" + exception.getClass() + " : " + exception.getMessage());
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
        }
        // The code passed on is the HTTP status taken from response.code(), not a server result
        // code. The message is fixed regardless of the exception.
        onError(String.valueOf(response.code()), "网络错误,加载失败");
    }

    /**
     * @description 子类重写，对外暴露出错接口
     */
    public void onError(String code, String msg) {
        ToastUtil.show(msg);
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
        // If createLoadingDialog returns null, show() throws and the exception is swallowed, so
        // the request proceeds with no dialog.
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
