/*
 * Dialog that lists addresses and opens the tapped one in the browser. Companion.show puts the
 * address list into the arguments under "url". onViewCreated attaches the lazily created
 * DomainAdapter to recyclerView and feeds it that list. It then loads the logo and installs an
 * item click listener that reads the adapter's current data, adds a scheme where needed and calls
 * App.openBrowser. Both imgKnown and imgClose only dismiss.
 */
package com.velvera.live.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.App;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 地址 dialog
 */
public final class DomainDialog extends BaseDialog {

    public static final Companion Companion = new Companion();

    /**
     * Created on first use, so the instance given to the RecyclerView and the one receiving data
     * and click handling are the same object.
     */
    private final Lazy<DomainAdapter> adapter = LazyKt.lazy(DomainDialog$adapter$2.INSTANCE);

    /**
     * Cached after the first read; null when the arguments lack a "url" list, which leaves the
     * adapter empty.
     */
    private final Lazy<ArrayList<String>> url = LazyKt.lazy(() -> {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getStringArrayList("url") : null;
    });

    private DomainAdapter getAdapter() {
        return adapter.getValue();
    }

    private ArrayList<String> getUrl() {
        return url.getValue();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_domain;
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) getView().findViewById(R.id.imgKnown)).setOnClickListener(v -> dismiss());

        ((ImageView) getView().findViewById(R.id.imgClose)).setOnClickListener(v -> dismiss());
        ((RecyclerView) getView().findViewById(R.id.recyclerView)).setAdapter(getAdapter());

        getAdapter().setData(getUrl());

        Glide.with(this).asGif().load("file:///android_asset/logob.gif")
                .into((ImageView) getView().findViewById(R.id.imgLogo));

        GlobalViewModel.INSTANCE.loadAppWhiteLogo((ImageView) getView().findViewById(R.id.imgLogo));
        getAdapter().setOnItemClickListener((itemView, position) -> {
            // Reads the adapter's list at click time rather than the argument list, so it follows
            // any later setData.
            List<String> list = getAdapter().getData();
            if (list != null) {
                String item = list.get(position);
                if (item != null) {
                    // Addresses without a scheme are opened over https
                    String url;
                    if (item.startsWith("https://") || item.startsWith("http://")) {
                        url = item;
                    } else {
                        url = "https://" + item;
                    }
                    App.openBrowser(itemView.getContext(), url);
                }
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(Context context, ArrayList<String> url) {
            // Contexts that are not a FragmentActivity show nothing.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                DomainDialog dialog = new DomainDialog();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("url", url);
                dialog.setArguments(bundle);
                dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
            }
        }
    }
}
