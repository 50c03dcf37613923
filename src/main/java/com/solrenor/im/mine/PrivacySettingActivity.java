/*
 * Shows two list items that open the user agreement and the privacy policy in a WebActivity. Each
 * URL comes from a string resource formatted with the app host, with the install channel appended
 * as a query parameter.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;

import app.core.AppGlobals;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import com.solrenor.im.IMApp;
import com.solrenor.lib.activity.WebActivity;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacySettingActivity extends BaseStatefulActivity<DefaultViewModel> {

  public static final Companion Companion = new Companion(null);

  public PrivacySettingActivity() {
    super();
  }

  /**
   * Formats the resource with IMApp's host as its format argument, then appends the channel. For
   * example, a resource "%s/agreement" with host h and channel c gives "h/agreement?channel=c".
   * Because "?" is always appended, the resource should carry no query string of its own.
   */
  public final String getUrl(@StringRes int i) {
    return getString(i, IMApp.INSTANCE.getHOST()) + "?channel=" + AppGlobals.getChannel();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(ResIdsPrimary.activityPrivacySetting);

    ((ListItem) findViewById(ResourceIds.itemUserAgreement)).setOnClickListener(view -> {
      Intrinsics.checkNotNullParameter(this, "this$0");
      WebActivity.start(view.getContext(), getUrl(ResourceIds2.userAgreementUrl), true);
    });

    ((ListItem) findViewById(ResourceIds.itemPrivacyPolicy)).setOnClickListener(view -> {
      Intrinsics.checkNotNullParameter(this, "this$0");
      WebActivity.start(view.getContext(), getUrl(ResourceIds2.privacyPolicyUrl), true);
    });
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * A null context is ignored and nothing is started.
     */
    public final void start(Context context) {
      if (context != null) {
        context.startActivity(new Intent(context, PrivacySettingActivity.class));
      }
    }
  }
}
