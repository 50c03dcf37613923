/*
 * Full-screen notice that shows the text passed in the start intent and stays open while the
 * notice config reports notice_open equal to 3. Thirty seconds after creation, and every thirty
 * seconds after that, a timer task hands a request for the notice config to TaskDispatcher. The
 * view model's isPreMaintain data drives the observer that closes the screen. The back button is
 * disabled, so only that observer or destruction ends the screen.
 */
package com.velvera.live.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velvera.base.activity.BaseActivity;
import com.velvera.live.R;

import app.core.TaskDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Timer;
import java.util.TimerTask;

public final class MainenAnnActivity extends BaseActivity<MainViewModel> {

    /**
     * 30 * 1000 ms, used as both the first delay and the repeat period.
     */
    private final long delayTime = (long) 30 * 1000;
    private final Timer timer = new Timer();
    /**
     * Read once on first use; it is null if the intent carries no such extra.
     */
    private final Lazy noticeconfig = LazyKt.lazy(() -> getIntent().getStringExtra("noticeconfig"));
    public final static Companion Companion = new Companion(null);

    private String getNoticeconfig() {
        return (String) noticeconfig.getValue();
    }

    private void check() {
        TimerTask timerTask = new TimerTask() {
            public void run() {
                TaskDispatcher.getInstance().post(() -> {
                    viewModel.getNoticeConfig();
                });
            }
        };

        timer.schedule(timerTask, delayTime, delayTime);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ann);

        final TextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(getNoticeconfig());
        viewModel.isPreMaintain().observe(this, noticeConfig -> {

            // This is 1 only when notice_open is non-null and equals 3. A value of 3 keeps the
            // notice open. A null config, a null notice_open or another value such as 2 cancels
            // polling and closes the screen.
            int aBoolean = noticeConfig != null && noticeConfig.getNotice_open() != null && noticeConfig.getNotice_open() == 3 ? 1 : 0;
            if (aBoolean != 1) {
                timer.cancel();
                finish();
            }
        });

        check();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread when the screen is destroyed by any route other than the
        // observer.
        timer.cancel();
    }

    public final static class Companion {

        public final void start(final Context context, final String noticeconfig) {
            Intent intent = new Intent(context, MainenAnnActivity.class);
            intent.putExtra("noticeconfig", noticeconfig);
            // Required when the caller passes a non-activity context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
