/*
 * Sends a feedback submission through the shared Model and reports the outcome in a lazily created
 * Boolean LiveData, commitSuccess, that the screen can observe. Failure posts false. Success posts
 * the server's Boolean and shows a toast.
 */
package com.velvera.live.main.mine.feedback;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;

import util.ToastUtils2;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FeedbackViewModel extends BaseViewModel<Model> {
    private final Lazy commitSuccessDelegate;

    public FeedbackViewModel() {
        this.commitSuccessDelegate = LazyKt.lazy(FeedbackViewModelCommitSuccess.INSTANCE);
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final void feedback(String content, String phone, String title, List<String> images) {
        // Each call to feedback starts its own request; the listener is handed this view model.
        model.feedback(content, phone, title, images).subscribe(new RequestListener<Boolean>(this) {
            @Override
            public void onFail(Throwable t) {
                FeedbackViewModel.this.getCommitSuccess().setValue(false);
            }

            @Override
            public void onSuccess(Boolean bean) {
                // The toast is shown on every onSuccess, whatever Boolean value arrives.
                FeedbackViewModel.this.getCommitSuccess().setValue(bean);
                ToastUtils2.show(R.string.submitSuccess);
            }
        });
    }

    public final MutableLiveData<Boolean> getCommitSuccess() {
        return (MutableLiveData)commitSuccessDelegate.getValue();
    }
}
