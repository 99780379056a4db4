/*
 * Runs the first app launch in Robolectric with native graphics on a 360x640 dp xhdpi screen. It
 * starts BackendServer, sets up StartActivity, and accepts the latest dialog by ticking its check
 * box and tapping its right button. It then checks that the next started intent names
 * MainActivity. MainActivity is set up from that intent and its decor view is drawn to a PNG.
 */
package cn.pellara.broadcast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: MainApp and StartActivity as the host starts them, against the
 * backend stand-in; the user agrees to the privacy terms and MainActivity opens. Its window is
 * saved to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenshot {

    @Test
    public void startReachesMainActivity() throws Exception {
        TestBackend.start();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Drains the main looper so work that StartActivity posted during start-up has run before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) findByClass(dialog.getWindow().getDecorView(), android.widget.CheckBox.class)).setChecked(true);
        dialog.findViewById(R.id.right).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        // The message is the intent's string form, so a failure shows what was started instead.
        assertTrue(String.valueOf(next), next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The condition is already true, so this only idles the main looper once before drawing.
        TestBackend.waitFor(() -> true);
        save(main.get(), new File("target/start.png"));
    }

    static View findByClass(View root, Class<?> type) {
        // Searches depth-first in child order and returns the first match, the root included, or
        // null when none matches.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByClass(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero size, so the decor view must be laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect. The path resolves against
            // the working directory, and its target folder must exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
