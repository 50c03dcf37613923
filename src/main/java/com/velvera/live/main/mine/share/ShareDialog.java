/*
 * Bottom-anchored share sheet built on BaseDialog. Companion.show attaches a new instance to the
 * activity's support fragment manager, and onViewCreated wires five buttons that each close the
 * sheet. The link button also puts a fixed text on the clipboard and shows a short copy-success
 * toast; the other four do nothing beyond dismissing.
 */
package com.velvera.live.main.mine.share;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.dialog.BaseDialog;
import com.blankj.utilcode.util.ClipboardUtils;
import com.velvera.live.R;

public final class ShareDialog extends BaseDialog {

    /**
     * Static entry point; Java callers use ShareDialog.Companion.show(context), since this class
     * has no static show of its own.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public int getGravity() {
        // 80 is the value of android.view.Gravity.BOTTOM, so the sheet is requested at the bottom
        // edge; the other dialogs here return 17, Gravity.CENTER.
        return 80;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_share;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Captured by every listener below so each static handler can dismiss this instance;
        // getView() is already set when onViewCreated runs, so the lookups below find the inflated
        // layout.
        ShareDialog shareDialog = this;
        ((LinearLayout) getView().findViewById(R.id.buttonWechat)).setOnClickListener(v -> onViewCreated$lambda$0(shareDialog, v));
        ((LinearLayout) getView().findViewById(R.id.buttonQQ)).setOnClickListener(v -> onViewCreated$lambda$1(shareDialog, v));
        ((LinearLayout) getView().findViewById(R.id.buttonWeibo)).setOnClickListener(v -> onViewCreated$lambda$2(shareDialog, v));
        ((LinearLayout) getView().findViewById(R.id.buttonLink)).setOnClickListener(v -> onViewCreated$lambda$3(shareDialog, v));
        ((TextView) getView().findViewById(R.id.buttonCancel)).setOnClickListener(v -> onViewCreated$lambda$4(shareDialog, v));
    }

    private static final void onViewCreated$lambda$0(ShareDialog shareDialog, View view) {
        shareDialog.dismiss();
    }

    private static final void onViewCreated$lambda$1(ShareDialog shareDialog, View view) {
        shareDialog.dismiss();
    }

    private static final void onViewCreated$lambda$2(ShareDialog shareDialog, View view) {
        shareDialog.dismiss();
    }

    private static final void onViewCreated$lambda$3(ShareDialog shareDialog, View view) {
        shareDialog.dismiss();
        // Copies the fixed text to the system clipboard, replacing whatever was there, then
        // confirms with a short toast.
        ClipboardUtils.copyText("测试分享复制内容");
        ToastUtils.showShort(R.string.copy_success);
    }

    private static final void onViewCreated$lambda$4(ShareDialog shareDialog, View view) {
        shareDialog.dismiss();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context) {
            // Only a FragmentActivity has a support fragment manager; any other Context, null
            // included, makes this call a silent no-op.
            FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (fragmentActivity != null) {
                // Each call adds a fresh instance tagged with the fully qualified class name; an
                // existing sheet with that tag is not looked up or reused.
                new ShareDialog().show(fragmentActivity.getSupportFragmentManager(), ShareDialog.class.getName());
            }
        }
    }
}
