package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.IMAnchor;

import g8.a_2;

import h8.j_2;

import java.util.List;

/**
 * This is the lazy factory for the recommended anchors holder. Only the hot-ranking request fills
 * it.
 */
final class AllViewModel$recommendAnchors$2 extends j_2<MutableLiveData<List<? extends IMAnchor>>>
        implements a_2<MutableLiveData<List<? extends IMAnchor>>> {
    public static final AllViewModel$recommendAnchors$2 INSTANCE = new AllViewModel$recommendAnchors$2();

    public AllViewModel$recommendAnchors$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<IMAnchor>> invoke() {
        return new MutableLiveData<>();
    }
}
