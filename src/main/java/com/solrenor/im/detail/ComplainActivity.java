/*
 * Lists complaint reasons for one target user. Tapping a reason opens ComplainSubmitActivity with
 * that reason's localized title and the target id. Two text links open TextActivity with a title
 * and content taken from resources. The target id comes lazily from the "userId" extra that
 * Companion.start sets.
 */
package com.solrenor.im.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

public final class ComplainActivity extends BaseStatefulActivity<DefaultViewModel> {
    public static final Companion Companion = new Companion();
    /**
     * The extra is read once, on first use; a missing or null extra gives 0.
     */
    private final Lazy<Long> userIdLazy = LazyKt.lazy(() -> getIntent().getLongExtra("userId", 0L));

    private final long getTargetUserId() {
        return ((Number)userIdLazy.getValue()).longValue();
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIdsPrimary.activityComplain);
        ((ListItem)this.findViewById(ResourceIds.beStolenItem)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Context context = it.getContext();
                // The title sent is the resolved string, not the resource id, so the submit screen
                // gets the text in the current language.
                String title = ComplainActivity.this.getString(ResourceIds2.beStolen);
                companion.start(context, title, getTargetUserId());
            }
        }));
        ((ListItem)this.findViewById(ResourceIds.pornographicItem)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Context context = it.getContext();
                String title = ComplainActivity.this.getString(ResourceIds2.pornographic);
                // This reason passes the target user id, so the submit screen receives that uid
                // for it.
                companion.start(context, title, getTargetUserId());
            }
        }));
        ((ListItem)this.findViewById(ResourceIds.offencesItem)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Context context = it.getContext();
                // The submit screen passes this title along unchanged when it submits, so each
                // row's string decides the reason it reports.
                String title = ComplainActivity.this.getString(ResourceIds2.offencesAndContraband);
                companion.start(context, title, getTargetUserId());
            }
        }));
        ((ListItem)this.findViewById(ResourceIds.gamblingItem)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Context context = it.getContext();
                String title = ComplainActivity.this.getString(ResourceIds2.gambling);
                companion.start(context, title, getTargetUserId());
            }
        }));
        ((ListItem)this.findViewById(ResourceIds.politicalRumorItem)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Context context = it.getContext();
                String title = ComplainActivity.this.getString(ResourceIds2.politicalRumor);
                companion.start(context, title, getTargetUserId());
            }
        }));
        ((ListItem)this.findViewById(ResourceIds.terribleBloodItem)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Context context = it.getContext();
                // Each row differs only in its layout id and its title resource; a new reason
                // needs both of them and the same start call.
                String title = ComplainActivity.this.getString(ResourceIds2.terribleBlood);
                companion.start(context, title, getTargetUserId());
            }
        }));
        ((ListItem)this.findViewById(ResourceIds.violationsItem)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ComplainSubmitActivity.Companion companion = ComplainSubmitActivity.Companion;
                Context context = it.getContext();
                String title = ComplainActivity.this.getString(ResourceIds2.violations);
                companion.start(context, title, getTargetUserId());
            }
        }));
        ((TextView)this.findViewById(ResourceIds.knowBlackText)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                TextActivity.Companion companion = TextActivity.Companion;
                Context context = it.getContext();
                String title = ComplainActivity.this.getString(ResourceIds2.knowBlack);
                String content = ComplainActivity.this.getString(ResourceIds2.knowBlackContent);
                companion.start(context, title, content);
            }
        }));
        ((TextView)this.findViewById(ResourceIds.knowComplaintText)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                TextActivity.Companion companion = TextActivity.Companion;
                Context context = it.getContext();
                String title = ComplainActivity.this.getString(ResourceIds2.knowComplaint);
                String content = ComplainActivity.this.getString(ResourceIds2.knowComplaintContent);
                companion.start(context, title, content);
            }
        }));
    }

    public static final class Companion {
        /**
         * The id is a boxed Long and can be null; reading it back then yields the default of 0.
         */
        public final void start(Context context, Long userId) {
            Intent i = new Intent(context, ComplainActivity.class);
            i.putExtra("userId", userId);
            context.startActivity(i);
        }

        private Companion() {
        }


    }

    public ComplainActivity() {
    }

}
