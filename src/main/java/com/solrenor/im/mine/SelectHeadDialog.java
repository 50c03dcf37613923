/*
 * A bottom-anchored dialog lets the user pick an avatar from URLs passed in its arguments, take a
 * photo, or choose a file, and reports the choice through a Callback. Companion.show creates the
 * dialog, sets the callback on the instance and puts the URLs in a Bundle. onViewCreated then
 * wires the list and the four buttons. Tapping a list item only records the selected index in the
 * adapter; Confirm later reads the URL at that index. The avatar card is hidden when the URL list
 * is empty.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class SelectHeadDialog extends BaseDialog {

  public static final Companion Companion = new Companion(null);

  /**
   * Set only by Companion.show and never saved in the arguments Bundle.
   */
  private Callback callback;
  private final Lazy headUrlsLazy;
  private final Lazy adapterLazy;

  public SelectHeadDialog() {
    super();
    this.headUrlsLazy = LazyKt.lazy(new HeadUrlsSupplier());
    this.adapterLazy = LazyKt.lazy(SelectHeadAdapterFactory.INSTANCE);
  }

  private final SelectHeadAdapter getAdapter() {
    return (SelectHeadAdapter) this.adapterLazy.getValue();
  }

  /**
   * Read lazily from the "headUrls" argument. It is null when the arguments or the key are absent.
   */
  private final ArrayList<String> getHeadUrls() {
    return (ArrayList) this.headUrlsLazy.getValue();
  }

  @Override
  public int getGravity() {
    return Gravity.BOTTOM;
  }

  @Override
  public int getLayout() {
    return ResIdsPrimary.dialogSelectHead;
  }

  @Override
  public int getMargin() {
    return 0;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    // A dialog restored by the fragment manager has no callback, so it is closed instead of shown.
    if (callback == null) {
      dismiss();
      return;
    }
    ((RecyclerView) getView().findViewById(ResourceIds.rvHeads)).setAdapter(getAdapter());
    getAdapter().setData(getHeadUrls());
    // Selection only moves the adapter's index, and only to a position that exists in the data.
    getAdapter().setOnItemClickListener((view1, i) -> {
      Intrinsics.checkNotNullParameter(SelectHeadDialog.this, "this$0");
      List<String> data = getAdapter().getData();
      if (data != null && CollectionsKt.getOrNull(data, i) != null) {
        getAdapter().setIndex(i);
      }
    });

    ArrayList<String> headUrls = getHeadUrls();
    // A null list does not count as empty, so the card stays visible; only a list of size 0 hides
    // it.
    boolean noHeads = headUrls != null && headUrls.size() == 0;
    CardView cardView = (CardView) getView().findViewById(ResourceIds.cardHeads);
    if (noHeads) {
      FunctionKt.gone(cardView);
    } else {
      FunctionKt.visible(cardView);
    }

    ((TextView) getView().findViewById(ResourceIds.tvConfirm)).setOnClickListener(view1 -> {
      Intrinsics.checkNotNullParameter(SelectHeadDialog.this, "this$0");

      // Passes the URL at the adapter's selected index, or null when that index is outside the
      // data, and then closes the dialog.
      if (callback != null) {
        List<String> data2 = getAdapter().getData();
        String str = data2 != null ? CollectionsKt.getOrNull(data2, getAdapter().getIndex()) : null;
        Callback listener = callback;
        if (listener != null) {
          listener.onSelectPhoto(str);
        }
        dismiss();
      }
    });

    ((LinearLayout) getView().findViewById(ResourceIds.layoutTakePhoto)).setOnClickListener(view1 -> {
      Intrinsics.checkNotNullParameter(SelectHeadDialog.this, "this$0");

      // Closes the dialog first, then notifies the callback if there is one.
      dismiss();

      Callback listener = callback;
      if (listener != null && listener != null) {
        listener.onTakePhoto();
      }
    });
    ((LinearLayout) getView().findViewById(ResourceIds.layoutFilePhoto)).setOnClickListener(view1 -> {
      Intrinsics.checkNotNullParameter(SelectHeadDialog.this, "this$0");

      dismiss();

      Callback listener = callback;
      if (listener != null && listener != null) {
        listener.onFilePhoto();
      }
    });
    ((LinearLayout) getView().findViewById(ResourceIds.layoutCancel)).setOnClickListener(view1 -> {
      Intrinsics.checkNotNullParameter(SelectHeadDialog.this, "this$0");

      dismiss();
    });
  }

  /**
   * Receives the dialog's outcome. Confirm, take photo and file photo each call one method, and
   * Cancel calls none. onSelectPhoto may receive null.
   */
  public interface Callback {

    void onFilePhoto();

    void onSelectPhoto(String str);

    void onTakePhoto();
  }

  private final class HeadUrlsSupplier extends Lambda<ArrayList<String>> implements
    Function0<ArrayList<String>> {

    HeadUrlsSupplier() {
      super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
      Bundle arguments = SelectHeadDialog.this.getArguments();
      if (arguments != null) {
        return arguments.getStringArrayList("headUrls");
      }
      return null;
    }
  }

  /**
   * Static entry point that forwards to Companion.show.
   */
  public static void show(Context context, ArrayList<String> headUrls, Callback callback) {
    Companion.show(context, headUrls, callback);
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Only a FragmentActivity context can host the dialog; any other context does nothing. A null
     * context or callback fails the not-null checks. headUrls may be null. The fragment tag is
     * taken from the instance's hashCode rather than a fixed string.
     */
    public final void show(Context context, ArrayList<String> headUrls, Callback callback) {
      FragmentActivity fragmentActivity;
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(callback, "callback");

      if (context instanceof FragmentActivity) {
        fragmentActivity = (FragmentActivity) context;
      } else {
        fragmentActivity = null;
      }
      if (fragmentActivity != null) {
        SelectHeadDialog dialog = new SelectHeadDialog();
        dialog.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("headUrls", headUrls);
        dialog.setArguments(bundle);
        dialog.show(fragmentActivity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
      }
    }
  }
}
