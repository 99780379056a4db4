/*
 * Runs the settings screen and the screens it opens against the test backend, with native graphics
 * so that QR bitmaps can be encoded, saved and decoded for real. The tests log in, reach each
 * screen the way a user does, and build every started activity by hand from the intent Robolectric
 * recorded, skipping unrelated starts. Scanner input is faked at two points: the picture picker's
 * result for album images, and a decode-succeeded message posted to the barcode view's handler for
 * camera frames. Toasts come from TestBackend, and backend state such as the real-name status is
 * set on the server before the profile reloads.
 */
package cn.pellara.broadcast.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.account.UnregisterActivity;
import cn.pellara.broadcast.ui.common.ScanQrCodeActivity;
import cn.pellara.broadcast.ui.main.mine.FeedbackActivity;
import cn.pellara.broadcast.ui.main.mine.MyQrCodeActivity;
import cn.pellara.broadcast.ui.main.mine.MyWalletActivity;
import cn.pellara.broadcast.util.FileUtils;
import cn.pellara.broadcast.ui.main.mine.RealNameAuthActivity;
import cn.pellara.broadcast.ui.main.mine.RealNameFailAuthActivity;
import cn.pellara.broadcast.ui.main.mine.RealNameWatiAuthActivity;
import cn.pellara.broadcast.ui.main.mine.SettActivity;
import cn.pellara.broadcast.ui.search.SearchActivity;
import cn.pellara.broadcast.ui.video.UserDetailActivity;
import cn.pellara.broadcast.view.IconView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** Settings and the screens it opens: feedback, wallet, my QR code, the QR scanner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void settingsFromTheMineTabOpensEachRowFollowsTheRealNameStatusAndClearsTheCache() throws Exception {
        BackendServer backend = TestBackend.start();
        TestBackend.loginThroughScreen("13900012001");
        String uid = CommonAppConfig.getInstance().getUid();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup();
        main.get().findViewById(R.id.tabButton5).performClick();
        // The mine tab's fragment and its view appear after the tab click is processed, so the
        // test waits for both before looking up rows.
        TestBackend.waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("MineFragment") != null
                && main.get().getSupportFragmentManager().findFragmentByTag("MineFragment").getView() != null);
        View mine = main.get().getSupportFragmentManager().findFragmentByTag("MineFragment").getView();

        // Each row holds the backend status, the label settings must show for it, and the screen
        // the real-name row then opens. Null means the row only toasts.
        Object[][] statuses = {{"UNSUBMITTED", "未认证", RealNameAuthActivity.class}, {"WAITING_REVIEW", "待审核", RealNameWatiAuthActivity.class},
                {"REJECT", "已否决", RealNameFailAuthActivity.class}, {"AUDITED", "已通过", null}};
        for (Object[] status : statuses) {
            backend.setRealName(uid, (String) status[0]);
            main.pause().resume(); // back on the mine tab, which reloads the profile
            // Settings reads the cached status, so each status must reach CommonAppConfig before
            // settings is opened.
            TestBackend.waitFor(() -> status[0].equals(CommonAppConfig.getInstance().getUserBean().getIsRealName()));
            // On the mine tab, the view with id tv_logout is the one that starts SettActivity.
            mine.findViewById(R.id.tv_logout).performClick();
            SettActivity settings = open(SettActivity.class);
            assertEquals(status[1], text(settings, R.id.real_name_tatus));
            settings.findViewById(R.id.linear_smrz).performClick();
            if (status[2] != null) {
                // Only the status's own screen counts; any other starts queued before it are
                // drained.
                started((Class<?>) status[2]);
            } else {
                assertEquals("认证已通过", TestBackend.lastToast());
            }
        }

        File cache = app().getExternalCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "video.tmp"))) {
            // 1536 bytes are expected to show as 1.5 KB, since 1536 / 1024 = 1.5.
            out.write(new byte[1536]);
        }
        mine.findViewById(R.id.tv_logout).performClick();
        SettActivity settings = open(SettActivity.class);
        assertEquals("1.5 KB", text(settings, R.id.tv_clear_cache));
        assertEquals("0M", FileUtils.dirSizeStr(new File(cache, "video.tmp"))); // a file lists nothing
        settings.findViewById(R.id.clear_cache).performClick();
        assertEquals("删除成功", TestBackend.lastToast());
        // Once cleared, the label uses the same 0M form that an empty size gives.
        assertEquals("0M", text(settings, R.id.tv_clear_cache));
        assertFalse(new File(cache, "video.tmp").exists());

        // Rows and screens are paired by index. Each tap must start the screen at the same
        // position.
        int[] rows = {R.id.my_wallet, R.id.my_qr_code, R.id.linear_feedback, R.id.privacy_agreement, R.id.linear_unregister};
        Class<?>[] screens = {MyWalletActivity.class, MyQrCodeActivity.class, FeedbackActivity.class, WebViewActivity.class, UnregisterActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            started(screens[i]);
        }
        settings.findViewById(R.id.linear_logout).performClick();
        // Logging out leads to the login screen and ends the session held in CommonAppConfig.
        started(LoginActivity.class);
        assertFalse(CommonAppConfig.getInstance().isLogin());
    }

    @Test
    public void feedbackIsSentThenTheScreenCloses() {
        FeedbackActivity feedback = fromSettings("13900012002", R.id.linear_feedback, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.edit_input)).setText("  视频加载有点慢  ");
        feedback.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(feedback::isFinishing);
        assertEquals("提交成功", TestBackend.lastToast());
    }

    @Test
    public void blankFeedbackIsRefusedAndTheScreenStays() {
        FeedbackActivity feedback = fromSettings("13900012003", R.id.linear_feedback, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.edit_input)).setText("   ");
        feedback.findViewById(R.id.tv_submit).performClick();
        // A blank submission is refused during the click, with no wait, and the screen stays open.
        assertEquals("请输入您要反馈的内容", TestBackend.lastToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void walletShowsTheTotalAndTheRechargeOptions() {
        MyWalletActivity wallet = fromSettings("13900012004", R.id.my_wallet, MyWalletActivity.class);
        // A new account's balance is zero, shown with two decimals.
        TestBackend.waitFor(() -> "0.00".equals(text(wallet, R.id.wallet_value)));
        RecyclerView list = wallet.findViewById(R.id.charge_list);
        // Counts the laid-out rows, so the wait also covers layout of the three recharge options.
        TestBackend.waitFor(() -> list.getChildCount() == 3);
        assertEquals("60 金币", ((TextView) list.getChildAt(0).findViewById(R.id.money_title)).getText().toString());
        assertEquals("¥98", ((TextView) list.getChildAt(2).findViewById(R.id.price_title)).getText().toString());
    }

    @Test
    public void myQrCodeShowsTheShareLinkSavesItAndOpensTheScanner() throws Exception {
        MyQrCodeActivity qr = fromSettings("13900012005", R.id.my_qr_code, MyQrCodeActivity.class);
        // Only the path and user ID are checked, because the host in front of them comes from the
        // backend's address.
        String link = "/share/user?userId=" + CommonAppConfig.getInstance().getUid();
        TextView save = qr.findViewById(R.id.rightTitle);
        ImageView code = qr.findViewById(R.id.qr_code);
        // The save button and the QR image appear only after the code has been generated, so both
        // are awaited.
        TestBackend.waitFor(() -> save.getVisibility() == View.VISIBLE && code.getDrawable() instanceof BitmapDrawable);
        assertEquals("保存", save.getText().toString());
        assertTrue(decode(((BitmapDrawable) code.getDrawable()).getBitmap(), false).endsWith(link));

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save.performClick();
        assertEquals("保存成功", TestBackend.lastToast());
        // The saved picture is expected under DCIM, in the tuojin folder, named after the user
        // name.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "tuojin/" + CommonAppConfig.getInstance().getUserBean().getUserName() + ".jpg");
        try (FileInputStream in = new FileInputStream(file)) {
            assertTrue(decode(BitmapFactory.decodeStream(in), true).endsWith(link)); // saved without a quiet zone
        }

        qr.findViewById(R.id.iv_scan).performClick();
        // The scan icon on the QR screen opens the scanner.
        started(ScanQrCodeActivity.class);
    }

    @Test
    public void scannerFromSearchTogglesTheTorchReadsAnAlbumPictureAndOpensAScannedUser() throws Exception {
        BackendServer backend = TestBackend.start();
        TestBackend.loginThroughScreen("13900012006");
        // The torch icon is expected to show only when the device reports a camera flash, so that
        // feature is turned on first.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ScanQrCodeActivity scan = scannerFromSearch();
        IconView torch = scan.findViewById(R.id.icon_flash);
        assertEquals(View.VISIBLE, torch.getVisibility());
        torch.performClick();
        assertEquals("关闭电筒", torch.getIconText());
        torch.performClick();
        // Each tap flips the torch and swaps the label between its on and off text.
        assertEquals("打开电筒", torch.getIconText());
        IconView inCode = new IconView(scan); // built without attributes
        inCode.setIcon(R.drawable.ic_flash_on, "关闭电筒");
        assertEquals("关闭电筒", inCode.getIconText());

        pickFromAlbum(scan, qrPicture("店铺优惠码 A1B2"));
        // A code that holds plain text, not a user link, is shown as a toast.
        assertEquals("店铺优惠码 A1B2", TestBackend.lastToast());

        Uri host = Uri.parse(backend.baseUrl());
        // The link is built from the backend's own scheme and host, so the scanner accepts it as a
        // user link for the seeded user.
        scanned(scan, host.getScheme() + "://" + host.getAuthority() + "/share/user?userId=u_seed_chen000000000000000000000");
        Intent detail = started(UserDetailActivity.class);
        assertEquals("u_seed_chen000000000000000000000", detail.getStringExtra("userId"));
        // A recognised user link opens that user's detail screen with the ID and closes the
        // scanner.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aPictureWithoutACodeIsReportedAndScannedTextThatIsNoUserLinkOpensNothing() throws Exception {
        TestBackend.loginThroughScreen("13900012007");
        ScanQrCodeActivity scan = scannerFromSearch();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        // An all-white picture holds no code to find.
        pickFromAlbum(scan, save(blank, "blank.png"));
        assertEquals("无法识别到二维码", TestBackend.lastToast());
        // Clears the earlier toast, so the next assertion can only pass on a fresh one.
        ShadowToast.reset();
        pickFromAlbum(scan, new File(app().getCacheDir(), "gone.png")); // no longer there to decode
        assertEquals("无法识别到二维码", TestBackend.lastToast());

        scanned(scan, "https://example.com/share/video?videoId=1");
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            // Drains every started intent and checks that none opens a user profile for a link on
            // another host and path.
            assertFalse(next.getComponent() != null && UserDetailActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        // An unrecognised scan leaves the scanner open.
        assertFalse(scan.isFinishing());
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in, opens settings as the mine tab does, taps a row and opens the screen it starts. */
    private static <T extends Activity> T fromSettings(String mobile, int row, Class<T> type) {
        TestBackend.loginThroughScreen(mobile);
        SettActivity settings = Robolectric.buildActivity(SettActivity.class, new Intent(app(), SettActivity.class)).setup().get();
        settings.findViewById(row).performClick();
        // Settings is built directly, as the mine tab would open it, and the row's started screen
        // is built from the recorded intent.
        return open(type);
    }

    private static ScanQrCodeActivity scannerFromSearch() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app(), SearchActivity.class)).setup().get();
        // The search screen's scan icon is the entry point to the scanner used in these tests.
        search.findViewById(R.id.iv_scan).performClick();
        return open(ScanQrCodeActivity.class);
    }

    /** The next started activity of that class; others started meanwhile (by login) are skipped. */
    private static Intent started(Class<?> type) {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Unlike the null that RealNameTest's next returns, a missing start fails here at once.
        // Every intent drained on the way is lost.
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /**
     * 相册 with the permissions granted, then the picker's answer: the chosen picture. The picker
     * ignores an open within 800 ms of the previous one (a static that outlives a test) and the
     * test's clock stands still, so the user's pause is set there first.
     */
    private static void pickFromAlbum(ScanQrCodeActivity scan, File picture) throws Exception {
        Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // As in RealNameTest, half of Long.MIN_VALUE makes the last open look long past without
        // overflowing a subtraction from the current time.
        last.setLong(null, Long.MIN_VALUE / 2);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On the scanner, the title bar's right button is the album entry.
        scan.findViewById(R.id.rightTitle).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        // The album request uses code 100, and the answer is matched by that code.
        assertEquals(100, pick.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(media))));
    }

    /** What the library's DecoderThread sends to the scanner view when a camera frame decodes. */
    private static void scanned(ScanQrCodeActivity scan, String text) throws Exception {
        BarcodeView view = ((DecoratedBarcodeView) scan.findViewById(R.id.scanner)).getBarcodeView();
        // resultHandler is private, so it is read by reflection to post the message the decoder
        // thread would post.
        Field field = BarcodeView.class.getDeclaredField("resultHandler");
        field.setAccessible(true);
        // The result's message code is zxing_decode_succeeded. The BarcodeResult carries the text
        // with no source image.
        Message.obtain((Handler) field.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        // Runs the posted message on the main looper right away, so the scanner has reacted before
        // the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File qrPicture(String text) throws Exception {
        // The UTF-8 hint keeps the Chinese text intact in the 300 x 300 code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Copies the matrix into opaque black and white pixels, one per module cell of the
                // 300 x 300 grid.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return save(bitmap, "qr.png");
    }

    private static File save(Bitmap bitmap, String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the module edges reach the decoder unchanged. The quality value
            // has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String decode(Bitmap bitmap, boolean pure) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The ARGB pixels become luminance, and HybridBinarizer thresholds them into the black and
        // white grid the readers scan.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // QRCodeReader's finder misses some 5% of these links, by their random user id; the multi
        // reader's finder reads them all.
        return pure ? new QRCodeReader().decode(binary, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText()
                : new QRCodeMultiReader().decodeMultiple(binary)[0].getText();
    }
}
