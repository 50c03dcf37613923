/*
 * Builds the tab titles from string resources when FragmentAdapter first reads its lazy title
 * list, not when the adapter is constructed.
 */
package com.velvera.live.search;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentAdapter$titles$2 extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {
    public static final FragmentAdapter$titles$2 INSTANCE = new FragmentAdapter$titles$2();

    public FragmentAdapter$titles$2() {
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        // One title per fragment, in the same order, so the third page, MatchFragment, is labelled
        // with the schedule string.
        return CollectionsKt.arrayListOf(new String[]{FunctionKt.getString(R.string.statusTabAll), FunctionKt.getString(R.string.anchor), FunctionKt.getString(R.string.schedule), FunctionKt.getString(R.string.live)});
    }
}
