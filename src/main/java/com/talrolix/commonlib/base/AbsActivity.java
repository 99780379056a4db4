/*
 * Base activity that registers each screen in MyApp.activities, inflates its layout, runs the
 * subclass main hook, then applies ImmersionBar status-bar styling. It tags HTTP requests with the
 * class's simple name and cancels them in finish. It also forces the default configuration on
 * every getResources call. When a touch lands vertically outside the focused EditText, it hides
 * the soft keyboard. Subclasses supply getLayoutId and may override main, canStatusBar or
 * isNeedHideKeyboard.
 */
package com.talrolix.commonlib.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrolix.commonlib.MyApp;
import com.talrolix.commonlib.R;
import com.talrolix.commonlib.http.HttpClient;
import com.talrolix.commonlib.util.L;
import com.gyf.immersionbar.ImmersionBar;

public abstract class AbsActivity extends AppCompatActivity {

    public Context mContext;
    private InputMethodManager mInputMethodManager;
    public String mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This simple class name is the tag that finish passes to HttpClient.cancel.
        mTag = this.getClass().getSimpleName();
        L.e("HHH","onCreate: 进入的界面 "+mTag);
        MyApp.activities.add(this);
        // The layout is inflated before main so subclasses can find views there. setStatusBar runs
        // after both, so its toolbar lookup sees the inflated layout.
        setContentView();
        mContext = this;
        main(savedInstanceState);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setStatusBar();
    }


    protected void setContentView() {
        int layoutId = getLayoutId();
        // -1 means no layout is set here.
        if (layoutId != -1) {
            setContentView(getLayoutId());
        }
    }


    protected boolean canStatusBar() {
        return true;
    }

    protected abstract int getLayoutId();

    /**
     * Subclasses that need the saved state override this one; the default ignores the bundle.
     */
    protected void main(Bundle savedInstanceState) {
        main();
    }

    protected void main() {
    }


    protected void setTitle(String title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }


    /**
     * Acts only on btn_back, so one handler can serve several views.
     */
    public void backClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        }
    }


    public void setStatusBar() {
        if (canStatusBar()) {
            ImmersionBar.with(this)
                    .flymeOSStatusBarFontColor("#ffffff")
                    .navigationBarEnable(false)
                    .init();
            // A second ImmersionBar pass offsets the toolbar below the status bar, and only when
            // the layout has one.
            if (findViewById(R.id.toolbar) != null) {
                ImmersionBar.with(this).titleBar(R.id.toolbar).init();
            }

        }
    }


    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A defaults-only configuration sets font scale back to 1.0 on every call, so the system
        // font-size setting never changes text size here.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,
                resources.getDisplayMetrics());//将字体大小设为默认大小
        return resources;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An activity destroyed without finish(), as on a configuration change, leaves the list too.
        MyApp.activities.remove(this);
    }

    @Override
    public void finish() {
        // Removed before super.finish so finishAll no longer iterates this activity; requests
        // tagged with mTag are cancelled too.
        MyApp.activities.remove(this);
        HttpClient.getInstance().cancel(mTag);
        super.finish();
    }

    protected void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null) {
            if (mInputMethodManager != null) {
                mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNeedHideKeyboard()) {
            // 点击其他地方，收起键盘效果
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (mInputMethodManager.isActive()) {
                    View view = getCurrentFocus();
                    if (isShouldHideKeyboard(view, ev)) {
                        hideSoftKeyBoard();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isNeedHideKeyboard() {
        return true;
    }

    /**
     * Only the vertical range counts, widened by 20px on each side. A field at window top 100 with
     * height 50 keeps the keyboard for touch Y in (80, 170) and hides it at 175. Focus on anything
     * other than an EditText never hides it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getY() > top - 20 && event.getY() < bottom + 20) {
                // 点击EditText的事件，忽略它
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
