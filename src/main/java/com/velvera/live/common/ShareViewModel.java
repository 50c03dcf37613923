package com.velvera.live.common;

import c6.d_2;

import com.velvera.base.model.BaseModel;
import com.velvera.base.util.Global;
import com.velvera.base.vm.BaseViewModel;

import d6.a_2;

import e6.c_2;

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
            // Null or empty des returns at once with no loading shown.
            if (des == null || des.length() == 0) {
                return;
            }

            // des serves as the download address; icon, webUrl and title are not used here.
            c_2 request = (a_2) s5.a_2.b(des).s(des);
            // The file name is the current time in milliseconds, so repeated shares write separate
            // files.
            request.d(new w5.c_2(Global.INSTANCE.getCacheFileDir(), String.valueOf(System.currentTimeMillis())) {
                @Override
                public void onFinish() {
                    // Loading is hidden in onFinish so it clears after both success and error.
                    super.onFinish();
                    shareViewModel.getViewModel().hideLoading();
                }

                @Override
                public void onStart(c_2<File, ? extends c_2<Object, c_2<?, ?>>> request) {
                    super.onStart(request);
                    shareViewModel.getViewModel().showLoading();
                }

                @Override
                public void downloadProgress(c6.c_2 progress) {
                    super.downloadProgress(progress);
                }

                @Override
                public void onSuccess(d_2<File> response) {
                    // The downloaded file is not used further.
                }

                @Override
                public void onError(d_2<File> response) {
                    super.onError(response);
                }
            });
        }
    }

}
