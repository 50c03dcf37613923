/*
 * Parent of a group of requests: it gates whether a child may show its image or report status and
 * completion, and receives each child's success or failure. getRoot returns the top of the chain.
 */
package request;

/**
 * Decides for the requests it holds which may show their result and reports their outcome upward.
 */
public interface RequestCoordinator {

    RequestCoordinator getRoot();

    boolean canSetImage(Request request);

    boolean canNotifyStatusChanged(Request request);

    boolean canNotifyCompleted(Request request);

    boolean isAnyResourceSet();

    void onRequestSuccess(Request request);

    void onRequestFailed(Request request);
}
