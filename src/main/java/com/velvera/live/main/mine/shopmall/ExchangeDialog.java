/*
 * Centered, non-cancelable dialog that shows one goods item. Companion.show copies the item's name
 * and cover into the fragment arguments, and onViewCreated reads them back through two lazy
 * fields, sets the name text and loads the cover image. Keeping the values in arguments rather
 * than plain fields lets them survive the system recreating the fragment. Its close icon is the
 * only control and just dismisses.
 */
package com.velvera.live.main.mine.shopmall;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.ShopMall;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ExchangeDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);
    /**
     * Each lazy reads its key once on first access and caches it; since arguments are set before
     * show, the first read in onViewCreated sees them.
     */
    private final Lazy<String> cover = LazyKt.lazy(() -> cover_delegate$lambda$1(this));
    private final Lazy<String> goodsName = LazyKt.lazy(() -> goodsName_delegate$lambda$0(this));

    private static final String goodsName_delegate$lambda$0(ExchangeDialog exchangeDialog) {
        Bundle arguments = exchangeDialog.getArguments();
        if (arguments != null) {
            // Returns null when the key was stored as null, as happens when show receives a null
            // ShopMall.
            return arguments.getString("goods");
        }
        return null;
    }

    private static final String cover_delegate$lambda$1(ExchangeDialog exchangeDialog) {
        Bundle arguments = exchangeDialog.getArguments();
        if (arguments != null) {
            return arguments.getString("cover");
        }
        return null;
    }

    @Override
    public int getGravity() {
        return 17;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_exchange;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ExchangeDialog exchangeDialog = this;
        ((ImageView) getView().findViewById(R.id.ivClose)).setOnClickListener(v -> onViewCreated$lambda$2(exchangeDialog, v));
        ((TextView) getView().findViewById(R.id.tvGoodName)).setText(this.goodsName.getValue());
        ImageView imageView = (ImageView) getView().findViewById(R.id.img_logo);
        // Passes the cached cover string, which is null when the dialog was shown without a
        // ShopMall.
        FunctionKt.load(imageView, this.cover.getValue(), 0);
        Dialog dialog = getDialog();
        // Throws NullPointerException if getDialog() returns null; because the padding step runs
        // after binding, the name and image are already set by then.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }
    }

    private static final void onViewCreated$lambda$2(ExchangeDialog exchangeDialog, View view) {
        exchangeDialog.dismiss();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context, ShopMall shopMall) {
            FragmentActivity fragmentActivity;
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) context;
            } else {
                fragmentActivity = null;
            }
            if (fragmentActivity != null) {
                ExchangeDialog exchangeDialog = new ExchangeDialog();
                Bundle bundle = new Bundle();
                String str = null;
                // A null shopMall still shows the dialog with both keys stored as null;
                // TextView.setText(null) then displays empty text.
                bundle.putString("goods", shopMall != null ? shopMall.getGoodsName() : null);
                if (shopMall != null) {
                    str = shopMall.getCover();
                }
                bundle.putString("cover", str);
                // Arguments must be set here, before show, while the fragment is not yet added to
                // a manager.
                exchangeDialog.setArguments(bundle);
                exchangeDialog.show(fragmentActivity.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(ExchangeDialog.class).getSimpleName());
            }
        }
    }
}
