/*
 * Builds the fixed list of 13 legend labels that IconAdapter shows, read from string resources
 * through AppGlobals except for the literal "VAR". It is a stateless zero-argument function with
 * one shared INSTANCE, used as a lazy initializer so the strings are resolved once, at first use.
 */
package com.velvera.live.match.realtime.football;

import com.velvera.live.R;

import app.core.AppGlobals;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class IconAdapter$data$2 extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {
    public static final IconAdapter$data$2 INSTANCE = new IconAdapter$data$2();

    public IconAdapter$data$2() {
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        // The order must match IconAdapter$icons$2 entry for entry, since IconAdapter pairs the
        // two lists by index.
        return CollectionsKt.arrayListOf(AppGlobals.getString(R.string.goal), AppGlobals.getString(R.string.shotOnTarget), AppGlobals.getString(R.string.missShot), AppGlobals.getString(R.string.penaltyKick), AppGlobals.getString(R.string.penaltyKickMissed), AppGlobals.getString(R.string.ownGoals), AppGlobals.getString(R.string.assistBall), AppGlobals.getString(R.string.cornerKick), AppGlobals.getString(R.string.yellowCard), AppGlobals.getString(R.string.redCard), AppGlobals.getString(R.string.substitution), AppGlobals.getString(R.string.twoYellowTurnRed), "VAR");
    }
}
