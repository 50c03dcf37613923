/*
 * Builds a vertical chat screen in code: a fixed-height title, a message RecyclerView that takes
 * the remaining height, and the InputLayout. initDefault must run before setChatInfo, because
 * setChatInfo hands mAdapter to the provider and calls setDataSource on it. Loading and merging
 * are done by the ChatManagerKit singleton and its provider. This view only reacts: it posts
 * database-listener results onto the main thread and asks for an older page when the list comes to
 * rest at its top.
 */
package com.solrenor.lib.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.db.MessageResult;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatManagerKit;
import app.core.ChatDataSource;

/**
 * A chat: title bar, the message list and the input row. setChatInfo opens a conversation: its
 * newest page of messages comes from the local database, older pages load when the list is
 * scrolled to the top, and messages stored or changed later (received, sent, status updates)
 * arrive through MessageManager's listener.
 */
public class ChatLayout extends LinearLayout {

    /**
     * Number of messages asked for per load, both for the first page of a chat and for each older
     * page.
     */
    private static final int PAGE_SIZE = 20;

    public MessageListAdapter mAdapter;
    private TextView titleBar;
    private RecyclerView messageLayout;
    private InputLayout inputLayout;
    /**
     * Listener results are posted here, so onMessagesChanged and the adapter run on the main
     * thread whatever thread MessageManager calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three children are built in code, not inflated; the list gets height 0 with weight 1, so
     * it fills whatever the 48dp title and the wrap-content input row leave.
     */
    public ChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleBar.setTextColor(Color.parseColor("#333333"));
        titleBar.setSingleLine(true);
        titleBar.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        messageLayout = new RecyclerView(context);
        messageLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets up the list with the default adapter; subclasses may put their own adapter in after.
     */
    public void initDefault() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        messageLayout.setLayoutManager(layoutManager);
        // With no item animator, row inserts and updates appear at once, without animation.
        messageLayout.setItemAnimator(null);
        mAdapter = new MessageListAdapter();
        messageLayout.setAdapter(mAdapter);
        // Clearing first means a second call to initDefault leaves one paging listener instead of
        // two.
        messageLayout.clearOnScrollListeners();
        messageLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(-1) is false when the list can't move further up, so the top
                // row is showing. Checking only when scrolling stops asks once per fling, not on
                // every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    loadOlder();
                }
            }
        });
        // Gives the input row a way back to this view, so it can scroll the list to the end after
        // sending.
        inputLayout.setChatLayout(this);
    }

    public RecyclerView getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public View getTitleBar() {
        return titleBar;
    }

    /**
     * Opens the chat, or with null closes the one that is open.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        ChatManagerKit kit = ChatManagerKit.getInstance();
        // With null, the listener is cleared and the kit reset, so changes stored later no longer
        // reach this view.
        if (chatInfo == null) {
            MessageManager.getInstance().addListener(null);
            kit.reset();
            return;
        }
        titleBar.setText(chatInfo.getChatName());
        kit.setChatInfo(chatInfo);
        // The kit's provider becomes the adapter's data source and reports its changes to this
        // adapter; mAdapter must already exist here.
        ChatProvider provider = kit.provider;
        provider.setAdapter(mAdapter);
        mAdapter.setDataSource(provider);
        // chatId is captured so each listener result can be checked against the chat that is open
        // when it finally runs.
        final long chatId = chatInfo.getChatId();
        MessageManager.getInstance().addListener(result -> mainHandler.post(() -> onMessagesChanged(chatId, (MessageResult) result)));
        // A null anchor asks for the newest page; once it is loaded, the list jumps to its last
        // row.
        kit.loadMessages(null, PAGE_SIZE, data -> scrollToEnd());
    }

    private void onMessagesChanged(long chatId, MessageResult result) {
        ChatManagerKit kit = ChatManagerKit.getInstance();
        // Drops stale results: a result captured for chat 7 that runs after chat 9 was opened
        // finds 9 in the kit and returns.
        if (result == null || result.getChatMessageList() == null || kit.getChatInfo() == null
                || kit.getChatInfo().getChatId() != chatId) {
            return;
        }
        List<Message> messages = new ArrayList<>();
        for (Message message : result.getChatMessageList()) {
            // A result may carry messages of several chats; only those whose chat key equals the
            // open chat are kept.
            if (message != null && message.getChatkey() == chatId) {
                messages.add(message);
            }
        }
        // The list scrolls to the end only when appendMessages reports that the shown list
        // changed.
        if (!messages.isEmpty() && kit.appendMessages(messages)) {
            scrollToEnd();
        }
        // what arrives in the open chat is read there, as the page load marks and confirms it
        if (!messages.isEmpty()) ChatDataSource.getInstance().markConversationRead(chatId);
    }

    private void loadOlder() {
        ChatManagerKit kit = ChatManagerKit.getInstance();
        // Nothing is asked while the kit isn't ready, a load is running or no older messages
        // remain, so repeated idle events at the top don't send overlapping requests.
        if (!kit.isReady() || kit.loading || !kit.hasMore) {
            return;
        }
        // The oldest shown message, at index 0, is the anchor the older page loads before. With
        // nothing shown there is no anchor, and the first page comes from setChatInfo instead.
        List<Message> shown = kit.provider.getDataSource();
        if (shown.isEmpty()) {
            return;
        }
        mAdapter.showLoading();
        // The callback does nothing; unlike the first page, an older page doesn't scroll the list.
        kit.loadMessages(shown.get(0), PAGE_SIZE, data -> { });
    }

    public void scrollToEnd() {
        // An empty list is left alone, since position -1 isn't a valid row.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            messageLayout.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Converts dp to pixels at the screen density, truncating: at density 2.75, 48dp gives 132 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
