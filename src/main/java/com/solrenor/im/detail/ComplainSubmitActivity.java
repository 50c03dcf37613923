/*
 * Collects a free-text complaint and submits it through ChatDataSource, together with the uid and
 * reason title received in the intent. The outcome comes back as a ComplaintEvent and is shown as
 * a toast. The activity is also its own TextWatcher, recolouring the submit button as the input
 * changes. It registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.solrenor.im.detail;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solrenor.lib.event.ComplaintEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import color.ColorResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.res2.ColorRes;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public final class ComplainSubmitActivity extends BaseStatefulActivity<DefaultViewModel> implements TextWatcher {
    /**
     * Without a "title" extra this is null, and it is passed to submitComplaint as is.
     */
    private final Lazy<String> titleLazy = LazyKt.lazy(() -> getIntent().getStringExtra("title"));
    private final Lazy<Long> uidLazy = LazyKt.lazy(() -> getIntent().getLongExtra("uid", 0L));

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void start(Context context, String title, long uid) {
            Intent i = new Intent(context, ComplainSubmitActivity.class);
            i.putExtra("title", title);
            i.putExtra("uid", uid);
            context.startActivity(i);
        }

        private Companion() {
        }

    }

    private final long getUid() {
        return ((Number)uidLazy.getValue()).longValue();
    }

    private final String getTitleText() {
        return (String)titleLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIdsPrimary.activityComplainSubmit);
        // Registration comes before the submit listener is attached, so any reply event sent after
        // a submit reaches onComplaintEvent.
        EventBus.getDefault().register(this);
        ((Button)this.findViewById(ResourceIds.submitButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public void onClick(View it) {
                submitComplaint();
            }
        }));
        ((EditText)this.findViewById(ResourceIds.complainInput)).addTextChangedListener((TextWatcher)this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only zero-length input is refused; whitespace such as "  " has length 2 and is submitted.
     */
    private final void submitComplaint() {
        String complain = ((EditText)this.findViewById(ResourceIds.complainInput)).getText().toString();
        boolean isEmpty = ((CharSequence)complain).length() == 0;
        if (isEmpty) {
            ToastUtils2.show(ResourceIds2.complainContentEmpty);
        } else {
            // Nothing here disables the button or closes the screen; the result arrives later
            // through onComplaintEvent.
            ChatDataSource.getInstance().submitComplaint(this.getUid(), this.getTitleText(), complain);
        }

    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onComplaintEvent(ComplaintEvent event) {
        // Either result only shows a toast, and the screen stays open.
        ToastUtils2.show(event.result?ResourceIds2.complainSubmitted:ResourceIds2.complainSubmitFailed);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The button is only recoloured, never disabled, so the empty check in submitComplaint is what
     * blocks an empty submit.
     */
    public void afterTextChanged(Editable s) {
        boolean enal = String.valueOf(s).length() > 0;
        if (enal) {
            ((Button)this.findViewById(ResourceIds.submitButton)).setBackgroundColor(ColorResolver.getColor(ColorRes.buttonEnabledBackground));
            ((Button)this.findViewById(ResourceIds.submitButton)).setTextColor(ColorResolver.getColor(ColorRes.buttonEnabledText));
        } else {
            ((Button)this.findViewById(ResourceIds.submitButton)).setBackgroundColor(ColorResolver.getColor(ColorRes.buttonDisabledBackground));
            ((Button)this.findViewById(ResourceIds.submitButton)).setTextColor(ColorResolver.getColor(ColorRes.buttonDisabledText));
        }

    }
}
