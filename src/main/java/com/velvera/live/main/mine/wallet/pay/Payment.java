/*
 * Fixed set of payment methods. Each one pairs a drawable icon with a string title resource, which
 * the payment list shows in that method's row.
 */
package com.velvera.live.main.mine.wallet.pay;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.velvera.live.R;

public enum Payment {

    Wechat(R.mipmap.ic_payment_wx_pay, R.string.payment_wechat),
    Alipay(R.mipmap.ic_payment_ali_pay, R.string.payment_alipay),
    Union(R.mipmap.ic_payment_union_pay, R.string.payment_union);

    private final int icon;
    private final int title;

    /**
     * Both arguments are resource ids, not the image or the text themselves.
     */
    Payment(@DrawableRes int icon, @StringRes int title) {
        this.icon = icon;
        this.title = title;
    }

    public final int getIcon() {
        return icon;
    }

    public final int getTitle() {
        return title;
    }

}
