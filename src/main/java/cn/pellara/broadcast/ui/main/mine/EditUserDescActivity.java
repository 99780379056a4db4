/*
 * Edits the user's profile description. The box opens with the text passed to forward, and a
 * length counter updates as the user types. On save, the trimmed text is sent as the "describe"
 * field through MainHttpUtil.update. The right title acts as the save button: a successful reply
 * closes the screen, and a failing one shows the server message and leaves the screen open.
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

/**
 * 编辑个人简介
 */
public class EditUserDescActivity extends AbsActivity {

    private EditText editInput;
    private TextView tvInput;
    private TextView rightTitle;

    /**
     * desc is carried under "data" and fills the input box when the screen opens.
     */
    public static void forward(Context context,String desc){
        Intent intent =new Intent(context,EditUserDescActivity.class);
        intent.putExtra("data",desc);
        context.startActivity(intent);
    }

    @Override
    protected void main() {
        super.main();
        initView();
        setTitle("编辑昵称");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("保存");

        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputContent = editInput.getText().toString().trim();
                // Blank input, including input made only of spaces, is rejected before any request
                // is sent.
                if(TextUtils.isEmpty(inputContent)){
                    ToastUtil.show("请输入个人简介");
                    return;
                }
                Map<String , String> map =new HashMap<>();
                map.put("describe",inputContent);
                MainHttpUtil.update(map, new HttpCallback() {
                    @Override
                    public Dialog createLoadingDialog() {
                        return DialogUtil.loadingDialog(mContext);
                    }

                    @Override
                    public boolean showLoadingDialog() {
                        return true;
                    }

                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        if(code == 0){
                            ToastUtil.show("修改成功");
                            finish();
                        }else{
                            ToastUtil.show(msg);
                        }
                    }
                },mTag);
            }
        });

        editInput.addTextChangedListener(new ExampleTextChangeListener(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces are not counted. For
                // example, "  hi " shows "2/10".
                String inputStr = editInput.getText().toString().trim();
                int wordsLength = inputStr.length(); //获取字数长度
                tvInput.setText(String.format("%s/10",wordsLength));
            }
        });
        // Filled after the counter listener is attached, so the counter shows the prefilled text.
        editInput.setText(getIntent().getStringExtra("data"));
    }

    private void initView() {
        editInput = findViewById(R.id.edit_input);
        tvInput = findViewById(R.id.tv_input);
        rightTitle = findViewById(R.id.rightTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_desc;
    }
}
