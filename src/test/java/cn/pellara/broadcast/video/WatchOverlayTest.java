/*
 * Robolectric tests that drive the video overlay, the in-feed ad and the save actions through real
 * screens against TestBackend. They reuse WatchFeedTest's helpers to start MainActivity, take the
 * feed page at index 2, read its list rows and poll with until. Each test logs in or stays logged
 * out, seeds a video with saveVideo, then clicks overlay views. It checks the started Intent, a
 * toast read from TestBackend.lastToast, view visibility or the saved file. The ⋯ and share menus
 * are a DialogFragment tagged bottom_sheet, and list-player state is read by reflection on the
 * screen's mListPlayer.
 */
package cn.pellara.broadcast.video;

import static cn.pellara.broadcast.video.WatchFeedTest.feed;
import static cn.pellara.broadcast.video.WatchFeedTest.list;
import static cn.pellara.broadcast.video.WatchFeedTest.row;
import static cn.pellara.broadcast.video.WatchFeedTest.saveVideo;
import static cn.pellara.broadcast.video.WatchFeedTest.startMain;
import static cn.pellara.broadcast.video.WatchFeedTest.until;
import static cn.pellara.broadcast.video.WatchFeedTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.adapter.VideoAdapter;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.video.UserDetailActivity;
import cn.pellara.broadcast.ui.video.VideoDetailActivity;
import cn.pellara.broadcast.ui.video.VideoPermissionActivity;

import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The overlay on each video (ControllerView), the in-feed ad (AdView) and saving a video, from
 * the recommended feed that the app opens on.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchOverlayTest {

    @Test
    public void overlayOpensProfileLikesAndFollows() throws IOException {
        // Two accounts are needed: the first posts the video, and its uid is captured as author
        // before the second login replaces the current uid. The feed's top row then shows another
        // user's video, with the follow plus visible.
        TestBackend.loginThroughScreen("13900009101");
        saveVideo("作者的新视频");
        String author = CommonAppConfig.getInstance().getUid();
        TestBackend.loginThroughScreen("13900009102");
        MainActivity main = startMain();
        // Row 0 of the feed list is the most recent video, which here is the author's new one.
        View overlay = row(list(feed(main, 2)), 0);

        overlay.findViewById(R.id.iv_head).performClick();
        // The head click only records an intent; getNextStartedActivity reads it without launching
        // the profile screen.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author, profile.getStringExtra("userId"));

        TextView likes = overlay.findViewById(R.id.tv_likecount);
        overlay.findViewById(R.id.iv_like).performClick();
        // Like toggles: the first click takes the count from 0 to 1, the second back to 0. until
        // polls because the text changes only after the backend replies.
        until(() -> "1".contentEquals(likes.getText()));
        overlay.findViewById(R.id.iv_like).performClick();
        until(() -> "0".contentEquals(likes.getText()));

        // Following hides the plus once the request succeeds, so the test waits for GONE rather
        // than asserting at once.
        View plus = overlay.findViewById(R.id.iv_focus);
        assertEquals(View.VISIBLE, plus.getVisibility());
        plus.performClick();
        until(() -> plus.getVisibility() == View.GONE);
    }

    @Test
    public void loggedOutLikeGoesToLogin() {
        // No login happens here, so there is no current uid and the like click must send the user
        // to the login screen instead.
        MainActivity main = startMain();
        View overlay = row(list(feed(main, 2)), 0);
        CharSequence before = ((TextView) overlay.findViewById(R.id.tv_likecount)).getText();

        overlay.findViewById(R.id.iv_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // One polling pass lets any pending work run, so a late count change would show before the
        // comparison.
        until(() -> true);
        assertEquals(before, ((TextView) overlay.findViewById(R.id.tv_likecount)).getText());
    }

    @Test
    public void ownVideoPermissionAndDeleteUpdateTheFeed() throws IOException {
        TestBackend.loginThroughScreen("13900009111");
        // mine holds the new video's id, used later to check that it has left both lists.
        String mine = saveVideo("我自己的视频");
        MainActivity main = startMain();
        VideoAdapter adapter = (VideoAdapter) list(feed(main, 2)).getAdapter();
        View overlay = row(list(feed(main, 2)), 0);
        // On the viewer's own video the overlay shows ⋯ and hides share.
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.iv_share).getVisibility());

        Intent permission = moreSheetAction(main, overlay, R.id.permission);
        assertEquals(VideoPermissionActivity.class.getName(), permission.getComponent().getClassName());
        // A new video starts as "all". After choosing friend on the permission screen, reopening
        // the sheet carries "friend", which shows the change reached the feed's item.
        assertEquals("all", permission.getStringExtra("videoPermission"));
        VideoPermissionActivity screen = Robolectric.buildActivity(VideoPermissionActivity.class, permission).setup().get();
        screen.findViewById(R.id.friend).performClick();
        until(() -> screen.findViewById(R.id.friend_check).getVisibility() == View.VISIBLE);
        assertEquals("friend", moreSheetAction(main, overlay, R.id.permission).getStringExtra("videoPermission"));

        // Opening the same video in a detail screen gives a second VideoAdapter and list player,
        // so the delete must update both. Waiting for noRequestRunning keeps the detail load from
        // racing the delete.
        VideoDetailActivity.forward(main, CommonAppConfig.getInstance().getUid(), mine);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        VideoAdapter detailAdapter = (VideoAdapter) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter();
        until(() -> detailAdapter.getItemCount() > 0 && WatchFeedTest.noRequestRunning());

        moreSheetAction(main, overlay, R.id.delete);
        // Delete asks for confirmation; R.id.right in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        // First wait until row 0 holds a different id, then check that no item left in the adapter
        // has the deleted id.
        until(() -> !mine.equals(adapter.getItem(0).getId()));
        for (MyVideoBean.ContentBean video : adapter.getData()) {
            assertTrue(!mine.equals(video.getId()));
        }
        // The list players drop the deleted video's source too, so next / previous stay on the shown items.
        assertEquals(uuids(adapter), playerSources(feed(main, 2)));
        assertEquals(uuids(detailAdapter), playerSources(detail));
    }

    @Test
    public void ownVideoTopsAndSaves() throws IOException {
        TestBackend.loginThroughScreen("13900009121");
        saveVideo("要保存的视频");
        // Saving writes to shared storage, so write permission is granted to the app before it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        MyVideoBean.ContentBean video = ((VideoAdapter) list(feed(main, 2)).getAdapter()).getItem(0);
        View overlay = row(list(feed(main, 2)), 0);

        moreSheetAction(main, overlay, R.id.top);
        // Topping and saving report their result only through toasts, so the test waits on
        // TestBackend.lastToast.
        until(() -> "置顶成功".equals(TestBackend.lastToast()));

        moreSheetAction(main, overlay, R.id.save);
        until(() -> "下载成功".equals(TestBackend.lastToast()));
        assertSaved(video);
    }

    @Test
    public void shareSheetSavesVideo() throws IOException {
        TestBackend.loginThroughScreen("13900009131");
        saveVideo("分享里保存");
        // Logging out after posting means the video is no longer the viewer's own, so this test
        // reaches save through the share button.
        CommonAppConfig.getInstance().logout();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        MyVideoBean.ContentBean video = ((VideoAdapter) list(feed(main, 2)).getAdapter()).getItem(0);

        row(list(feed(main, 2)), 0).findViewById(R.id.iv_share).performClick();
        // The share menu is the same bottom_sheet fragment; its view stays null until the fragment
        // is attached, hence both checks.
        until(() -> sheet(main) != null && sheet(main).getView() != null);
        sheet(main).getView().findViewById(R.id.save).performClick();
        until(() -> "下载成功".equals(TestBackend.lastToast()));
        assertSaved(video);
    }

    @Test
    public void inFeedAdShowsOpensAndCloses() {
        VideoDetailActivity detail = openSeededVideoWithAd();
        // The row carries an ad_view because the seeded video comes with an ad.
        View ad = row(detail.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.ad_view);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("登山装备节", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());

        ad.findViewById(R.id.jump_button).performClick();
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        // The ad's jump link resolves to the backend's /files/cover.png, with the base URL taken
        // from TestBackend.start().
        assertEquals(TestBackend.start().baseUrl() + "/files/cover.png", link.getStringExtra("url"));

        ad.findViewById(R.id.bt_close).performClick();
        // Closing hides the ad within the click itself, so no polling is needed.
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void goodsCartOpensLinkAndRewardShowsPlaceholder() {
        VideoDetailActivity detail = openSeededVideoWithAd();
        View overlay = row(detail.findViewById(R.id.mRecyclerView), 0);

        overlay.findViewById(R.id.iv_shop_car).performClick();
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), goods.getComponent().getClassName());
        // The goods cart opens the same kind of web screen, with the goods link of the seeded
        // video.
        assertEquals(TestBackend.start().baseUrl() + "/files/cover.png", goods.getStringExtra("url"));

        // The reward icon shows on this video; its sheet holds only placeholder text, which
        // withText finds.
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.iv_reward).getVisibility());
        overlay.findViewById(R.id.iv_reward).performClick();
        until(() -> sheet(detail) != null && sheet(detail).getView() != null);
        assertNotNull(withText(sheet(detail).getView(), "打赏"));
        assertNotNull(withText(sheet(detail).getView(), "暂未开放"));
    }

    // ---- helpers

    /**
     * After the app's start (which stores the icon flags), the seeded video that carries an ad
     * and a goods link, opened by its id as search, messages and chat open a video.
     */
    static VideoDetailActivity openSeededVideoWithAd() {
        MainActivity main = startMain();
        // show_icon_info is written to SpUtil during startup; waiting for it keeps the detail
        // screen from reading the icon flags before they exist.
        until(() -> !TextUtils.isEmpty(SpUtil.getInstance().getStringValue("show_icon_info")));
        // The detail screen is started by uid and video id, then built from the captured intent so
        // that the test holds the activity instance.
        VideoDetailActivity.forward(main, "u_seed_zhou000000000000000000000", "v_seed_zhou_10000000000000000000");
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        // A count of exactly 1 means the list holds only the opened video; a non-null row means
        // its view has been laid out.
        until(() -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        return detail;
    }

    /**
     * Uuids in adapter order, compared with playerSources; an empty adapter gives an empty list.
     */
    static List<String> uuids(VideoAdapter adapter) {
        List<String> uuids = new ArrayList<>();
        for (MyVideoBean.ContentBean video : adapter.getData()) {
            uuids.add(video.getUuid());
        }
        return uuids;
    }

    /** The uids of the sources that the screen's list player holds, in order. */
    static List<String> playerSources(Object screen) {
        List<String> uids = new ArrayList<>();
        // mListPlayer, sources and uid are private fields read by name, so renaming any of them
        // makes this helper fail at run time rather than at compile time.
        for (Object source : (List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "mListPlayer"), "sources")) {
            uids.add(ReflectionHelpers.getField(source, "uid"));
        }
        return uids;
    }

    static DialogFragment sheet(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
    }

    /** Opens the ⋯ sheet of the overlay, taps one of its items, returns the screen it opened. */
    static Intent moreSheetAction(MainActivity main, View overlay, int item) {
        overlay.findViewById(R.id.iv_more).performClick();
        // The wait also requires the chosen item, since the sheet's view can be attached before
        // that item is found in it.
        until(() -> sheet(main) != null && sheet(main).getView() != null && sheet(main).getView().findViewById(item) != null);
        sheet(main).getView().findViewById(item).performClick();
        // One pass lets the click's work run. getNextStartedActivity returns null when the action
        // opens no screen, as for top, save and delete.
        until(() -> true);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The video's file is in the gallery folder, with the bytes the stand-in serves. */
    static void assertSaved(MyVideoBean.ContentBean video) throws IOException {
        // The name is the last path segment of the video URL, e.g. ".../files/a.mp4" gives
        // "a.mp4". A URL without '/' gives the whole string, since lastIndexOf returns -1 and the
        // substring starts at 0.
        String name = video.getVideoUrl().substring(video.getVideoUrl().lastIndexOf('/') + 1);
        // The file is looked up under the public DCIM folder in tuojin/video, using the name taken
        // from the URL.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "tuojin/video/" + name);
        assertTrue(file.getPath(), file.isFile());
        // The served body is "clip " followed by the video's content text, read back as UTF-8.
        assertEquals("clip " + video.getVideoContent(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
