/*
 * Supplies the four search result pages that FragmentAdapter builds on first use, as a stateless
 * Function0 reached through one static INSTANCE.
 */
package com.velvera.live.search;

import com.velvera.live.search.all.AllFragment;
import com.velvera.live.search.anchor.AnchorFragment;
import com.velvera.live.search.live.LiveFragment;
import com.velvera.live.search.match.MatchFragment;
import com.velvera.live.search.result.SearchResultFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentAdapter$fragments$2 extends Lambda<ArrayList<SearchResultFragment>> implements Function0<ArrayList<SearchResultFragment>> {
    public static final FragmentAdapter$fragments$2 INSTANCE = new FragmentAdapter$fragments$2();

    public FragmentAdapter$fragments$2() {
        super(0);
    }

    @Override
    public final ArrayList<SearchResultFragment> invoke() {
        // The order fixes page positions 0 to 3 and must match the title list in
        // FragmentAdapter$titles$2, because getItem(i) and getPageTitle(i) read both lists with
        // the same position.
        return CollectionsKt.arrayListOf(new SearchResultFragment[]{new AllFragment(), new AnchorFragment(), new MatchFragment(), new LiveFragment()});
    }
}
