/*
 * Builds the settings screen through view binding, with rows for the privacy page, feedback,
 * wallet, QR code, account deletion, logout, real-name status and cache clearing. The real-name
 * status is read once in main() from the cached user bean. It drives both the status label and the
 * screen that the row opens, so a status change elsewhere shows only after this screen is
 * recreated.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.pellara.broadcast.databinding.ActivitySettingBinding;
import cn.pellara.broadcast.ui.BindingAbsActivity;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.account.UnregisterActivity;
import cn.pellara.broadcast.util.FileUtils;
import cn.pellara.broadcast.util.ImUtils;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.MyApp;
import com.talrolix.commonlib.util.ToastUtil;

public class SettActivity extends BindingAbsActivity<ActivitySettingBinding> {

    public static void forward(Context context) {
        Intent intent = new Intent(context, SettActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void main() {
        super.main();
        setTitle("设置");

        binding.privacyAgreement.setOnClickListener(v -> {
            WebViewActivity.forward(mContext, "https://shop.app.example/static/privacyAgreement.html");
        });

        binding.linearFeedback.setOnClickListener(v -> {
            FeedbackActivity.forward(mContext);
        });
        // Ends the session in the app config and in the IM layer, then closes the tracked
        // activities, and only then starts the login screen.
        binding.linearLogout.setOnClickListener(v -> {
            CommonAppConfig.getInstance().logout();
            ImUtils.logout();
            MyApp.finishAll();
            LoginActivity.forward(mContext);
        });
        binding.myWallet.setOnClickListener(v -> {
            MyWalletActivity.forward(mContext);
        });
        binding.myQrCode.setOnClickListener(v -> {
            MyQrCodeActivity.forward(mContext);
        });

        // Captured once and reused by the click handler below, so the label and the navigation
        // always agree. A null or unlisted value falls to the last branch and is treated like
        // UNSUBMITTED.
        String isRealName = CommonAppConfig.getInstance().getUserBean().getIsRealName();

        // UNSUBMITTED 未提交  WAITING_REVIEW 待审核  REJECT 审核拒绝  AUDITED 审核通过

        if (TextUtils.equals("AUDITED", isRealName)) {
            binding.realNameTatus.setText("已通过");
        } else if (TextUtils.equals("UNSUBMITTED", isRealName)) {
            binding.realNameTatus.setText("未认证");
        } else if (TextUtils.equals(isRealName, "WAITING_REVIEW")) {
            binding.realNameTatus.setText("待审核");
        } else if (TextUtils.equals("REJECT", isRealName)) {
            binding.realNameTatus.setText("已否决");
        } else {
            binding.realNameTatus.setText("未认证");
        }

        // AUDITED only shows a toast. UNSUBMITTED and unknown values open the form, WAITING_REVIEW
        // opens the pending notice, and REJECT opens the rejection notice, from which the form can
        // be opened again.
        binding.linearSmrz.setOnClickListener(v -> {
            if (TextUtils.equals("AUDITED", isRealName)) {
                ToastUtil.show("认证已通过");
            } else if (TextUtils.equals("UNSUBMITTED", isRealName)) {
                RealNameAuthActivity.forward(mContext);
            } else if (TextUtils.equals(isRealName, "WAITING_REVIEW")) {
                RealNameWatiAuthActivity.forward(mContext);
            } else if (TextUtils.equals("REJECT", isRealName)) {
                RealNameFailAuthActivity.forward(mContext);
            } else {
                RealNameAuthActivity.forward(mContext);
            }
        });

        binding.linearUnregister.setOnClickListener(v -> {
            // 账户删除
            UnregisterActivity.forward(mContext);
        });

        // Shows the external cache directory's size as formatted by FileUtils.dirSizeStr. It is
        // recomputed after each clear, so the label shows whatever is left.
        binding.tvClearCache.setText(FileUtils.dirSizeStr(getExternalCacheDir()));
        binding.clearCache.setOnClickListener(v -> {
            getExternalCacheDir().deleteOnExit();
            // The toast reports the result of deleteDir, and the size label below is refreshed
            // whether or not the deletion succeeded.
            boolean deleted = FileUtils.deleteDir(getExternalCacheDir());
            if (deleted) {
                ToastUtil.show("删除成功");
            } else {
                ToastUtil.show("删除失败");
            }
            binding.tvClearCache.setText(FileUtils.dirSizeStr(getExternalCacheDir()));
        });
    }


}
