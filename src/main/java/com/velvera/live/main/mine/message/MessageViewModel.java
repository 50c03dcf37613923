/*
 * Keeps an optional guest id and supplies the shared Model singleton as this view model's model.
 * The id is stored and returned unchanged, and may be null.
 */
package com.velvera.live.main.mine.message;

import com.velvera.live.api.Model;

import com.velvera.base.vm.BaseViewModel;

public class MessageViewModel extends BaseViewModel<Model> {

    private Long guestId;

    public final Long getGuestId() {
        return guestId;
    }

    public final void setGuestId(Long l) {
        this.guestId = l;
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }
}
