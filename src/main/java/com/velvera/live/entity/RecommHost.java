/*
 * Pairs one Live entry in top_list with a list of further Live entries, both bound to JSON keys by
 * their Java field names.
 */
package com.velvera.live.entity;

import java.util.List;

public final class RecommHost {
    private List<Live> list;
    private Live top_list;

    public final List<Live> getList() {
        return this.list;
    }

    public final Live getTop_list() {
        return this.top_list;
    }

    public final void setList(List<Live> value) {
        this.list = value;
    }

    public final void setTop_list(Live value) {
        this.top_list = value;
    }
}
