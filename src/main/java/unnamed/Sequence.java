/*
 * Marker for iterable sequences; it declares nothing beyond Iterable.
 */
package unnamed;

public interface Sequence<T> extends Iterable<T> {

}
