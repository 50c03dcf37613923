/*
 * Wraps the RemotePlayManager singleton to discover screen devices and cast a URL to one of them,
 * and exposes the results as LiveData. preInit must run first: it initialises the manager and
 * registers this object as its callback. startBrowse then clears the device list, sets the
 * browsing flag and arms a timeout that calls stopBrowse. Device-list callbacks are posted to a
 * main-looper handler before they update devices. A Wi-Fi network callback can restart a browse
 * that is still flagged as running, or empty the list when the network is lost.
 */
package com.velvera.live.remoteplay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import dlna.ScreenDevice;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import screencast.RemoteCallback;
import screencast.RemotePlayManager;

public final class ScreenPlayService implements RemoteCallback {
    /**
     * The single shared instance; the constructor is private, and the timeout runnable calls back
     * into this object.
     */
    public static final ScreenPlayService INSTANCE = new ScreenPlayService();

    /**
     * Each lazy holder builds its value once, on first access; this handler is bound to the main
     * looper, so work posted to it runs on the UI thread.
     */
    private static final Lazy handler$delegate = LazyKt.lazy(() -> {
        return new Handler(Looper.getMainLooper());
    });
    private static final Lazy devices$delegate = LazyKt.lazy(() -> {
        return new MutableLiveData<>();
    });
    private static final Lazy browsing$delegate = LazyKt.lazy(() -> {
        return new MutableLiveData<>();
    });
    /**
     * The runnable is created once and reused, so removeCallbacks in startBrowse can find and
     * cancel a pending timeout by identity.
     */
    private static final Lazy browseTimeoutRunnable$delegate = LazyKt.lazy(() -> {
        return (Runnable) () -> {
            INSTANCE.stopBrowse();
        };
    });

    public final Handler getHandler() {
        return (Handler) handler$delegate.getValue();
    }

    public final MutableLiveData<List<ScreenDevice>> getDevices() {
        return (MutableLiveData<List<ScreenDevice>>) devices$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getBrowsing() {
        return (MutableLiveData<Boolean>) browsing$delegate.getValue();
    }

    public final Runnable getBrowseTimeoutRunnable() {
        return (Runnable) browseTimeoutRunnable$delegate.getValue();
    }

    private ScreenPlayService() {
    }

    public final void preInit(Context context) {
        RemotePlayManager.getInstance().init(context);
        RemotePlayManager.getInstance().register(this);
    }

    public final void startBrowse() {
        // Browsing stops by itself after 20 seconds
        getHandler().removeCallbacks(getBrowseTimeoutRunnable());
        // Any pending timeout is cancelled first, so a repeated call restarts the window instead
        // of letting an earlier timer end the new browse early.
        getHandler().postDelayed(getBrowseTimeoutRunnable(), 20000L);
        // Clears earlier results, so observers see no devices until the first callback arrives.
        getDevices().setValue(null);
        getBrowsing().setValue(true);
        RemotePlayManager.getInstance().startBrowse();
    }

    public final void stopBrowse() {
        RemotePlayManager.getInstance().stopBrowse();
        getBrowsing().setValue(false);
    }

    public final void startPlay(ScreenDevice device, String url) {
        // The device and URL go straight to the manager; stopPlay ends the cast.
        RemotePlayManager.getInstance().play(device, url);
    }

    public final void stopPlay() {
        RemotePlayManager.getInstance().stopPlay();
    }

    public void deviceAdded(List<ScreenDevice> devices, ScreenDevice device) {
        // LiveData.setValue must run on the main thread, so the update is posted through the
        // main-looper handler; the whole list from the callback replaces the current value, and
        // the single device argument is not used.
        getHandler().post(() -> {
            getDevices().setValue(devices);
        });
    }

    public void deviceRemoved(List<ScreenDevice> devices, ScreenDevice device) {
        getHandler().post(() -> {
            getDevices().setValue(devices);
        });

    }

    public void onFailure(int errorCode, String errorMsg) {
    }

    public void onServiceConnected() {
    }

    public void onServiceDisconnected() {
        // Only the browsing flag is reset; the device list keeps its last value.
        getBrowsing().setValue(false);
    }

    public void onSuccess() {
    }

    private final void registerNetworkCallback(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // registerNetworkCallback with a NetworkRequest needs API 21, so registration is skipped
        // on older platforms or when the service is missing.
        if (connectivityManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        NetworkRequest request =
                new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build();
        connectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                // areEqual treats a null value, before browsing was ever set, as not true, so only
                // a browse flagged as running is restarted, and restarting re-arms its timeout.
                if (Intrinsics.areEqual(getBrowsing().getValue(), (Object) true)) {
                    startBrowse();
                }
            }

            public void onLost(@NonNull Network network) {
                super.onLost(network);
                // Sets an empty list, where startBrowse sets null.
                getDevices().setValue(CollectionsKt.emptyList());
            }
        });
    }

}
