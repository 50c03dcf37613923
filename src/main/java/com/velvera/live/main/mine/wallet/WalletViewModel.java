/*
 * Loads the wallet's task list into LiveData and claims task rewards through Model.INSTANCE. A
 * successful claim triggers a user-info refresh and a fresh task load, so the activity's observers
 * redraw both.
 */
package com.velvera.live.main.mine.wallet;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Task;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WalletViewModel extends BaseViewModel<Model> {
    /**
     * Created on the first getTasks call, and the same instance is returned after that.
     */
    private final Lazy tasksLazy = LazyKt.lazy(() -> new MutableLiveData());

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final void getTask() {
        this.model.getTask().subscribe(new RequestListener<List<Task>>() {
            @Override
            public void onFail(Throwable th) {
                // A failure posts null, so observers still fire and the task list is replaced with
                // null.
                WalletViewModel.this.getTasks().setValue(null);
            }

            @Override
            public void onSuccess(List<Task> list) {
                WalletViewModel.this.getTasks().setValue(list);
            }
        });
    }

    public final MutableLiveData<List<Task>> getTasks() {
        return (MutableLiveData) this.tasksLazy.getValue();
    }

    public final void rewardTask(String str) {
        this.model.rewardTask(str).subscribe(new RequestListener<Boolean>(this) {
            @Override
            public void onFail(Throwable th) {
            }

            @Override
            public void onSuccess(Boolean bool) {
                GlobalViewModel.INSTANCE.refreshUserInfo();
                WalletViewModel.this.getTask();
            }
        });
    }
}
