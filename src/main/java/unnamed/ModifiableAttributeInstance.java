/*
 * Modifiers are indexed twice: by operation for computing the value and by UUID for lookup and
 * removal. Every change goes through markDirty, which flags the cached value and tells the
 * AttributeMap. getValue recomputes the value only on the next read after a change. The value also
 * includes the modifiers held by each parent attribute's instance in the same map, though nothing
 * in this class marks the cache dirty when a parent's modifiers change.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The value of one attribute on one entity: a base value and the modifiers on it. Operation 0
 * adds to the base, 1 adds the base times the amount, 2 multiplies by one plus the amount.
 */
public class ModifiableAttributeInstance implements AttributeInstance {
    private final AttributeMap attributeMap;
    private final Attribute attribute;
    /**
     * The constructor fills keys 0, 1 and 2; any other operation number finds no set.
     */
    private final Map<Integer, Set<AttributeModifier>> byOperation = new HashMap<Integer, Set<AttributeModifier>>();
    /**
     * Kept in step with byOperation: each modifier is in both maps or in neither.
     */
    private final Map<UUID, AttributeModifier> byId = new HashMap<UUID, AttributeModifier>();
    private double baseValue;
    /**
     * Starts true so that the first getValue computes the value instead of returning the unset
     * cachedValue of 0.
     */
    private boolean needsUpdate = true;
    private double cachedValue;

    public ModifiableAttributeInstance(AttributeMap attributeMap, Attribute attribute) {
        this.attributeMap = attributeMap;
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
        for (int operation = 0; operation < 3; ++operation) {
            this.byOperation.put(Integer.valueOf(operation), new HashSet<AttributeModifier>());
        }
    }

    @Override
    public Attribute getAttribute() {
        return this.attribute;
    }

    @Override
    public double getBaseValue() {
        return this.baseValue;
    }

    @Override
    public void setBaseValue(double value) {
        // An equal value is ignored, so neither the cache nor the map is disturbed.
        if (value != this.baseValue) {
            this.baseValue = value;
            this.markDirty();
        }
    }

    @Override
    public Collection<AttributeModifier> getModifiersByOperation(int operation) {
        // Returns the live set, not a copy; an operation outside 0 to 2 gives null.
        return this.byOperation.get(Integer.valueOf(operation));
    }

    @Override
    public Collection<AttributeModifier> getModifiers() {
        // A fresh set, so callers may change it without affecting this instance.
        Set<AttributeModifier> all = new HashSet<AttributeModifier>();
        for (int operation = 0; operation < 3; ++operation) {
            all.addAll(this.getModifiersByOperation(operation));
        }

        return all;
    }

    @Override
    public AttributeModifier getModifier(UUID id) {
        return this.byId.get(id);
    }

    /**
     * Takes the modifier off when it is on; callers use it to clear a modifier before applying
     * a fresh one with the same id.
     */
    @Override
    public void addModifier(AttributeModifier modifier) {
        this.removeModifier(modifier);
    }

    /** Takes the modifier off; true when it was on. */
    @Override
    public boolean removeModifier(AttributeModifier modifier) {
        // Removal is by id alone: the stored modifier is the one taken out, even if the argument
        // differs from it in amount or operation.
        AttributeModifier present = this.byId.remove(modifier.getId());
        if (present == null) {
            return false;
        }

        // Uses the stored modifier's operation, since the argument's operation may differ.
        this.byOperation.get(Integer.valueOf(present.getOperation())).remove(present);
        this.markDirty();
        return true;
    }

    /** Puts the modifier on; one already on with the same id is an error. */
    @Override
    public void applyModifier(AttributeModifier modifier) {
        // Refusing a duplicate id keeps the two maps in step; to replace a modifier, remove it
        // first.
        if (this.byId.containsKey(modifier.getId())) {
            throw new IllegalArgumentException(modifier.toString());
        }

        // The operation must be 0, 1 or 2; any other number leaves no set to add to, and nothing
        // is recorded in byId.
        this.byOperation.get(Integer.valueOf(modifier.getOperation())).add(modifier);
        this.byId.put(modifier.getId(), modifier);
        this.markDirty();
    }

    @Override
    public void markDirty() {
        this.needsUpdate = true;
        // Called on every change, so the map hears of each one through onInstanceAdded.
        this.attributeMap.onInstanceAdded(this);
    }

    @Override
    public double getValue() {
        if (this.needsUpdate) {
            this.cachedValue = this.computeValue();
            this.needsUpdate = false;
        }

        return this.cachedValue;
    }

    private double computeValue() {
        // Worked example: base 10 with one operation 0 of 2, one operation 1 of 0.5 and one
        // operation 2 of 0.5 gives value 12, then result 12 + 6 = 18, then 18 * 1.5 = 27, before
        // clamping.
        double value = this.getBaseValue();
        for (AttributeModifier modifier : this.getAppliedModifiers(0)) {
            value += modifier.getAmount();
        }

        // Operation 1 multiplies the value after addition, not the running result, so several
        // operation 1 modifiers add up rather than compound: two of 0.5 on 12 give 24.
        double result = value;
        for (AttributeModifier modifier : this.getAppliedModifiers(1)) {
            result += value * modifier.getAmount();
        }

        // Operation 2 compounds: two modifiers of 0.5 give a factor of 1.5 * 1.5 = 2.25.
        for (AttributeModifier modifier : this.getAppliedModifiers(2)) {
            result *= 1.0D + modifier.getAmount();
        }

        // Only the final result is clamped, so intermediate values may go outside the attribute's
        // range.
        return this.attribute.clampValue(result);
    }

    /** This instance's modifiers of one operation, with those of the parent attributes. */
    private Collection<AttributeModifier> getAppliedModifiers(int operation) {
        // Copied into a new set so that adding the parents' modifiers leaves this instance's own
        // set alone; a modifier equal to one already present is counted once.
        Set<AttributeModifier> applied = new HashSet<AttributeModifier>(this.getModifiersByOperation(operation));
        // Walks the whole parent chain; a parent that has no instance in the map adds nothing.
        for (Attribute parent = this.attribute.getParent(); parent != null; parent = parent.getParent()) {
            AttributeInstance instance = this.attributeMap.getInstance(parent);
            if (instance != null) {
                applied.addAll(instance.getModifiersByOperation(operation));
            }
        }

        return applied;
    }
}
