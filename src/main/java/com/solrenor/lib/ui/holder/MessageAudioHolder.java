package com.solrenor.lib.ui.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageInfo;
import com.solrenor.lib.ui.voice.AudioPlayer;
import com.velvera.base.adapter.BaseAdapter;
import com.blankj.utilcode.util.SizeUtils;

import util.FileUtils;
import util.ToastUtils2;

import app.res2.ColorRes;
import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import color.ColorResolver;

/**
 * Holder for audio messages (type 2): duration label, play icon and an unread dot for incoming
 * clips.
 */
public class MessageAudioHolder extends MessageContentHolder {
    private static final String TAG = "MessageAudioHolder";

    private TextView audioTimeText;
    private ImageView audioPlayImage;
    private LinearLayout audioContentView;

    private final static int UNREAD = 0;
    private final static int READ = 1;

    /**
     * Min and max are the same 143dp, so every audio bubble ends up exactly this wide.
     */
    private final static int AUDIO_MIN_WIDTH = SizeUtils.dp2px(143.0F);
    private final static int AUDIO_MAX_WIDTH = SizeUtils.dp2px(143.0F);

    public MessageAudioHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return ResIdsPrimary.item_audio_layout;
    }

    @Override
    public void initVariableViews() {
        audioTimeText = getTextView(ResourceIds.audioTimeTextId);
        audioPlayImage = getImageView(ResourceIds.audioPlayImageId);
        audioContentView = (LinearLayout) getView(ResourceIds.audioContentViewId);
    }

    @Override
    public void layoutVariableViews(Message msg, int position) {
        // Fresh params on each bind so alignment rules from an earlier self/other bind don't carry
        // over to a recycled view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        if (msg.getIsSelf()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = 24;
            audioPlayImage.setImageResource(DrawableRes2.audio_icon_self);
            audioPlayImage.setRotation(180.0F);
            // Remove then re-add moves the icon to the end for sent clips; for received clips it
            // is put at index 0 so it comes before the duration.
            audioContentView.removeView(audioPlayImage);
            audioContentView.addView(audioPlayImage);
            unreadAudioText.setVisibility(View.GONE);
            audioTimeText.setTextColor(ColorResolver.resolve(ColorRes.textColorSelf));
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = 24;
            audioPlayImage.setImageResource(DrawableRes2.audio_icon_other);
            audioContentView.removeView(audioPlayImage);
            audioContentView.addView(audioPlayImage, 0);
            audioTimeText.setTextColor(ColorResolver.resolve(ColorRes.textColorOther));
            if (msg.getIsRead() == UNREAD) {
                // The params are read from isReadText but applied to unreadAudioText.
                LinearLayout.LayoutParams unreadParams = (LinearLayout.LayoutParams) isReadText.getLayoutParams();
                unreadParams.gravity = Gravity.CENTER_VERTICAL;
                unreadParams.leftMargin = 10;
                unreadAudioText.setVisibility(View.VISIBLE);
                unreadAudioText.setLayoutParams(unreadParams);
            } else {
                unreadAudioText.setVisibility(View.GONE);
            }
        }
        audioContentView.setLayoutParams(params);

        // 2: audio message
        if (msg.getMsgtype() != 2) {
            return;
        }
        final MessageInfo soundElem = msg.getMessageInfo();
        long duration = soundElem.getTime();
        // A zero duration is shown as 1 so the label never reads 0''.
        if (duration == 0) {
            duration = 1;
        }
        // Starts fetching the file on bind so that a local path may exist by the time it is
        // tapped.
        soundElem.downloadFile(null);

        // bubble width grows with the duration, capped at the maximum
        ViewGroup.LayoutParams layoutParams = msgContentFrame.getLayoutParams();
        // Example: 5 seconds adds 30dp to 143dp, which is then capped back to 143dp.
        layoutParams.width = AUDIO_MIN_WIDTH + SizeUtils.dp2px(duration * 6);
        if (layoutParams.width > AUDIO_MAX_WIDTH) {
            layoutParams.width = AUDIO_MAX_WIDTH;
        }
        msgContentFrame.setLayoutParams(layoutParams);
        audioTimeText.setText(duration + "''");

        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any clip is playing only stops it; it doesn't start this one.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlay();
                } else {

                    if (TextUtils.isEmpty(soundElem.getDataPath())) {
                        ToastUtils2.showErrorToast(ResourceIds2.tips_record_error);
                        return;
                    }

                    if (msg.getIsSelf()) {
                        com.bumptech.glide.Glide.with(audioPlayImage.getContext()).asGif().load(DrawableRes2.audio_playing_self).into(audioPlayImage);
                    } else {
                        com.bumptech.glide.Glide.with(audioPlayImage.getContext()).asGif().load(DrawableRes2.audio_playing_other).into(audioPlayImage);
                    }

                    // Marks as read only in memory and hides the dot; nothing here saves the
                    // change.
                    msg.setIsRead(READ);
                    unreadAudioText.setVisibility(View.GONE);
                    String path = soundElem.getDataPath();
                    // A local file at getPath() wins over getDataPath().
                    if (FileUtils.exists(soundElem.getPath())) {
                        path = soundElem.getPath();
                    }
                    AudioPlayer.getInstance().startPlay(path, new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            // Completion may come off the UI thread, so the icon is reset through
                            // post().
                            audioPlayImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (msg.getIsSelf()) {
                                        audioPlayImage.setImageResource(DrawableRes2.audio_icon_self);
                                    } else {
                                        audioPlayImage.setImageResource(DrawableRes2.audio_icon_other);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
