/*
 * A compound view that inflates a reply-preview layout and renders one chat Message as a one-line
 * quote: the sender nickname plus text, or a thumbnail or icon for voice, video, image and file
 * messages. setMessage picks a setter by message type. Each setter fills the text, toggles the
 * media container, duration label and play badge, and installs a click handler on the whole layout
 * that opens text, plays audio, shows the photo pager, starts the video player or opens or
 * downloads the file. Video and file taps may start a download whose MessageInfo callbacks later
 * play or open the result. Video taps share the mClicking flag to drop repeated taps.
 */
package com.solrenor.lib.ui.view;

import app.core.AppGlobals;
import app.core.ProgressCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.chat.RichTextHelper;

import com.solrenor.lib.activity.PhotoPagerActivity;
import com.solrenor.lib.activity.TextActivity;
import com.solrenor.lib.activity.VideoViewActivity;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.data.ProgressInfo;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageAT;
import com.solrenor.lib.entity.MessageInfo;
import com.solrenor.lib.ui.voice.AudioPlayer;

import util.ToastUtils2;
import util.FileUtils;
import util.ImageLoaderUtils;
import app.util.AppPrefs;

import color.ColorResolver;

import java.io.File;
import java.util.ArrayList;

import app.res2.ColorRes;
import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

/**
 * 回复消息内容的布局
 */
public class ReplyLayout extends LinearLayout {

    /**
     * The message last passed to setMessage, stored before dispatch; setTxtMessage reads the
     * nickname through it and onClickFile persists changes into it.
     */
    public Message msg;
    public TextView textView;
    public ImageView imgType;
    public ImageView imgVideoPlay;
    public TextView tvUnit;
    public View lvImages;
    /**
     * inflate attaches to this view and returns the root, so this is the ReplyLayout itself and
     * its click handler covers the whole preview.
     */
    public View layout;
    public OnReplyListener onReplyListener;
    public ImageView imgClose;

    public interface OnReplyListener {
        void onCloseClick();
        void onMessageClick(Message message);
    }

    public ReplyLayout(Context context) {
        super(context);
        init();
    }

    public ReplyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReplyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ReplyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs from every constructor; each view ID must exist in the inflated layout, otherwise the
     * matching field is null and later setters throw.
     */
    private void init() {
        layout = inflate(getContext(), ResourceIds.message_reply_content, this);
        textView = layout.findViewById(ResIdsPrimary.tv_msg);
        imgType = layout.findViewById(ResIdsPrimary.iv_file);
        imgVideoPlay = layout.findViewById(ResIdsPrimary.iv_play);
        tvUnit = layout.findViewById(ResIdsPrimary.tv_unit);
        lvImages = layout.findViewById(ResIdsPrimary.fl_owner);
        imgClose = layout.findViewById(ResIdsPrimary.imgClose);
    }

    public Message getMsg() {
        return msg;
    }

    /**
     * Types 1, 16 and 21 all take the text path, which parses 16 and 21 further. Each setter
     * replaces the layout click handler, including the one installed by setOnReplyListener, so
     * onMessageClick fires only until the next setMessage of a handled type.
     */
    public void setMessage(Message msg) {
        this.msg = msg;
        // A null message is stored and nothing else happens: the text, images and click handler
        // keep what the previous message set.
        if(msg == null){
            return;
        }
        if (msg.getMsgtype() == 1 ||
                msg.getMsgtype() == 16 ||
                msg.getMsgtype() == 21) {
            setTxtMessage(msg);
            // 语音消息
        } else if (msg.getMsgtype() == 2) {
            setVoiceMessage(msg);
            // 视频消息
        } else if (msg.getMsgtype() == 3) {
            setVideoMessage(msg);
            // 图片消息
        } else if (msg.getMsgtype() == 4) {
            setImageMessage(msg);
            //链接消息
        } else if (msg.getMsgtype() == 6) {
            setLinkMessage(msg);
        } else if (msg.getMsgtype() == 15) {
            setFileMessage(msg);
        } else {
            // Unhandled types only drop the click handler; the views keep the previous message's
            // content.
            layout.setOnClickListener(null);
        }
    }

    /**
     * Both handlers call the listener without a null check, so it must be non-null.
     */
    public void setOnReplyListener(OnReplyListener onReplyListener){
        this.onReplyListener = onReplyListener;
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyLayout.this.onReplyListener.onCloseClick();
                // Runs after the caller is notified; because setMessage(null) returns early, this
                // clears only the stored message, not the views.
                setMessage(null);
            }
        });
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyLayout.this.onReplyListener.onMessageClick(msg);
            }
        });
    }

    public void showClose(boolean isShow){
        imgClose.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Content falls back to the raw message content when the type-specific parse returns null.
     */
    private void setTxtMessage(Message msg) {
        String content = msg.getContent();
        if (msg.getMsgtype() == 21) {
            MessageReply messageReply = EntityUtil.getMessageReply(msg.getContent());
            if (messageReply != null) {
                content = messageReply.getContent();
            }
        } else if (msg.getMsgtype() == 16) {
            MessageAT at = EntityUtil.getATMessage(msg);
            if (at != null) {
                content = at.getContent();
            }
        }
        // Holds the body without the nickname prefix: with nickname "Ann" and body "hi" the view
        // shows "Ann: hi" but TextActivity receives "hi".
        final String link = content;
        String textContent = this.msg.getNickname() + ": " + content;
        int channelTextSize = ColorResolver.getColor(ColorRes.reply_text);
        RichTextHelper.setRichText(textView, textContent, false, channelTextSize);
        lvImages.setVisibility(GONE);
        tvUnit.setVisibility(GONE);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextActivity.start(link);
            }
        });
    }

    /**
     * With no media info this returns early, like the video, image and file paths.
     */
    private void setVoiceMessage(Message msg) {
        // The text and the voice icon are set before the null check, so a voice message without
        // info still shows the nickname and icon, with no click handler of its own.
        textView.setText(msg.getNickname() + ": ");
        lvImages.setVisibility(VISIBLE);
        tvUnit.setVisibility(VISIBLE);
        imgVideoPlay.setVisibility(GONE);
        imgType.setImageResource(DrawableRes2.ic_voice);
        final MessageInfo soundElem = msg.getMessageInfo();
        if (soundElem == null) {
            return;
        }
        long time = soundElem.getTime();
        //时间不足1秒的的按1秒显示
        time = time == 0 ? 1 : time;
        tvUnit.setText(time + "''");

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // AudioPlayer is a shared singleton, so a tap while any audio is playing stops it
                // rather than starting this clip.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlay();
                } else {
                    // A non-empty data path is required even when a local copy exists; the local
                    // path is then preferred for playback.
                    if(TextUtils.isEmpty(soundElem.getDataPath())){
                        ToastUtils2.showToast(ResourceIds2.voice_file_missing);
                        return;
                    }
                    com.bumptech.glide.Glide.with(imgType.getContext()).asGif().load(DrawableRes2.voice_playing).into(imgType);
                    String path = soundElem.getDataPath();
                    if(FileUtils.isFileExists(soundElem.getPath())){
                        path = soundElem.getPath();
                    }
                    AudioPlayer.getInstance().startPlay(path, new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            // Restores the static icon by posting to the view, so the change runs
                            // on its UI thread whatever thread the callback uses; the success flag
                            // is ignored.
                            imgType.post(new Runnable() {
                                @Override
                                public void run() {
                                    imgType.setImageResource(DrawableRes2.ic_voice);
                                }
                            });

                        }
                    });
                }
            }
        });
    }

    private void setVideoMessage(Message msg) {
        textView.setText(msg.getNickname() + ": ");
        lvImages.setVisibility(VISIBLE);
        imgVideoPlay.setVisibility(VISIBLE);
        tvUnit.setVisibility(GONE);
        final MessageInfo chatVideo = msg.getMessageInfo();
        if (chatVideo == null) {
            return;
        }
        // The cover loads into the same ImageView that the other types use for icons and
        // thumbnails.
        chatVideo.loadCoverImage(imgType);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVideo(chatVideo);
            }
        });
    }

    private void setImageMessage(Message msg) {
        textView.setText(msg.getNickname() + ": ");
        lvImages.setVisibility(VISIBLE);
        imgVideoPlay.setVisibility(GONE);
        tvUnit.setVisibility(GONE);
        String path;
        MessageInfo chatPicture = msg.getMessageInfo();
        if (chatPicture == null) {
            return;
        }
        // Prefers a local file over the URL when it exists, both for the thumbnail and for the
        // pager.
        path = chatPicture.getUrl();
        if(FileUtils.isFileExists(chatPicture.getPath())){
            path = chatPicture.getPath();
        }
        ImageLoaderUtils.loadImage(path, imgType);
        // The pager gets a single-element list and opens at index 0.
        final ArrayList<String> urls = new ArrayList<>();
        urls.add(path);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPagerActivity.start(urls, 0);
            }
        });
    }

    private void setLinkMessage(Message msg) {
        final String textContent = msg.getNickname() + ": " + msg.getContent();
        int channelTextSize = ColorResolver.getColor(ColorRes.reply_text);
        RichTextHelper.setRichText(textView, textContent, false, channelTextSize);
        lvImages.setVisibility(GONE);
        tvUnit.setVisibility(GONE);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextActivity.start(textContent);
            }
        });
    }

    private void setFileMessage(Message msg) {
        // This returns before any view is touched, unlike the other setters, so a file message
        // without info leaves the previous text in place.
        final MessageInfo chatFile = msg.getMessageInfo();
        if (chatFile == null) {
            return;
        }
        textView.setText(msg.getNickname() + ": " + chatFile.getFilename());
        lvImages.setVisibility(VISIBLE);
        imgVideoPlay.setVisibility(GONE);
        tvUnit.setVisibility(GONE);
        ImageLoaderUtils.setFileIcon(imgType, chatFile.getFilename());
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFile(chatFile);
            }
        });
    }

    /**
     * Set while a video tap is being handled so that repeated taps return at once; it is cleared
     * on error, or 200 ms after a play or a successful download.
     */
    public boolean mClicking;

    private void onClickVideo(MessageInfo chatVideo) {
        if(mClicking){
            return;
        }
        // Starts from the data path and switches to the local path when that file exists,
        // requesting a snapshot when no cover path is known yet.
        String url = chatVideo.getDataPath();
        if (FileUtils.isFileExists(chatVideo.getPath())) {
            url = chatVideo.getPath();
            if (TextUtils.isEmpty(chatVideo.getCoverImgPath())) {
                chatVideo.downloadSnapshot(null);
            }
        }
        mClicking = true;
        File file = new File(url);
        // When the file is present, the flag is cleared before play and again after 200 ms;
        // otherwise the download branch leaves it set until its callbacks clear it.
        if (file.exists()) {
            mClicking = false;
            play(url, chatVideo.getCoverImgPath());
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClicking = false;
                }
            }, 200L);
        } else {
            getVideo(chatVideo, true);
        }
    }

    private void getVideo(final MessageInfo chatVideo, final boolean auto_play) {
        // auto_play chooses whether a successful download launches the player; onClickVideo always
        // passes true.
        chatVideo.downloadVideo(new ProgressCallback() {

            @Override
            public void onProgress(ProgressInfo progress) {
                Log.i("downloadVide", progress.getCurrentSize() + ", total:" + progress.getTotalSize());
            }

            @Override
            public void onSuccess() {
                if (auto_play) {
                    // The path is chosen again after the download, so a local file written
                    // meanwhile wins over the data path.
                    String path = chatVideo.getDataPath();
                    if (FileUtils.isFileExists(chatVideo.getPath())) {
                        path = chatVideo.getPath();
                    }
                    play(path, chatVideo.getCoverImgPath());
                }
                // The delayed reset is posted to the main looper, so the flag is cleared on the UI
                // thread 200 ms after success.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mClicking = false;
                    }
                }, 200L);
            }

            @Override
            public void onError(int code, String errMsg) {
                ToastUtils2.showError(AppGlobals.getString2(ResourceIds2.video_download_failed) + ":" + code + "=" + errMsg);
                // After an error the status becomes 6 and the flag is cleared at once, so the next
                // tap tries again.
                chatVideo.setStatus(6);
                mClicking = false;
            }
        });
    }

    /**
     * Starts VideoViewActivity with the cover path as a String extra and the video as a Uri extra
     * built by FileUtils.
     */
    private void play(String videoPath, String imagePath) {
        Uri uri = FileUtils.getFileUri(videoPath);
        Intent intent = new Intent(AppGlobals.getContext(), VideoViewActivity.class);
        intent.putExtra("camera_image_path", imagePath);
        intent.putExtra("camera_video_path", uri);
        // The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.getContext().startActivity(intent);
    }

    /**
     * Checks run in order: local file, then data-path file, then download state. Statuses 0 and 5
     * start a download and 4 shows a toast; any other status with neither file present does
     * nothing.
     */
    private void onClickFile(final MessageInfo chatFile) {
        if (FileUtils.isFileExists(chatFile.getPath())) {
            chatFile.setDownload(true);
            // Only the local-path branch marks the file downloaded and saves the info back into
            // the message content as JSON before opening it.
            msg.setContent(AppPrefs.toJson(chatFile));
            MessageManager.getInstance().updateMessage(msg);
            FileUtils.openFile(getContext(), chatFile.getPath());
        } else if (FileUtils.isFileExists(chatFile.getDataPath())) {
            FileUtils.openFile(getContext(), chatFile.getDataPath());
        } else if (chatFile.getStatus() == 0 || chatFile.getStatus() == 5) {
            downloadFile(chatFile);
        } else if (chatFile.getStatus() == 4) {
            ToastUtils2.showToast(ResourceIds2.file_downloading);
        }
    }

    /**
     * The URL must be non-null because it is trimmed before the empty check; a blank URL only
     * shows a warning.
     */
    public void downloadFile(@NonNull final MessageInfo chatFile) {
        if (chatFile.getUrl().trim().isEmpty()) {
            ToastUtils2.showWarning(ResourceIds2.file_url_empty);
            return;
        }
        // Status 4 is set before the download starts, so a tap during the download reaches the
        // toast branch in onClickFile.
        chatFile.setStatus(4);
        chatFile.downloadFile(new ProgressCallback() {
            @Override
            public void onError(int code, String errMsg) {
                // The status is set to 5 on error, so a later tap in onClickFile starts the
                // download again.
                chatFile.setStatus(5);
                ToastUtils2.showError(chatFile.getFilename() + AppGlobals.getString2(ResourceIds2.download_failed));
            }

            @Override
            public void onProgress(ProgressInfo progress) {
                // Each progress event sets status 4 again.
                chatFile.setStatus(4);
            }

            @Override
            public void onSuccess() {
                chatFile.setStatus(6);//设置转态，防止一直转菊花
                // Reopens through onClickFile with status 6: if the file now exists at either path
                // it opens; otherwise no branch matches and nothing happens.
                onClickFile(chatFile);
            }
        });
    }

}
