/*
 * Shows a voice call record in the chat and lets either call icon start a new call in the open
 * chat. layoutVariableViews parses the call payload, shows the icon on the sender's side and sets
 * a status line from the duration field. startVoiceRecord requests a token for the open chat's id
 * through Model. On success it opens VoiceChatActivity through toVoiceChat; otherwise it shows a
 * network error toast.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatHelper;
import app.chat.ChatManagerKit;

import com.solrenor.im.chat.VoiceChatActivity;
import com.solrenor.lib.data.AgoraToken;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.MessageVoice;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.Model;
import com.velvera.base.adapter.BaseAdapter;

import app.core.AppGlobals;

import util.ToastUtils2;
import util.TimeFormatter2;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

import app.res2.ResourceIds;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds2;

/**
 * 语音消息界面样式设置
 */
public class MessageVoiceHolder extends MessageContentHolder {

    private ImageView imgLeft;
    private ImageView imgRight;
    private TextView tvContent;

    public MessageVoiceHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return ResIdsPrimary.messageVoice;
    }

    @Override
    public void initVariableViews() {
        imgLeft = getImageView(ResourceIds.imgLeft);
        imgRight = getImageView(ResourceIds.imgRight);
        tvContent = getTextView(ResourceIds.tvContent);

        // Both icons start the same call flow, and only one of them is visible per row.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceRecord();
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceRecord();
            }
        });
    }

    @Override
    public void layoutVariableViews(Message msg, int position) {

        MessageVoice messageVoice = EntityUtil.getMessageVoice(msg.getContent());

        // An unparsable payload returns before any view is changed.
        if (messageVoice == null) return;

        // The read marker is hidden for call records.
        isReadText.setVisibility(View.GONE);

        // The current user's own records show the right icon, others the left.
        if (msg.getUid() == UserData.INSTANCE.getUid()) {
            imgRight.setVisibility(View.VISIBLE);
            imgLeft.setVisibility(View.GONE);
        } else {
            imgRight.setVisibility(View.GONE);
            imgLeft.setVisibility(View.VISIBLE);
        }

        // Durations 0 and 1 are status codes, not lengths. For 0 on an own record, b is true when
        // operuid is not the user; on another's record, b is true when operuid is the user. True
        // shows the join invite text, false the missed text.
        if (messageVoice.duration == 0) {
            boolean b;
            if (msg.getUid() == UserData.INSTANCE.getUid())
                b = messageVoice.getOperuid() != UserData.INSTANCE.getUid();
            else b = messageVoice.getOperuid() == UserData.INSTANCE.getUid();

            if (b) tvContent.setText(AppGlobals.getString2(ResourceIds2.appCall_joinInvite));
            else tvContent.setText(AppGlobals.getString2(ResourceIds2.appCall_missed));
        } else if (messageVoice.duration == 1)
            tvContent.setText(AppGlobals.getString2(ResourceIds2.appCall_refuse));
        else
            tvContent.setText(AppGlobals.getString2(ResourceIds2.chat_voiceCall) + " " + TimeFormatter2.formatDuration(messageVoice.duration));

    }

    @Override
    public void layoutViews(Message msg, int position) {
        super.layoutViews(msg, position);
    }

    /**
     * The activity takes uid, isInvite, token and channel in that order, unlike this method's
     * parameters.
     */
    private static void toVoiceChat(long uid, long channel, int isInvite, String token) {
        VoiceChatActivity.Companion.start(AppGlobals.getContext(), uid, isInvite, token, channel);
    }

    public static void startVoiceRecord() {
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        if (chatInfo == null)
            return;

        Map<String, String> map = new HashMap<>();
        // The channel name is the chat id in decimal; uid is sent as the string "0".
        map.put("channelname", chatInfo.getChatId() + "");
        map.put("uid", "0");


        Model.INSTANCE.getAgoraToken(map)
                .subscribe(new Observer<AgoraToken>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.showToast(ResourceIds2.tip_networkError);
                    }

                    @Override
                    public void onNext(AgoraToken agoraToken) {
                        // Only ret 0 opens the call; any other ret shows the same network error
                        // toast as a failed request.
                        if (agoraToken.getRet() == 0) {
                            // The peer id comes from ChatHelper.peerIdOf with the chat id and the
                            // user's own uid. The call opens with isInvite 0 and the chat id as
                            // channel.
                            long uid = ChatHelper.peerIdOf(chatInfo.getChatId(), UserData.INSTANCE.getUid());
                            toVoiceChat(uid, chatInfo.getChatId(), 0, agoraToken.getToken());

                        } else {
                            ToastUtils2.showToast(ResourceIds2.tip_networkError);
                        }
                    }
                });
    }
}
