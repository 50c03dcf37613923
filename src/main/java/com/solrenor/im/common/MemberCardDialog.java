/*
 * Centered card dialog showing a member's name, a line of text and a composite head icon, with two
 * buttons. Companion.show packs name, content and head URLs into the arguments Bundle, and three
 * lazies read them back on first access in onViewCreated. Both buttons dismiss first and then call
 * onNegative or onPositive on the Callback, if one is set.
 */
package com.solrenor.im.common;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrenor.lib.ui.gatherimage.UserIconView;
import com.velvera.base.dialog.BaseDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public final class MemberCardDialog extends BaseDialog {

    public static final Companion Companion = new Companion(null);
    /**
     * Held only in this field and set by Companion.show; when it is null, the buttons only
     * dismiss.
     */
    private Callback callback;
    /**
     * Raw Lazy types, so the private getters cast the values back to the expected type.
     */
    private final Lazy headUrlsLazy = LazyKt.lazy(new HeadUrlsLazy());
    private final Lazy contentLazy = LazyKt.lazy(new ContentLazy());
    private final Lazy nameLazy = LazyKt.lazy(new NameLazy());

    /**
     * Reads the name argument once, and yields an empty string both when there are no arguments
     * and when the key is missing or null.
     */
    private final class NameLazy extends Lambda<String> implements Function0<String> {
        public NameLazy() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = MemberCardDialog.this.getArguments();
            String string = arguments!=null?arguments.getString("name"):"";
            if(string!=null)return string; else return "";
        }
    }


    /**
     * Unlike name and content, the head URL list has no default and is null when the arguments or
     * the key are absent.
     */
    private final class HeadUrlsLazy extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {

        public HeadUrlsLazy() {
            super(0);
        }

        @Override
        public final ArrayList<String> invoke() {
            Bundle arguments = MemberCardDialog.this.getArguments();
            return arguments!=null?arguments.getStringArrayList("headUrls"):null;
        }
    }


    /**
     * Same rules as NameLazy, but for the content key: missing arguments or a missing value give
     * an empty string.
     */
    private final class ContentLazy extends Lambda<String> implements Function0<String> {
        public ContentLazy() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = MemberCardDialog.this.getArguments();
            String string = arguments!=null?arguments.getString("content"):"";
            if(string!=null)return string; else return "";
        }
    }

    private final String getContent() {
        return (String) this.contentLazy.getValue();
    }

    private final ArrayList<String> getHeadUrls() {
        return (ArrayList) this.headUrlsLazy.getValue();
    }

    private final String getName() {
        return (String) this.nameLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayout() {
        return ResIdsPrimary.dialogMemberCard;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getMargin() {
        // Zero margin, whereas the input and modal dialogs take theirs from a dimension resource.
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getView().findViewById(ResourceIds.tvName)).setText(getName());
        ((TextView) getView().findViewById(ResourceIds.tvContent)).setText(getContent());
        ArrayList<String> headUrls = getHeadUrls();
        // A null list leaves the icon view as the layout built it rather than clearing it.
        if (headUrls != null) {
            ((UserIconView) getView().findViewById(ResourceIds.iconView)).setIconUrls((List) headUrls);
        }
        ((TextView) getView().findViewById(ResourceIds.btnCardNegative)).setOnClickListener(view1 -> {
            MemberCardDialog.this.dismiss();
            Callback tempCallback = MemberCardDialog.this.callback;
            if (tempCallback != null) {
                tempCallback.onNegative();
            }
        });
        ((TextView) getView().findViewById(ResourceIds.btnCardPositive)).setOnClickListener(view1 -> {
            MemberCardDialog.this.dismiss();
            Callback tempCallback = MemberCardDialog.this.callback;
            if (tempCallback != null) {
                tempCallback.onPositive();
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Nothing is shown for a context that is not a FragmentActivity. A null headUrls list is
         * stored as is, and HeadUrlsLazy later returns it as null.
         */
        public final void show(Context context, String name, String content, ArrayList<String> headUrls, Callback callback) {
            FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (activity != null) {
                MemberCardDialog dialog = new MemberCardDialog();
                dialog.callback = callback;
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("content", content);
                bundle.putStringArrayList("headUrls", headUrls);
                dialog.setArguments(bundle);
                // Tagged by hash code, so each card gets its own fragment tag.
                dialog.show(activity.getSupportFragmentManager(), String.valueOf(dialog.hashCode()));
                return;
            }
        }
    }

    public interface Callback {
        void onNegative();
        void onPositive();
    }
}
