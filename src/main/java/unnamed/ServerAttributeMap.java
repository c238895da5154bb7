/*
 * Attribute map that creates ModifiableAttributeInstance objects and tracks what needs sending.
 * When an instance reports a change through onInstanceAdded, attributes whose isConstant is true
 * join a dirty set, and the child attributes listed under it in parentToChildren are marked dirty.
 * getDirtyAttributes hands out the live set for sending, while getWatchedAttributes builds a fresh
 * full set for a new entity.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The attribute map a living entity keeps. It notes which attributes changed since the tracker
 * last looked, and which ones clients are shown at all (those whose isConstant is true).
 */
public class ServerAttributeMap extends AttributeMap {
    /**
     * A HashSet, so an attribute that changes several times between sends is queued only once.
     */
    private final Set<AttributeInstance> dirtyAttributes = new HashSet<AttributeInstance>();

    @Override
    protected AttributeInstance createInstance(Attribute attribute) {
        // Every instance this map creates is a ModifiableAttributeInstance tied to this map.
        return new ModifiableAttributeInstance(this, attribute);
    }

    /** Called by an instance whose value changed: shown attributes are queued for the tracker. */
    @Override
    public void onInstanceAdded(AttributeInstance instance) {
        if (instance.getAttribute().isConstant()) {
            this.dirtyAttributes.add(instance);
        }

        // Attributes that take this one as parent change with it.
        for (Attribute child : this.parentToChildren.get(instance.getAttribute())) {
            AttributeInstance childInstance = this.getInstance(child);
            // A child attribute with no instance in this map is skipped.
            if (childInstance != null) {
                childInstance.markDirty();
            }
        }
    }

    /** The queued attributes; the tracker sends them and clears the set. */
    public Set<AttributeInstance> getDirtyAttributes() {
        // Returns the set itself, not a copy, so whatever the caller removes leaves the queue.
        return this.dirtyAttributes;
    }

    /** Every attribute clients are shown, for a newly spawned entity. */
    public Set<AttributeInstance> getWatchedAttributes() {
        // Built anew on each call from all attributes, independent of the dirty set.
        Set<AttributeInstance> watched = new HashSet<AttributeInstance>();
        for (AttributeInstance instance : this.getAllAttributes()) {
            if (instance.getAttribute().isConstant()) {
                watched.add(instance);
            }
        }

        return watched;
    }
}
