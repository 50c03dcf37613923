/*
 * Serves five fixed column titles by position; getTitle accepts 0 to 4 and throws
 * IndexOutOfBoundsException outside that range.
 */
package com.velvera.live.entity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IndexFootballHeader {
    private final List<String> titles = CollectionsKt.listOf("公司", "多", "走势", "少", "时间");

    public final String getTitle(int i) {
        return this.titles.get(i);
    }
}
