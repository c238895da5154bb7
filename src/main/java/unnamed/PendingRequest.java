/*
 * Pairs an HttpRequest with the callback that receives its outcome, plus a closed flag.
 * PersistentConnection sets the flag once the request has been answered, failed or handed on to a
 * redirect.
 */
package unnamed;

public class PendingRequest {
    private final ResponseCallback callback;
    private final HttpRequest target;
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    public void setClosed(final boolean closed) {
        this.closed = closed;
    }

    public PendingRequest(final HttpRequest target, final ResponseCallback callback) {
        this.closed = false;
        this.target = target;
        this.callback = callback;
    }

    public HttpRequest getTarget() {
        return target;
    }
}
