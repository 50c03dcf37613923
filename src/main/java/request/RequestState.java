/*
 * Each state carries a flag set in its constant. isComplete returns that flag, so a paused or
 * cleared request never counts as complete.
 */
package request;

/**
 * State of one request held by a coordinator; SUCCESS and FAILED are the complete states.
 */
public enum RequestState {
    RUNNING(false),
    PAUSED(false),
    CLEARED(false),
    SUCCESS(true),
    FAILED(true);

    private final boolean complete;

    RequestState(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
