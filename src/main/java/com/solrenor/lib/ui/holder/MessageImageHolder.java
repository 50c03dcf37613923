/*
 * Shows picture and video messages as a thumbnail in the message frame. initVariableViews builds
 * the image and play-mark views once per holder, and layoutVariableViews rebinds them for each
 * message. For each message it sizes the image from the media's dimensions, loads the cover or the
 * picture, and sets the tap and long-press handlers. The source that imagePath picks feeds both
 * the thumbnail and what a tap opens.
 */
package com.solrenor.lib.ui.holder;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrenor.lib.activity.PhotoPagerActivity;
import com.solrenor.lib.activity.VideoViewActivity;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageInfo;
import com.solrenor.lib.ui.action.ActionManager;
import com.velvera.base.adapter.BaseAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Picture (type 4) and video (type 3) messages: a thumbnail scaled to the media's aspect ratio,
 * with a play mark on videos. A tap opens the picture pager or the video player.
 */
public class MessageImageHolder extends MessageContentHolder {

    private ImageView contentImage;
    private TextView playMark;

    public MessageImageHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        contentImage = new ImageView(itemView.getContext());
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Starts as a 120dp square; resize replaces these FrameLayout params on every bind.
        msgContentFrame.addView(contentImage, new FrameLayout.LayoutParams(dp(120), dp(120)));
        playMark = new TextView(itemView.getContext());
        playMark.setText("\u25B6");
        playMark.setTextColor(Color.WHITE);
        playMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        msgContentFrame.addView(playMark, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void layoutVariableViews(final Message msg, int position) {
        msgContentFrame.setBackground(null);
        final MessageInfo info = msg.getMessageInfo();
        final boolean video = msg.getMsgtype() == 3;
        // Set before the null check so a reused row never keeps the previous message's play mark.
        playMark.setVisibility(video ? View.VISIBLE : View.GONE);
        if (info == null) {
            // Without media info the old picture is removed, so a reused row does not show another
            // message's image.
            contentImage.setImageDrawable(null);
            return;
        }
        resize(info.getWidth(), info.getHeight());
        if (video) {
            // A cover file already on the device is loaded directly; otherwise MessageInfo loads
            // the cover itself.
            if (!TextUtils.isEmpty(info.getCoverImgPath()) && new File(info.getCoverImgPath()).exists()) {
                Glide.with(contentImage).load(info.getCoverImgPath()).into(contentImage);
            } else {
                info.loadCoverImage(contentImage);
            }
        } else {
            Glide.with(contentImage).load(imagePath(info)).into(contentImage);
        }
        // Set again on each bind so the handler captures this message's info and type.
        contentImage.setOnClickListener(v -> {
            if (video) {
                playVideo(v, info);
            } else {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(imagePath(info));
                PhotoPagerActivity.start(urls, 0);
            }
        });
        contentImage.setOnLongClickListener(v -> {
            ActionManager.getInstance().onMessageClick(v, msg);
            // Returning true consumes the long press, so the tap handler does not also run.
            return true;
        });
    }

    /**
     * The local copy when there is one, else the server url.
     */
    private static String imagePath(MessageInfo info) {
        // Each local path counts only if it is set and its file still exists; the url is the
        // fallback and may itself be empty.
        if (!TextUtils.isEmpty(info.getPath()) && new File(info.getPath()).exists()) {
            return info.getPath();
        }
        if (!TextUtils.isEmpty(info.getDataPath()) && new File(info.getDataPath()).exists()) {
            return info.getDataPath();
        }
        return info.getUrl();
    }

    private static void playVideo(View v, MessageInfo info) {
        String path = imagePath(info);
        // With no local file and no url, the tap does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Any path starting with http, https included, is passed on as a remote Uri; anything else
        // is treated as a local file.
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(v.getContext(), VideoViewActivity.class);
        intent.putExtra("camera_image_path", info.getCoverImgPath());
        intent.putExtra("camera_video_path", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(intent);
    }

    /**
     * Keeps the media's aspect ratio within a 160dp box (120dp square when the size is unknown).
     */
    private void resize(int width, int height) {
        // Example at density 2 with an 800x400 video: max is 320px, w becomes 320 and h becomes
        // 320*400/800 = 160, above the 120px floor. A 300x1200 picture at density 1 gives h = 160
        // and w = 160*300/1200 = 40, which is raised to the 60dp floor.
        int max = dp(160);
        int w = dp(120);
        int h = dp(120);
        if (width > 0 && height > 0) {
            if (width >= height) {
                w = max;
                h = Math.max(dp(60), max * height / width);
            } else {
                h = max;
                w = Math.max(dp(60), max * width / height);
            }
        }
        // The cast holds because initVariableViews added the image with FrameLayout params, so
        // resize must run after it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentImage.getLayoutParams();
        params.width = w;
        params.height = h;
        contentImage.setLayoutParams(params);
    }

    private int dp(int value) {
        return (int) (value * itemView.getResources().getDisplayMetrics().density);
    }
}
