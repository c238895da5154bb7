/*
 * Works like an odometer over one iterator per source. buffer holds the current tuple, and cursor
 * is the first position that next must refill: -2 means not started and -1 means exhausted.
 * hasNext does the advancing. It restarts exhausted iterators on the right from their source and
 * steps left, so next relies on the cursor that hasNext prepared. nextTuple calls hasNext itself,
 * so calling next alone is enough.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

class ProductIterator<T> extends UnmodifiableIterator<T[]> {

    private final T[] buffer;
    private final Iterator<? extends T>[] iterators;
    private final Iterable<? extends T>[] sourceIterables;
    private int cursor;

    public T[] nextTuple() {
        if(!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // Only positions from cursor to the end are refilled. With [1,2] and [a,b], the first
            // call fills both to give [1,a]. After that, hasNext sets cursor to 1, and this loop
            // refills only position 1 to give [1,b].
            for(; this.cursor < this.iterators.length; ++this.cursor) {
                this.buffer[this.cursor] = this.iterators[this.cursor].next();
            }

            // Returns a clone, so tuples already handed out are unaffected when the buffer is
            // reused.
            return this.buffer.clone();
        }
    }

    @Override
    public T[] next() {
        return this.nextTuple();
    }

    /**
     * cursor -1 makes every later hasNext return false. The second branch does not read the nulled
     * iterators, because -1 is never at least the array length.
     */
    private void reset() {
        this.cursor = -1;
        Arrays.fill(this.iterators, (Object)null);
        Arrays.fill(this.buffer, (Object)null);
    }

    @Override
    public boolean hasNext() {
        // First call: if any source is empty there are no tuples at all. Otherwise cursor 0 tells
        // next to fill every position.
        if(this.cursor == -2) {
            this.cursor = 0;
            Iterator[] all;
            int count = (all = this.iterators).length;

            for(int index = 0; index < count; ++index) {
                Iterator iterator = all[index];
                if(!iterator.hasNext()) {
                    this.reset();
                    break;
                }
            }

            return this.cursor >= 0;
        } else {
            // cursor equals the length only after next has filled the buffer. A second hasNext
            // without next skips this branch, so repeated calls do not advance twice.
            if(this.cursor >= this.iterators.length) {
                this.cursor = this.iterators.length - 1;

                // Steps left past exhausted iterators. If the leftmost iterator is exhausted, all
                // combinations have been produced.
                while(this.cursor >= 0 && !this.iterators[this.cursor].hasNext()) {
                    if(this.cursor == 0) {
                        this.reset();
                        break;
                    }

                    // Rewinds a position by asking its source for a new iterator. Sources must
                    // therefore be re-iterable. A source that is now empty ends the iteration.
                    Iterator restarted = this.sourceIterables[this.cursor].iterator();
                    this.iterators[this.cursor] = restarted;
                    if(!restarted.hasNext()) {
                        this.reset();
                        break;
                    }

                    --this.cursor;
                }
            }

            return this.cursor >= 0;
        }
    }

    /**
     * The first iterator for each source is taken here. hasNext checks them on its first call.
     */
    ProductIterator(Class<T> type, Iterable<? extends T>[] sources) {
        this.cursor = -2;
        this.sourceIterables = sources;
        this.iterators = Cartesian.newArray(Iterator.class, this.sourceIterables.length);

        for(int index = 0; index < this.sourceIterables.length; ++index) {
            this.iterators[index] = this.sourceIterables[index].iterator();
        }

        this.buffer = Cartesian.newArray(type, this.iterators.length);
    }
}
