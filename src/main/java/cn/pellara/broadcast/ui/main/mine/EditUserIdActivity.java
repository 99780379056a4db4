/*
 * Lets the user change their user ID and save it to the server. forward passes the current value
 * in the "data" extra, and main loads it into the input. Tapping the right-hand title button trims
 * the text, stops on empty input, and sends it under the "crmId" key through MainHttpUtil.update.
 * A result code of 0 closes the screen; any other code shows the server's message. A text listener
 * keeps a counter of the trimmed length shown as "n/16".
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
import com.talrolix.commonlib.listener.ExampleTextChangeListener;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EditUserIdActivity extends AbsActivity {

    /**
     * The caller passes the current ID, which main reads back from the same "data" extra to
     * prefill the input.
     */
    public static void forward(Context context, String data) {
        Intent intent = new Intent(context, EditUserIdActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_id;
    }

    private EditText editInput;
    private TextView tvInput;
    private TextView rightTitle;

    @Override
    protected void main() {
        super.main();
        // Must run before anything else in main, since the next lines already use rightTitle and
        // editInput.
        initView();
        setTitle("编辑用户ID");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("保存");

        editInput.setText(getIntent().getStringExtra("data"));
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the trim, input made only of spaces counts as empty and never reaches
                // the request.
                String value = editInput.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.show("请输入用户ID");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("crmId", value);
                // Returning true from showLoadingDialog, together with createLoadingDialog, makes
                // the callback show a loading dialog built on mContext while the update runs.
                MainHttpUtil.update(map, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        if (code == 0) {
                            ToastUtil.show("修改成功");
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

        // The listener is added after the prefill on the line above, so the counter is not set for
        // the initial value and first updates on the next edit.
        editInput.addTextChangedListener(new ExampleTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = editInput.getText().toString().trim();
                // The trimmed length is counted, so " ab " shows "2/16".
                tvInput.setText(String.format("%s/16", value.length()));
            }
        });

    }

    private void initView() {
        editInput = findViewById(R.id.edit_input);
        tvInput = findViewById(R.id.tv_input);
        rightTitle = findViewById(R.id.rightTitle);
    }
}
