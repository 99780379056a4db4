/*
 * Runs the real-name verification screens against the test backend. The backend sets the user's
 * status, the mine tab loads it into CommonAppConfig, and the go-live button then opens the screen
 * that matches that status. Because Robolectric only records started activities, the helpers pull
 * the matching intent out of the application's queue and build the activity from it. The form's
 * two photos are supplied by faking the picture picker's result and waiting for the upload dialog
 * to close. The rejected and waiting screens are checked for their text and for closing.
 */
package cn.pellara.broadcast.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.ui.main.mine.RealNameAuthActivity;
import cn.pellara.broadcast.ui.main.mine.RealNameFailAuthActivity;
import cn.pellara.broadcast.ui.main.mine.RealNameWatiAuthActivity;
import cn.pellara.broadcast.ui.main.mine.SettActivity;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrolix.commonlib.CommonAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** Real-name verification: the form with its two uploaded photos, and the rejected and waiting screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealNameTest {

    @Test
    public void rejectedUserResubmitsFromTheGoLiveRefusalThenWaitsForReview() throws Exception {
        // The status is set on the server after login, so the profile loaded below carries REJECT.
        BackendServer backend = TestBackend.start();
        TestBackend.loginThroughScreen("13900012008");
        backend.setRealName(CommonAppConfig.getInstance().getUid(), "REJECT");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup();
        main.get().findViewById(R.id.tabButton5).performClick(); // the mine tab loads the profile
        // goLive depends on the cached status, so the test waits until the profile reload has
        // stored it.
        TestBackend.waitFor(() -> "REJECT".equals(CommonAppConfig.getInstance().getUserBean().getIsRealName()));
        // Built ahead of time; it is the text the waiting screen must show once the form has been
        // accepted.
        String tips = "亲爱的用户2008，工作人员将尽快为您审\n核，请关注状态变更。";

        // With the cached status REJECT, the refusal path from the go-live button opens the
        // rejected screen.
        RealNameFailAuthActivity rejected = goLive(main.get(), RealNameFailAuthActivity.class);
        assertEquals("亲爱的用户2008，您提交的实名认证未通过审\n核，请重新认证。",
                ((TextView) rejected.findViewById(R.id.tv_tips)).getText().toString());
        rejected.findViewById(R.id.tv_auth).performClick();
        RealNameAuthActivity form = open(RealNameAuthActivity.class);
        ((EditText) form.findViewById(R.id.edit_name)).setText("林小满");
        ((EditText) form.findViewById(R.id.edit_idcard)).setText("1101011990");
        // Front photo: request code 100, through the chooser option with id tv_woman.
        pickPhoto(form, R.id.iv_zm, R.id.tv_woman, 100);
        // Back photo: request code 101, through the chooser option with id tv_man.
        pickPhoto(form, R.id.iv_bm, R.id.tv_man, 101);
        form.findViewById(R.id.rightTitle).performClick();
        // A 10-digit ID is refused with a format error only after both photos are in place, and
        // the form stays open.
        TestBackend.waitFor(() -> "身份证号格式错误".equals(TestBackend.lastToast()));
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.edit_idcard)).setText("11010119900307001X");
        form.findViewById(R.id.rightTitle).performClick();
        TestBackend.waitFor(form::isFinishing);
        assertEquals("提交成功", TestBackend.lastToast());
        assertTrue(rejected.isFinishing()); // closed by RealNameEvent

        main.pause().resume(); // back on the mine tab, which reloads the profile
        // After the submission the backend reports WAITING_REVIEW. Once it is cached, the go-live
        // path leads to the waiting screen instead.
        TestBackend.waitFor(() -> "WAITING_REVIEW".equals(CommonAppConfig.getInstance().getUserBean().getIsRealName()));
        RealNameWatiAuthActivity waiting = goLive(main.get(), RealNameWatiAuthActivity.class);
        assertEquals(tips, ((TextView) waiting.findViewById(R.id.tv_tips)).getText().toString());
        waiting.findViewById(R.id.tv_return).performClick();
        // The return button closes the waiting screen directly.
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void submittingWithoutTheIdPhotosIsRefusedAndTheFormStays() {
        TestBackend.loginThroughScreen("13900012009");
        SettActivity settings = Robolectric.buildActivity(SettActivity.class, new Intent(app(), SettActivity.class)).setup().get();
        settings.findViewById(R.id.linear_smrz).performClick();
        RealNameAuthActivity form = open(RealNameAuthActivity.class);
        ((EditText) form.findViewById(R.id.edit_name)).setText("林小满");
        ((EditText) form.findViewById(R.id.edit_idcard)).setText("11010119900307001X");
        form.findViewById(R.id.rightTitle).performClick();
        // The missing-photo check is asserted without any wait, so it must toast during the click
        // itself, before any request.
        assertEquals("请上传身份证正面", TestBackend.lastToast());
        assertFalse(form.isFinishing());
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The centre button with its permissions granted, then 直播 in the chooser; returns the screen the refusal opens. */
    private static <T extends Activity> T goLive(MainActivity main, Class<T> type) {
        // All three permissions are granted up front, so no permission request stands between the
        // tap and the refusal screen.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.iv_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_live).performClick();
        Intent[] found = new Intent[1];
        // The array lets the lambda store the intent it finds. Each poll drains the queue, so
        // intents skipped along the way are lost.
        TestBackend.waitFor(() -> (found[0] = next(type)) != null);
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The next started activity of that class, or null; others started meanwhile are skipped. */
    private static Intent next(Class<?> type) {
        Intent next;
        // Every earlier intent that does not match is consumed and discarded. Only a match is
        // returned, and an exhausted queue gives null.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = next(type);
        // A missing start fails the test with the activity's name, instead of failing later on a
        // null intent.
        assertTrue(type.getSimpleName() + " was not started", intent != null);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps the photo, chooses 拍照 or 从相册选择, hands back the picker's answer and waits for the
     * upload. The picker ignores an open within 800 ms of the previous one (a static that outlives
     * a test) and the test's clock stands still, so the user's pause is set there first.
     */
    private static void pickPhoto(RealNameAuthActivity form, int photo, int option, int requestCode) throws Exception {
        Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last open far in the past, while a current time minus it
        // still fits in a long.
        last.setLong(null, Long.MIN_VALUE / 2);
        form.findViewById(photo).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(option).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The request code ties the answer to the right photo: 100 for the front, 101 for the
        // back.
        assertEquals(requestCode, pick.requestCode);

        // Each photo gets its own file, named by request code, so the back does not overwrite the
        // front.
        File file = new File(app().getCacheDir(), "idcard" + requestCode + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small solid-colour JPEG is enough to give the upload a real image file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        // The picker's answer is a one-item list of LocalMedia under the library's selection key,
        // with both path fields set to the file.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(media))));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog showing after the result must be a new one, the upload's loading dialog, not
        // the chooser.
        assertNotSame(chooser, loading);
        // The loading dialog closing marks the end of the upload. The next photo or the submit
        // must not start before then.
        TestBackend.waitFor(() -> !loading.isShowing());
    }
}
