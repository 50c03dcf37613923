/*
 * Wallet screen that only inflates its layout; it has no listeners or state of its own. Other code
 * opens it through Companion.start, which silently does nothing when given a null context.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.res2.ResIdsPrimary;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

public final class WalletActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsPrimary.activityWallet);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, WalletActivity.class));
            }
        }
    }
}
