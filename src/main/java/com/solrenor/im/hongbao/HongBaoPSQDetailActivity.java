/*
 * Shows the details of one red packet: who sent it, how it was claimed, and the list of claim
 * records. The id and an optional name arrive as intent extras. onCreate asks ChatDataSource for
 * the packet info and registers with EventBus, and the answer comes back as a RedBagInfoEvent
 * handled on the main thread. That handler totals the records, marks the largest claim for type 1
 * packets, shows the user's own share, builds the summary line and hands the records to the
 * adapter. onDestroy unregisters to match the registration in onCreate.
 */
package com.solrenor.im.hongbao;

import app.core.ChatDataSource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.lib.data.RedBagInfo;
import com.solrenor.lib.data.RedBagRecord;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.RedBagInfoEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import res.R;

public final class HongBaoPSQDetailActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();
    /**
     * Holds the packet info from the latest event that carried one.
     */
    private RedBagInfo bagInfo;
    /**
     * The id defaults to 0 when the extra is missing, and that 0 is then what gets requested.
     */
    private final Lazy redBagIdDelegate = LazyKt.lazy(() -> getIntent().getIntExtra("redBagId", 0));
    private final Lazy redBagNameDelegate = LazyKt.lazy(() -> getIntent().getStringExtra("redBagName"));
    private final Lazy adapterDelegate = LazyKt.lazy(() -> new HongBaoPSQDetailAdapter());

    private HongBaoPSQDetailAdapter getAdapter() {
        return (HongBaoPSQDetailAdapter) ((Object) this.adapterDelegate.getValue());
    }

    private int getRedBagId() {
        return ((Number) this.redBagIdDelegate.getValue()).intValue();
    }

    private String getRedBagName() {
        return (String) this.redBagNameDelegate.getValue();
    }

    // Formats a duration in seconds as hours, minutes and seconds, leaving out zero parts.
    private String getTime(int offset) {
        // Worked example: 3725 seconds gives hour 1 and temp 125, then minute 2 and second 5. Each
        // part is appended directly after the previous one with no separator between parts. Zero
        // or negative input yields an empty string, which the caller treats as no elapsed time.
        int hour = offset / 3600;
        int hFlag = hour * 3600;
        int temp = offset - hFlag;
        int minute = temp / 60;
        int mFlag = minute * 60;
        int second = temp - mFlag;

        String str = "";
        if(hour > 0)
            str += hour + " " + getString(R.string.hour);
        if(minute > 0)
            str =  str + minute + " " + getString(R.string.minute);
        if(second > 0)
            str = str + second + " " + getString(R.string.second);

        return str;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fmt_hongbao_psq_detail);
        getTitleBar().hide();
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(v -> finish());

        // The result is not returned here; it arrives later through onRedBagInfoEvent.
        ChatDataSource.getInstance().requestRedBagInfo(getRedBagId());
        EventBus.getDefault().register(this);

        // Both blocks about the user's own share stay hidden until an event shows that the user
        // has a share.
        FunctionKt.gone((LinearLayout)findViewById(R.id.layoutMyResult));
        FunctionKt.gone((LinearLayout)findViewById(R.id.layoutMyTip));

        // With no redBagName extra, getStringExtra returns null and the name is left unset.
        if (getRedBagName() != null && !getRedBagName().isEmpty()) {
            ((TextView) findViewById(R.id.tvRedBagName)).setText(getRedBagName());
        }

        ((RecyclerView)findViewById(R.id.recyclerRecords)).setAdapter(getAdapter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRedBagInfoEvent(@NotNull RedBagInfoEvent event) {
        // An event without packet info leaves the screen unchanged.
        if(event.bagInfo != null) {
            bagInfo = event.bagInfo;
            FunctionKt.loadRound(((ImageView) findViewById(R.id.imgHeader)), event.bagInfo.headurl, R.drawable.placeholder,
                    FunctionKt.getDimen(R.dimen.cornerRadius));

            ((TextView)findViewById(R.id.textTitle)).setText(getString(R.string.hongbao_from,  event.bagInfo.nickname));

            String time = "";
            // Elapsed time is computed only when no shares are left and at least one record
            // exists. It is the first record's gettime minus the packet's redbagtime, so 1060
            // minus 1000 gives 60, which getTime turns into one minute.
            if(event.bagInfo.records.size() > 0 && event.bagInfo.leftnum == 0) {
                long timeInt = event.bagInfo.records.get(0).gettime - event.bagInfo.redbagtime;
                time = getTime((int)timeInt);
            }

            int totalVal = 0;
            int bestVal = 0;
            int myVal = 0;
            int bestUid = 0;
            int idx = 0;
            for (RedBagRecord record: event.bagInfo.records) {
                totalVal += record.getvalue;
                // Strict greater-than keeps the first record on ties. If no value is above 0,
                // bestUid stays at 0. Despite its name, bestUid holds a list index, not a user id.
                if(record.getvalue > bestVal) {
                    bestVal = record.getvalue;
                    bestUid = idx;
                }

                // If several records match the current user, the value from the last one wins.
                if(record.uid == UserData.INSTANCE.getUid())
                    myVal = record.getvalue;

                idx++;
            }

            LinearLayout layoutMyResult = (LinearLayout)findViewById(R.id.layoutMyResult);
            // The share blocks appear only for a positive value, so a zero claim is shown the same
            // as no claim.
            if(myVal > 0) {
                FunctionKt.visible(layoutMyResult);
                FunctionKt.visible((LinearLayout)findViewById(R.id.layoutMyTip));

                ((TextView)findViewById(R.id.textAmount)).setText(String.valueOf(myVal));
            } else {
                FunctionKt.gone(layoutMyResult);
                FunctionKt.gone((LinearLayout)findViewById(R.id.layoutMyTip));
            }

            // Only type 1 packets flag a best record. The flag is set on the record object before
            // the list reaches the adapter below.
            if(event.bagInfo.getRedbagtype() == 1 && event.bagInfo.records.size() > 0) {
                event.bagInfo.records.get(bestUid).setLuck(true);
            }

            String status = "";
            int total = event.bagInfo.redbagvalue;
            // The received-of-total status is built only when the current user sent the packet;
            // for anyone else it stays empty. For type 1 the total is redbagvalue times redbagnum,
            // so 10 times 5 gives 50; otherwise it is just redbagvalue.
            if (event.bagInfo.uid == (int) UserData.INSTANCE.getUid()) {
                int myTotal = 0;
                if (event.bagInfo.getRedbagtype() == 1)
                    myTotal = total * event.bagInfo.redbagnum;
                else
                    myTotal = total * 1;

                status = getString(R.string.received) + ' ' + totalVal + " / " + myTotal + ' ' + getString(R.string.coins);
            }

            // Claimed share count: 5 shares with 2 left gives 3.
            int count = event.bagInfo.redbagnum - event.bagInfo.leftnum;
            // A non-empty time selects the finished summary, which shows the share count and
            // duration. Otherwise the progress summary is used, showing the claimed count, the
            // total shares and the sender-only status. A zero-second duration also falls to the
            // second branch, because getTime returns an empty string for it.
            if(time.length() > 0) {
                ((TextView)findViewById(R.id.textSummary)).setText(getString(R.string.hongbao_summary_success,
                        "" + event.bagInfo.redbagnum, "" + time));
            } else {
                ((TextView)findViewById(R.id.textSummary)).setText(getString(R.string.hongbao_summary, "" + count, "" + event.bagInfo.redbagnum, status));
            }

            getAdapter().setData(event.bagInfo.records);
        }
    }


    public static void start(@NonNull Context context, Integer redbagid, String redbagname) {
        Companion.start(context, redbagid, redbagname);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(@NonNull Context context, Integer redbagid, String redbagname) {
            // The new activity reads both extras lazily under these same keys.
            Intent intent = new Intent(context, HongBaoPSQDetailActivity.class);
            intent.putExtra("redBagId", redbagid);
            intent.putExtra("redBagName", redbagname);
            context.startActivity(intent);
        }
    }
}
