/*
 * Serves ball-circle screens on top of the shared Model singleton, which createModel supplies as
 * this.model. Two lazily created LiveData hold the latest circle list and the latest circle
 * detail. getBallList and ballNewsDetail subscribe to their requests and post the result, or null
 * on failure, so observers must treat null as a failed load. Likes, comment lists and comment
 * posting are returned as Observables that the caller subscribes to and handles itself.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.BallCircle;
import com.velvera.live.entity.BallCircleDiscussInfo;
import com.velvera.live.entity.BallCircleInfo;

import rx.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BallCircleViewModel extends BaseViewModel<Model> {
    /**
     * Each LiveData is created on the first getter call and reused afterwards, so all observers
     * share one instance.
     */
    private final Lazy ballCircleList = LazyKt.lazy(() -> new MutableLiveData<BallCircleInfo>());
    private final Lazy ballCircleDetail = LazyKt.lazy(() -> new MutableLiveData<BallCircle>());

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<BallCircleInfo> getBallCircleList() {
        return (MutableLiveData) this.ballCircleList.getValue();
    }

    public final MutableLiveData<BallCircle> getBallCircleDetail() {
        return (MutableLiveData) this.ballCircleDetail.getValue();
    }

    /**
     * The last two model arguments are fixed to empty strings. Every call overwrites
     * ballCircleList, so a later failure replaces earlier data with null.
     */
    public final void getBallList(int newsType, int type) {
        ((Model) this.model).getBallList(newsType, type, "", "").subscribe(new RequestListener<BallCircleInfo>(this) {
            @Override
            public void onFail(Throwable e) {
                // null signals the failure to observers instead of an error object.
                BallCircleViewModel.this.getBallCircleList().setValue(null);
            }

            @Override
            public void onSuccess(BallCircleInfo info) {
                BallCircleViewModel.this.getBallCircleList().setValue(info);
            }
        });
    }

    /**
     * Uses the same pattern as getBallList: each result or failure (as null) replaces the previous
     * value of ballCircleDetail.
     */
    public final void ballNewsDetail(int id) {
        ((Model) this.model).ballNewsDetail(id).subscribe(new RequestListener<BallCircle>(this) {
            @Override
            public void onFail(Throwable e) {
                BallCircleViewModel.this.getBallCircleDetail().setValue(null);
            }

            @Override
            public void onSuccess(BallCircle circle) {
                BallCircleViewModel.this.getBallCircleDetail().setValue(circle);
            }
        });
    }

    /**
     * Returned without subscribing, so the caller owns success and error handling for likes.
     */
    public final Observable<Response<Object>> ballNewsZan(int id, int type, int zanType) {
        Observable<Response<Object>> ballNewsZan = ((Model) this.model).ballNewsZan(id, type, zanType);
        return ballNewsZan;
    }

    /**
     * page and limit are passed through unchanged; paging state lives with the caller.
     */
    public final Observable<Response<BallCircleDiscussInfo>> ballNewsCommentList(int id, int comment_id, int page, int limit) {
        Observable<Response<BallCircleDiscussInfo>> ballNewsCommentList = ((Model) this.model).ballNewsCommentList(id, comment_id, page, limit);
        return ballNewsCommentList;
    }

    public final Observable<Response<Object>> ballNewsComment(int id, int comment_id, String content) {
        Observable<Response<Object>> ballNewsComment = ((Model) this.model).ballNewsComment(id, comment_id, content);
        return ballNewsComment;
    }
}
