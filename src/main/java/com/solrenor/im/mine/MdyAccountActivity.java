/*
 * Lets the user set their account name. The field is prefilled from the cached user, and tapping
 * the title bar's back icon runs setAccount instead of leaving. setAccount checks the text
 * locally, then subscribes to the Observable returned by ChatDataSource.setAccountName. On a zero
 * ret code the cached UserInfo is updated and the screen closes; otherwise a toast is shown and
 * the screen stays open.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.core.AppUtils;
import app.core.ChatDataSource;
import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import rx.Observable;
import rx.Observer;

/**
 * Screen for editing the account name (fname). The entered value goes to the server through
 * setAccountName, and the result arrives asynchronously.
 */
public final class MdyAccountActivity
        extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * Checks run in order and only the first failure is toasted: empty, shorter than 6 characters,
     * then AppUtils.isValidName. For example "ab" gets the too-short toast even if it would also
     * fail the name check, while a 6-character value goes on to the name check.
     */
    private final void setAccount() {
        String account = ((EditText) findViewById(ResourceIds.etAccount)).getText().toString();
        if (account.isEmpty()) {
            ToastUtils2.showToast(ResourceIds2.accountError);

        } else if (account.length() < 6) {
            ToastUtils2.showToast(ResourceIds2.accountTooShort);

        } else if (!AppUtils.isValidName(account)) {
            ToastUtils2.showToast(ResourceIds2.accountFormatInvalid);
        } else {
            Observable<HttpData<Integer>> res = ChatDataSource.getInstance()
                    .setAccountName(account);
            // A null Observable means no request is made and nothing is shown to the user.
            if (res != null) {
                res.subscribe(new Observer<HttpData<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtils2.showToast(ResourceIds2.requestFailed);
                    }

                    @Override
                    public void onNext(HttpData<Integer> data) {
                        // Only ret 0 counts as success; a null body or any other code shows the
                        // account error toast. On success the cached user's fname is set locally,
                        // so the next time this screen opens it prefills the new value.
                        if (data != null && data.getRet() == 0) {
                            UserInfo userInfo = UserData.INSTANCE.getUser();
                            if (userInfo != null) {
                                userInfo.setFname(account);
                            }
                            finish();
                        } else {
                            ToastUtils2.showToast(ResourceIds2.accountError);
                        }
                    }
                });
            }
        }
    }


    @Override
    public void onCreate(
            Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsPrimary.layoutMdyAccount);
        UserInfo user = UserData.INSTANCE.getUser();
        ((EditText) findViewById(ResourceIds.etAccount)).setText(user != null ? user.getNickname() : null);

        getTitleBar().addIconMenu(DrawableRes2.iconBack, v -> setAccount());
        // The field ends up holding the cached fname, because this setText runs after the nickname
        // one above.
        UserInfo currentUser = UserData.INSTANCE.getUser();
        ((EditText) findViewById(ResourceIds.etAccount)).setText(currentUser != null ? currentUser.getFname() : null);
    }


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context starts nothing.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, MdyAccountActivity.class));
            }
        }
    }
}
