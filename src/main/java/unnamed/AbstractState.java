/*
 * Base for block states that caches lookups for each state and supplies cycling and a text form.
 * The constructor sets the three int caches to -1 and the name to null, and each getter fills its
 * cache on first call from the block that getBlock returns. Subclasses supply getBlock, get,
 * withProperty and getValues, which cycle and toString build on. cycle moves a property to its
 * next allowed value, wrapping from the last back to the first.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractState implements BlockState {
    private static final Joiner PROPERTY_JOINER = Joiner.on(',');
    private int stateHash;
    private ResourceLocation blockName;
    private int stateId;
    private static final Function ENTRY_FORMATTER = new EntryToStringFunction();
    private int blockId;

    public int getStateId() {
        // A negative value means not yet computed; the constructor starts it at -1, so the block
        // is asked only on the first call.
        if (stateId < 0) {
            stateId = getBlock().getMetaFromState(this);
        }
        return stateId;
    }

    public int getBlockId() {
        if (blockId < 0) {
            blockId = Block.getIdFromBlock(getBlock());
        }
        return blockId;
    }

    public ImmutableTable<PropertyValues, Comparable, BlockState> getTable() {
        return null;
    }

    // Returns the element after fragment, wrapping around to the first one
    protected static Object nextAfter(Collection collection, Object fragment) {
        Iterator iterator = collection.iterator();
        do {
            if (!iterator.hasNext()) {
                // If fragment is not in the collection, the loop runs out and this next() throws
                // NoSuchElementException, so callers must pass a member.
                return iterator.next();
            }
        } while (!iterator.next().equals(fragment));
        // Example: allowed values [a, b, c] and fragment c; after matching c the iterator is
        // empty, so a fresh iterator yields a.
        return iterator.hasNext() ? iterator.next() : collection.iterator().next();
    }

    @Override
    public BlockState cycle(PropertyValues property) {
        return this.withProperty(property, (Comparable) nextAfter(property.getAllowedValues(), this.get(property)));
    }

    public int getStateHash() {
        if (stateHash < 0) {
            stateHash = Block.getStateId(this);
        }

        return stateHash;
    }

    public ResourceLocation getBlockName() {
        if (blockName == null) {
            blockName = Block.REGISTRY.getKey(this.getBlock());
        }
        return blockName;
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(Block.REGISTRY.getKey(this.getBlock()));
        // Delimiters and the property list are added only when there are properties, so a block
        // without any prints as its registry key alone.
        if (!this.getValues().isEmpty()) {
            stringbuilder.append(Strings2.strings[0x19d2 & 0x7f8]);
            PROPERTY_JOINER.appendTo(stringbuilder, Iterables.transform(this.getValues().entrySet(), ENTRY_FORMATTER));
            stringbuilder.append(Strings2.strings[0x451b & 3]);
        }
        return stringbuilder.toString();
    }

    public AbstractState() {
        this.stateHash = -1;
        this.stateId = -1;
        this.blockId = -1;
        this.blockName = null;
    }
}
