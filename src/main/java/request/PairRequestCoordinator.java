/*
 * Combines two child requests into one Request that also serves as their RequestCoordinator, with
 * all state kept under a caller-supplied lock. begin starts the primary and then the secondary,
 * yet isRunning, isComplete and isCleared follow the secondary alone. The primary may set its
 * image only until the secondary succeeds; secondary success or failure is passed on to the
 * optional parent, and secondary success clears an unfinished primary. Each permission check also
 * asks the parent, so nested coordinators defer upward.
 */
package request;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

public class PairRequestCoordinator implements RequestCoordinator, Request {
    public final Object requestLock;
    @Nullable
    public final RequestCoordinator parent;
    public volatile Request primaryRequest;
    public volatile Request secondaryRequest;
    @GuardedBy("requestLock")
    public boolean isStarting;
    @GuardedBy("requestLock")
    public RequestState primaryStatus;
    @GuardedBy("requestLock")
    public RequestState secondaryStatus;

    /**
     * Both states start CLEARED, so a fresh coordinator reports isCleared and begin starts both
     * children.
     */
    public PairRequestCoordinator(Object lock, @Nullable RequestCoordinator parent) {
        RequestState requestState = RequestState.CLEARED;
        this.primaryStatus = requestState;
        this.secondaryStatus = requestState;
        this.requestLock = lock;
        this.parent = parent;
    }

    /**
     * The first argument becomes the secondary, which drives the outer state.
     */
    public void setRequests(Request secondary, Request primary) {
        this.primaryRequest = primary;
        this.secondaryRequest = secondary;
    }

    @Override
    public void begin() {
        synchronized (this.requestLock) {
            // clear() resets this flag, so if primaryRequest.begin() clears this coordinator on
            // the same thread (the lock is reentrant), the secondary is not started.
            this.isStarting = true;
            try {
                // Example: calling begin again after the secondary succeeded skips the primary
                // but, since SUCCESS is not RUNNING, marks the secondary RUNNING and begins it
                // once more.
                if (this.secondaryStatus != RequestState.SUCCESS && this.primaryStatus != RequestState.RUNNING) {
                    this.primaryStatus = RequestState.RUNNING;
                    this.primaryRequest.begin();
                }
                if (this.isStarting && this.secondaryStatus != RequestState.RUNNING) {
                    this.secondaryStatus = RequestState.RUNNING;
                    this.secondaryRequest.begin();
                }
            } finally {
                // Reset in finally so an exception from a child's begin cannot leave the flag set.
                this.isStarting = false;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (this.requestLock) {
            this.isStarting = false;
            RequestState requestState = RequestState.CLEARED;
            // States go back to CLEARED before the children are cleared, so callbacks raised while
            // clearing see the cleared state.
            this.primaryStatus = requestState;
            this.secondaryStatus = requestState;
            this.primaryRequest.clear();
            this.secondaryRequest.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (this.requestLock) {
            // Only children whose state is not complete are paused, so a finished child keeps its
            // state.
            if (!this.primaryStatus.isComplete()) {
                this.primaryStatus = RequestState.PAUSED;
                this.primaryRequest.pause();
            }
            if (!this.secondaryStatus.isComplete()) {
                this.secondaryStatus = RequestState.PAUSED;
                this.secondaryRequest.pause();
            }
        }
    }

    @Override
    public boolean isRunning() {
        boolean z;
        synchronized (this.requestLock) {
            // Only the secondary counts: a running primary with an idle secondary gives false.
            z = this.secondaryStatus == RequestState.RUNNING;
        }
        return z;
    }

    @Override
    public boolean isComplete() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.secondaryStatus == RequestState.SUCCESS;
        }
        return z;
    }

    @Override
    public boolean isCleared() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.secondaryStatus == RequestState.CLEARED;
        }
        return z;
    }

    @Override
    public boolean isEquivalentTo(Request other) {
        if (!(other instanceof PairRequestCoordinator)) {
            return false;
        }
        PairRequestCoordinator o = (PairRequestCoordinator) other;
        Request request = this.secondaryRequest;
        Request request2 = o.secondaryRequest;
        // Equivalent only to another coordinator whose children match pairwise, a null child
        // matching only a null child.
        if (request == null ? request2 == null : request.isEquivalentTo(request2)) {
            Request request3 = this.primaryRequest;
            Request request4 = o.primaryRequest;
            if (request3 == null) {
                return request4 == null;
            }
            if (request3.isEquivalentTo(request4)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (this.requestLock) {
            RequestCoordinator requestCoordinator = this.parent;
            // Walks up the parent chain to the topmost coordinator, holding this lock while the
            // parent is asked.
            return requestCoordinator != null ? requestCoordinator.getRoot() : this;
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            // The secondary may always set its image if the parent allows; the primary may until
            // the secondary reaches SUCCESS. Example: primary done and secondary RUNNING gives
            // true for the primary; once the secondary succeeds it gives false.
            z = parentCanSetImage() && (request.equals(this.secondaryRequest) || this.secondaryStatus != RequestState.SUCCESS);
        }
        return z;
    }

    @GuardedBy("requestLock")
    public final boolean parentCanSetImage() {
        RequestCoordinator requestCoordinator = this.parent;
        return requestCoordinator == null || requestCoordinator.canSetImage(this);
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            // Only the secondary's status changes go out, and none while the secondary is PAUSED.
            z = parentCanNotifyStatusChanged() && request.equals(this.secondaryRequest) && this.secondaryStatus != RequestState.PAUSED;
        }
        return z;
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyStatusChanged() {
        RequestCoordinator requestCoordinator = this.parent;
        return requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this);
    }

    @Override
    public boolean canNotifyCompleted(Request request) {
        boolean z;
        synchronized (this.requestLock) {
            // Completion is forwarded only for the secondary and only if neither child has set a
            // resource.
            z = parentCanNotifyCompleted() && request.equals(this.secondaryRequest) && !isAnyResourceSet();
        }
        return z;
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyCompleted() {
        RequestCoordinator requestCoordinator = this.parent;
        return requestCoordinator == null || requestCoordinator.canNotifyCompleted(this);
    }

    @Override
    public boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.requestLock) {
            z = this.primaryRequest.isAnyResourceSet() || this.secondaryRequest.isAnyResourceSet();
        }
        return z;
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (this.requestLock) {
            // Primary success is only recorded; the parent hears nothing.
            if (request.equals(this.primaryRequest)) {
                this.primaryStatus = RequestState.SUCCESS;
            } else {
                this.secondaryStatus = RequestState.SUCCESS;
                RequestCoordinator requestCoordinator = this.parent;
                if (requestCoordinator != null) {
                    // The parent is told about this coordinator, not the child.
                    requestCoordinator.onRequestSuccess(this);
                }
                if (!this.primaryStatus.isComplete()) {
                    // An unfinished primary is cleared once the secondary has succeeded.
                    this.primaryRequest.clear();
                }
            }
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (this.requestLock) {
            // Any request other than the secondary counts as the primary here, whereas
            // onRequestSuccess treats anything other than the primary as the secondary.
            if (!request.equals(this.secondaryRequest)) {
                this.primaryStatus = RequestState.FAILED;
            } else {
                this.secondaryStatus = RequestState.FAILED;
                RequestCoordinator requestCoordinator = this.parent;
                if (requestCoordinator != null) {
                    requestCoordinator.onRequestFailed(this);
                }
            }
        }
    }
}
