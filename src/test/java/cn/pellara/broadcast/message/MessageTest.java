/*
 * Covers the 消息 tab and what opens from it: badges for fans, likes and comments, the IM
 * conversation list, the notification lists in MessageActivity, and ChatActivity. Each test builds
 * data as several users. login switches the stored user through the login screen, call and publish
 * hit the backend as whoever is logged in, and imSend logs the IM in as another user to send. The
 * recipient then logs in again, and openMain rebuilds MainActivity after logging the IM out,
 * waiting until the IM logs in for the stored uid. row lays a list out before each lookup because
 * rows exist only after layout, and next both checks and consumes the next started activity.
 */
package cn.pellara.broadcast.message;

import static cn.pellara.broadcast.TestBackend.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pellara.broadcast.MainActivity;
import cn.pellara.broadcast.R;
import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.bean.MyVideoBean;
import cn.pellara.broadcast.databinding.AdapterConversatioinBinding;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.message.AppConversationListAdapter;
import cn.pellara.broadcast.ui.message.ChatActivity;
import cn.pellara.broadcast.ui.message.MessageActivity;
import cn.pellara.broadcast.ui.video.UserDetailActivity;
import cn.pellara.broadcast.ui.video.VideoDetailActivity;
import cn.pellara.broadcast.util.ImUtils;
import cn.pellara.broadcast.view.dialog.VideoInputDialogFragment;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.http.HttpCallbackV2;
import com.tencent.imsdk.v2.IMMemoryStore;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** 消息 tab, the notification lists and chat, from MainActivity's tab 3 as the user taps. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void messageTabShowsBadgesAndConversations() {
        // User a publishes; user b then likes the video, follows a and writes to a, each as the
        // logged-in user or the IM sender.
        String a = login("13900014001");
        String video = publish("w14 tab");
        String b = login("13900014002");
        call(cb -> MainHttpUtil.likeVideo(video, "liked", cb, "t"));
        call(cb -> MainHttpUtil.saveFans(a, cb, "t"));
        imSend(b, a, "你好", null);
        // Logging back in as a makes the following screens show a's badges and conversations.
        login("13900014001");

        ActivityController<MainActivity> main = openMain();
        View tab = messageTab(main.get());
        // The fans and likes badges show and the comment badge stays hidden, since b left no
        // comment.
        TestBackend.waitFor(() -> tab.findViewById(R.id.fans_badge).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.likes_badge).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.comment_badge).getVisibility());

        RecyclerView list = tab.findViewById(R.id.conversation_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        // The row shows the sender's id b as nickname, the last text, a non-empty time and an
        // unread badge.
        assertEquals(b, text(row, R.id.nickname));
        assertEquals("你好", text(row, R.id.content));
        assertFalse(text(row, R.id.time).isEmpty());
        assertEquals(View.VISIBLE, row.findViewById(R.id.badge_unread).getVisibility());

        // The likes entry opens MessageActivity with type LIKED_MESSAGE; next consumes that
        // intent, so the following check sees only the chat screen.
        tab.findViewById(R.id.likes).performClick();
        assertEquals("LIKED_MESSAGE", next(main.get(), MessageActivity.class).getStringExtra("type"));
        // The conversation row opens ChatActivity with a ChatInfo whose id is the other user, b.
        row.findViewById(R.id.conversation_root).performClick();
        ChatInfo info = (ChatInfo) next(main.get(), ChatActivity.class).getSerializableExtra("conversation_info");
        assertEquals(b, info.getId());

        // Delete removes the row and also a's conversation from IMMemoryStore.
        row.findViewById(R.id.delete).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(IMMemoryStore.getInstance().getConversations(a).isEmpty());
    }

    @Test
    public void conversationsWhoseLastMessageCantBeReadStillShow() {
        String a = login("13900014071");
        String b = login("13900014072");
        // The custom payload is not JSON and is sent after the text, so it becomes the last
        // message. The row must fall back to the generic custom-message label instead of failing.
        imSend(b, a, "你好", "不是 JSON".getBytes(StandardCharsets.UTF_8));
        login("13900014071");

        ActivityController<MainActivity> main = openMain();
        RecyclerView conversations = messageTab(main.get()).findViewById(R.id.conversation_list);
        TestBackend.waitFor(() -> conversations.getAdapter().getItemCount() == 1);
        assertEquals("[自定义消息]", text(row(conversations, 0), R.id.content));

        // a conversation without a last message, as a cleared chat has, shows no time
        AppConversationListAdapter.ConversationViewHolder holder = new AppConversationListAdapter.ConversationViewHolder(
                main.get(), AdapterConversatioinBinding.inflate(LayoutInflater.from(main.get())));
        // The holder is built and bound directly with an empty ConversationInfo; the position
        // callback returns Unit.INSTANCE to satisfy the Kotlin function type.
        holder.bind(new ConversationInfo(), 0, position -> Unit.INSTANCE);
        assertEquals("", text(holder.itemView, R.id.time));
    }

    @Test
    public void commentListMarksReadPagesRepliesAndDeletes() {
        login("13900014011");
        String video = publish("w14 comments");
        login("13900014012");
        // Eleven comments are one more than a page of ten, so the first load shows ten with the
        // newest, 评论11, on top.
        for (int i = 1; i <= 11; i++) {
            String content = "评论" + i;
            call(cb -> MainHttpUtil.saveComment(video, "video", content, cb, "t"));
        }
        login("13900014011");

        ActivityController<MainActivity> main = openMain();
        View tab = messageTab(main.get());
        TestBackend.waitFor(() -> tab.findViewById(R.id.comment_badge).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.comment).performClick();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, next(main.get(), MessageActivity.class)).setup().get();
        assertEquals("评论", text(screen.getWindow().getDecorView(), R.id.titleView));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("评论11", text(row(list, 0), R.id.user_follow_status));

        // load-more when scrolled to the end, refresh when pulled down at the top
        list.scrollToPosition(0);
        row(list, 0);
        // The list is laid out first so scrollBy has content. 100000 px reaches the end and loads
        // page two, giving 11 items; a pull at the top then reloads the first page, back to 10.
        list.scrollBy(0, 100000);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        row(list, 0);
        pullDown(screen.findViewById(R.id.smooth_refresh));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // opening the list marked the comments read: the badge is gone when the tab shows again
        main.pause().resume();
        // pause().resume() brings MainActivity back to the foreground, after which the badge is
        // read again and is now hidden.
        TestBackend.waitFor(() -> tab.findViewById(R.id.comment_badge).getVisibility() == View.GONE);

        row(list, 0).findViewById(R.id.comment_layout).performClick();
        // Tapping a comment opens the reply dialog fragment, whose hint names the commenter.
        VideoInputDialogFragment input = replyDialog(screen);
        assertEquals("回复用户4012", ((EditText) input.getDialog().findViewById(R.id.input)).getHint().toString());
        send(input, "谢谢");
        TestBackend.waitFor(() -> "回复成功".equals(TestBackend.lastToast()));

        // Deleting the top comment lowers the count to 9, and the next newest, 评论10, moves up.
        row(list, 0).findViewById(R.id.delete).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("评论10", text(row(list, 0), R.id.user_follow_status));
    }

    @Test
    public void emptyReplyIsRefused() {
        login("13900014021");
        String video = publish("w14 empty reply");
        login("13900014022");
        call(cb -> MainHttpUtil.saveComment(video, "video", "评论", cb, "t"));
        login("13900014021");

        ActivityController<MainActivity> main = openMain();
        messageTab(main.get()).findViewById(R.id.comment).performClick();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, next(main.get(), MessageActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.comment_layout).performClick();
        VideoInputDialogFragment input = replyDialog(screen);
        // A reply of only spaces is refused with a toast, and the dialog stays open.
        send(input, "   ");
        assertEquals("回复不能为空", TestBackend.lastToast());
        assertTrue(input.getDialog().isShowing());
    }

    @Test
    public void likeRowOpensVideoAndFanIsFollowedBack() {
        String a = login("13900014031");
        String video = publish("w14 likes");
        String b = login("13900014032");
        call(cb -> MainHttpUtil.likeVideo(video, "liked", cb, "t"));
        call(cb -> MainHttpUtil.saveFans(a, cb, "t"));
        login("13900014031");

        ActivityController<MainActivity> main = openMain();
        View tab = messageTab(main.get());
        tab.findViewById(R.id.likes).performClick();
        MessageActivity likes = Robolectric.buildActivity(MessageActivity.class, next(main.get(), MessageActivity.class)).setup().get();
        RecyclerView likeList = likes.findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> likeList.getAdapter().getItemCount() == 1);
        // The like row opens VideoDetailActivity for the liked video.
        row(likeList, 0).performClick();
        Intent open = next(likes, VideoDetailActivity.class);
        assertEquals(video, open.getStringExtra("videoId"));

        tab.findViewById(R.id.fans).performClick();
        MessageActivity fans = Robolectric.buildActivity(MessageActivity.class, next(main.get(), MessageActivity.class)).setup().get();
        RecyclerView fanList = fans.findViewById(R.id.recyclerview);
        TestBackend.waitFor(() -> fanList.getAdapter().getItemCount() == 1);
        // A fan who is not yet followed back shows 回关. After the click the label changes to 互相关注
        // once the server answers, and the row opens b's UserDetailActivity.
        TextView follow = row(fanList, 0).findViewById(R.id.follow_button);
        assertEquals("回关", follow.getText().toString());
        follow.performClick();
        TestBackend.waitFor(() -> "互相关注".equals(((TextView) row(fanList, 0).findViewById(R.id.follow_button)).getText().toString()));
        row(fanList, 0).performClick();
        assertEquals(b, next(fans, UserDetailActivity.class).getStringExtra("userId"));
    }

    @Test
    public void chatShowsMessagesSendsTextAndOpensVideoCard() {
        String a = login("13900014041");
        String b = login("13900014042");
        String video = publish("w14 card");
        // A one-element array receives the callback's bean, and waitFor polls until it arrives.
        MyVideoBean.ContentBean[] bean = {null};
        MainHttpUtil.getVideo(video, new HttpCallbackV2<MyVideoBean.ContentBean>() {
            @Override
            public void onSuccess(String msg, MyVideoBean.ContentBean info) {
                bean[0] = info;
            }
        }, "t");
        TestBackend.waitFor(() -> bean[0] != null);
        // The video bean's custom message is sent after the text, so the conversation row shows
        // the video label.
        imSend(b, a, "看看这个", bean[0].toCustomMessage());
        login("13900014041");

        ActivityController<MainActivity> main = openMain();
        RecyclerView conversations = messageTab(main.get()).findViewById(R.id.conversation_list);
        TestBackend.waitFor(() -> conversations.getAdapter().getItemCount() == 1);
        assertEquals("[视频]", text(row(conversations, 0), R.id.content));
        row(conversations, 0).findViewById(R.id.conversation_root).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next(main.get(), ChatActivity.class)).setup().get();
        RecyclerView list = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        // Two messages: the text at position 0 and the video card at 1; the title shows b's id.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(b, text(chat.getWindow().getDecorView(), R.id.titleView));
        assertNotNull(findByText(row(list, 0), "看看这个"));

        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText("收到");
        // The send button is found by its label. The new message becomes the third one, index 2,
        // in IMMemoryStore.
        findByText(chat.getWindow().getDecorView(), "发送").performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("收到", IMMemoryStore.getInstance().getMessages(b, a).get(2).getTextElem().getText());

        // The card's play view opens VideoDetailActivity with the video id and its sender, b.
        row(list, 1).findViewById(R.id.play).performClick();
        Intent open = next(chat, VideoDetailActivity.class);
        assertEquals(video, open.getStringExtra("videoId"));
        assertEquals(b, open.getStringExtra("userId"));
    }

    // ---- helpers

    /** Logs out whoever is stored (as 设置 does), logs in through the login screen and returns the user's id. */
    static String login(String mobile) {
        // The id returned is whatever CommonAppConfig holds after the screen login, so each call
        // switches the current user.
        TestBackend.loginThroughScreen(mobile);
        return CommonAppConfig.getInstance().getUid();
    }

    /** Publishes a video as the logged-in user and returns its id. */
    static String publish(String content) {
        // The file URL is built from the caption with spaces replaced by underscores: "w14 tab"
        // gives BASE_HOST + "/files/w14_tab.mp4". The returned info is parsed as a ContentBean to
        // get the id.
        String info = call(cb -> MainHttpUtil.saveVideo(CommonAppConfig.BASE_HOST + "/files/" + content.replace(' ', '_') + ".mp4", content, cb, "t"));
        return JSON.parseObject(info, MyVideoBean.ContentBean.class).getId();
    }


    /** The other user writes to the recipient through the IM replacement (their own device). */
    private static void imSend(String from, String to, String text, byte[] custom) {
        V2TIMManager im = V2TIMManager.getInstance();
        // The IM logs in as the sender, sends the text and then the optional custom message, and
        // logs out, so the recipient's later IM login starts afresh.
        im.login(from, "sig", null);
        im.sendC2CTextMessage(text, to, null);
        if (custom != null) {
            im.sendC2CCustomMessage(custom, to, null);
        }
        im.logout(null);
        // Idling the main looper runs the callbacks the sends posted before the test moves on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity as after a restart of the app (IM logged out), logged in to the IM for the stored user. */
    static ActivityController<MainActivity> openMain() {
        // The IM is logged out first so MainActivity performs the IM login itself, as on a fresh
        // start; the wait ends once the IM's login user equals the stored uid.
        ImUtils.logout();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String uid = CommonAppConfig.getInstance().getUid();
        TestBackend.waitFor(() -> uid.equals(V2TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /** Taps tab 3 and returns the 消息 page's view. */
    private static View messageTab(MainActivity main) {
        ((android.view.ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(3).performClick();
        // Idling lets the tab switch's fragment transaction commit, so the tag lookup finds the
        // fragment; requireView fails if it has no view.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("MessageFragment");
        assertNotNull(fragment);
        return fragment.requireView();
    }

    static Intent next(Activity from, Class<?> expected) {
        // Consumes the next started intent: null fails with "no screen opened", and a different
        // class fails the name check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lays the list out and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // 20 ms of looper time lets posted adapter updates run. The list is then measured and laid
        // out at 720x1280, and findViewByPosition returns only rows inside those bounds, else the
        // assertion fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string, or null.
     */
    static View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static VideoInputDialogFragment replyDialog(MessageActivity screen) {
        // Idling commits the dialog fragment's transaction before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        VideoInputDialogFragment input = (VideoInputDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("VideoInputDialogFragment");
        assertNotNull(input);
        return input;
    }

    /** Types text in the reply box and presses the keyboard's send key. */
    private static void send(VideoInputDialogFragment input, String text) {
        EditText box = input.getDialog().findViewById(R.id.input);
        box.setText(text);
        // onEditorAction with IME_ACTION_SEND fires the box's editor-action handling as the
        // keyboard's send key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** A finger pulls the refresh layout down by 400 px and lets go. */
    private static void pullDown(View layout) {
        // All events share one timestamp t. Down is at y 100, 14 moves run from 120 to 900 in 60
        // px steps, and up is at 900.
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 60) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 100, 900, 0));
    }
}
