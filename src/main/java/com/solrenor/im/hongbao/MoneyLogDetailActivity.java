/*
 * Shows one payment log entry. The log arrives as a string extra under "content" and is parsed by
 * EntityUtil.getMessagePayLog in onCreate. Its title, signed amount, status, type, time and order
 * id are then written into the layout.
 */
package com.solrenor.im.hongbao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrenor.lib.data.MessagePayLog;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import res.R;

public final class MoneyLogDetailActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();

    /**
     * Read lazily once, and null when the activity is started without the extra.
     */
    private final Lazy contentDelegate = LazyKt.lazy(() ->  getIntent().getStringExtra("content"));

    private String getContent() {
        return (String) contentDelegate.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("ResourceType")
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_log_detail);

        // Every field shown below comes from this parsed log. Its ptime is in seconds and is
        // multiplied by 1000L, so the millisecond value is computed in long arithmetic for
        // TimeUtil.
        MessagePayLog paylog = EntityUtil.getMessagePayLog(getContent());
        ((TextView)findViewById(R.id.textTitle)).setText(paylog.getTitleContent(paylog));
        // Positive amounts get a plus sign and one space, so 25 becomes "+25 " before the coins
        // word. Zero and negative amounts keep their own sign and get two spaces, as in "-25  ".
        int amount = paylog.amount;
        ((TextView)findViewById(R.id.textAmount)).setText(
                (amount > 0 ? ("+" + amount + " ") : amount + "  ") + getString(R.string.coins));
        ((TextView)findViewById(R.id.textStatus)).setText(paylog.getPayStatus(paylog));
        ((TextView)findViewById(R.id.textType)).setText(paylog.getPayType(paylog));
        ((TextView)findViewById(R.id.textTime)).setText(TimeUtil.formatTime(paylog.ptime * 1000L, "yyyy-MM-dd hh:mm:ss"));
        ((TextView)findViewById(R.id.textOrderId)).setText(paylog.orderid);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The content string is passed whole as the extra that onCreate later parses.
         */
        public final void start(@NonNull Context context, String content) {
            Intent intent = new Intent(context, MoneyLogDetailActivity.class);
            intent.putExtra("content", content);
            context.startActivity(intent);
        }
    }

}
