/*
 * Submits a room report in two stages: commit uploads the local images, then report sends the room
 * id, the content and the uploaded image URLs. Results show as short toasts and through the
 * success LiveData, which observers read for the final outcome. commit shows a loading state when
 * it starts, and an upload error hides it again.
 */
package com.velvera.live.room.report;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class ReportViewModel extends BaseViewModel<Model> {

    /**
     * Created on the first getSuccess call.
     */
    private final Lazy success$delegate = LazyKt.lazy(() -> new MutableLiveData<Boolean>());

    private final void report(String roomId, List<String> list, String content) {
        ((Model) this.model).report(roomId, content, list).subscribe(new RequestListener<Boolean>(this) {
            @Override
            public void onFail(Throwable throwable) {
                ToastUtils.showShort(R.string.commit_fail);
            }

            @Override
            public void onSuccess(Boolean result) {
                // Only a TRUE result gives the success toast; false or null show the failure text,
                // and success still receives the raw value either way.
                ToastUtils.showShort(Boolean.TRUE.equals(result) ? R.string.commit_success : R.string.commit_fail);
                ReportViewModel.this.getSuccess().setValue(result);
            }
        });
    }

    /**
     * The report request is sent only once the upload emits its list, so the image URLs are known
     * first.
     */
    public final void commit(String roomId, List<String> localImageList, String content) {
        showLoading();
        ((Model) this.model).uploadImage(localImageList).subscribe(new Observer<List<? extends Response<String>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(R.string.commit_fail);
                ReportViewModel.this.hideLoading();
            }

            @Override
            public void onNext(List<? extends Response<String>> t) {
                if (t != null) {
                    // Sized to the response count; collectionSizeOrDefault falls back to 10 when
                    // the count is unknown.
                    ArrayList<String> imageUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(t, 10));
                    for (Response<String> response : t) {
                        imageUrls.add(response != null ? response.getData() : null);
                    }
                    ArrayList<String> res = new ArrayList<>();
                    // Null or empty URLs are dropped, e.g. responses with data "a", "" and null,
                    // or a null response, leave just ["a"].
                    for (String url : imageUrls) {
                        if (url != null && url.length() != 0) {
                            res.add(url);
                        }
                    }
                    ReportViewModel.this.report(roomId, res, content);
                } else {
                    ToastUtils.showShort(R.string.commit_fail);
                }
            }
        });
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<Boolean> getSuccess() {
        Lazy lazy = this.success$delegate;
        return (MutableLiveData) lazy.getValue();
    }
}
