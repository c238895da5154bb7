/*
 * Holds a fixed amount, operation and name for a change to an attribute, identified by a UUID,
 * plus a mutable enabled flag. Equality and hashing use the id alone, so two modifiers with the
 * same id count as one, whatever their amounts. isSaved reports nothing but the enabled flag.
 */
package unnamed;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.UUID;

import org.apache.commons.lang3.Validate;

/**
 *
 * A modifier to an {@link AttributeInstance}.
 *
 */
public class AttributeModifier {
    private final double amount;
    private final int operation;
    private final String name;
    private final UUID id;
    private boolean enabled = true;

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getOperation() {
        return this.operation;
    }

    /**
     * Returns this for chaining; equals ignores this flag, so toggling it does not change how the
     * modifier is matched in sets or maps.
     */
    public AttributeModifier setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public String toString() {
        return StringTable.strings[0x40f4 & 0x2098] + this.amount + StringTable.strings[0x2b1 & ~0x4626] + this.operation + StringTable.strings[0x29a & 0x4cd2] + this.name + '\'' + StringTable.strings[0xc9b & 0x61b3] + this.id + StringTable.strings[0x95 & 0x69fc] + this.enabled + '}';
    }

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
        // Validation runs after assignment: Validate.notEmpty rejects a null or empty name, and
        // inclusiveBetween rejects any operation outside 0 to 2, so operation 3 throws
        // IllegalArgumentException.
        Validate.notEmpty(name, StringTable.strings[~0x7671 & 0x8f], new Object[0]);
        Validate.inclusiveBetween(0L, 2L, (long)operation, StringTable.strings[0x55af & 0x288f]);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            AttributeModifier other = (AttributeModifier)obj;
            // A null id equals only another null id; hashCode maps a null id to 0 to match.
            return this.id != null?this.id.equals(other.id):other.id == null;
        } else {
            return false;
        }
    }

    public double getAmount() {
        return this.amount;
    }

    public AttributeModifier(String name, double amount, int operation) {
        // Draws a fresh random UUID from the calling thread's ThreadLocalRandom.
        this(MathHelper.getRandomUUID(ThreadLocalRandom.current()), name, amount, operation);
    }

    @Override
    public int hashCode() {
        return this.id != null?this.id.hashCode():0;
    }

    public UUID getId() {
        return this.id;
    }

    /** The serializer's names: a modifier set not enabled (sprint, attack boosts) is not saved. */
    public boolean isSaved() {
        return this.isEnabled();
    }

    public UUID getID() {
        return this.getId();
    }
}
