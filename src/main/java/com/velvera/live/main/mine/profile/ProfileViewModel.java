/*
 * Sends nickname and portrait changes through the shared Model and reports each outcome as a
 * Boolean on its own LiveData. Each LiveData is created lazily on first access. A failed request
 * posts FALSE, and a successful one posts whatever Boolean the response carried, so observers must
 * treat only TRUE as success.
 */
package com.velvera.live.main.mine.profile;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;

import java.io.File;

import rx.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ProfileViewModel extends BaseViewModel<Model> {
    private final Lazy editNicknameSuccessDelegate = LazyKt.lazy(EditNicknameSuccessFactory.INSTANCE);
    private final Lazy uploadPortraitSuccessDelegate = LazyKt.lazy(UploadPortraitSuccessFactory.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<Boolean> getEditNicknameSuccess() {
        return (MutableLiveData) this.editNicknameSuccessDelegate.getValue();
    }

    public final MutableLiveData<Boolean> getUploadPortraitSuccess() {
        return (MutableLiveData) this.uploadPortraitSuccessDelegate.getValue();
    }

    public final void editNickName(String nickName) {
        ((Model) this.model).editNickname(nickName).subscribe(new RequestListener<Boolean>(this) {
            @Override
            public void onFail(Throwable e) {
                ProfileViewModel.this.getEditNicknameSuccess().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(Boolean b) {
                // The value is passed through as it came, so a successful response carrying false
                // or null still reaches observers unchanged.
                ProfileViewModel.this.getEditNicknameSuccess().setValue(b);
            }
        });
    }

    public final void uploadPortrait(File file) {
        Observable<Response<Boolean>> observable = ((Model) this.model).uploadPortrait(file);
        // When Model returns no observable, no request is made and the portrait LiveData keeps its
        // previous value, so observers receive no result.
        if (observable != null) {
            observable.subscribe(new RequestListener<Boolean>(this) {
                @Override
                public void onFail(Throwable e) {
                    ProfileViewModel.this.getUploadPortraitSuccess().setValue(Boolean.FALSE);
                }

                @Override
                public void onSuccess(Boolean b) {
                    ProfileViewModel.this.getUploadPortraitSuccess().setValue(b);
                }
            });
        }
    }
}
