/*
 * Displays the same activityService layout as ServiceActivity and adds no behaviour beyond the
 * base activity; Companion.start opens it.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.res2.ResIdsPrimary;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SetChatActivity extends BaseStatefulActivity<DefaultViewModel> {

  public static final Companion Companion = new Companion(null);

  public SetChatActivity() {
    super();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(ResIdsPrimary.activityService);
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The launching intent carries no extras, so the screen gets no input beyond being opened.
     */
    public final void start(Context context) {
      if (context != null) {
        // This starts SetChatActivity. A null context is ignored.
        context.startActivity(new Intent(context, SetChatActivity.class));
      }
    }
  }
}
