/*
 * Shows a centered dialog for an opened red packet, with the sender's name, a rounded avatar and
 * two ways into the detail screen. Companion.show packs the packet id, content, nick name and head
 * URL into the fragment arguments. The lazy fields read those values back on first use, so they
 * come from the arguments rather than from constructor state. onViewCreated binds the views: the
 * detail text and the detail icon both open HongBaoPSQDetailActivity and then dismiss, and the
 * close button only dismisses.
 */
package com.solrenor.im.hongbao;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.velvera.base.dialog.BaseDialog;
import com.velvera.base.util.FunctionKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import res.R;

public final class HongBaoOpenedDialog extends BaseDialog {
    public static final Companion Companion = new Companion();

    public interface Callback {
        void onPositive(String str);

        void onNegative();
    }

    /**
     * Each delegate reads its key from the arguments once and then caches it. With no arguments
     * the id falls back to 0 and the strings to null, so the arguments must be set before the
     * first read.
     */
    private final Lazy redBagIdDelegate;
    private final Lazy contentDelegate;
    private final Lazy nickNameDelegate;
    private final Lazy headUrlDelegate;

    public HongBaoOpenedDialog() {
        redBagIdDelegate = LazyKt.lazy(() -> {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getInt("redBagId") : 0;
        });
        contentDelegate = LazyKt.lazy(() -> {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getString("content") : null;
        });
        nickNameDelegate = LazyKt.lazy(() -> {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getString("nickName") : null;
        });
        headUrlDelegate = LazyKt.lazy(() -> {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getString("headUrl") : null;
        });
    }

    private String getContent() {
        return (String) contentDelegate.getValue();
    }

    private String getHeadUrl() {
        return (String) headUrlDelegate.getValue();
    }

    private String getNickName() {
        return (String) nickNameDelegate.getValue();
    }

    private int getRedBagId() {
        // The lazy value is held as a boxed object, so it is read back as a Number and unboxed
        // here.
        return ((Number) redBagIdDelegate.getValue()).intValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayout() {
        return R.layout.fmt_hongbao_opened;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getView().findViewById(R.id.textNickName)).setText(getString(R.string.hongbao_from, getNickName()));
        // The avatar is loaded with rounded corners using the shared corner radius dimension, and
        // the placeholder drawable is passed for when there is no image.
        FunctionKt.loadRound(((ImageView) getView().findViewById(R.id.imgHead)), getHeadUrl(), R.drawable.placeholder, FunctionKt.getDimen(R.dimen.cornerRadius));
        ((ImageView) getView().findViewById(R.id.btnClose)).setOnClickListener(view1 -> dismiss());
        ((TextView) getView().findViewById(R.id.tvViewDetail)).setOnClickListener(view12 -> {
            // The content value is passed as the detail screen's redBagName extra, which that
            // screen shows as the packet name when it is not empty.
            HongBaoPSQDetailActivity.Companion.start(view12.getContext(), getRedBagId(), getContent());
            dismiss();
        });
        ((ImageView) getView().findViewById(R.id.imgViewDetail)).setOnClickListener(view13 -> {
            // Same action as the detail text, so tapping either the icon or the text leads to the
            // same screen.
            HongBaoPSQDetailActivity.Companion.start(view13.getContext(), getRedBagId(), getContent());
            dismiss();
        });
    }

    /**
     * Static entry point that forwards to the Companion, so callers need no Companion reference.
     */
    public static void show(@NotNull Context context, int redBagId, String content, @NotNull String nickName, @NotNull String headUrl) {
        Companion.show(context, redBagId, content, nickName, headUrl);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(@NotNull Context context,
                               int redBagId,
                               String content,
                               @NotNull String nickName,
                               @NotNull String headUrl) {
            // Only an AppCompatActivity supplies the support fragment manager used below. Any
            // other context makes the call do nothing, with no error.
            AppCompatActivity activity = null;

            if (context instanceof AppCompatActivity) {
                activity = (AppCompatActivity) context;
            }
            if (activity != null) {
                HongBaoOpenedDialog dialog = new HongBaoOpenedDialog();

                Bundle bundle = new Bundle();
                bundle.putInt("redBagId", redBagId);
                bundle.putString("content", content);
                bundle.putString("nickName", nickName);
                bundle.putString("headUrl", headUrl);
                dialog.setArguments(bundle);

                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The tag is built from this new instance's hash code instead of a fixed name.
                dialog.show(fragmentManager, String.valueOf(dialog.hashCode()));
            }
        }
    }
}
