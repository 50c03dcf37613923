/*
 * A single shared no-argument function whose invoke returns a new MutableLiveData<Boolean> with no
 * value set. FeedbackViewModel passes it to LazyKt.lazy, so its commitSuccess LiveData is built
 * once, on first access.
 */
package com.velvera.live.main.mine.feedback;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class FeedbackViewModelCommitSuccess extends Lambda<MutableLiveData<Boolean>>
        implements Function0<MutableLiveData<Boolean>> {
    public static final FeedbackViewModelCommitSuccess INSTANCE;

    public FeedbackViewModelCommitSuccess() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }

    static {
        FeedbackViewModelCommitSuccess instance = new FeedbackViewModelCommitSuccess();
        INSTANCE = instance;
    }
}
