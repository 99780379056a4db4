/*
 * Shows the notice that a real-name submission is waiting for review, greeting the user by the
 * name from CommonAppConfig, with a single button that closes the screen. Unlike the rejection
 * screen, it offers no resubmission and listens for no events.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.pellara.broadcast.R;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.base.AbsActivity;

public class RealNameWatiAuthActivity extends AbsActivity {
    public static void forward(Context context) {
        Intent intent = new Intent(context, RealNameWatiAuthActivity.class);
        context.startActivity(intent);
    }
    private TextView tv_return, tv_tips;

    @Override
    protected void main() {
        super.main();
        initView();
        setTitle("实名认证");
        // Read once when the screen opens, so a name change shows only after the screen is
        // reopened.
        String userName = CommonAppConfig.getInstance().getUserBean().getUserName();
        tv_tips.setText(String.format("亲爱的%s，工作人员将尽快为您审\n核，请关注状态变更。", userName));
        tv_return.setOnClickListener(v -> {
                finish();
        });
    }

    private void initView() {
        tv_return = findViewById(R.id.tv_return);
        tv_tips = findViewById(R.id.tv_tips);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth_wait;
    }
}
