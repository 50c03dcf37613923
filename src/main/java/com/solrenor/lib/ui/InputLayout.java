/*
 * Builds the chat input area in code, top to bottom: a hidden quote row, the key row with the text
 * box, a face pager and a hidden action panel. It reads the open chat from the ChatManagerKit
 * singleton at the moment of each action rather than holding it, so it sends to whatever chat is
 * open. Text and red packets become Message objects routed by sendMessage. Pictures, videos, files
 * and voice go through the system picker, and the host activity must pass its activity results to
 * handleActivityResult for them to be sent through ChatHelper.
 */
package com.solrenor.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.Emoji;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.ui.face.FaceAdapter;
import com.solrenor.lib.ui.face.FacePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatHelper;
import app.core.AppGlobals;
import app.res2.ResourceIds2;
import com.solrenor.im.common.PayDialog;
import com.solrenor.im.hongbao.HongbaoChangeDialog;
import com.solrenor.lib.entity.MessageRedBag;
import com.solrenor.lib.ui.holder.MessageVoiceHolder;
import util.PasswordHasher;
import app.chat.ChatManagerKit;
import app.chat.RichTextHelper;
import app.message.MessageUtils;
import app.upload.GsonProvider;

/**
 * The input row of a chat: face panel key, text box, "more" key (picture or video, file, voice) and send
 * key, with an optional quoted message above it. Sending builds the message for the open chat
 * (plain text 1, mention 16 with the mentioned members, reply 21 quoting a message) and hands it to
 * MessageUtils, which stores it, shows it and sends it on the IM socket.
 */
public class InputLayout extends LinearLayout {

    /**
     * Lets the host open screens for the input row; onStartGroupMemberSelectActivity is called
     * when "@" is typed in a group chat.
     */
    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }

    /**
     * Request codes for pick; handleActivityResult claims only results that carry one of these
     * three.
     */
    public static final int REQUEST_MEDIA = 1001;
    public static final int REQUEST_FILE = 1002;
    public static final int REQUEST_VOICE = 1003;

    private final EditText inputText;
    private final TextView replyText;
    private final LinearLayout replyRow;
    private final ViewPager2 facePanel;
    private final LinearLayout morePanel;
    private final TextView fileAction;
    private onStartActivityListener startActivityListener;
    /**
     * The quoted message; while it is set, the next text send becomes a reply, which takes
     * precedence over mention handling.
     */
    private Message replyMessage;
    /**
     * Set by the member picker through setAtAll and reset after every text send.
     */
    private boolean atAll;
    private ChatLayout chatLayout;

    public InputLayout(Context context) {
        this(context, null);
    }

    /**
     * Views are added in the order they stack: the quote row first so it shows above the keys, the
     * two panels last so they open below them.
     */
    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        replyRow = new LinearLayout(context);
        replyRow.setGravity(Gravity.CENTER_VERTICAL);
        replyRow.setBackgroundColor(Color.parseColor("#EEEEEE"));
        replyRow.setPadding(dp(12), dp(6), dp(12), dp(6));
        replyText = new TextView(context);
        replyText.setTextColor(Color.parseColor("#666666"));
        replyText.setMaxLines(2);
        replyText.setEllipsize(TextUtils.TruncateAt.END);
        replyRow.addView(replyText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView closeReply = key("\u2715");
        // The close key clears the quote through setReply(null), which also hides the row.
        closeReply.setOnClickListener(v -> setReply(null));
        replyRow.addView(closeReply, new LayoutParams(dp(32), dp(32)));
        replyRow.setVisibility(GONE);
        addView(replyRow);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(6), dp(6), dp(6), dp(6));
        TextView faceKey = key("\u263A");
        row.addView(faceKey, new LayoutParams(dp(40), dp(40)));
        inputText = new EditText(context);
        inputText.setMaxLines(4);
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.addView(inputText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView moreKey = key("+");
        row.addView(moreKey, new LayoutParams(dp(40), dp(40)));
        TextView sendKey = key("\u27A4");
        sendKey.setTextColor(Color.parseColor("#1E88E5"));
        row.addView(sendKey, new LayoutParams(dp(40), dp(40)));
        addView(row);

        facePanel = new ViewPager2(context);
        // The face pager starts hidden and without an adapter; the adapter is built the first time
        // the pager opens.
        facePanel.setVisibility(GONE);
        addView(facePanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(150)));

        morePanel = new LinearLayout(context);
        morePanel.setPadding(dp(12), dp(8), dp(12), dp(8));
        TextView mediaAction = key("\uD83D\uDDBC");
        mediaAction.setOnClickListener(v -> pick(REQUEST_MEDIA, "image/*", new String[]{"image/*", "video/*"}));
        morePanel.addView(mediaAction, new LayoutParams(dp(56), dp(56)));
        fileAction = key("\uD83D\uDCCE");
        fileAction.setOnClickListener(v -> pick(REQUEST_FILE, "*/*", null));
        morePanel.addView(fileAction, new LayoutParams(dp(56), dp(56)));
        TextView redBagAction = key("\uD83E\uDDE7");
        redBagAction.setOnClickListener(v -> sendRedBag());
        morePanel.addView(redBagAction, new LayoutParams(dp(56), dp(56)));
        TextView callAction = key("\uD83D\uDCDE");
        callAction.setOnClickListener(v -> MessageVoiceHolder.startVoiceRecord());
        morePanel.addView(callAction, new LayoutParams(dp(56), dp(56)));
        TextView voiceAction = key("\uD83C\uDFA4");
        voiceAction.setOnClickListener(v -> pick(REQUEST_VOICE, "audio/*", null));
        morePanel.addView(voiceAction, new LayoutParams(dp(56), dp(56)));
        morePanel.setVisibility(GONE);
        addView(morePanel);

        // The face key toggles. Opening closes the more panel and hides the keyboard; closing
        // brings the keyboard back, so the face panel and the keyboard don't show together.
        faceKey.setOnClickListener(v -> {
            morePanel.setVisibility(GONE);
            if (facePanel.getVisibility() == VISIBLE) {
                facePanel.setVisibility(GONE);
                showSoftInput();
            } else {
                // The adapter is built once, on first open, and kept for later openings.
                if (facePanel.getAdapter() == null) {
                    facePanel.setAdapter(new FacePagerAdapter(faceListener));
                }
                hideSoftInput();
                facePanel.setVisibility(VISIBLE);
            }
        });
        // The more key always closes the face panel and the keyboard, then toggles its own panel.
        moreKey.setOnClickListener(v -> {
            facePanel.setVisibility(GONE);
            hideSoftInput();
            // calls are between two users: no call key in a group or a chat room
            ChatInfo open = ChatManagerKit.getInstance().getChatInfo();
            callAction.setVisibility(open != null && !open.isGroup() && !open.isChatRoom() ? VISIBLE : GONE);
            morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
        });
        sendKey.setOnClickListener(v -> send());
        // Tapping the text box closes both panels.
        inputText.setOnClickListener(v -> {
            facePanel.setVisibility(GONE);
            morePanel.setVisibility(GONE);
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // a typed "@" in a group asks for the member to mention
                if (count == 1 && s.charAt(start) == '@' && startActivityListener != null) {
                    ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
                    if (chatInfo != null && chatInfo.isGroup()) {
                        startActivityListener.onStartGroupMemberSelectActivity();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Face panel callbacks: a face is inserted as its filter text at the cursor and the whole text
     * is re-rendered with faces; delete removes a whole face token at once.
     */
    private final FaceAdapter.OnFaceClickListener faceListener = new FaceAdapter.OnFaceClickListener() {
        @Override
        public void clickFace(Emoji face) {
            // getSelectionStart is -1 when the box has no cursor, so it is clamped to insert at 0.
            int start = Math.max(inputText.getSelectionStart(), 0);
            inputText.getText().insert(start, face.getFilter());
            RichTextHelper.setFaceText(inputText, inputText.getText().toString(), true, inputText.getCurrentTextColor());
        }

        @Override
        public void delete() {
            int start = inputText.getSelectionStart();
            // Nothing before the cursor, or no cursor at all (-1), means there is nothing to
            // delete.
            if (start <= 0) {
                return;
            }
            Editable text = inputText.getText();
            int from = start - 1;
            // If the character before the cursor is ']', the text back to the nearest '[' is
            // tested as a face. With '[' at 2 and the cursor at 9, all seven characters from 2 to
            // 9 go if they form a face; otherwise only the one character does.
            if (text.charAt(start - 1) == ']') {
                int open = text.toString().lastIndexOf('[', start - 1);
                if (open >= 0 && RichTextHelper.isFace(text.subSequence(open, start).toString())) {
                    from = open;
                }
            }
            text.delete(from, start);
        }
    };

    /**
     * Called from ChatLayout.initDefault; until then, send doesn't scroll the list.
     */
    void setChatLayout(ChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    /**
     * A red packet of the amount typed in the text box (1 when none): its kind, then the pay
     * password, whose hash goes with the packet (type 5) as its auth code.
     */
    private void sendRedBag() {
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        String typed = inputText.getText().toString().trim();
        // The typed text counts as the amount only if it is all digits and at most 8 long, so it
        // always fits an int: "500" gives 500, while "12a", "" or "123456789" give 1.
        int value = !typed.isEmpty() && TextUtils.isDigitsOnly(typed) && typed.length() < 9 ? Integer.parseInt(typed) : 1;
        if (chatInfo == null) {
            return;
        }
        // Two dialogs in turn: the first picks the packet kind, the second takes the password for
        // the amount; only a positive answer to the second one sends.
        HongbaoChangeDialog.Companion.show(getContext(), new HongbaoChangeDialog.Callback() {
            public void onPsq() {
                pay(MessageRedBag.TYPE_REDBAG_PSQ);
            }

            public void onNormal() {
                pay(MessageRedBag.TYPE_REDBAG_NORMAL);
            }

            private void pay(int type) {
                // The callbacks capture chatInfo and value from when the key was pressed, so the
                // packet goes to that chat even if another one opens meanwhile.
                PayDialog.Companion.show(getContext(), value, new PayDialog.Callback() {
                    public void onPositive(String pwd) {
                        MessageRedBag redBag = new MessageRedBag();
                        redBag.setRedbagname(AppGlobals.getString2(ResourceIds2.appChat_redPacket));
                        redBag.setRedbagtype(type);
                        redBag.setCointype(1);
                        redBag.setRedbagnum(1);
                        redBag.setRedbagvalue(value);
                        Message message = new Message();
                        message.setChatkey(chatInfo.getChatId());
                        message.setMsgtype(5);
                        message.setContent(GsonProvider.getGson().toJson(redBag));
                        // What goes in the message is PasswordHasher's hash of the typed password,
                        // not the password itself.
                        message.setAuthcode(PasswordHasher.hash(pwd));
                        sendMessage(chatInfo, message);
                        // The text box held the amount, so it is emptied once the packet is sent.
                        inputText.setText("");
                    }

                    public void onNegative() {
                    }
                });
            }
        });
    }

    /**
     * Builds a key as a centered label; the caller adds its size and click handling.
     */
    private TextView key(String label) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setTextColor(Color.parseColor("#555555"));
        key.setGravity(Gravity.CENTER);
        return key;
    }

    public EditText getInputText() {
        return inputText;
    }

    /**
     * Affects only the file action in the more panel; the other actions stay as they are.
     */
    public void disableSendFileAction(boolean disable) {
        fileAction.setVisibility(disable ? GONE : VISIBLE);
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        this.startActivityListener = listener;
    }

    /**
     * Quotes the message above the input (null removes the quote); the next text is sent as a
     * reply to it.
     */
    public void setReply(Message message) {
        replyMessage = message;
        if (message == null) {
            replyRow.setVisibility(GONE);
            return;
        }
        // The quote shows the sender's name when it is known, and the content only for plain text
        // (type 1); any other type shows just the name.
        String name = TextUtils.isEmpty(message.getNickname()) ? "" : message.getNickname() + ": ";
        replyText.setText(name + (message.getMsgtype() == 1 ? message.getContent() : ""));
        replyRow.setVisibility(VISIBLE);
    }

    /**
     * Back to typing: the face and "more" panels close.
     */
    public void resetTextInput() {
        // The keyboard is left as it is.
        facePanel.setVisibility(GONE);
        morePanel.setVisibility(GONE);
    }

    public void showSoftInput() {
        // Focus comes first, because the keyboard is shown for the focused text box.
        inputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
    }

    private void send() {
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        String text = inputText.getText().toString().trim();
        // Whitespace-only text, or no open chat, sends nothing and leaves the input as it is.
        if (chatInfo == null || text.isEmpty()) {
            return;
        }
        Message message = new Message();
        message.setChatkey(chatInfo.getChatId());
        List<Integer> mentioned = mentionedUids(text);
        // The kind is chosen in this order: a quote makes a reply (21), then any mention or @all
        // makes a mention message (16), and otherwise plain text (1). With a quote, text
        // containing "@alias" is sent as a reply that carries the text but no uids.
        if (replyMessage != null) {
            MessageReply reply = new MessageReply();
            reply.setContent(text);
            reply.setMessage(replyMessage);
            message.setMsgtype(21);
            message.setContent(GsonProvider.getGson().toJson(reply));
        } else if (!mentioned.isEmpty() || atAll) {
            JsonObject at = new JsonObject();
            at.addProperty("content", text);
            // atAll is sent as 1 or 0 and uids as an array that is empty when only @all was
            // picked.
            at.addProperty("atAll", atAll ? 1 : 0);
            JsonArray uids = new JsonArray();
            for (Integer uid : mentioned) {
                uids.add(uid);
            }
            at.add("uids", uids);
            message.setMsgtype(16);
            message.setContent(at.toString());
        } else {
            message.setMsgtype(1);
            message.setContent(text);
        }
        // After handing the message off, the text, the quote, @all and the kit's picked users are
        // all reset, so the next message starts with none of them.
        sendMessage(chatInfo, message);
        inputText.setText("");
        setReply(null);
        atAll = false;
        ChatManagerKit.getInstance().clearUsers();
        // chatLayout stays null until setChatLayout has run.
        if (chatLayout != null) {
            chatLayout.scrollToEnd();
        }
    }

    /**
     * Marks the next message as mentioning everyone (the member picker's "@all").
     */
    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }

    /**
     * Members picked for a mention whose "@name" is still in the text.
     */
    private List<Integer> mentionedUids(String text) {
        // A picked user counts only while "@" plus their alias, or their nickname when the alias
        // is empty, is still in the text, so erasing "@X" drops X; the contains check keeps each
        // id only once.
        List<Integer> uids = new ArrayList<>();
        for (User user : ChatManagerKit.getInstance().getUsers()) {
            String alias = TextUtils.isEmpty(user.getAlias()) ? user.getNickName() : user.getAlias();
            if (!TextUtils.isEmpty(alias) && text.contains("@" + alias) && !uids.contains((int) user.getId())) {
                uids.add((int) user.getId());
            }
        }
        return uids;
    }

    /**
     * Sends on the route of the open chat: chat room, group, or one-to-one.
     */
    static void sendMessage(ChatInfo chatInfo, Message message) {
        // Chat room is tested before group, so a chat that reports both goes to the chat-room
        // route.
        if (chatInfo.isChatRoom()) {
            MessageUtils.sendChatRoomMessage(message);
        } else if (chatInfo.isGroup()) {
            MessageUtils.sendGroupMessage(message);
        } else {
            MessageUtils.sendPrivateMessage(message);
        }
    }

    private void pick(int requestCode, String type, String[] mimeTypes) {
        // Only an Activity context can start the picker and receive its result; in any other
        // context the tap does nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the results to content that can be
        // opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        // The panel closes before the picker opens, so it is already shut when the user returns.
        morePanel.setVisibility(GONE);
        ((Activity) getContext()).startActivityForResult(intent, requestCode);
    }

    /**
     * Sends what the picker returned: a picture, a video or a file. Returns whether the result was
     * the input row's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left to the caller (false). Cancelled or empty
        // picks, or a pick that returns after the chat has closed, are still consumed (true) but
        // send nothing.
        if (requestCode != REQUEST_MEDIA && requestCode != REQUEST_FILE && requestCode != REQUEST_VOICE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || ChatManagerKit.getInstance().getChatInfo() == null) {
            return true;
        }
        Uri uri = data.getData();
        // Files and voice are told apart by request code. A media pick is split by the resolver's
        // MIME type: video/... goes as a video with its metadata, and anything else, including an
        // unknown type, goes as a picture.
        if (requestCode == REQUEST_FILE) {
            ChatHelper.createDocumentMessage(uri);
            return true;
        }
        if (requestCode == REQUEST_VOICE) {
            ChatHelper.createVoiceMessage(uri, duration(uri));
            return true;
        }
        String mime = getContext().getContentResolver().getType(uri);
        if (mime != null && mime.startsWith("video")) {
            sendVideo(uri);
        } else {
            ChatHelper.createImageMessage(uri);
        }
        return true;
    }

    /** The length of an audio or video in milliseconds, 0 when unknown. */
    private long duration(Uri uri) {
        // Any error from setDataSource or the metadata gives 0; release always runs, and its own
        // failures are ignored.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            // A missing or non-numeric value also comes back as 0 through parseLong.
            return parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void sendVideo(Uri uri) {
        // Duration, width and height are read in one retriever pass, and a failure leaves whatever
        // wasn't read yet at 0; the size comes separately from the descriptor's length.
        long duration = 0;
        int width = 0;
        int height = 0;
        long size = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // unknown metadata stays 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // try-with-resources closes the descriptor on every path. It can't be opened gives size 0,
        // and an unknown length, which AssetFileDescriptor reports as -1, is passed on as it is.
        try (android.content.res.AssetFileDescriptor fd = getContext().getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (fd != null) {
                size = fd.getLength();
            }
        } catch (Exception ignored) {
        }
        ChatHelper.createVideoMessage(uri, duration, width, height, size);
    }

    private static long parseLong(String value) {
        // null or non-numeric text gives 0: "1500" gives 1500, while "" or "12.5" give 0.
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int dp(int value) {
        // Truncates as ChatLayout.dp does: 6dp at density 2.625 is 15.75, which gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
