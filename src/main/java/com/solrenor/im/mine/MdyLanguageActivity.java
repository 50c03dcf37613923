/*
 * Shows a single language list item with its icon, plus a back icon that closes the screen;
 * nothing here reads or changes a language setting.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MdyLanguageActivity extends BaseStatefulActivity<DefaultViewModel> {


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResIdsPrimary.layoutMdyLanguage);

        // Unlike the other editing screens in this package, the back icon only finishes and saves
        // nothing.
        getTitleBar().addIconMenu(DrawableRes2.iconBack, v -> finish());
        ((ListItem) findViewById(ResourceIds.itemLanguage)).setImageResource(DrawableRes2.iconLanguage);
        ((ListItem) findViewById(ResourceIds.itemLanguage)).setOnClickListener(v -> {
            // Clicks on the item are ignored
        });
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context starts nothing; otherwise the activity is launched from the given
         * context.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, MdyLanguageActivity.class));
            }
        }
    }
}
