/*
 * Extends the message view model with a maintenance notice fetch and a repeating heartbeat.
 * getNoticeConfig publishes the received config to isPreMaintain. heartBeat(minute) waits, picks a
 * heartbeat type and id from the current User state and calls heartBeat(type, id). That request
 * reschedules the check three minutes later whether it succeeds or fails, so one call starts a
 * loop that keeps running.
 */
package com.velvera.live.main

import androidx.lifecycle.MutableLiveData
import com.solrenor.lib.http.Response
import com.velvera.base.net.RequestListener
import com.velvera.live.entity.NoticeConfig
import com.velvera.live.entity.User
import com.velvera.live.main.mine.message.MessageViewModel
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MainViewModel : MessageViewModel() {
    /**
     * Created lazily on first access; a success with null data posts null.
     */
    val isPreMaintain: MutableLiveData<NoticeConfig> by lazy { MutableLiveData() }

    fun getNoticeConfig() {
        model.getNoticeConfig()?.subscribe(object : RequestListener<NoticeConfig>(this) {
            override fun onFail(e: Throwable) {

            }

            override fun onSuccess(data: NoticeConfig?) {
                isPreMaintain.value = data
            }
        })
    }

    fun heartBeat(type: Int, customerId: String?) {
        val observable: rx.Observable<Response<Boolean>>
        val listener: RequestListener<Boolean>
        // Type 1 sends the id through model.heartBeat; any other type calls heartLogCustomer,
        // which takes no arguments, so customerId is not used there.
        if (type == 1) {
            observable = model.heartBeat(type, customerId)
            listener = object : RequestListener<Boolean>() {
                override fun onFail(t: Throwable) {
                    // Both outcomes reschedule, so a failed request does not stop the loop.
                    heartBeat(3)
                }

                override fun onSuccess(data: Boolean?) {
                    heartBeat(3)
                }
            }
        } else {
            observable = model.heartLogCustomer()
            listener = object : RequestListener<Boolean>() {
                override fun onFail(t: Throwable) {
                    heartBeat(3)
                }

                override fun onSuccess(data: Boolean?) {
                    heartBeat(3)
                }
            }
        }
        observable.subscribe(listener)
    }

    fun heartBeat(minute: Long = 0L) {
        // The default 0 checks at once; every later round passes 3, so each check starts three
        // minutes after the previous response.
        rx.Observable.just("").delay(minute, TimeUnit.MINUTES)
            .map {
                val user = User
                // Login takes priority over guest state: a logged-in user gives (2, user.id),
                // otherwise a guest id gives (1, guestId), otherwise null.
                when {
                    user.isLogin() -> {
                        2 to user.id
                    }
                    user.getGuestId() != null -> {
                        1 to user.getGuestId()
                    }
                    else -> {
                        null
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : rx.Observer<Pair<Int, Any?>?> {

                override fun onNext(t: Pair<Int, Any?>?) {
                    if (t != null) {
                        // The string template converts the id to its string form, whatever its
                        // type.
                        heartBeat(t.first, "${t.second}")
                    } else {
                        // With neither a login nor a guest id, nothing is sent and the check
                        // repeats after three minutes.
                        heartBeat(3)
                    }
                }

                override fun onError(t: Throwable) {
                    heartBeat(3)
                }

                override fun onCompleted() {
                }
            })
    }
}
