/*
 * Gives implementers a view model and a share action whose default version in DefaultImpls
 * downloads the file at the des address. The download runs through OkGo into the global cache
 * directory. Its callbacks drive the view model's loading state: shown when the request starts and
 * hidden when it finishes.
 */
package com.velvera.live.common;

import com.lzy.okgo.model.Response;

import com.velvera.base.model.BaseModel;
import com.velvera.base.util.Global;
import com.velvera.base.vm.BaseViewModel;

import com.lzy.okgo.request.GetRequest;

import com.lzy.okgo.request.base.Request;

import java.io.File;

public interface ShareViewModel {

    BaseViewModel<? extends BaseModel> getViewModel();

    void share(String icon, String webUrl, String title, String des);

    /**
     * Default implementation of {@link ShareViewModel#share}: downloads the file into the cache directory
     * while showing the loading state.
     */
    final class DefaultImpls {
        public static void share(ShareViewModel shareViewModel, String icon, String webUrl, String title, String des) {
            // A null or empty address ends the call before any request is made or loading state is
            // shown.
            if (des == null || des.length() == 0) {
                return;
            }

            // The address doubles as the request tag, the key OkGo uses to cancel requests by tag.
            Request request = (GetRequest) com.lzy.okgo.OkGo.get(des).tag(des);
            // The file is named after the current time in milliseconds, so a time of 12345 writes
            // a file called 12345.
            request.execute(new com.lzy.okgo.callback.FileCallback(Global.INSTANCE.getCacheFileDir(), String.valueOf(System.currentTimeMillis())) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    shareViewModel.getViewModel().hideLoading();
                }

                @Override
                public void onStart(Request<File, ? extends Request<Object, Request<?, ?>>> request) {
                    super.onStart(request);
                    shareViewModel.getViewModel().showLoading();
                }

                @Override
                public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                    super.downloadProgress(progress);
                }

                @Override
                public void onSuccess(Response<File> response) {
                    // The downloaded file is not used further.
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                }
            });
        }
    }

}
