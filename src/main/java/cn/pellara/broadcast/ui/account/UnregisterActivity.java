/*
 * Runs the account-cancellation screen: the phone field is filled from the stored mobile number, a
 * verification code is requested by SMS, and the unregister button sends the phone, the code and
 * the token returned by the code request to the server. One text watcher is shared by both inputs
 * and enables the unregister button only while the phone is valid and a code has been entered. A
 * main-thread handler drives a countdown on the get-code button, reading and resetting the mCount
 * field, which the code-request error callback can also set. When the server returns code 0, the
 * IM session and the local login are cleared and the user is sent to MainActivity.
 */
package cn.pellara.broadcast.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.util.ImUtils;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.talrolix.commonlib.listener.ExampleTextChangeListener;
import com.talrolix.commonlib.util.ContextUtil;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.PhoneUtil;
import com.talrolix.commonlib.util.ToastUtil;

public class UnregisterActivity extends AbsActivity {
    private TextView tvUnregister;
    private EditText editCode;
    private TextView editPhone;
    private TextView tvGetCode;
    private Handler mHandler;
    /**
     * Filled by a successful code request and sent with the unregister call; it stays empty if no
     * code was requested or the request failed.
     */
    private String smsToken = "";
    private static final int TOTAL = 60;
    /**
     * Seconds left in the countdown. Each tick decrements before it displays, so starting from 60
     * the button shows 59s down to 1s, and the value is reset to TOTAL when the countdown ends.
     */
    private int mCount = TOTAL;

    public static void forward(Context context) {
        context.startActivity(new Intent(context,  UnregisterActivity.class));
    }

    @Override
    protected void main() {
        super.main();
        initView();
        // Set before the watcher is attached, so this text does not trigger it; the unregister
        // button stays disabled until one of the fields changes.
        editPhone.setText(CommonAppConfig.getInstance().getMobile());
        initCode();
        tvUnregister.setEnabled(false);
        ExampleTextChangeListener textWatcher = new ExampleTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = editPhone.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                // Both fields are re-checked on every change to either one, so clearing the code
                // or breaking the phone number disables the button again.
                if (PhoneUtil.validateMobileNumber(phone) && code.length() > 0) {
                    tvUnregister.setEnabled(true);
                    tvUnregister.setBackgroundColor(ContextUtil.getColor(R.color.colorRead));
                } else {
                    tvUnregister.setEnabled(false);
                    tvUnregister.setBackgroundColor(ContextUtil.getColor(R.color.color999999));
                }
            }
        };
        editPhone.addTextChangedListener(textWatcher);
        editCode.addTextChangedListener(textWatcher);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = editPhone.getText().toString().trim();
                if (phoneNum.length() == 0) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (!PhoneUtil.validateMobileNumber(phoneNum)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                // Starts the countdown at once, before the server replies; the first tick runs
                // with no delay.
                mHandler.sendEmptyMessage(0);
                MainHttpUtil.getSmsCode(phoneNum, "ACCOUNT_CANCEL_MESSAGE", new HttpCallbackV2<String>() {
                    @Override
                    public void onSuccess(String msg, String cacheToken) {
                        ToastUtil.show("验证码发送成功");
                        smsToken = cacheToken;
                    }

                    @Override
                    public void onError(String ret, String msg) {
                        ToastUtil.show("获取验证码失败");
                        // Ends the wait early: the next tick decrements 0 to -1, takes the else
                        // branch and re-enables the button with mCount reset to TOTAL.
                        mCount = 0;
                    }


                }, mTag);

            }
        });
        tvUnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends smsToken as it stands, so it is still empty if the code request has not
                // succeeded.
                MainHttpUtil.unRegister( editPhone.getText().toString().trim(), editCode.getText().toString().trim(), smsToken, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        // Only code 0 counts as success; any other code shows the server message
                        // and keeps the user on this screen.
                        if (code == 0) {
                            // Clears the IM session first, then the stored login, then opens the
                            // main screen and closes this one.
                            ImUtils.logout();
                            CommonAppConfig.getInstance().logout();
                            MainActivity.forward(mContext);
                            finish();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public Dialog createLoadingDialog() {
                        return DialogUtil.loadingDialog(mContext);
                    }

                    @Override
                    public boolean showLoadingDialog() {
                        // Asks for the dialog built by createLoadingDialog to be shown while the
                        // request is running.
                        return true;
                    }
                },mTag);
            }
        });
    }

    private void initCode() {
        tvGetCode.setTag(true);
        // Bound to the main looper so each tick can update views; while time remains, each tick
        // reposts itself one second later.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                mCount--;
                if (mCount > 0) {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setTextColor(ContextUtil.getColor(R.color.color999999));
                    tvGetCode.setText(String.format("%ss", mCount));
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    // The count has run out: the label is restored, mCount is reset for the next
                    // request, and the button is re-enabled in the read colour.
                    tvGetCode.setText("获取验证码");
                    mCount = TOTAL;
                    if (tvGetCode != null) {
                        tvGetCode.setTag(true);
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(ContextUtil.getColor(R.color.colorRead));
                    }
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen, so no tick holds or updates a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
       editPhone = findViewById(R.id.edit_phone);
        tvGetCode = findViewById(R.id.tv_getCode);
        editCode = findViewById(R.id.edit_code);
        tvUnregister = findViewById(R.id.tv_unregister);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }
}
