/*
 * A bottom-anchored dialog offering share, link and message actions. Companion.show builds it,
 * hands it the callback, stores the showDots flag in its arguments and shows it. onViewCreated
 * wires each of the three buttons to dismiss the dialog and then call the matching callback
 * method. It also reads showDots, once and lazily from the arguments, to show or hide the dot
 * card.
 */
package com.velvera.live.room.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChatDialog extends BaseDialog {
    /**
     * Resolved on first getShowDots call. It reads the "showDots" argument and falls back to false
     * when no arguments were set.
     */
    private final Lazy showDots$delegate;
    public static final Companion Companion = new Companion(null);
    /**
     * Held only on this instance, not in the arguments bundle. It may be null, so each click
     * handler checks it before calling.
     */
    private Callback callback;

    public interface Callback {
        void onLink();

        void onMsg();

        void onShare();
    }

    public ChatDialog() {
        super();
        final class _showDots$2 extends Lambda<Boolean> implements Function0<Boolean> {
            public _showDots$2() {
                super(0);
            }
            @Override
            public final Boolean invoke() {
                // A dialog created without Companion.show has no arguments, so the dots stay
                // hidden.
                Bundle arguments = ChatDialog.this.getArguments();
                return arguments != null ? arguments.getBoolean("showDots") : false;
            }
        }
        showDots$delegate = LazyKt.lazy(new _showDots$2());
    }

    private final boolean getShowDots() {
        return (Boolean) this.showDots$delegate.getValue();
    }

    @Override
    public int getGravity() {
        // 80 is the value of Gravity.BOTTOM.
        return 80;
    }

    public final Callback getCallback() {
        return this.callback;
    }

    @Override
    public int getLayout() {
        return com.velvera.live.R.layout.dialog_chat_operation;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ChatDialog self = this;
        ((ImageView) getView().findViewById(com.velvera.live.R.id.buttonShare)).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback can open other UI
            // without this dialog still on top.
            self.dismiss();
            Callback callback = self.callback;
            if (callback != null) {
                callback.onShare();
            }
        });
        ((ImageView) getView().findViewById(com.velvera.live.R.id.buttonLink)).setOnClickListener(v -> {
            self.dismiss();
            Callback callback = self.callback;
            if (callback != null) {
                callback.onLink();
            }
        });
        ((ImageView) getView().findViewById(com.velvera.live.R.id.buttonMsg)).setOnClickListener(v -> {
            self.dismiss();
            Callback callback = self.callback;
            if (callback != null) {
                callback.onMsg();
            }
        });
        // The lvDot card is toggled between visible and gone on every view creation, so it always
        // matches the argument.
        if (getShowDots()) {
            FunctionKt.visible((CardView) getView().findViewById(com.velvera.live.R.id.lvDot));
        } else {
            FunctionKt.gone((CardView) getView().findViewById(com.velvera.live.R.id.lvDot));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void show(Context context, Callback callback, boolean showDots) {
            FragmentActivity fragmentActivity;
            // Any context that is not a FragmentActivity, such as an application context, makes
            // show do nothing.
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) context;
            } else {
                fragmentActivity = null;
            }
            if (fragmentActivity != null) {
                ChatDialog dialog = new ChatDialog();
                dialog.setCallback(callback);
                Bundle bundle = new Bundle();
                bundle.putBoolean("showDots", showDots);
                dialog.setArguments(bundle);
                // The dialog uses the class name as its fragment tag.
                dialog.show(fragmentActivity.getSupportFragmentManager(), ChatDialog.class.getName());
            }
        }
    }
}
