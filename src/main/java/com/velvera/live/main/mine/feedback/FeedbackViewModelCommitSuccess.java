package com.velvera.live.main.mine.feedback;

import androidx.lifecycle.MutableLiveData;

import g8.a_2;

import h8.j_2;

/**
 * Factory for the commit result LiveData; each invoke builds a new one with no initial value.
 */
final class FeedbackViewModelCommitSuccess extends j_2<MutableLiveData<Boolean>>
        implements a_2<MutableLiveData<Boolean>> {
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
