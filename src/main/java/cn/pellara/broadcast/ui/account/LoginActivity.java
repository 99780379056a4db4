/*
 * Runs the phone login screen, where the user enters a number and either an SMS code or a
 * password, accepts the privacy terms and logs in through MainHttpUtil. main() wires the views
 * once: a switcher toggles between code and password mode, a shared watcher enables login only for
 * a valid number and a non-empty code, and the code button requests a code while starting a
 * countdown driven by mHandler. The token returned with the SMS code is kept in smsToken and sent
 * with the login request, whose success stores the user and moves to the next screen.
 */
package cn.pellara.broadcast.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.pellara.broadcast.AppConstant;
import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.main.mine.ChoiceInterestActivity;
import cn.pellara.broadcast.util.ImUtils;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.bean.UserBean;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.talrolix.commonlib.listener.ExampleTextChangeListener;
import com.talrolix.commonlib.util.ContextUtil;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.PhoneUtil;
import com.talrolix.commonlib.util.ToastUtil;

/**
 * 登录页面
 */
public class LoginActivity extends AbsActivity {
    /**
     * Countdown length in seconds; mCount is reset to this after each countdown ends.
     */
    private static final int TOTAL = 60;
    private EditText editPhone;
    private TextView tvGetCode;
    private EditText editCode;
    private CheckBox tvTips;
    private TextView tvLogin;
    private TextView tvSwitcher;
    /**
     * True while the code field holds an SMS code, false while it holds a password; passed to
     * login() with that field.
     */
    private boolean smsCodeLogin = true;
    /**
     * Token from the last successful code request; empty until one arrives, and sent with every
     * login, password logins included.
     */
    private String smsToken = "";

    private Handler mHandler;
    private int mCount = TOTAL;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void main() {
        super.main();
        initView();
        initCode();
        // The label always names the other mode, and switching clears the code field, so text
        // typed for one mode is not sent in the other; the clear also makes the watcher disable
        // login.
        tvSwitcher.setOnClickListener((v)->{
            smsCodeLogin = !smsCodeLogin;
            if (smsCodeLogin) {
                tvSwitcher.setText("密码登录");
                tvGetCode.setVisibility(View.VISIBLE);
                editCode.setHint("请输入验证码");
                editCode.setText("");
            }else {
                tvSwitcher.setText("短信登录");
                tvGetCode.setVisibility(View.GONE);
                editCode.setHint("请输入密码");
                editCode.setText("");
            }
        });
        tvLogin.setEnabled(false);
        // One watcher serves both fields, so a change in either re-checks the pair.
        ExampleTextChangeListener textWatcher = new ExampleTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = editPhone.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                if (PhoneUtil.validateMobileNumber(phone)&&code.length()>0){
                    tvLogin.setEnabled(true);
                    tvLogin.setBackgroundColor(ContextUtil.getColor(R.color.colorRead));
                }else {
                    tvLogin.setEnabled(false);
                    tvLogin.setBackgroundColor(ContextUtil.getColor(R.color.color999999));
                }

            }
        };
        editPhone.addTextChangedListener(textWatcher);
        editCode.addTextChangedListener(textWatcher);
        // The 7-character lead-in takes indices 0 to 6, so "《" is at 7, the four-character title
        // at 8 to 11 and "》" at 12.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("登录即表明同意");
        builder.append("《");
        builder.append("隐私协议");
        builder.append("》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextUtil.getColor(R.color.colorRead));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        }, 7, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Span 7 to 13 covers the whole bracketed title, so a tap anywhere on it opens the privacy
        // page.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.forward(mContext, "https://app.example/static/privacyAgreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextUtil.getColor(R.color.colorRead));
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTips.setText(builder);
        // The clickable spans only receive taps once this movement method is set on the checkbox
        // text.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = editPhone.getText().toString().trim();
                if (phone.length() == 0) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (!PhoneUtil.validateMobileNumber(phone)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                // The countdown starts before the server replies, so the first tick disables the
                // button without waiting for the response.
                mHandler.sendEmptyMessage(0);
                MainHttpUtil.getSmsCode(phone, "MOBILE_LOGIN", new HttpCallbackV2<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        ToastUtil.show("验证码发送成功");
                        smsToken = data;

                    }

                    @Override
                    public void onError(String code, String msg) {
                        ToastUtil.show("获取验证码失败");
                        // With the count at 0, the next tick drops it below 1, which ends the
                        // countdown and re-enables the button within a second.
                        mCount = 0;
                    }

                }, mTag);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is checked here and not in the watcher, so the button can be enabled
                // while the box is unchecked.
                if (!tvTips.isChecked()) {
                    ToastUtil.show("请阅读并勾选隐私协议");
                    return;
                }
                String phone = editPhone.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                MainHttpUtil.login(phone, code, smsToken, smsCodeLogin, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        // This code is the response status, shadowing the typed input; 0 logs the
                        // user in, and any other value only shows the server message and leaves
                        // the screen open.
                        if (code == 0){
                            UserBean userBean = JSON.parseObject(info, UserBean.class);
                            CommonAppConfig.getInstance().setUserBean(userBean, info);
                            // Clears the shared follow-state collection before the new account is
                            // used.
                            AppConstant.getFollowStates().clear();
                            ImUtils.login();
                            // New users go to interest selection and others to the main screen;
                            // finish() afterwards means back does not return to login.
                            if (userBean.isNew()) {
                                ChoiceInterestActivity.forward(mContext, true);
                            }else {
                                MainActivity.forward(mContext);
                            }
                            finish();
                        }else {
                            ToastUtil.show(msg);
                        }

                    }

                    // Supplies the loading dialog, and showLoadingDialog returning true asks for
                    // it during the request.
                    @Override
                    public Dialog createLoadingDialog() {
                        return DialogUtil.loadingDialog(mContext);
                    }

                    @Override
                    public boolean showLoadingDialog() {
                        return true;
                    }
                }, mTag);

            }
        });
    }


    private void initCode() {
        tvGetCode.setTag(Boolean.TRUE);
        // Bound to the main looper so ticks can update views; each tick while the count is
        // positive schedules the next one a second later.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // From 60, the first tick shows 59s, and the 60th tick brings the count to 0 and
                // resets the button, about 59 seconds after the tap.
                mCount--;
                if (mCount > 0) {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setTextColor(ContextUtil.getColor(R.color.color999999));
                    tvGetCode.setText(String.format("%ss", mCount));
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    tvGetCode.setText("获取验证码");
                    mCount = TOTAL;
                    if (tvGetCode != null) {
                        tvGetCode.setTag(Boolean.TRUE);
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

    /**
     * main() calls this first because initCode() and every listener use these fields.
     */
    private void initView() {
        editPhone = findViewById(R.id.edit_phone);
        tvGetCode = findViewById(R.id.tv_getCode);
        editCode = findViewById(R.id.edit_code);
        tvTips = findViewById(R.id.tv_tips);
        tvLogin = findViewById(R.id.tv_login);
        tvSwitcher = findViewById(R.id.tv_switcher);
    }
}
