/*
 * Collects free-text feedback and submits it. main wires the submit button to trim the input and
 * stop on empty text. Otherwise it sends the text through MainHttpUtil.saveFeedback with a loading
 * dialog, closing the screen when the result code is 0 and showing the server's message for any
 * other code.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.http.MainHttpUtil;

import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.ToastUtil;

public class FeedbackActivity extends AbsActivity {

    /**
     * Takes no extras; the input always starts empty.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    private EditText editInput;
    private TextView tvSubmit;

    @Override
    protected void main() {
        super.main();
        initView();
        setTitle("意见反馈");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming rejects input made only of whitespace, as well as a truly empty field.
                String value = editInput.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.show("请输入您要反馈的内容");
                    return;
                }
                // The button is not disabled during the request. The loading dialog from
                // createLoadingDialog is what covers the screen while it runs.
                MainHttpUtil.saveFeedback(value, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        if (code == 0) {
                            ToastUtil.show("提交成功");
                            // Closing only on code 0 keeps the typed feedback on screen for a
                            // retry after a server-side refusal.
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
                        return true;
                    }
                }, mTag);
            }
        });
    }

    private void initView() {
        editInput = findViewById(R.id.edit_input);
        tvSubmit = findViewById(R.id.tv_submit);
    }
}
