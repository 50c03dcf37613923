package com.solrenor.lib.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Plays a chat video full screen. Extras: "camera_video_path" (Uri of the video) and
 * "camera_image_path" (path or url of its cover, shown until the video is ready).
 */
public class VideoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        String coverPath = getIntent().getStringExtra("camera_image_path");
        if (!TextUtils.isEmpty(coverPath)) {
            Glide.with(this).load(coverPath).into(cover);
        }
        Uri video = getIntent().getParcelableExtra("camera_video_path");
        if (video == null) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(mp -> {
            cover.setVisibility(View.GONE);
            videoView.start();
        });
        videoView.setOnCompletionListener(mp -> controller.show(0));
        videoView.setVideoURI(video);
        cover.setOnClickListener(v -> finish());
    }
}
