/*
 * Tests the 我 tab of MainActivity against the test backend. Data is first set up through
 * MainHttpUtil calls made while logged in as different accounts, then the tab is opened and its
 * header, counts, grids, shop entry and follow lists are checked. Screens the tab starts are read
 * back from recorded intents with started(); they are built with Robolectric only when a test must
 * act inside them. List helpers wait until the fragment with a given argument has loaded at least
 * one row, and settle moves the main looper 100 ms ahead so short delayed posts run.
 */
package cn.pellara.broadcast.profile;

import static cn.pellara.broadcast.TestBackend.call;

import static cn.pellara.broadcast.TestBackend.lastToast;
import static cn.pellara.broadcast.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.bean.Friend;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.main.FollowFragment;
import cn.pellara.broadcast.ui.main.WorkFragment;
import cn.pellara.broadcast.ui.main.mine.FollowingAndFollowerActivity;
import cn.pellara.broadcast.ui.main.mine.SettActivity;
import cn.pellara.broadcast.ui.main.mine.UserInfoActivity;
import cn.pellara.broadcast.ui.video.UserDetailActivity;
import cn.pellara.broadcast.ui.video.VideoDetailActivity;
import cn.pellara.broadcast.video.WatchFeedTest;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrolix.commonlib.CommonAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** The 我 tab: header and counts, the works / likes grids, avatar and cover, the follow lists. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myPageShowsProfileCountsGridsShopAndOpensItsScreens() {
        String me = login("13900011101");
        // Each account calls saveFans with the other's id while logged in, which gives the friend,
        // follow and fans counts of 1 checked below.
        String friend = login("13900011102");
        call(cb -> MainHttpUtil.saveFans(me, cb, "setup"));
        login("13900011101");
        call(cb -> MainHttpUtil.saveFans(friend, cb, "setup"));
        List<String> videos = new ArrayList<>();
        // Eleven videos, one more than the first grid page of ten, so scrolling must load a second
        // page; each title is numbered by the list size when it is saved.
        for (int i = 0; i < 11; i++) {
            videos.add(JSON.parseObject(call(cb -> MainHttpUtil.saveVideo(
                    CommonAppConfig.BASE_HOST + "/files/cover.png", "作品" + videos.size(), cb, "setup"))).getString("id"));
        }
        // Liking the first video gives a like count of 1 and a likes grid holding only that video.
        call(cb -> MainHttpUtil.likeVideo(videos.get(0), "liked", cb, "setup"));
        // The shop window is set up outside the app.
        String shop = CommonAppConfig.BASE_HOST + "/files/cover.png";
        call(cb -> MainHttpUtil.update(Collections.singletonMap("shopUrl", shop), cb, "setup"));

        MainActivity main = openMine();
        View page = minePage(main);
        // The header loads asynchronously, so the friend count is waited on before the other
        // fields are read.
        waitFor(() -> "1".equals(text(page, R.id.tv_friend_count)));
        assertEquals("用户1101", text(page, R.id.tv_nickname));
        // The shown ID is the user bean's crmId, not the uid that login returns.
        assertEquals("用户ID：" + CommonAppConfig.getInstance().getUserBean().getCrmId(), text(page, R.id.tv_id));
        assertEquals(Arrays.asList("1", "1", "1"), Arrays.asList(text(page, R.id.tv_like_count),
                text(page, R.id.tv_follow_count), text(page, R.id.tv_fans_count)));
        assertTrue(WatchFeedTest.withText(page, "获赞").isShown());
        assertEquals(Color.WHITE, selectedTabColor(page.findViewById(R.id.tabLayout)));

        RecyclerView works = grid(main, "myself");
        // The first page holds ten rows; scrolling to position 10 triggers the load that brings
        // the eleventh.
        assertEquals(10, rows(works));
        works.scrollToPosition(10);
        waitFor(() -> rows(works) == 11);
        // The JSON list sent with a tap on row 1 must equal grid items 1 through 10, i.e. the
        // tapped video and every loaded one after it.
        clickRow(works, 1);
        Intent detail = started(main, VideoDetailActivity.class);
        assertEquals("myself", detail.getStringExtra("listType"));
        List<MyVideoBean.ContentBean> sent = JSON.parseArray(detail.getStringExtra("json"), MyVideoBean.ContentBean.class);
        List<Object> shown = new ArrayList<>(((BaseQuickAdapter<?, ?>) works.getAdapter()).getData());
        assertEquals(ids(shown.subList(1, 11)), ids(new ArrayList<>(sent)));
        RecyclerView likes = grid(main, "faveriate");
        assertEquals(Collections.singletonList(videos.get(0)), ids(new ArrayList<>(((BaseQuickAdapter<?, ?>) likes.getAdapter()).getData())));

        // The shop entry is visible because shopUrl was set during setup, and tapping it opens the
        // web screen on that URL.
        assertEquals(View.VISIBLE, page.findViewById(R.id.l_shop).getVisibility());
        page.findViewById(R.id.tv_shop).performClick();
        assertEquals(shop, started(main, WebViewActivity.class).getStringExtra("url"));
        page.findViewById(R.id.tv_edit_info).performClick();
        started(main, UserInfoActivity.class);
        // The view with the logout id opens the settings screen rather than logging out.
        page.findViewById(R.id.tv_logout).performClick();
        started(main, SettActivity.class);
        page.findViewById(R.id.followers).performClick();
        Intent lists = started(main, FollowingAndFollowerActivity.class);
        // The followers entry opens the two-page list screen on position 1, the 粉丝 page.
        assertArrayEquals(new String[]{"关注", "粉丝"}, lists.getStringArrayExtra("titles"));
        assertEquals(1, lists.getIntExtra("position", -1));
    }

    @Test
    public void avatarAndCoverFromThePickerAreUploadedSavedAndShown() throws Exception {
        login("13900011201");
        MainActivity main = openMine();
        View page = minePage(main);
        waitFor(() -> "用户1201".equals(text(page, R.id.tv_nickname)));
        // The camera and storage permissions are granted up front so a tap on the image can open
        // the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The avatar and cover files are 3 and 5 pixels square, so they differ in bytes; each must
        // end up as the URL Glide loads and as the bytes served at that URL.
        File avatar = png(3);
        pick(main, page.findViewById(R.id.iv_head), avatar);
        waitFor(() -> shows(page.findViewById(R.id.iv_head), CommonAppConfig.getInstance().getUserBean().getHeadImg()));
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), fetch(CommonAppConfig.getInstance().getUserBean().getHeadImg()));

        File cover = png(5);
        pick(main, page.findViewById(R.id.iv_bg), cover);
        waitFor(() -> shows(page.findViewById(R.id.iv_bg), CommonAppConfig.getInstance().getUserBean().getBgImg()));
        assertArrayEquals(Files.readAllBytes(cover.toPath()), fetch(CommonAppConfig.getInstance().getUserBean().getBgImg()));
    }

    @Test
    public void followListsPageOpenUsersAndFollowBackInTheRow() {
        String me = login("13900011301");
        // The fan follows me; then eleven more accounts are created and followed, so the following
        // list needs a second page to show all of them.
        String fan = login("13900011302");
        call(cb -> MainHttpUtil.saveFans(me, cb, "setup"));
        List<String> followed = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            followed.add(login("139000113" + (10 + i)));
        }
        login("13900011301");
        for (String id : followed) {
            call(cb -> MainHttpUtil.saveFans(id, cb, "setup"));
        }

        MainActivity main = openMine();
        View page = minePage(main);
        page.findViewById(R.id.followings).performClick();
        FollowingAndFollowerActivity lists = Robolectric.buildActivity(FollowingAndFollowerActivity.class,
                started(main, FollowingAndFollowerActivity.class)).setup().get();
        // Ten rows come first, and scrolling to position 10 loads the eleventh; any row must open
        // the detail of one of the followed accounts.
        RecyclerView following = followList(lists, "关注");
        assertEquals(10, rows(following));
        following.scrollToPosition(10);
        waitFor(() -> rows(following) == 11);
        clickRow(following, 0);
        assertTrue(followed.contains(started(lists, UserDetailActivity.class).getStringExtra("userId")));

        ((ViewPager) lists.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView fans = followList(lists, "粉丝");
        assertEquals(fan, ((Friend) ((BaseQuickAdapter<?, ?>) fans.getAdapter()).getItem(0)).getUserId());
        // settle lets the list bind row 0 so its view holder exists.
        settle();
        TextView followBack = fans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_button);
        assertEquals("回关", followBack.getText().toString());
        followBack.performClick();
        waitFor(() -> "互相关注".equals(((TextView) fans.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.follow_button)).getText().toString()));

        // After the follow back, the fan is the first entry on the friends list opened from the
        // friends entry.
        page.findViewById(R.id.friends).performClick();
        FollowingAndFollowerActivity friends = Robolectric.buildActivity(FollowingAndFollowerActivity.class,
                started(main, FollowingAndFollowerActivity.class)).setup().get();
        RecyclerView friendList = followList(friends, "朋友");
        assertEquals(fan, ((Friend) ((BaseQuickAdapter<?, ?>) friendList.getAdapter()).getItem(0)).getUserId());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs out (as 设置 does) and in again through LoginActivity; returns the user's id. */
    static String login(String mobile) {
        // Goes through the login screen, then returns the uid the app holds for the account now
        // logged in.
        TestBackend.loginThroughScreen(mobile);
        return CommonAppConfig.getInstance().getUid();
    }


    /** Lets posted and short-delayed work (layout passes, posted load-more) run. */
    static void settle() {
        // Idling for 100 ms, not just the queue, also runs work posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int rows(RecyclerView list) {
        // A null list or adapter counts as zero rows, so loadedList can poll before the fragment's
        // view exists; settle first lets pending loads land.
        settle();
        return list == null || list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void clickRow(RecyclerView list, int position) {
        // Scrolling first and then settling makes the list bind the row, so its view holder is
        // non-null when clicked.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of a view, or null while a status layout holds it out of the screen. */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : String.valueOf(view.getText());
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text colour of an XTabLayout's selected tab. */
    public static int selectedTabColor(ViewGroup tabs) {
        // The tab layout's first child is the strip holding one view per tab; the helper throws if
        // none is selected.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).isSelected()) {
                return ((TextView) strip.getChildAt(i)).getCurrentTextColor();
            }
        }
        throw new AssertionError("no tab selected");
    }

    /** The screen just opened from {@code from}, checked to be {@code screen}. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        // Idling lets a click's posted start run. getNextStartedActivity consumes the recorded
        // intent, so each call checks the next screen started, and a missing intent fails as a
        // null class name.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** MainActivity as the app opens it (MainActivity.forward), on the 我 tab. */
    private MainActivity openMine() {
        // The activity is set up from a plain intent, and tabButton5 selects the 我 tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.tabButton5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View minePage(MainActivity main) {
        // Finds the tab's fragment by tag; requireView throws if the fragment has no view.
        return main.getSupportFragmentManager().findFragmentByTag("MineFragment").requireView();
    }

    /** The loaded grid of the WorkFragment page of the given list type. */
    private static RecyclerView grid(MainActivity main, String type) {
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("MineFragment");
        return loadedList(mine.getChildFragmentManager(), WorkFragment.class, "type", type);
    }

    private static RecyclerView followList(FragmentActivity lists, String title) {
        return loadedList(lists.getSupportFragmentManager(), FollowFragment.class, "title", title);
    }

    private static RecyclerView loadedList(androidx.fragment.app.FragmentManager manager, Class<?> page, String key, String value) {
        // A one-element array holds the result because the lambda can only capture effectively
        // final variables. The last matching fragment with a view wins, and the wait ends only
        // when its list has at least one row.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : manager.getFragments()) {
                if (page.isInstance(f) && value.equals(f.requireArguments().getString(key)) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.mRecyclerView);
                }
            }
            return rows(list[0]) > 0;
        });
        return list[0];
    }

    private static List<String> ids(List<Object> videos) {
        // Every item is cast to MyVideoBean.ContentBean, so both grids' adapters must hold that
        // type.
        List<String> ids = new ArrayList<>();
        for (Object v : videos) {
            ids.add(((MyVideoBean.ContentBean) v).getId());
        }
        return ids;
    }

    /** Taps the image, gets PictureSelector's screen and hands back {@code image} as its result. */
    private void pick(Activity main, View image, File file) throws InterruptedException {
        // PictureSelector opens at most once in 800 ms.
        Thread.sleep(800);
        // Resetting the toasts keeps a success toast from an earlier pick from ending this wait
        // early.
        ShadowToast.reset();
        image.performClick();
        Intent picker = started(main, PictureSelectorActivity.class);
        // The picked media reports the same file as its path and its compressed path, marked
        // compressed; it is delivered as the picker's OK result to the activity that started it.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> "修改成功".equals(lastToast()));
    }

    /** Whether Glide's request on the view loads {@code url}. */
    private static boolean shows(View view, String url) {
        // The string form of Glide's request on the view must name the URL as its model. The URL
        // must also be non-null and lie under /files/, so a value that was not uploaded there
        // never counts.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return url != null && url.contains("/files/") && String.valueOf(request).contains("model=" + url + ",");
    }

    private static File png(int size) throws Exception {
        // Writes a black square PNG, size pixels on each side, to a new temporary file.
        File file = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole response body the URL returns, for comparison with the uploaded file's
        // bytes.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
