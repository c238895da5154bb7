/*
 * Pairs an integer index with a value of type T.
 */
package unnamed;

public interface IIndexedValue<T> {
   int getIndex();

   T getValue();
}
