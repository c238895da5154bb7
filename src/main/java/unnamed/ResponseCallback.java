/*
 * Receives the outcome of a request: onSuccess gets the HttpResponse and onFailure gets the
 * exception.
 */
package unnamed;

public interface ResponseCallback {
    void onSuccess(final HttpResponse p0);

    void onFailure(final Exception p0);
}
