/*
 * Bottom dialog that lists only ScreenDevice targets from ScreenPlayService and starts playback of
 * the URL in its arguments on the one the user taps. Companion.show packs the URL into a Bundle
 * and shows the dialog. onViewCreated wires the list and buttons, registers two lazily built
 * observers and starts browsing, and onDestroy removes those observers and stops browsing. The
 * device observer hands each new list straight to a ScreenPlayAdapter, while the browsing observer
 * updates the status text and empty view.
 */
package com.velvera.live.remoteplay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import dlna.ScreenDevice;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ScreenPlayDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);
    /**
     * Each lazy field builds its value once on first access; for the observers this keeps the
     * instance passed to removeObserver identical to the one that was registered.
     */
    private final Lazy devicesObserver$delegate;
    private final Lazy browsingObserver$delegate;
    private final Lazy adapter$delegate;
    private final Lazy playUrl$delegate;

    public ScreenPlayDialog() {
        this.devicesObserver$delegate = LazyKt.lazy(new Function0<Observer<List<? extends ScreenDevice>>>() {
            @Override
            public final Observer<List<? extends ScreenDevice>> invoke() {
                final ScreenPlayDialog dialog = ScreenPlayDialog.this;
                return new Observer() {
                    @Override
                    public final void onChanged(Object obj) {
                        updateDevices(dialog, (List) obj);
                    }
                };
            }

            // Passes the service's list to the adapter unchanged; a null list shows no rows.
            private static final void updateDevices(ScreenPlayDialog dialog, List devices) {
                dialog.getAdapter().setData(devices);
            }
        });
        this.browsingObserver$delegate = LazyKt.lazy(new Function0<Observer<Boolean>>() {
            @Override
            public final Observer<Boolean> invoke() {
                final ScreenPlayDialog dialog = ScreenPlayDialog.this;
                return new Observer() {
                    @Override
                    public final void onChanged(Object obj) {
                        updateStatus(dialog, (Boolean) obj);
                    }
                };
            }

            // Shows the search state while browsing, and the empty view once browsing ended without results.
            private static final void updateStatus(ScreenPlayDialog dialog, Boolean browsing) {
                ((TextView) dialog.getView().findViewById(R.id.tvStatus)).setText(dialog.getString(Intrinsics.areEqual(browsing, (Object) true) ? R.string.searchDevice : R.string.chooseDevicePlayRemote));
                // Intrinsics.areEqual compares boxed values, so a null browsing value counts as
                // neither true nor false: the text becomes chooseDevicePlayRemote and the empty
                // view is hidden even with 0 items. Example: false with 0 items shows the empty
                // view, and false with 2 items hides it. Only browsing changes run this, so a
                // later device list does not update the empty view.
                if (Intrinsics.areEqual(browsing, (Object) false) && dialog.getAdapter().getItemCount() == 0) {
                    FunctionKt.visible((LinearLayout) dialog.getView().findViewById(R.id.emptyView));
                } else {
                    FunctionKt.gone((LinearLayout) dialog.getView().findViewById(R.id.emptyView));
                }
            }
        });
        this.adapter$delegate = LazyKt.lazy(new Function0<ScreenPlayAdapter>() {
            @Override
            public final ScreenPlayAdapter invoke() {
                final ScreenPlayAdapter adapter = new ScreenPlayAdapter();
                final ScreenPlayDialog screenPlayDialog = ScreenPlayDialog.this;
                adapter.setOnItemClickListener((view, i) -> onDeviceClick(adapter, screenPlayDialog, view, i));
                return adapter;
            }

            // getOrNull ignores a position outside the current data. A valid pick starts
            // ScreenPlayService playback with the URL from the arguments, which can be null, and
            // then closes the dialog.
            private static final void onDeviceClick(ScreenPlayAdapter adapter, ScreenPlayDialog dialog, View view, int position) {
                List<ScreenDevice> data = adapter.getData();
                if (data != null) {
                    List<ScreenDevice> list = data;
                    ScreenDevice itemAt = CollectionsKt.getOrNull(list, position);
                    if (itemAt != null) {
                        ScreenDevice device = itemAt;
                        ScreenPlayService.INSTANCE.startPlay(device, dialog.getPlayUrl());
                        dialog.dismiss();
                    }
                }
            }
        });
        // Read on first use from the Bundle set by Companion.show; null without arguments or
        // without the playUrl key.
        this.playUrl$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                Bundle arguments = ScreenPlayDialog.this.getArguments();
                if (arguments != null) {
                    return arguments.getString("playUrl");
                }
                return null;
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_remote_play;
    }

    @Override
    public int getGravity() {
        // 80 is the value of android.view.Gravity.BOTTOM, returned to BaseDialog as the dialog's
        // gravity.
        return 80;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Shows nothing unless the context is a FragmentActivity. The URL goes under the key
         * playUrl, which the playUrl lazy field reads back, and the fragment tag is the class's
         * simple name.
         */
        public final void show(Context context, String playUrl) {
            FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            FragmentActivity it = fragmentActivity;
            if (it != null) {
                ScreenPlayDialog dialog = new ScreenPlayDialog();
                Bundle bundle = new Bundle();
                bundle.putString("playUrl", playUrl);
                dialog.setArguments(bundle);
                dialog.show(it.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(ScreenPlayDialog.class).getSimpleName());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off, back presses and outside touches do not close the dialog; it closes
        // through the close button or after a device is picked.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Uses the same layout as RemotePlayDialog but wires only retryButton and closeButton;
        // refreshBtn and tvHelp get no click listener here.
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) getView().findViewById(R.id.rvDevice)).setAdapter(getAdapter());
        ((ImageView) getView().findViewById(R.id.retryButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ScreenPlayDialog.onRetryClick(view2);
            }
        });
        ((TextView) getView().findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ScreenPlayDialog.onCloseClick(ScreenPlayDialog.this, view2);
            }
        });
        // Registration follows the view setup because an observer can receive the current value
        // right away and updateStatus reads views. observeForever is not tied to a lifecycle, so
        // onDestroy removes both observers.
        ScreenPlayService.INSTANCE.getDevices().observeForever(getDevicesObserver());
        ScreenPlayService.INSTANCE.getBrowsing().observeForever(getBrowsingObserver());
        ScreenPlayService.INSTANCE.startBrowse();
    }

    /**
     * Restarts browsing; new results come back through the observers registered in onViewCreated.
     */
    private static final void onRetryClick(View it) {
        ScreenPlayService.INSTANCE.startBrowse();
    }

    private static final void onCloseClick(ScreenPlayDialog dialog, View it) {
        dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Observers are removed before stopBrowse, so nothing that call triggers reaches this
        // dialog or its view.
        ScreenPlayService.INSTANCE.getDevices().removeObserver(getDevicesObserver());
        ScreenPlayService.INSTANCE.getBrowsing().removeObserver(getBrowsingObserver());
        ScreenPlayService.INSTANCE.stopBrowse();
        super.onDestroy();
    }

    private final Observer<List<ScreenDevice>> getDevicesObserver() {
        return (Observer) this.devicesObserver$delegate.getValue();
    }

    private final Observer<Boolean> getBrowsingObserver() {
        return (Observer) this.browsingObserver$delegate.getValue();
    }

    private final ScreenPlayAdapter getAdapter() {
        return (ScreenPlayAdapter) this.adapter$delegate.getValue();
    }

    private final String getPlayUrl() {
        return (String) this.playUrl$delegate.getValue();
    }
}
