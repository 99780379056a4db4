/*
 * Shows the notice that a real-name review was rejected, greeting the user by the name from
 * CommonAppConfig. It offers one button that closes the screen and one that opens
 * RealNameAuthActivity to submit again. The screen registers with EventBus at the end of main()
 * and unregisters in onDestroy, so a RealNameEvent, which the form posts after a successful
 * resubmission, finishes this screen on the main thread.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.event.RealNameEvent;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.base.AbsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RealNameFailAuthActivity extends AbsActivity {
    public static void forward(Context context) {
        Intent intent = new Intent(context, RealNameFailAuthActivity.class);
        context.startActivity(intent);
    }
    private TextView tv_return, tv_tips;

    @Override
    protected void main() {
        super.main();
        initView();
        setTitle("实名认证");
        String userName = CommonAppConfig.getInstance().getUserBean().getUserName();
        tv_tips.setText(String.format("亲爱的%s，您提交的实名认证未通过审\n核，请重新认证。", userName));
        tv_return.setOnClickListener(v -> {
                finish();
        });
        // The form opens on top of this screen, which stays in the back stack until the
        // RealNameEvent handler below finishes it.
        findViewById(R.id.tv_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameAuthActivity.forward(mContext);
            }
        });

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealNameEvent(RealNameEvent event) {
        finish();
    }

    private void initView() {
        tv_return = findViewById(R.id.tv_return);
        tv_tips = findViewById(R.id.tv_tips);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth_fail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
