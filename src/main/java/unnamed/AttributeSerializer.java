/*
 * Converts attribute maps to and from list tags and defines five ranged attributes with defaults
 * and bounds. writeAttributes emits one compound per attribute instance with its name, base value
 * and saved modifiers. readAttributes looks each entry up by name in an existing map and applies
 * the stored values to it. Modifier ids are stored as two longs and rebuilt into a UUID on read.
 * The keys come from shared string tables by constant index expressions, and the write and read
 * sides must resolve to the same entries for data to round-trip.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AttributeSerializer {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final Attribute maxHealth;
    public static final Attribute followRange;
    public static final Attribute knockbackResistance;
    public static final Attribute movementSpeed;
    public static final Attribute attackDamage;

    /**
     * Entries follow the iteration order of getAllAttributes, and an empty map yields an empty
     * list.
     */
    public static ListTag writeAttributes(AttributeMap map) {
        ListTag list = new ListTag();
        Collection<AttributeInstance> instances = map.getAllAttributes();

        for (AttributeInstance instance : instances) {
            list.add(writeAttribute(instance));
        }

        return list;
    }

    /**
     * Only attributes already present in the map are filled in. An entry naming an attribute the
     * map lacks is logged and skipped, and no attribute is created for it.
     */
    public static void readAttributes(AttributeMap map, ListTag list) {
        for (int index = 0; index < list.tagCount(); ++index) {
            CompoundTag tag = list.getCompoundTagAt(index);
            AttributeInstance instance = map.getAttributeInstanceByName(tag.getString(Lang.strings[~0xe40 & 0x5bf]));

            if (instance != null) {
                readAttribute(instance, tag);
            } else {
                LOGGER.warn(Strings.strings[0x27c & ~0x2d82] + tag.getString(Lang.strings[~0x7c40 & 0x21bf]) + Lang.strings[~0x7fa0 & 0x6077]);
            }
        }
    }

    private static CompoundTag writeAttribute(AttributeInstance instance) {
        CompoundTag tag = new CompoundTag();
        Attribute attribute = instance.getAttribute();
        tag.setString(Lang.strings[0x21ff & 0x1bf], attribute.getName());
        tag.setDouble(Labels.strings[0x79f & 0x4bbf], instance.getBaseValue());
        Collection modifiers = instance.getModifiers();

        // The modifier list is written only for a non-null, non-empty collection. If every
        // modifier is unsaved, an empty list is still written.
        if (modifiers != null && !modifiers.isEmpty()) {
            ListTag modifierList = new ListTag();

            for (AttributeModifier modifier : (Collection<AttributeModifier>) modifiers) {
                // Only modifiers with isSaved set are persisted.
                if (modifier.isSaved()) {
                    modifierList.add(writeModifier(modifier));
                }
            }

            tag.setTag(Strings.strings[~0x7d00 & 0x5279], modifierList);
        }

        return tag;
    }

    private static CompoundTag writeModifier(AttributeModifier modifier) {
        CompoundTag tag = new CompoundTag();
        tag.setString(Lang.strings[~0x6e40 & 0x6dbf], modifier.getName());
        tag.setDouble(Strings.strings[~0x3d85 & 0xffe], modifier.getAmount());
        tag.setInteger(Strings.strings[0x43ff & 0x127b], modifier.getOperation());
        // The UUID is split into its high and low halves, and readModifier passes them back to the
        // UUID constructor in that same order.
        tag.setLong(Lang.strings[0xbe6 & 0x13ee], modifier.getID().getMostSignificantBits());
        tag.setLong(Lang.strings[~0x7808 & 0xbe7], modifier.getID().getLeastSignificantBits());
        return tag;
    }

    private static void readAttribute(AttributeInstance instance, CompoundTag tag) {
        instance.setBaseValue(tag.getDouble(Labels.strings[~0x4800 & 0xb9f]));

        // Modifiers are read only when hasKey finds the key with the type argument given alongside
        // it.
        if (tag.hasKey(Strings.strings[0xa79 & 0x2279], 9)) {
            ListTag modifierList = tag.getTagList(Strings.strings[0x167d & 0x4af9], 10);

            for (int index = 0; index < modifierList.tagCount(); ++index) {
                AttributeModifier modifier = readModifier(modifierList.getCompoundTagAt(index));

                if (modifier != null) {
                    // A modifier with the same UUID is removed first, so reading the same data
                    // twice replaces the modifier instead of applying it twice.
                    AttributeModifier existing = instance.getModifier(modifier.getID());

                    if (existing != null) {
                        instance.removeModifier(existing);
                    }

                    instance.applyModifier(modifier);
                }
            }
        }
    }

    /**
     * Returns null after logging the message when the AttributeModifier constructor throws.
     * readAttribute skips null results, so one bad entry does not stop the rest.
     */
    public static AttributeModifier readModifier(CompoundTag tag) {
        UUID uuid = new UUID(tag.getLong(Lang.strings[0x37ee & ~0x7409]), tag.getLong(Lang.strings[0x63ef & 0x7e7]));

        try {
            return new AttributeModifier(uuid, tag.getString(Lang.strings[0x51bf & 0x1bf]), tag.getDouble(Strings.strings[0x22fa & 0x427a]), tag.getInteger(Strings.strings[0x2b7f & ~0x3d04]));
        } catch (Exception exception) {
            LOGGER.warn(Strings.strings[0x137d & ~0x3d02] + exception.getMessage());
            return null;
        }
    }

    static {
        // Each attribute takes a default, a minimum and a maximum. For example, maxHealth defaults
        // to 20 within 0 to 1024, and knockbackResistance defaults to 0 within 0 to 1.
        maxHealth = new RangedAttribute(null, Strings.strings[0x27e & 0x67f], 20.0D, 0.0D, 1024.0D).setDescription(Strings.strings[0x167f & 0x23ff]).setConstant(true);
        followRange = new RangedAttribute(null, Strings.strings[~0x2403 & 0x282], 32.0D, 0.0D, 2048.0D).setDescription(Strings.strings[~0x7d7c & 0x12c1]);
        knockbackResistance = new RangedAttribute(null, Strings.strings[0x128a & 0x6b6], 0.0D, 0.0D, 1.0D).setDescription(Strings.strings[0x4a93 & 0x3283]);
        // The value 0.699999988079071 is the float 0.7 widened to double.
        movementSpeed = new RangedAttribute(null, Strings.strings[0x2ec7 & 0x5384], 0.699999988079071D, 0.0D, 1024.0D).setDescription(Strings.strings[0x42e5 & 0xb9d]).setConstant(true);
        attackDamage = new RangedAttribute(null, Strings.strings[0x228e & 0x52a6], 2.0D, 0.0D, 2048.0D);
    }
}
