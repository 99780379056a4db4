/*
 * Lets the user edit their nickname and save it to the server. The current nickname arrives in the
 * "data" extra and is placed in the input. An input filter limits typing to digits, Latin letters
 * and the CJK range, and stops input once the trimmed text reaches 10 characters. A listener
 * updates an "n/10" counter. Save trims the text, refuses empty input, and sends it as "userName"
 * through MainHttpUtil.update, closing the screen on code 0 or showing the server message
 * otherwise.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditUserNameActivity extends AbsActivity {

    public static void forward(Context context, String data) {
        Intent intent = new Intent(context, EditUserNameActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    private EditText editInput;
    private TextView tvInput;
    private TextView rightTitle;

    @Override
    protected void main() {
        super.main();
        initView();
        setTitle("编辑昵称");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("保存");
        // This prefill runs before the filter is installed further down, so a stored nickname is
        // shown as it is, even if it is longer than 10 characters or has other characters.
        editInput.setText(getIntent().getStringExtra("data"));

        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trim makes an all-space nickname count as empty, so it is rejected before
                // any request is sent.
                String value = editInput.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.show("请输入昵称");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("userName", value);
                MainHttpUtil.update(map, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // Only code 0 closes the screen. Any other code leaves the user on the
                        // screen with the server's message so they can edit and retry.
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

        // Accepts only digits, letters and Chinese characters, up to 10 characters
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(10) {
            // This override checks the characters first, then hands on to LengthFilter's own
            // truncation, which keeps the result at 10 characters.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted text must match. A paste such as "ab!" is dropped entirely,
                // not just the "!".
                String allowedChars = "[0-9a-zA-Z\u4e00-\u9fa5]+";

                Pattern pattern = Pattern.compile(allowedChars);
                Matcher matcher = pattern.matcher(source.toString());

                // The limit is checked against the field's current trimmed text, not dest. For
                // example, with "abcdefghij" present, any further character is refused.
                String value = editInput.getText().toString().trim();
                if (value.length() >= 10) {
                    // Deletions pass an empty source, so returning "" here, or from the failed
                    // match below, gives the same result as the deletion itself. Backspace still
                    // works at the limit.
                    return "";
                }

                if (!matcher.matches()) {
                    return "";
                }
                // LengthFilter returns null to accept the source unchanged, or the part of it that
                // still fits in 10 characters.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        // setFilters replaces any filters the layout set on the field, so this filter alone
        // governs input.
        editInput.setFilters(new InputFilter[]{lengthFilter});

        editInput.addTextChangedListener(new ExampleTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = editInput.getText().toString().trim();
                // The counter reads the trimmed text, so surrounding spaces are not counted toward
                // the "/10" shown.
                tvInput.setText(String.format("%s/10", value.length()));
            }
        });
    }

    private void initView() {
        editInput = findViewById(R.id.edit_input);
        tvInput = findViewById(R.id.tv_input);
        rightTitle = findViewById(R.id.rightTitle);
    }
}
