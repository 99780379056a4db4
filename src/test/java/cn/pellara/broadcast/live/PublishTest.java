/*
 * Tests the publish chooser opened by MainActivity's centre button, and the video publishing that
 * follows it. The chooser offers its options and cancels. Logged out, it goes to login without
 * requesting permissions; a refused storage permission shows a toast and no dialog. Recording and
 * importing both pick a file through ACTION_GET_CONTENT and hand its bytes to PublishActivity, and
 * publishing a captioned video makes it appear both in the feed and on the works tab. Login, the
 * chooser and started-activity lookups come from LiveTest's helpers.
 */
package cn.pellara.broadcast.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.adapter.VideoAdapter;
import cn.pellara.broadcast.adapter.WorkAdapter;
import cn.pellara.broadcast.aliyun.PublishActivity;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.ui.account.LoginActivity;

import com.aliyun.svideo.editor.EditorMediaActivity;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The publish chooser, recording / importing a video, and publishing it. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Test
    public void chooserOffersVideoLocalVideoLiveAndCancel() {
        MainActivity main = LiveTest.mainLoggedIn("13900013101");
        Dialog dialog = LiveTest.openChooser(main);
        assertEquals("拍视频", text(dialog, R.id.tv_video));
        assertEquals("本地视频", text(dialog, R.id.tv_local_video));
        assertEquals("直播", text(dialog, R.id.tv_live));
        // Cancel dismisses the dialog without starting anything.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chooserWhileLoggedOutGoesToLogin() {
        TestBackend.start();
        // Without loginThroughScreen there is no stored user, so the centre button leads to
        // LoginActivity and no permission request is ever made.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_publish).performClick();
        LiveTest.awaitStarted(LoginActivity.class);
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void chooserWithAPermissionRefusedShowsTheToastAndNoDialog() {
        MainActivity main = LiveTest.mainLoggedIn("13900013102");
        // The latest dialog is recorded before the click; assertSame at the end proves no new
        // dialog was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.iv_publish).performClick();
        TestBackend.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The system answers: camera and audio allowed, storage refused.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        TestBackend.waitFor(() -> "请授予相关权限!!!".equals(TestBackend.lastToast()));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recordAndImportHandTheChosenVideoToThePublishScreen() throws Exception {
        MainActivity main = LiveTest.mainLoggedIn("13900013103");
        File source = videoFile();
        // Parallel arrays: button i of the chooser must open screens[i], and both go through the
        // same pick-and-publish steps.
        int[] buttons = {R.id.tv_video, R.id.tv_local_video};
        Class<?>[] screens = {AlivcSvideoRecordActivity.class, EditorMediaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            LiveTest.openChooser(main).findViewById(buttons[i]).performClick();
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class),
                    LiveTest.awaitStarted(screens[i])).setup().get();
            // The first Button found in the screen's view tree opens the file picker.
            find(screen.getWindow().getDecorView(), Button.class).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // The temp file's URI comes back as the picker result. The screen must then start
            // PublishActivity with a video_path whose bytes equal the source, and finish itself.
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));

            Intent publish = LiveTest.awaitStarted(PublishActivity.class);
            assertArrayEquals(Files.readAllBytes(source.toPath()),
                    Files.readAllBytes(new File(publish.getStringExtra("video_path")).toPath()));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void publishingUploadsAndSavesTheVideoWhichShowsInTheFeedAndTheWorks() throws Exception {
        MainActivity main = LiveTest.mainLoggedIn("13900013104");
        // nanoTime makes the caption unique, so a video from another test or run cannot satisfy
        // the checks.
        String caption = "w13 publish " + System.nanoTime();
        // The intent the recorder / editor screen opens the publish screen with.
        Intent intent = new Intent().setClassName(main, PublishActivity.class.getName())
                .putExtra("video_path", videoFile().getAbsolutePath());
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.publish_desc)).setText(caption);
        // action_bar triggers the upload and save; completion shows up as the screen finishing
        // with a success toast.
        publish.findViewById(R.id.action_bar).performClick();
        TestBackend.waitFor(publish::isFinishing);
        assertEquals("发布成功", TestBackend.lastToast());

        // A new MainActivity loads the feed fresh; tab 4 then opens the list of the user's works.
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View root = again.getWindow().getDecorView();
        TestBackend.waitFor(() -> shows(root, VideoAdapter.class, caption));
        ((ViewGroup) again.findViewById(R.id.tab_group)).getChildAt(4).performClick();
        TestBackend.waitFor(() -> shows(root, WorkAdapter.class, caption));
    }

    // ---- helpers

    private static File videoFile() throws Exception {
        // The temp file gets a short fixed byte content; the tests only compare bytes, so its
        // exact content does not matter.
        File file = File.createTempFile("w13-", ".mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4});
        return file;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Whether a list with that adapter under root holds a video with that caption. */
    private static boolean shows(View root, Class<?> adapterType, String caption) {
        // Searches the view tree depth-first. Each RecyclerView whose adapter has the given type
        // is scanned for an item with that caption, and items are cast to MyVideoBean.ContentBean,
        // so a matching adapter must hold that type.
        if (root instanceof RecyclerView && adapterType.isInstance(((RecyclerView) root).getAdapter())) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) root).getAdapter()).getData()) {
                if (caption.equals(((MyVideoBean.ContentBean) item).getVideoContent())) {
                    return true;
                }
            }
        }
        // Children are searched even after a matching list failed, so a second list of the same
        // type further down is still found.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), adapterType, caption)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Pre-order search that includes root itself, returning the first view of the type, or
        // null when none exists.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
