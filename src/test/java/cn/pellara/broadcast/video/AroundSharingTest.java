/*
 * Robolectric tests for what a viewer can do around a video: the share sheet, reporting, sending a
 * video to friends, setting who can see it, another user's profile, and the follow button. Each
 * test logs a user in with switchTo and seeds data through MainHttpUtil. It then taps the real
 * views and builds each next screen from the intent the previous screen started, read from the
 * application's started-activity queue. Server and IM replies arrive asynchronously, so results
 * are polled with waitUntil rather than asserted right after a tap. The static helpers clear that
 * shared queue before tapping, so the intent they read is the one their own tap started.
 */
package cn.pellara.broadcast.video;

import static cn.pellara.broadcast.video.AroundCommentsTest.LIN;
import static cn.pellara.broadcast.video.AroundCommentsTest.LIN_VIDEO;
import static cn.pellara.broadcast.video.AroundCommentsTest.app;
import static cn.pellara.broadcast.video.AroundCommentsTest.assertStarted;
import static cn.pellara.broadcast.TestBackend.call;
import static cn.pellara.broadcast.video.AroundCommentsTest.controller;
import static cn.pellara.broadcast.video.AroundCommentsTest.newVideo;
import static cn.pellara.broadcast.video.AroundCommentsTest.openVideo;
import static cn.pellara.broadcast.video.AroundCommentsTest.settle;
import static cn.pellara.broadcast.video.AroundCommentsTest.switchTo;
import static cn.pellara.broadcast.video.AroundCommentsTest.text;
import static cn.pellara.broadcast.video.AroundCommentsTest.uid;
import static cn.pellara.broadcast.video.AroundCommentsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.profile.MineTest;
import cn.pellara.broadcast.adapter.SendVideoToFriendsAdapter;
import cn.pellara.broadcast.adapter.VideoAdapter;
import cn.pellara.broadcast.adapter.WorkAdapter;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.WebViewActivity;
import cn.pellara.broadcast.ui.account.LoginActivity;
import cn.pellara.broadcast.ui.common.LookPhotoNoDownloadActivity;
import cn.pellara.broadcast.ui.main.WorkFragment;
import cn.pellara.broadcast.ui.message.ChatActivity;
import cn.pellara.broadcast.ui.video.ReportVideoActivity;
import cn.pellara.broadcast.ui.video.SendToFriendsActivity;
import cn.pellara.broadcast.ui.video.UserDetailActivity;
import cn.pellara.broadcast.ui.video.VideoDetailActivity;
import cn.pellara.broadcast.ui.video.VideoPermissionActivity;
import cn.pellara.broadcast.util.ImUtils;
import cn.pellara.broadcast.view.FollowButton;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.button.MaterialButton;
import com.talrolix.commonlib.CommonAppConfig;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 2-7 of issue 10: share sheet, report, send to friends, who can see, another user's profile, follow button. */
@RunWith(RobolectricTestRunner.class)
public class AroundSharingTest {

    @Test
    public void shareSheetCopiesTheTextOffersTheAppAndStars() throws Exception {
        // The returned LoginActivity is only used as the host context that the video detail screen
        // is opened from.
        LoginActivity login = switchTo("13900010201");
        // Both packages are registered first, so each offer dialog's right button has a launchable
        // package to start; the loop then checks that the started intent targets the package
        // paired with the tapped item.
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        VideoDetailActivity detail = openVideo(login, LIN, LIN_VIDEO);
        // All four share items must put this same text on the clipboard: the video's title and its
        // id, wrapped and joined as shown.
        String shareText = "{{胡同里的早餐}}##{{" + LIN_VIDEO + "}}##拓今直播";
        // Each row pairs a share-sheet item id with the package its offer should open; two items
        // map to each package.
        Object[][] buttons = {{R.id.qq, "com.tencent.mobileqq"}, {R.id.qzone, "com.tencent.mobileqq"},
                {R.id.wechat_friend, "com.tencent.mm"}, {R.id.wechat_moment, "com.tencent.mm"}};
        for (Object[] b : buttons) {
            tapInShareSheet(detail, (Integer) b[0]);
            ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard is read fresh after every tap, so each item has to write it itself; a
            // stale clip from an earlier item would hold the same text.
            assertEquals(shareText, clip.getPrimaryClip().getItemAt(0).getText().toString());
            // After copying, the newest dialog is the offer whose title and right button are
            // checked next.
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("口令复制成功", text(offer.getWindow().getDecorView(), R.id.title));
            offer.findViewById(R.id.right).performClick();
            Intent open = shadowOf(app()).getNextStartedActivity();
            // The launch intent may name its target either by setPackage or by an explicit
            // component, so the package is taken from whichever one is set.
            assertEquals(b[1], open.getPackage() != null ? open.getPackage() : open.getComponent().getPackageName());
            // Dismissed before the next iteration, so the next tap's offer does not open over this
            // one.
            offer.dismiss();
        }

        // Starring shows no offer dialog; its only visible result is the toast, which comes after
        // the server replies, so it is polled.
        tapInShareSheet(detail, R.id.star);
        waitUntil(() -> "收藏成功".equals(TestBackend.lastToast()));
    }

    @Test
    public void reportIsSentAndTheScreenCloses() throws Exception {
        // openReport has already checked that the report intent carries this video's id.
        ReportVideoActivity report = openReport("13900010301");
        ((EditText) report.findViewById(R.id.content)).setText("内容不适");
        // rightTitle is the submit action of the report screen.
        report.findViewById(R.id.rightTitle).performClick();
        // The screen finishes only after the report went through, so polling isFinishing also
        // waits for the reply.
        waitUntil(report::isFinishing);
        List<JSONObject> reports = TestBackend.start().reports();
        // The last stored report is taken, because earlier tests in the same run may have added
        // their own.
        assertEquals("内容不适", reports.get(reports.size() - 1).getString("reportContent"));
    }

    @Test
    public void emptyReportIsRefused() throws Exception {
        ReportVideoActivity report = openReport("13900010311");
        ((EditText) report.findViewById(R.id.content)).setText("  ");
        report.findViewById(R.id.rightTitle).performClick();
        // settle, not waitUntil: the refusal is expected without waiting for any reply.
        settle();
        assertEquals("请输入举报描述", TestBackend.lastToast());
        assertFalse(report.isFinishing());
    }

    @Test
    public void sendToFriendsPagesTheFriendsAndSendsToEachChecked() throws Exception {
        // The sender's id is taken once; its user is logged in again after the loop.
        String me = idOf("13900010401");
        List<String> friends = new ArrayList<>();
        // Eleven friends, one more than a page of the friend list; String.format with %02d gives
        // mobile suffixes 02 to 12.
        for (int i = 2; i <= 12; i++) {
            switchTo(String.format("139000104%02d", i));
            friends.add(uid());
            // Each friend follows the sender while logged in as that friend; the sender follows
            // each one back below, so all eleven become mutual follows.
            call(cb -> MainHttpUtil.saveFans(me, cb, "test"));
        }
        LoginActivity login = switchTo("13900010401");
        for (String f : friends) {
            call(cb -> MainHttpUtil.saveFans(f, cb, "test"));
        }
        // The IM login as after a restart, whatever the quick user switches above left in flight.
        ImUtils.logout();
        ImUtils.login();
        // IM login completes asynchronously; the chat checks at the end rely on messages having
        // gone out as this user.
        waitUntil(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));

        SendToFriendsActivity send = openSendToFriends(login);
        RecyclerView list = send.findViewById(R.id.recycler_view);
        SendVideoToFriendsAdapter adapter = (SendVideoToFriendsAdapter) list.getAdapter();
        // The first page holds 10 of the 11 friends; scrolling to the last row, position 9, makes
        // the list load the 11th.
        waitUntil(() -> adapter.getData().size() == 10);
        list.smoothScrollToPosition(9);
        waitUntil(() -> adapter.getData().size() == 11);
        String first = adapter.getData().get(0).getUserId();
        String last = adapter.getData().get(10).getUserId();
        // The first friend created ends up alone on the second page, at index 10.
        assertEquals(friends.get(0), last);
        list.scrollToPosition(0);
        // A row gets a view holder only after a layout pass puts it on screen, so each scroll is
        // followed by polling for its holder before the checkbox is tapped.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        list.scrollToPosition(10);
        waitUntil(() -> list.findViewHolderForAdapterPosition(10) != null);
        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.checkbox).performClick();
        // The checked ids come back in the order first, last, which is both the tap order and the
        // list order here.
        assertEquals(Arrays.asList(first, last), adapter.getCheckedIds());

        send.findViewById(R.id.send).performClick();
        // The screen finishes only after sending succeeds, so the toast below is already set.
        waitUntil(send::isFinishing);
        assertEquals("发送成功", TestBackend.lastToast());
        for (String friend : Arrays.asList(first, last)) {
            RecyclerView chat = messagesOf(openChat(login, friend));
            // Each recipient's chat must show exactly one message, and it must have a video cover
            // view.
            waitUntil(() -> chat.getAdapter().getItemCount() == 1 && chat.findViewById(R.id.video_bg) != null);
            // A positive height proves the video message was laid out, not only received.
            assertTrue(chat.findViewById(R.id.video_bg).getHeight() > 0);
        }
    }

    @Test
    public void sendingToNobodyIsRefused() throws Exception {
        LoginActivity login = switchTo("13900010421");
        SendToFriendsActivity send = openSendToFriends(login);
        // Nobody is checked, so send must refuse with a toast and leave the screen open.
        send.findViewById(R.id.send).performClick();
        settle();
        assertEquals("请选择好友", TestBackend.lastToast());
        assertFalse(send.isFinishing());
    }

    @Test
    public void whoCanSeeIsSavedTheCheckMovesAndTheFeedUpdates() throws Exception {
        LoginActivity login = switchTo("13900010501");
        // The new video starts as visible to "all" and belongs to the logged-in user; it is opened
        // as its owner so the more menu offers the permission item.
        String video = newVideo("谁可以看", "all");
        VideoDetailActivity detail = openVideo(login, uid(), video);
        // iv_more on the player overlay opens the bottom sheet registered under the "bottom_sheet"
        // tag.
        controller(detail).findViewById(R.id.iv_more).performClick();
        settle();
        Fragment more = detail.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        more.getView().findViewById(R.id.permission).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoPermissionActivity.class.getName(), intent.getComponent().getClassName());
        // The permission screen is built from the intent the sheet started, so it gets the same
        // extras the app passes.
        VideoPermissionActivity screen = Robolectric.buildActivity(VideoPermissionActivity.class, intent).setup().get();
        // The current setting, "all", is the only one marked when the screen opens.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.all_check).getVisibility());

        screen.findViewById(R.id.friend).performClick();
        // The check moves only once the change is saved, so its visibility is polled.
        waitUntil(() -> screen.findViewById(R.id.friend_check).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.all_check).getVisibility());
        VideoAdapter feed = (VideoAdapter) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter();
        // The detail screen is still alive, and its first feed item must already show the new
        // setting without reloading.
        assertEquals("friend", feed.getData().get(0).getVideoAdministration());

        screen.findViewById(R.id.only).performClick();
        waitUntil(() -> screen.findViewById(R.id.only_check).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.friend_check).getVisibility());
        assertEquals("only", feed.getData().get(0).getVideoAdministration());

        // A freshly opened detail loads the video from the server again, so "only" here proves the
        // change was stored and not just kept in memory.
        VideoDetailActivity again = openVideo(login, uid(), video);
        VideoAdapter reloaded = (VideoAdapter) ((RecyclerView) again.findViewById(R.id.mRecyclerView)).getAdapter();
        assertEquals("only", reloaded.getData().get(0).getVideoAdministration());
    }

    @Test
    public void profileFromTheAvatarShowsHeaderGridsShopAndPhotos() throws Exception {
        // The viewer's id is taken first; the owner then stays logged in while its profile data is
        // written.
        String viewer = idOf("13900010601");
        switchTo("13900010602");
        String owner = uid();
        // crmId is read while the owner is logged in; the profile shows it as the user ID line.
        String crmId = CommonAppConfig.getInstance().getUserBean().getCrmId();
        String head = CommonAppConfig.BASE_HOST + "/files/cover.png";
        // The background URL is the head URL plus a query, so the two photo viewers below can be
        // told apart.
        String bg = head + "?bg";
        String shop = "https://shop.app.example/u/0602";
        Map<String, String> profile = new HashMap<>();
        profile.put("headImg", head);
        profile.put("bgImg", bg);
        profile.put("shopUrl", shop);
        call(cb -> MainHttpUtil.update(profile, cb, "test"));
        // The video is visible to friends only; the mutual follow set up below lets the viewer see
        // it.
        String video = newVideo("朋友可见的作品", "friend");
        // The owner likes its own video, which gives both the like count of 1 and the single item
        // in the liked grid.
        call(cb -> MainHttpUtil.likeVideo(video, "liked", cb, "test"));
        call(cb -> MainHttpUtil.saveFans(viewer, cb, "test"));
        LoginActivity login = switchTo("13900010601");
        // The viewer follows the owner back, so counts are 1 liked, 1 following, 1 fan, 1 friend,
        // and the button reads 互相关注.
        call(cb -> MainHttpUtil.saveFans(owner, cb, "test"));

        VideoDetailActivity detail = openVideo(login, owner, video);
        controller(detail).findViewById(R.id.iv_head).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());
        UserDetailActivity user = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        // The nickname appears only after the profile reply, so it gates the header assertions
        // that follow.
        waitUntil(() -> "用户0602".equals(shown(user, R.id.tv_nickname)));
        assertEquals("用户ID：" + crmId, shown(user, R.id.tv_id));
        assertEquals(Arrays.asList("1", "1", "1", "1"), Arrays.asList(shown(user, R.id.tv_like_count),
                shown(user, R.id.tv_follow_count), shown(user, R.id.tv_fans_count), shown(user, R.id.tv_friend_count)));
        assertEquals("互相关注", shown(user, R.id.bt_follow));
        assertTrue(WatchFeedTest.withText(user.getWindow().getDecorView(), "获赞").isShown());
        assertEquals(Color.WHITE, MineTest.selectedTabColor(user.findViewById(R.id.tabLayout)));
        // The "myself" grid holds the owner's works and the "faveriate" grid its liked videos;
        // both lists exist only once loaded, so their sizes are polled.
        waitUntil(() -> grid(user, "myself").size() == 1 && grid(user, "faveriate").size() == 1);
        assertEquals(video, grid(user, "myself").get(0).getId());

        // The shop entry opens the web screen with the saved shop URL in its "url" extra.
        user.findViewById(R.id.tv_shop).performClick();
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(shop, web.getStringExtra("url"));
        // Tapping either photo must open the viewer with a one-item list holding exactly that
        // image's URL.
        for (Object[] photo : new Object[][]{{R.id.iv_head, head}, {R.id.iv_bg, bg}}) {
            user.findViewById((Integer) photo[0]).performClick();
            Intent look = shadowOf(app()).getNextStartedActivity();
            assertEquals(LookPhotoNoDownloadActivity.class.getName(), look.getComponent().getClassName());
            assertEquals(Arrays.asList(photo[1]), look.getStringArrayListExtra("imageUrls"));
            // Building the viewer from the captured intent checks that it starts with these
            // extras.
            Robolectric.buildActivity(LookPhotoNoDownloadActivity.class, look).setup();
        }
    }

    @Test
    public void followButtonMovesThroughTheStatesAndTheServerKeepsThem() throws Exception {
        // Both ids are created up front; the stranger never follows anyone, and the fan follows
        // only the viewer.
        String viewer = idOf("13900010701");
        String stranger = idOf("13900010703");
        switchTo("13900010702");
        String fan = uid();
        call(cb -> MainHttpUtil.saveFans(viewer, cb, "test"));
        LoginActivity login = switchTo("13900010701");

        // openProfile returns the controller, so the lifecycle can be driven later.
        ActivityController<UserDetailActivity> fanPage = openProfile(login, fan);
        MaterialButton button = fanPage.get().findViewById(R.id.bt_follow);
        // A fan who is not followed back is shown 回关; a tap turns it into a mutual follow, and a
        // second tap undoes it.
        waitUntil(() -> "回关".equals(button.getText().toString()));
        button.performClick();
        waitUntil(() -> "互相关注".equals(button.getText().toString()));
        button.performClick();
        waitUntil(() -> "回关".equals(button.getText().toString()));
        // After unfollowing, the button has no icon.
        assertNull(button.getIcon());

        ActivityController<UserDetailActivity> strangerPage = openProfile(login, stranger);
        MaterialButton follow = strangerPage.get().findViewById(R.id.bt_follow);
        // The button shows 关注 before the profile arrives; it acts once its state is set from it.
        waitUntil(() -> !shown(strangerPage.get(), R.id.tv_nickname).isEmpty());
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        // Pausing and resuming makes the profile reload, so the fan count of 1 and the 已关注 label
        // come from the server.
        strangerPage.pause().resume();
        waitUntil(() -> "1".equals(shown(strangerPage.get(), R.id.tv_fans_count)));
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));

        // A double tap sends two follows before the first reply; both land on 已关注.
        follow.performClick();
        // The second tap goes out before the first reply; once no request is running, the button
        // must still read 已关注.
        follow.performClick();
        waitUntil(WatchFeedTest::noRequestRunning);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));

        // A state the button doesn't know is drawn as 关注, and a tap follows.
        FollowButton unknown = new FollowButton(login);
        // The callback is a Kotlin function type, so from Java it has to return Unit.INSTANCE.
        unknown.setState(stranger, null, state -> Unit.INSTANCE);
        assertEquals("关注", unknown.getText().toString());
        unknown.performClick();
        waitUntil(() -> "已关注".equals(unknown.getText().toString()));
    }

    @Test
    public void loggedOutFollowGoesToLogin() {
        // The backend is started without logging anyone in, so the follow tap must send the user
        // to login.
        TestBackend.start();
        // A plain Activity is enough as a host, since openProfile only needs a context to start
        // from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<UserDetailActivity> page = openProfile(host, LIN);
        waitUntil(() -> "林小舟".equals(shown(page.get(), R.id.tv_nickname)));
        page.get().findViewById(R.id.bt_follow).performClick();
        assertStarted(LoginActivity.class);
        // The button stays on 关注, because nothing was followed.
        assertEquals("关注", shown(page.get(), R.id.bt_follow));
    }

    // ---- helpers

    /** Logs the mobile in (creating the user) and returns its id. */
    static String idOf(String mobile) {
        // The user stays logged in afterwards; callers switch users again as they need.
        switchTo(mobile);
        return uid();
    }

    /** Makes the package launchable, as an installed app is. */
    static void install(String pkg) {
        // Registering the PackageInfo alone gives the package no activity.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
        // A launcher activity is added under the package, with the MAIN action and LAUNCHER
        // category, so a query for the package's launch activity finds one.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Opens the share sheet from the overlay and taps one of its items. */
    static void tapInShareSheet(FragmentActivity activity, int id) {
        // Cleared first, so callers reading the next started activity get the one this tap
        // started, not one left over from earlier.
        shadowOf(app()).clearNextStartedActivities();
        controller(activity).findViewById(R.id.iv_share).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        // The sheet must be showing before its item is tapped; otherwise the tap would prove
        // nothing.
        assertTrue(sheet.getDialog().isShowing());
        sheet.getView().findViewById(id).performClick();
        settle();
        // Every sheet item must close the sheet; removing and detached are both accepted, because
        // removal may still be in progress.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }

    /**
     * Logs the mobile in, opens the seeded LIN video, and taps report; the intent must target the
     * report screen and carry the video id.
     */
    static ReportVideoActivity openReport(String mobile) {
        LoginActivity login = switchTo(mobile);
        VideoDetailActivity detail = openVideo(login, LIN, LIN_VIDEO);
        tapInShareSheet(detail, R.id.report);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(ReportVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LIN_VIDEO, intent.getStringExtra("videoId"));
        return Robolectric.buildActivity(ReportVideoActivity.class, intent).setup().get();
    }

    /**
     * Opens the seeded LIN video from the given host and follows the share sheet's message item to
     * the send-to-friends screen.
     */
    static SendToFriendsActivity openSendToFriends(Activity from) {
        VideoDetailActivity detail = openVideo(from, LIN, LIN_VIDEO);
        tapInShareSheet(detail, R.id.message);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(SendToFriendsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SendToFriendsActivity.class, intent).setup().get();
    }

    /**
     * Goes through UserDetailActivity.forward, as the app does, and builds the screen from the
     * intent it started.
     */
    static ActivityController<UserDetailActivity> openProfile(Activity from, String userId) {
        shadowOf(app()).clearNextStartedActivities();
        UserDetailActivity.forward(from, userId);
        return Robolectric.buildActivity(UserDetailActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
    }

    /** The conversation with the friend, opened as the conversation list opens it. */
    static ChatActivity openChat(Activity from, String friend) {
        // Id and title are both the friend's user id; forward opens the chat from this
        // conversation object.
        ConversationInfo conversation = new ConversationInfo();
        conversation.setId(friend);
        conversation.setTitle(friend);
        shadowOf(app()).clearNextStartedActivities();
        ChatActivity.Companion.forward(from, conversation);
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    /**
     * The message list is the RecyclerView inside the screen's ChatLayout.
     */
    static RecyclerView messagesOf(ChatActivity chat) {
        return ((com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
    }

    /**
     * Returns the adapter data of the WorkFragment whose "type" argument matches. Until that list
     * is in the fragment's view it returns an empty list, so callers poll on the size.
     */
    static List<cn.pellara.broadcast.bean.MyVideoBean.ContentBean> grid(UserDetailActivity user, String type) {
        for (Fragment f : user.getSupportFragmentManager().getFragments()) {
            // While loading, the status layout holds the list out of the fragment's view.
            RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.mRecyclerView);
            if (f instanceof WorkFragment && type.equals(f.getArguments().getString("type")) && list != null) {
                return ((WorkAdapter) list.getAdapter()).getData();
            }
        }
        return new ArrayList<>();
    }

    /**
     * The current text of a TextView on the activity, by id.
     */
    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
