/*
 * Shows a one-line input bar pinned to the bottom of the screen for posting a comment (type 1) or
 * a reply (type 2). Arguments set the mode, targets and hint. The keyboard is forced open 200 ms
 * after creation. The IME send action calls sendComment, which checks login and empty text, then
 * posts through MainHttpUtil. On success it shows a toast, notifies the listener and dismisses the
 * dialog. Pending keyboard runnables and requests under mTag are dropped in onDestroy.
 */
package cn.pellara.broadcast.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.account.LoginActivity;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.http.HttpClient;
import com.talrolix.commonlib.util.DpUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.talrolix.commonlib.view.dialog.AbsDialogFragment;

/**
 * 视频底部评论、回复弹窗
 */
public class VideoInputDialogFragment extends AbsDialogFragment {

    private EditText mInput;
    private Handler mHandler;
    private InputMethodManager imm;
    /**
     * Holds the window height set in setWindowAttributes, 48 dp converted to pixels.
     */
    private int mOriginHeight;
    /**
     * 1 posts a comment on objectId/objectType and 2 replies to commentId; with any other value,
     * sendComment sends nothing.
     */
    private int type;
    private String objectId;
    private String objectType;
    private String commentId;
    private String hint;


    /**
     * This listener is optional; it is called only after the server accepts the post.
     */
    private OnInputListener onInputListener;

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_input;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is a fixed 48 dp tall and matches the parent's width; the same pixel value is
        // stored in mOriginHeight.
        params.height = mOriginHeight = DpUtil.dp2px(48);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext and mRootView come from AbsDialogFragment and are used once the activity is
        // created.
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mHandler = new Handler();
        mInput = mRootView.findViewById(R.id.input);
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed; other actions return false, so their default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });

        // Without arguments, every field keeps its default; type stays 0, so sending does nothing.
        Bundle bundle = getArguments();

        if (bundle != null) {
            type = bundle.getInt("type");
            objectId = bundle.getString("objectId");
            objectType = bundle.getString("objectType");
            commentId = bundle.getString("commentId");
            hint = bundle.getString("hint");

            // The layout's own hint is replaced only when a hint argument is present.
            if (hint != null) {
                mInput.setHint(hint);
            }
        }


        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftInput();
                }
            }, 200);
        }
    }

    private void showSoftInput() {
        if (mInput != null) {
            mInput.requestFocus();
        }
        if (imm != null) {
            // SHOW_FORCED opens the keyboard even though the focus came from code rather than a
            // user tap.
            imm.showSoftInput(mInput, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void onDestroy() {
        HttpClient.getInstance().cancel(mTag);
        if (mHandler != null) {
            // This removes the delayed showSoftInput runnable if the fragment is destroyed within
            // the 200 ms.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        super.onDestroy();
    }

    public void sendComment() {
        if (mInput == null) {
            return;
        }
        // When the base class's canClick() check fails, the method returns and nothing is sent.
        if (!canClick()) {
            return;
        }
        // A user who is not logged in is sent to login, and the typed text stays unsent.
        if (!CommonAppConfig.getInstance().isLogin()) {
            LoginActivity.forward(mContext);
            return;
        }
        // The text is trimmed, so input made only of spaces is rejected as empty.
        String inputText = mInput.getText().toString().trim();
        if (type == 1) {
            if (TextUtils.isEmpty(inputText)) {
                ToastUtil.show("评论不能为空");
                return;
            }
            MainHttpUtil.saveComment(objectId, objectType, inputText, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    // Code 0 means success; any other code shows the server's message and leaves
                    // the dialog open for another try.
                    if (code == 0) {
                        ToastUtil.show("评论成功");
                        if (onInputListener != null) {
                            onInputListener.onSuccess();
                        }
                        dismiss();
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            }, mTag);

        } else if (type == 2) {

            if (TextUtils.isEmpty(inputText)) {
                ToastUtil.show("回复不能为空");
                return;
            }


            // A reply only needs the parent comment's id; objectId and objectType are not sent.
            MainHttpUtil.replyComment(commentId, inputText, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    if (code == 0) {
                        ToastUtil.show("回复成功");
                        if (onInputListener != null) {
                            onInputListener.onSuccess();
                        }
                        dismiss();
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            }, mTag);
        }
    }

    public interface OnInputListener {

        void onSuccess();

    }

}
