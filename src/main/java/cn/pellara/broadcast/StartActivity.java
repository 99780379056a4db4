/*
 * Entry screen that decides between a privacy-agreement gate and a splash ad, then moves on to
 * MainActivity. If no agreement has been stored, a non-cancellable dialog shows the agreement in a
 * WebView with a checkbox. Agreeing stores a flag and goes home, and leaving finishes every
 * activity. Once the flag is stored, later launches show SplashView and fetch fresh ad data from
 * the server, which is stored for SplashView. Clicking a valid ad opens WebViewActivity and sets
 * showedAd, so coming back triggers goHome from onResume.
 */
package cn.pellara.broadcast;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.pellara.broadcast.bean.SplashAdvertisementList;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.view.dialog.CustomAlertDialog;
import cn.pellara.broadcast.widget.SplashView;

import com.talrolix.commonlib.MyApp;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.talrolix.commonlib.util.DensityUtils;
import com.talrolix.commonlib.util.SpUtil;
import com.talrolix.commonlib.util.ToastUtil;

public class StartActivity extends AbsActivity {

    /**
     * Set only when an ad click opens a web page. It stays false during the first resume, so the
     * splash is not skipped.
     */
    private boolean showedAd = false;

    @Override
    protected void main() {
        super.main();
        showContractFirstIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only takes effect on a resume after returning from the ad page, because showedAd is
        // still false on the first resume.
        if(showedAd){
            goHome();
        }
    }

    private void initAdv() {
        SplashView.showSplashView(this, 5, R.mipmap.icon_start, new SplashView.OnSplashViewActionListener() {
            @Override
            public void onSplashImageClick(String url) {
                // A click with an empty URL or a URL not starting with http is ignored, and the
                // splash carries on.
                if (TextUtils.isEmpty(url)){
                    return;
                }
                if (!url.startsWith("http")){
                    return;
                }
                showedAd = true;
                WebViewActivity.forward(StartActivity.this,url);
            }

            @Override
            public void onSplashViewDismiss(boolean clicked) {
               // When clicked is true nothing happens here, and navigation is left to onResume
               // once the ad page closes.
               if (!clicked){
                   goHome();
               }
            }
        });
        // The response is only handed to SplashView.storeSplashData and is not shown in this call.
        // No failure callback is overridden here.
        MainHttpUtil.getSplashAdv(new HttpCallbackV2<SplashAdvertisementList>() {
            @Override
            public void onSuccess(String message, SplashAdvertisementList response) {
                SplashView.storeSplashData(StartActivity.this,response.getAdvertisementListVo());
            }
        }, mTag);
    }

    private void goHome() {
        MainActivity.forward(mContext);
        // Finishing means Back from MainActivity does not return to this screen.
        finish();
    }

    private void showContractFirstIn() {
        // The same key is written in onRightClick, so both places must use the same string.
        if(SpUtil.getInstance().getBooleanValue("confirm_contract_main_activity")){
            initAdv();
        } else {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            //第一步：创建WebView控件
            WebView webView = new WebView(this);
            // The design sizes 300 by 360 are converted to pixels through DensityUtils.percentPx.
            int width = DensityUtils.percentPx(300f);
            int height = DensityUtils.percentPx(360f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            webView.setLayoutParams(params);
            layout.addView(webView);
            webView.loadUrl("https://shop.app.example/static/privacyAgreement.html");
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText("我已阅读隐私协议");
            checkBox.setGravity(Gravity.CENTER);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            checkBox.setLayoutParams(params);
            layout.addView(checkBox);
            CustomAlertDialog noticeDialog = new CustomAlertDialog.Builder()
                    .setContext(StartActivity.this)
                    .setContentView(layout)
                    .setLeftText("退出")
                    .setRightText("同意")
                    .setOnDialogClickListener(new CustomAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClick(CustomAlertDialog dialog) {
                            // The flag is not stored here, so the dialog appears again on the next
                            // launch.
                            MyApp.finishAll();
                        }

                        @Override
                        public void onRightClick(CustomAlertDialog dialog) {
                            // Tapping agree without ticking the box shows a toast and leaves the
                            // dialog open. The flag is written only after the box is ticked.
                            if(!checkBox.isChecked()){
                                ToastUtil.show("请先阅读隐私协议并勾选我已阅读隐私协议");
                                return;
                            }
                            SpUtil.getInstance().setBooleanValue("confirm_contract_main_activity",true);
                            dialog.dismiss();
                            goHome();
                        }
                    }).create();
            // With both set to false, the dialog can close only through its two buttons.
            noticeDialog.setCancelable(false);
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.show();
            // While the dialog is up, the bg view is hidden and the root is painted black behind
            // it.
            findViewById(R.id.bg).setVisibility(View.GONE);
            findViewById(R.id.root).setBackgroundColor(Color.BLACK);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }
}
