/*
 * Screen where the user picks a recharge amount and then a payment method. On create it shows the
 * user's portrait and balance, binds the amount list to a RechargeAdapter, and asks the view model
 * to load the charge list. Each loaded list is handed to the adapter, whose selection changes come
 * back through onChange to update the total. The pay button opens PayDialog with this activity as
 * its callback, and pay receives the chosen method.
 */
package com.velvera.live.main.mine.wallet.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.solrenor.lib.activity.WebActivity;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.SpannableBuilder;
import com.velvera.live.R;
import com.velvera.live.entity.Charge;
import com.velvera.live.entity.User;
import com.velvera.live.entity.UserInfo;
import com.velvera.live.main.mine.wallet.pay.PayDialog;
import com.velvera.live.main.mine.wallet.pay.Payment;

import app.core.AppGlobals;
import com.solrenor.im.IMApp;

public final class RechargeActivity extends BaseStatefulActivity<RechargeViewModel> implements PayDialog.Callback,
        RechargeAdapter.Callback {

    public static final Companion Companion = new Companion();

    public static void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, RechargeActivity.class));
        }
    }

    private RechargeAdapter adapter;

    private RechargeAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RechargeAdapter(this);
        }
        return adapter;
    }

    /**
     * Formats the string resource with the IM host as its format argument, then appends the app
     * channel as a query parameter. The resource therefore needs a placeholder for the host.
     */
    public final String getUrl(@StringRes int resId) {
        return getString(resId, IMApp.INSTANCE.getHOST()) + "?channel=" + AppGlobals.getChannel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(v -> onBackPressed());
        TextView tvPolicy = findViewById(R.id.tvPolicy);
        // Embeds the app name from resources in the agreement title. Tapping the text opens the
        // service agreement page in WebActivity.
        tvPolicy.setText("充值即代表同意《" + getString(R.string.app_name) + "直播充值协议》");
        tvPolicy.setOnClickListener(it ->
                WebActivity.start(it.getContext(), getUrl(R.string.serviceAgreement), true));
        ((TextView) findViewById(R.id.buttonPay)).setOnClickListener(v -> PayDialog.Companion.show(this, this));
        // User info may be null. In that case the portrait loads with a null source and the
        // balance shows 0.
        UserInfo userInfo = User.INSTANCE.getUserInfo();
        FunctionKt.loadOval(
                (ImageView) findViewById(R.id.ivPortrait),
                userInfo != null ? userInfo.getPortrait() : null,
                R.dimen.dp20
        );
        UserInfo balanceInfo = User.INSTANCE.getUserInfo();
        ((TextView) findViewById(R.id.tvMyBallCoin))
                .setText(balanceInfo != null ? String.valueOf(balanceInfo.getBalance()) : "0");
        ((RecyclerView) findViewById(R.id.rvRechargeList)).setAdapter(getAdapter());
        // Registered before the request starts so the result reaches the adapter. A null list from
        // a failed load clears the selection, and onChange then shows a total of 0.
        viewModel.getChargeList().observe(this, list -> getAdapter().setData(list));
        viewModel.loadChargeList();
    }

    @Override
    public void onTitleBarCreated(View titleBar) {
        super.onTitleBarCreated(titleBar);
        // The layout supplies its own back button, so the base title bar and its shadow are
        // hidden.
        this.titleBar.hide();
        hideShadow();
    }

    @Override
    public void pay(Payment payment) {
        // Shows the chosen method's title as a short toast. payment is not null here, since
        // PayDialog only calls back when a method is selected.
        ToastUtils.showShort(payment.getTitle());
    }

    @Override
    public void onChange(Charge charge) {
        // Money falls back to "0" when there is no selected charge, for example after an empty or
        // failed load, or when formatting returns null. The amount is then appended after the
        // total label in red at 12sp, followed by 元.
        String money = null;
        if (charge != null) {
            money = FunctionKt.toFixed(charge.getMoney(), 2);
        }
        if (money == null) {
            money = "0";
        }
        ((TextView) findViewById(R.id.tvTotal)).setText(
                SpannableBuilder.newInstance()
                        .appendText("总计：")
                        .appendText(
                                R.dimen.sp12,
                                R.color._FF4949,
                                money + "元"
                        )
                        .getResult()
        );
    }

}
