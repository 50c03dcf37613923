/*
 * Collects a six-digit payment password twice on an on-screen keypad. When both entries match, it
 * sends the hash to the server, either as a new password or, for type 2, as a reset that also
 * carries the phone and verification code from the launching intent. Keypad taps push digits onto
 * passwordList while the PayPassAdapter counter drives the filled dots. Reaching six calls next(),
 * which moves payIndex through the enter and confirm steps and compares the two strings. A
 * mismatch restarts the entry; a successful reply marks the cached user as having a pay password
 * and closes the screen.
 */
package com.solrenor.im.mine;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ColorRes;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import com.solrenor.im.common.PayNumAdapter;
import com.solrenor.im.common.PayPassAdapter;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import util.PasswordHasher;
import util.ToastUtils2;

import color.ColorResolver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import rx.Observable;
import rx.Observer;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class PaySetPasswordActivity extends BaseStatefulActivity<DefaultViewModel> {

  public static final Companion Companion = new Companion(null);

  /**
   * Keypad values in display order: 1 to 9, then 10, 0 and 11. Filled once in onCreate and handed
   * to PayNumAdapter.
   */
  private final List<Integer> valueList;
  private final Lazy numAdapterLazy;
  private final Lazy passAdapterLazy;
  /**
   * Digits of the entry in progress, oldest at the bottom. Popped by the delete key and cleared by
   * next() after each completed entry.
   */
  private final Stack<Integer> passwordList;
  private final Lazy phoneLazy;
  /**
   * Entry step: 0 is a fresh start, 1 means the first entry just finished, and 2 means the
   * confirmation entry is being typed or checked.
   */
  private int payIndex;
  private final Lazy typeLazy;
  private final Lazy verifyCodeLazy;
  private String firstPassword;
  private String secondPassword;

  public PaySetPasswordActivity() {
    super();
    // The extras are read lazily because getIntent() only returns the launching intent once the
    // activity is attached, which happens after construction.
    this.typeLazy = LazyKt.lazy(new TypeSupplier());
    this.phoneLazy = LazyKt.lazy(new PhoneSupplier());
    this.verifyCodeLazy = LazyKt.lazy(new VerifyCodeSupplier());
    this.valueList = new ArrayList();
    this.passwordList = new Stack();
    this.passAdapterLazy = LazyKt.lazy(PassAdapterFactory.INSTANCE);
    this.numAdapterLazy = LazyKt.lazy(NumAdapterFactory.INSTANCE);
    this.firstPassword = "";
    this.secondPassword = "";
  }

  /**
   * Re-checks that both entries are equal, hashes the plain digits and subscribes to
   * resetPayPassword with the phone and code extras. Only a non-null reply with ret 0 counts as
   * success: it sets the cached user's pay_pwd_flag and finishes the screen. Any other reply
   * toasts the server message, and a transport error toasts a generic failure. A null Observable
   * sends nothing and shows nothing.
   */
  private final void forgetPayPassWD(String password, String confirmPassword) {
    if (!Intrinsics.areEqual(password, confirmPassword)) {
      ToastUtils2.show(ResourceIds2.passwordMismatch);
    } else {
      String hashed = PasswordHasher.hash(password);
      Observable<HttpData<Integer>> resetPassword =
        ChatDataSource.getInstance().resetPayPassword(hashed, getPhone(), getVerifyCode());
      if (resetPassword != null) {
        resetPassword.subscribe(new Observer<HttpData<Integer>>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable throwable) {
            ToastUtils2.show(ResourceIds2.requestFailed);
          }

          @Override
          public void onNext(HttpData<Integer> httpData) {
            boolean success = true;
            if (httpData == null || httpData.getRet() != 0) {
              success = false;
            }
            if (success) {
              ToastUtils2.show(ResourceIds2.setPasswordSuccess);
              UserInfo user = UserData.INSTANCE.getUser();
              if (user != null) {
                user.setPay_pwd_flag(true);
              }
              finish();
              return;
            }
            ToastUtils2.show(httpData != null ? httpData.getMsg() : null);
          }
        });
      }
    }
  }

  private final PayNumAdapter getNumAdapter() {
    return (PayNumAdapter) this.numAdapterLazy.getValue();
  }

  private final PayPassAdapter getPassAdapter() {
    return (PayPassAdapter) this.passAdapterLazy.getValue();
  }

  private final String getPhone() {
    return (String) this.phoneLazy.getValue();
  }

  /**
   * Value of the "type" extra, 0 when it is absent. In next(), 2 selects the reset call and every
   * other value selects the plain set call.
   */
  private final int getType() {
    return ((Number) this.typeLazy.getValue()).intValue();
  }

  private final String getVerifyCode() {
    return (String) this.verifyCodeLazy.getValue();
  }

  /**
   * Called once from onCreate and each time the dot counter reaches six. From step 1 it stores the
   * first entry and asks for confirmation. From step 2 it builds the second entry and either
   * submits it or restarts. Any other step, including the initial 0, clears both strings, the
   * stack and the dots, and shows the first prompt. For example, typing 135790 twice with type 0
   * ends in onConfirm("135790", "135790").
   */
  private final void next() {
    int index = this.payIndex;
    if (index == 1) {
      this.payIndex = 2;
      firstPassword = "";
      secondPassword = "";
      ((TextView) findViewById(ResourceIds.tvPayTitle)).setText(getString(
        ResourceIds2.confirmPayPassword));
      // Stack iterates from bottom to top, so digits come out in the order they were typed:
      // pushing 1, 2, 3, 4, 5, 6 gives "123456".
      Iterator<Integer> iterator = passwordList.iterator();
      while (iterator.hasNext()) {
        firstPassword = firstPassword + iterator.next();
      }
      // Zeroing the counter empties the dots, and clearing the stack lets the confirmation entry
      // start from nothing.
      getPassAdapter().setNum(0);
      passwordList.clear();
    } else if (index == 2) {
      secondPassword = "";
      ((TextView) findViewById(ResourceIds.tvPayTitle)).setText(getString(
        ResourceIds2.confirmPayPassword));
      Iterator<Integer> iterator = passwordList.iterator();
      while (iterator.hasNext()) {
        secondPassword = secondPassword + iterator.next();
      }
      passwordList.clear();
      if (Intrinsics.areEqual(secondPassword, firstPassword)) {
        if (getType() == 2) {
          forgetPayPassWD(firstPassword, secondPassword);
        } else {
          onConfirm(firstPassword, secondPassword);
        }
      } else {
        // Setting payIndex to 0 makes the recursive call take the final branch, which wipes both
        // entries and the dots before the toast is shown.
        payIndex = 0;
        next();
        ToastUtils2.show(ResourceIds2.passwordNotSame);
      }
    } else {
      payIndex = 0;
      firstPassword = "";
      secondPassword = "";
      passwordList.clear();
      getPassAdapter().setNum(0);
      ((TextView) findViewById(ResourceIds.tvPayTitle)).setText(getString(ResourceIds2.inputPayPassword));
    }
  }

  /**
   * Same flow and reply handling as forgetPayPassWD, but it calls setPayPassword with only the
   * hash and sends no phone or code.
   */
  private final void onConfirm(String password, String confirmPassword) {
    if (!Intrinsics.areEqual(password, confirmPassword)) {
      ToastUtils2.show(ResourceIds2.passwordMismatch);
    } else {
      String hashed = PasswordHasher.hash(password);
      Observable<HttpData<Integer>> sendCode =
        ChatDataSource.getInstance().setPayPassword(hashed);
      if (sendCode != null) {
        sendCode.subscribe(new Observer<HttpData<Integer>>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable throwable) {
            ToastUtils2.show(ResourceIds2.requestFailed);
          }

          @Override
          public void onNext(HttpData<Integer> httpData) {
            boolean success = true;
            if (httpData == null || httpData.getRet() != 0) {
              success = false;
            }
            if (success) {
              ToastUtils2.show(ResourceIds2.setPasswordSuccess);
              UserInfo user = UserData.INSTANCE.getUser();
              if (user != null) {
                user.setPay_pwd_flag(true);
              }
              finish();
              return;
            }
            ToastUtils2.show(httpData != null ? httpData.getMsg() : null);
          }
        });
      }
    }
  }

  public final Stack<Integer> getPasswordList() {
    return this.passwordList;
  }

  public final List<Integer> getValueList() {
    return this.valueList;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(ResIdsPrimary.activityPaySetPassword);

    getTitleBar().hide();
    getPassAdapter().setColor(ColorResolver.getColor(ColorRes.payPassword));
    // Builds the 12 key values. Position 9 holds 10, the blank key; position 10 holds digit 0;
    // position 11 holds 11, the delete key.
    int i = 1;
    while (i < 10) {
      valueList.add(Integer.valueOf(i));
      i++;
    }
    valueList.add(Integer.valueOf(10));
    valueList.add(Integer.valueOf(0));
    valueList.add(Integer.valueOf(11));
    ((RecyclerView) findViewById(ResourceIds.rvPayPassword)).setAdapter(getPassAdapter());
    ((RecyclerView) findViewById(ResourceIds.rvPayNum)).setAdapter(getNumAdapter());
    getNumAdapter().setData(valueList);
    // Only taps on a key's label or icon count. A digit raises the dot counter and pushes the
    // digit. At six the counter is held at six and next() handles the finished entry. The delete
    // key lowers the counter, never below 0, and pops the newest digit if there is one.
    getNumAdapter().setOnItemChildClickListener((view, position) -> {
      Intrinsics.checkNotNullParameter(PaySetPasswordActivity.this, "this$0");
      if (view.getId() == ResourceIds.numKeyLabel || view.getId() == ResourceIds.numKeyIcon) {
        List<Integer> data = getNumAdapter().getData();
        Integer num = data != null ? CollectionsKt.getOrNull(data, position) : null;
        // 10 is the blank key, 11 deletes the last digit
        if (num == null || num.intValue() != 10) {
          if (num == null || num.intValue() != 11) {
            getPassAdapter().setNum(getPassAdapter().getNum() + 1);
            if (passwordList.size() <= 6) {
              passwordList.push(num);
            }
            if (getPassAdapter().getNum() >= 6) {
              getPassAdapter().setNum(6);
              String str = "";
              Iterator<Integer> iterator = passwordList.iterator();
              while (iterator.hasNext()) {
                str = str + iterator.next();
              }
              // Only the first completed entry needs this step; on the second completion payIndex
              // is already 2.
              if (payIndex == 0) {
                payIndex = 1;
              }
              next();
            }
          } else {
            getPassAdapter().setNum(Math.max(0, getPassAdapter().getNum() - 1));
            if (passwordList.size() > 0) {
              passwordList.pop();
            }
          }
        }
      }
    });

    // Runs with payIndex still 0, so it takes the reset branch and sets the first prompt.
    next();

    ((ImageView) findViewById(ResourceIds.ivBack)).setOnClickListener(view -> {
      Intrinsics.checkNotNullParameter(PaySetPasswordActivity.this, "this$0");
      onBackPressed();
    });
  }

  private final class TypeSupplier extends Lambda<Integer> implements Function0<Integer> {

    TypeSupplier() {
      super(0);
    }

    @Override
    public final Integer invoke() {
      return getIntent().getIntExtra("type", 0);
    }
  }

  private final class PhoneSupplier extends Lambda<String> implements Function0<String> {

    PhoneSupplier() {
      super(0);
    }

    @Override
    public final String invoke() {
      return getIntent().getStringExtra("phone");
    }
  }

  private final class VerifyCodeSupplier extends Lambda<String> implements Function0<String> {

    VerifyCodeSupplier() {
      super(0);
    }

    @Override
    public final String invoke() {
      return getIntent().getStringExtra("verifyCode");
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Stores type, phone and verifyCode under the keys that the lazy suppliers read. Phone and
     * verifyCode are used only on the type 2 reset path.
     */
    public final void start(Context context, Integer type, String phone, String verifyCode) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, PaySetPasswordActivity.class);
      intent.putExtra("type", type);
      intent.putExtra("phone", phone);
      intent.putExtra("verifyCode", verifyCode);
      context.startActivity(intent);
    }
  }
}
