/*
 * Turns an RxJava 1 stream of Response<T> into three callbacks and, when a view model is given,
 * drives its loading flag. onStart shows loading, and each emitted response goes to onSuccess when
 * isOk, otherwise to onFail with a ResponseException. A normal end reaches onFinish through
 * onCompleted. A stream error calls onFail and then onFinish, so onFinish runs once either way and
 * hides loading.
 */
package com.velvera.base.net;

import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;

import rx.Subscriber;

/**
 * 网络请求回调
 * 订阅接口返回的Observable<Response<T>>：成功（isOk）回调onSuccess(data)，否则回调onFail，最后回调onFinish
 * 传入ViewModel时，请求开始显示加载视图，结束隐藏
 */
public abstract class RequestListener<T> extends Subscriber<Response<T>> {

    private final BaseViewModel viewModel;

    public RequestListener() {
        this(null);
    }

    public RequestListener(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 请求成功
     *
     * @param data Response.data
     */
    public abstract void onSuccess(T data);

    /**
     * 请求失败：网络异常，或接口返回非成功状态（异常信息为接口的msg）
     */
    public abstract void onFail(Throwable e);

    /**
     * 请求结束，成功失败都会回调
     */
    public void onFinish() {
        if (viewModel != null) {
            viewModel.hideLoading();
        }
    }

    @Override
    public void onStart() {
        if (viewModel != null) {
            viewModel.showLoading();
        }
    }

    @Override
    public void onNext(Response<T> response) {
        if (response != null && response.isOk()) {
            onSuccess(response.getData());
        } else {
            // A null response also lands here, giving the message "empty response" and code 0.
            onFail(new ResponseException(response));
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
        // onFail runs first, so loading stays visible until the failure has been handled.
        onFinish();
    }

    /**
     * 接口返回非成功状态
     */
    public static class ResponseException extends Exception {
        public final int code;

        public ResponseException(Response<?> response) {
            super(response == null ? "empty response" : response.getMsg());
            code = response == null ? 0 : response.getCode();
        }
    }
}
