/*
 * A single process-wide instance wraps a serialized PublishSubject. post pushes into it from any
 * thread, and subscribe delivers events to subscribers after switching them to the Android main
 * thread.
 */
package utils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** An app-wide event bus on RxJava: what is posted reaches every subscriber, on the main thread. */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * SerializedSubject keeps concurrent onNext calls from overlapping. PublishSubject replays
     * nothing, so a subscriber misses events posted before it subscribed.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Calls the action with each event posted from now on; unsubscribe the result to stop. */
    public Subscription subscribe(Action1<Object> action) {
        return bus.observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }
}
