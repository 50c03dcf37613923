package com.solrenor.lib.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the whole text of a chat message full screen (opened by a double tap on the bubble); the
 * text can be selected and copied, and a tap closes the screen.
 */
public class TextActivity extends AppCompatActivity {

    private static final String EXTRA_TEXT = "text";

    public static void start(String text) {
        Intent extras = new Intent();
        extras.putExtra(EXTRA_TEXT, text);
        ActivityStarter.start(TextActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(Color.parseColor("#222222"));
        textView.setGravity(Gravity.CENTER);
        textView.setTextIsSelectable(true);
        textView.setText(getIntent().getStringExtra(EXTRA_TEXT));
        textView.setOnClickListener(v -> finish());
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
