/*
 * The lifecycle contract of one load: start, pause, clear, and queries on its state and on whether
 * it matches another request.
 */
package request;

/**
 * A request that loads something and can be started, paused and cleared.
 */
public interface Request {

    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    boolean isAnyResourceSet();

    boolean isEquivalentTo(Request other);
}
