/*
 * Maintenance screen that, when started with the withdrawal extra set to 1, polls the global
 * maintain check every thirty seconds. Once a reported withdrawal value of 0 arrives, it returns
 * to HomeActivity. Polling is started from onResume. The observer registered in onCreate cancels
 * the timer, opens the home screen and finishes.
 */
package com.velvera.live.main;

import android.content.Intent;
import android.os.Bundle;

import com.velvera.base.activity.BaseActivity;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Timer;
import java.util.TimerTask;

public final class MaintainActivity extends BaseActivity<MainViewModel> {

    private final long delayTime = (long) 30 * 1000;
    private final Timer timer = new Timer();
    /**
     * Defaults to 0 when the extra is absent, which turns off both the observer and the polling.
     */
    private final Lazy withdrawal = LazyKt.lazy(() -> getIntent().getIntExtra("withdrawal", 0));

    private int getWithdrawal() {
        return ((Number) withdrawal.getValue()).intValue();
    }


    private void check() {
        TimerTask timerTask = new TimerTask() {
            public void run() {
                checkMaintain();
            }
        };

        timer.schedule(timerTask, delayTime, delayTime);
    }

    private void checkMaintain() {
        GlobalViewModel.INSTANCE.maintain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain);

        if (getWithdrawal() == 1) {
            GlobalViewModel.INSTANCE.isNotMaintain().observe(this, it -> {
                // A null emission is ignored; only an object whose withdrawal is 0 ends
                // maintenance.
                boolean equals = it != null && it.withdrawal == 0;
                if (equals) {
                    timer.cancel();
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen already closing (maintenance over) has cancelled its timer.
        if(getWithdrawal()==1 && !isFinishing()){
            // Scheduling on a cancelled Timer throws IllegalStateException, which is why the
            // finishing check guards this call.
            check();
        }
    }

}
