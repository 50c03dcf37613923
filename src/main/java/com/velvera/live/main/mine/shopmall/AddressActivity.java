/*
 * Screen that only inflates activity_address on creation; the static start and Companion.start
 * open it with an explicit Intent, and its view-model type comes from BaseStatefulActivity's
 * generic argument.
 */
package com.velvera.live.main.mine.shopmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;

public final class AddressActivity extends BaseStatefulActivity<ExchangeViewModel> {

    public static final Companion Companion = new Companion(null);

    public static void start(Context context) {
        Companion.start(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_address);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            // A null context is ignored instead of throwing; no FLAG_ACTIVITY_NEW_TASK is added,
            // so callers should pass an Activity context.
            if (context != null) {
                context.startActivity(new Intent(context, AddressActivity.class));
            }
        }
    }
}
