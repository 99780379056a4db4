/*
 * Builds the message tab. Three rows open MessageActivity for their MessageType, and a
 * conversation list is filled by its own adapter. The unread badges come from getMessageStatus.
 * They are reloaded on onResume while the fragment is visible and on onHiddenChanged when it is
 * shown again; each load first hides all three badges, then shows those whose type still reports
 * unread. badgeOf is the one place that maps a MessageType to its badge view.
 */
package cn.pellara.broadcast.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.MessageStatus;
import cn.pellara.broadcast.databinding.FragmentMessageBinding;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.message.AppConversationListAdapter;
import cn.pellara.broadcast.ui.message.MessageActivity;
import cn.pellara.broadcast.ui.message.MessageType;

import com.gyf.immersionbar.ImmersionBar;
import com.talrolix.commonlib.base.BaseFragment;
import com.talrolix.commonlib.http.HttpCallbackV2;

import java.util.List;

/**
 * 消息: the fans / likes / comments rows with their unread badges, and the IM conversation list
 * below them. MainActivity keeps this fragment and hides/shows it, so the badges are reloaded
 * whenever it becomes visible again.
 */
public class MessageFragment extends BaseFragment {

    private FragmentMessageBinding binding;
    private AppConversationListAdapter conversationAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row opens MessageActivity for its own type; the context is the fragment's mContext.
        binding.fans.setOnClickListener(v -> MessageActivity.Companion.forward(mContext, MessageType.FANS_MESSAGE));
        binding.likes.setOnClickListener(v -> MessageActivity.Companion.forward(mContext, MessageType.LIKED_MESSAGE));
        binding.comment.setOnClickListener(v -> MessageActivity.Companion.forward(mContext, MessageType.COMMENT_MESSAGE));

        // The adapter fills itself with the IM conversations while attached, opens ChatActivity on
        // a row tap and deletes a conversation on its delete view; it needs the activity context
        // for starting screens.
        conversationAdapter = new AppConversationListAdapter(requireActivity());
        binding.conversationList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.conversationList.setAdapter(conversationAdapter);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status bar gets light text and the bar is fitted around the toolbar view; the
        // navigation bar is left alone.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarEnable(false)
                .titleBar(R.id.toolbar).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is resumed with its activity too; it reloads only once shown.
        if (!isHidden()) {
            loadMessageStatus();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The binding check covers a show event that arrives before onCreateView has set it.
        if (!hidden && binding != null) {
            loadMessageStatus();
        }
    }

    private void loadMessageStatus() {
        MainHttpUtil.getMessageStatus(mTag, new HttpCallbackV2<List<MessageStatus>>() {
            @Override
            public void onSuccess(String msg, List<MessageStatus> info) {
                // All badges are cleared first, so a type missing from the response ends up
                // hidden. For example, a response holding only an unread likes entry leaves just
                // the likes badge showing.
                binding.fansBadge.setVisibility(View.GONE);
                binding.likesBadge.setVisibility(View.GONE);
                binding.commentBadge.setVisibility(View.GONE);
                for (MessageStatus status : info) {
                    // Types without a badge here get null and are skipped.
                    ImageView badge = badgeOf(status.getType());
                    // hadRead is "false" while the type still has unread messages.
                    if (badge != null && "false".equals(status.getHadRead())) {
                        badge.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Nullable
    private ImageView badgeOf(@Nullable MessageType type) {
        // A null type gives no badge, without reaching the switch.
        if (type == null) {
            return null;
        }
        switch (type) {
            case FANS_MESSAGE:
                return binding.fansBadge;
            case LIKED_MESSAGE:
                return binding.likesBadge;
            case COMMENT_MESSAGE:
                return binding.commentBadge;
            // Any other MessageType value has no badge on this screen.
            default:
                return null;
        }
    }
}
