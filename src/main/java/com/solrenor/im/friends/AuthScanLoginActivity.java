/*
 * Asks the user to authorize a login from a scanned PC QR code and sends the confirmation through
 * ChatDataSource. The flow id, key and expiry arrive as intent extras set by Companion.start, and
 * they are read lazily when first needed. A CountDownTimer runs for expireTm milliseconds and then
 * marks the screen expired, after which the confirm button only closes the screen. A PCAuthEvent
 * shows the result and closes the screen.
 */
package com.solrenor.im.friends;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrenor.im.R;
import com.solrenor.lib.event.PCAuthEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public final class AuthScanLoginActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion();
    /**
     * A missing expireTm or pcflow extra reads as 0, and a missing pckey extra reads as null.
     */
    private final Lazy expireTm = LazyKt.lazy(() -> getIntent().getIntExtra("expireTm", 0));
    private final Lazy pckey = LazyKt.lazy(() -> getIntent().getStringExtra("pckey"));
    private final Lazy pcflow = LazyKt.lazy(() -> getIntent().getIntExtra("pcflow", 0));
    /**
     * Set only by the timer's onFinish, and never cleared.
     */
    private boolean expireted;

    private final int getExpireTm() {
        return ((Number) this.expireTm.getValue()).intValue();
    }

    private final int getPcflow() {
        return ((Number) this.pcflow.getValue()).intValue();
    }

    private final String getPckey() {
        return (String) this.pckey.getValue();
    }

    private final void onConfirm() {
        // Before expiry, confirming sends the request and keeps the screen open until a
        // PCAuthEvent closes it.
        if (this.expireted) {
            finish();
        } else {
            ChatDataSource.getInstance().confirmPcLogin(getPcflow(), getPckey());
        }
    }

    private static void onCancelClick(AuthScanLoginActivity authScanLoginActivity, View view) {
        authScanLoginActivity.finish();
    }

    private static void onConfirmClick(AuthScanLoginActivity authScanLoginActivity, View view) {
        authScanLoginActivity.onConfirm();
    }

    private static void onCloseClick(AuthScanLoginActivity authScanLoginActivity, View view) {
        authScanLoginActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getTitleBar().hide();
        setContentView((int) R.layout.activity_web_scan_login);
        // Registered from onCreate to onDestroy, so the result event is received even while the
        // screen is paused.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.cancel)).setOnClickListener(view -> onCancelClick(this, view));
        ((TextView) findViewById(R.id.confirm)).setOnClickListener(view -> onConfirmClick(this, view));
        ((ImageView) findViewById(R.id.close)).setOnClickListener(view -> onCloseClick(this, view));
        // Hidden until the countdown finishes.
        FunctionKt.gone((TextView) findViewById(R.id.timeout_msg));
        ((TextView) findViewById(R.id.confirm)).setText(getString(R.string.authorized_login));
        long expireTm2 = getExpireTm();
        // Ticks every second but does nothing per tick; with expireTm 0 it reaches onFinish almost
        // at once, so the screen opens already expired.
        new CountDownTimer(expireTm2, 1000L) {
            // Once the code has expired, the confirm button only closes the screen.
            @Override
            public void onFinish() {
                expireted = true;
                FunctionKt.visible((TextView) findViewById(R.id.timeout_msg));
                ((TextView) findViewById(R.id.confirm)).setText(getString(R.string.auth_expired));
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventPCAuth(PCAuthEvent pCAuthEvent) {
        // Result 1 shows success and any other value shows failure; the screen closes in both
        // cases.
        ToastUtils2.showToast(pCAuthEvent.result == 1 ? R.string.operate_success : R.string.operate_faile);
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The extra keys here must match the ones read by the lazy fields, or those fields fall
         * back to 0 and null.
         */
        public final void start(Context context, int pcflow, int expireTm, String pckey) {
            Intent intent = new Intent(context, AuthScanLoginActivity.class);
            intent.putExtra("expireTm", expireTm);
            intent.putExtra("pcflow", pcflow);
            intent.putExtra("pckey", pckey);
            context.startActivity(intent);
        }
    }
}
