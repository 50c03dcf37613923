/*
 * Adds nothing to ExpandableGroup beyond fixing its element type to Match.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.velvera.live.main.schedule.expandablerecyclerview.models.ExpandableGroup;

@Keep
public final class MatchGroupEntity extends ExpandableGroup<Match> {
}
