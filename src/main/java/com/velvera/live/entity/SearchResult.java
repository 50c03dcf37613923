/*
 * Holds two lists of Live entries read from the keys host and live. Either list is null when its
 * key is absent, and the getters return the stored lists themselves.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class SearchResult {
    private List<Live> host;
    private List<Live> live;

    public final List<Live> getHost() {
        return this.host;
    }

    public final List<Live> getLive() {
        return this.live;
    }

    public final void setHost(List<Live> host) {
        this.host = host;
    }

    public final void setLive(List<Live> live) {
        this.live = live;
    }
}
