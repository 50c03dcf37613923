/*
 * Displays only the activityService layout and adds no behaviour beyond the base activity;
 * Companion.start opens it.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.res2.ResIdsPrimary;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ServiceActivity extends BaseStatefulActivity<DefaultViewModel> {

  public static final Companion Companion = new Companion(null);

  public ServiceActivity() {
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
     * A null context is ignored. Otherwise it starts the activity with an intent that carries no
     * extras.
     */
    public final void start(Context context) {
      if (context != null) {
        context.startActivity(new Intent(context, ServiceActivity.class));
      }
    }
  }
}
