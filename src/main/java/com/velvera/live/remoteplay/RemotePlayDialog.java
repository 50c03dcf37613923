/*
 * Bottom dialog that lists cast targets from two discovery services at once: LelinkServiceInfo
 * devices from RemotePlayService and ScreenDevice entries from ScreenPlayService. When the user
 * taps one, it starts playback of the URL passed in its arguments on that device. Companion.show
 * puts the URL into a Bundle and shows the dialog. onViewCreated wires the views, registers four
 * lazily built observers and starts both browses, and onDestroy removes those same observers and
 * stops browsing. The two device observers merge their results into the shared list field, while
 * the two browsing observers set lbBrowse and dlnaBrowse and call checkDevice to refresh the
 * status text and empty view.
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

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import dlna.ScreenDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class RemotePlayDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point that forwards to Companion.show, so Java callers need not go through the
     * Companion field.
     */
    public static void show(Context context, String playUrl) {
        Companion.show(context, playUrl);
    }
    /**
     * Mirrors the last browsing value from ScreenPlayService; the constructor sets it to true so
     * checkDevice treats that side as still searching until its first report.
     */
    private boolean dlnaBrowse;
    /**
     * Each lazy observer is built once on first access and then kept, so the instance passed to
     * removeObserver in onDestroy is the same one registered in onViewCreated; a fresh instance
     * would leave the first one registered.
     */
    private final Lazy dlnaBrowsingObserver$delegate;
    private final Lazy dlnaDeviceObserver$delegate;
    /**
     * Resolved from the arguments only on first use, after Companion.show has set them; null when
     * the dialog was built without arguments or without the playUrl key.
     */
    private final Lazy playUrl$delegate;

    private final Lazy devicesObserver$delegate = LazyKt.lazy(new Function0<Observer<List<? extends LelinkServiceInfo>>>() {
        @Override
        public final Observer<List<? extends LelinkServiceInfo>> invoke() {
            final RemotePlayDialog dialog = RemotePlayDialog.this;
            return new Observer() {
                @Override
                public final void onChanged(Object obj) {
                    RemotePlayDialog.updateLelinkDevices(dialog, (List) obj);
                }
            };
        }
    });
    /**
     * Mirrors the browsing state of RemotePlayService, starting true so the dialog reports
     * searching until that service says otherwise; checkDevice combines it with dlnaBrowse.
     */
    private boolean lbBrowse = true;
    private final Lazy browsingObserver$delegate = LazyKt.lazy(new Function0<Observer<Boolean>>() {
        @Override
        public final Observer<Boolean> invoke() {
            final RemotePlayDialog dialog = RemotePlayDialog.this;
            return new Observer() {
                @Override
                public final void onChanged(Object obj) {
                    updateLbBrowse(dialog, (Boolean) obj);
                }
            };
        }

        // Stores the unboxed flag and then calls checkDevice, so the status text and empty view
        // follow the latest report from RemotePlayService.
        private static final void updateLbBrowse(RemotePlayDialog dialog, Boolean browsing) {
            dialog.lbBrowse = browsing.booleanValue();
            dialog.checkDevice();
        }
    });
    /**
     * Mixed list holding LelinkServiceInfo and ScreenDevice items side by side; both device
     * observers rebuild this one list in place and hand it to the adapter.
     */
    private final List<Object> list = new ArrayList();
    /**
     * Built on the first getAdapter call, with its click handler bound to this dialog.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<RemotePlayAdapter>() {
        @Override
        public final RemotePlayAdapter invoke() {
            final RemotePlayAdapter adapter = new RemotePlayAdapter();
            final RemotePlayDialog remotePlayDialog = RemotePlayDialog.this;
            adapter.setOnItemClickListener((view, i) -> onDeviceClick(adapter, remotePlayDialog, view, i));
            return adapter;
        }

        // getOrNull returns null for a position outside the current data, so such a click does
        // nothing. A LelinkServiceInfo goes to RemotePlayService and a ScreenDevice to
        // ScreenPlayService, both with the URL from the arguments; any other non-null item starts
        // nothing but still closes the dialog.
        private static final void onDeviceClick(RemotePlayAdapter adapter, RemotePlayDialog dialog, View view, int position) {
            List<Object> data = adapter.getData();
            if (data != null) {
                Object itemAt = CollectionsKt.getOrNull(data, position);
                if (itemAt != null) {
                    if (itemAt instanceof LelinkServiceInfo) {
                        RemotePlayService.INSTANCE.startPlay((LelinkServiceInfo) itemAt, dialog.getPlayUrl());
                    } else if (itemAt instanceof ScreenDevice) {
                        ScreenPlayService.INSTANCE.startPlay((ScreenDevice) itemAt, dialog.getPlayUrl());
                    }
                    dialog.dismiss();
                }
            }
        }
    });

    /**
     * Sets up the remaining lazy fields; none of their bodies run until the matching getter is
     * first called.
     */
    public RemotePlayDialog() {
        this.dlnaDeviceObserver$delegate = LazyKt.lazy(new Function0<Observer<List<? extends ScreenDevice>>>() {
            @Override
            public final Observer<List<? extends ScreenDevice>> invoke() {
                final RemotePlayDialog dialog = RemotePlayDialog.this;
                return new Observer() {
                    @Override
                    public final void onChanged(Object obj) {
                        updateDlnaDevices(dialog, (List) obj);
                    }
                };
            }

            // Keeps the Lelink devices already listed and replaces the DLNA ones.
            private static final void updateDlnaDevices(RemotePlayDialog dialog, List devices) {
                Iterable<Object> current = dialog.list;
                // Example: with list [L1, S1] and new DLNA devices [S2, S3], kept becomes [L1] and
                // the list ends as [L1, S2, S3].
                Collection kept = new ArrayList();
                for (Object element : current) {
                    if (element instanceof LelinkServiceInfo) {
                        kept.add(element);
                    }
                }
                dialog.list.clear();
                dialog.list.addAll((List) kept);
                // A null list only removes the old DLNA entries and leaves the Lelink ones.
                if (devices != null) {
                    dialog.list.addAll(devices);
                }
                dialog.getAdapter().setData(dialog.list);
            }
        });
        this.dlnaBrowsingObserver$delegate = LazyKt.lazy(new Function0<Observer<Boolean>>() {
            @Override
            public final Observer<Boolean> invoke() {
                final RemotePlayDialog dialog = RemotePlayDialog.this;
                return new Observer() {
                    @Override
                    public final void onChanged(Object obj) {
                        updateDlnaBrowse(dialog, (Boolean) obj);
                    }
                };
            }

            private static final void updateDlnaBrowse(RemotePlayDialog dialog, Boolean browsing) {
                dialog.dlnaBrowse = browsing.booleanValue();
                dialog.checkDevice();
            }
        });
        this.playUrl$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                Bundle arguments = RemotePlayDialog.this.getArguments();
                if (arguments != null) {
                    return arguments.getString("playUrl");
                }
                return null;
            }
        });
        this.dlnaBrowse = true;
    }

    // Keeps the DLNA devices already listed and replaces the Lelink ones.
    private static final void updateLelinkDevices(RemotePlayDialog dialog, List devices) {
        // Example: with list [L1, S2, S3] and new Lelink devices [L2], kept becomes [S2, S3] and
        // the list ends as [S2, S3, L2], so the order of the two kinds follows whichever service
        // updated last.
        Iterable<Object> current = dialog.list;
        Collection kept = new ArrayList();
        for (Object element : current) {
            if (element instanceof ScreenDevice) {
                kept.add(element);
            }
        }
        dialog.list.clear();
        dialog.list.addAll((List) kept);
        // A null list only removes the old Lelink entries and leaves the DLNA ones.
        if (devices != null) {
            dialog.list.addAll(devices);
        }
        dialog.getAdapter().setData(dialog.list);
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
         * Does nothing when the context is not a FragmentActivity, because its FragmentManager is
         * needed to show the fragment. The URL travels under the key playUrl, the same key the
         * playUrl lazy field reads back, and the fragment tag is the class's simple name.
         */
        public final void show(Context context, String playUrl) {
            FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            FragmentActivity it = fragmentActivity;
            if (it != null) {
                RemotePlayDialog dialog = new RemotePlayDialog();
                Bundle bundle = new Bundle();
                bundle.putString("playUrl", playUrl);
                dialog.setArguments(bundle);
                dialog.show(it.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(RemotePlayDialog.class).getSimpleName());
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
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) getView().findViewById(R.id.rvDevice)).setAdapter(getAdapter());
        ((ImageView) getView().findViewById(R.id.retryButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                RemotePlayDialog.onRetryClick(view2);
            }
        });
        ((ImageView) getView().findViewById(R.id.refreshBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                RemotePlayDialog.onRefreshClick(view2);
            }
        });
        ((TextView) getView().findViewById(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                RemotePlayDialog.onCloseClick(RemotePlayDialog.this, view2);
            }
        });
        ((TextView) getView().findViewById(R.id.tvHelp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                RemotePlayDialog.onHelpClick(RemotePlayDialog.this, view2);
            }
        });
        // Observers are registered only after the views are wired, because a registration can
        // deliver the current value at once and the browsing observers reach into the view through
        // checkDevice. observeForever is not tied to a lifecycle, which is why onDestroy removes
        // each one.
        RemotePlayService.INSTANCE.getDevices().observeForever(getDevicesObserver());
        ScreenPlayService.INSTANCE.getDevices().observeForever(getDlnaDeviceObserver());
        ScreenPlayService.INSTANCE.getBrowsing().observeForever(getDlnaBrowsingObserver());
        RemotePlayService.INSTANCE.getBrowsing().observeForever(getBrowsingObserver());
        // Both searches start on each view creation, and results come back through the observers
        // registered above.
        ScreenPlayService.INSTANCE.startBrowse();
        RemotePlayService.INSTANCE.startBrowse();
    }

    /**
     * Retry and refresh behave the same way: both restart browsing on the two services, which then
     * report through the same observers.
     */
    private static final void onRetryClick(View it) {
        RemotePlayService.INSTANCE.startBrowse();
        ScreenPlayService.INSTANCE.startBrowse();
    }

    private static final void onRefreshClick(View it) {
        RemotePlayService.INSTANCE.startBrowse();
        ScreenPlayService.INSTANCE.startBrowse();
    }

    private static final void onCloseClick(RemotePlayDialog dialog, View it) {
        dialog.dismiss();
    }

    private static final void onHelpClick(RemotePlayDialog dialog, View it) {
        RemoteHelpActivity.Companion.start(dialog.getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Observers are removed before stopBrowse, so any updates those calls trigger no longer
        // reach this dialog or its view.
        RemotePlayService.INSTANCE.getDevices().removeObserver(getDevicesObserver());
        ScreenPlayService.INSTANCE.getDevices().removeObserver(getDlnaDeviceObserver());
        RemotePlayService.INSTANCE.getBrowsing().removeObserver(getBrowsingObserver());
        ScreenPlayService.INSTANCE.getBrowsing().removeObserver(getDlnaBrowsingObserver());
        RemotePlayService.INSTANCE.stopBrowse();
        ScreenPlayService.INSTANCE.stopBrowse();
        super.onDestroy();
    }

    private final RemotePlayAdapter getAdapter() {
        return (RemotePlayAdapter) this.adapter$delegate.getValue();
    }

    private final Observer<List<ScreenDevice>> getDlnaDeviceObserver() {
        return (Observer) this.dlnaDeviceObserver$delegate.getValue();
    }

    private final Observer<Boolean> getDlnaBrowsingObserver() {
        return (Observer) this.dlnaBrowsingObserver$delegate.getValue();
    }

    private final Observer<List<LelinkServiceInfo>> getDevicesObserver() {
        return (Observer) this.devicesObserver$delegate.getValue();
    }

    private final Observer<Boolean> getBrowsingObserver() {
        return (Observer) this.browsingObserver$delegate.getValue();
    }

    private final String getPlayUrl() {
        return (String) this.playUrl$delegate.getValue();
    }

    // Shows the search state while either service is still browsing, and the empty view once both are done without results.
    private final void checkDevice() {
        // Example: lbBrowse false and dlnaBrowse true gives searching true, so the text is
        // searchDevice and the empty view is hidden. With both false and 0 items the empty view
        // shows; with both false and 3 items the text is chooseDevicePlayRemote and the empty view
        // stays hidden.
        boolean searching = this.lbBrowse || this.dlnaBrowse;
        ((TextView) getView().findViewById(R.id.tvStatus)).setText(getString(searching ? R.string.searchDevice : R.string.chooseDevicePlayRemote));
        // Only the browsing observers call this, so the empty view is recomputed when a browsing
        // flag changes, not when a device list changes.
        if (!(searching || getAdapter().getItemCount() != 0)) {
            FunctionKt.visible((LinearLayout) getView().findViewById(R.id.emptyView));
            return;
        }
        FunctionKt.gone((LinearLayout) getView().findViewById(R.id.emptyView));
    }
}
