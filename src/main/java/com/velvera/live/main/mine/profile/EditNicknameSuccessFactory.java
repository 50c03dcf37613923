/*
 * A single shared no-argument function that returns a new, empty MutableLiveData.
 * ProfileViewModel's lazy delegate calls it once to create the nickname-edit result holder.
 */
package com.velvera.live.main.mine.profile;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class EditNicknameSuccessFactory extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    public static final EditNicknameSuccessFactory INSTANCE = new EditNicknameSuccessFactory();

    public EditNicknameSuccessFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }
}
