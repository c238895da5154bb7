/*
 * Keeps named rules in a map sorted by name and converts them to and from a tag of strings.
 * Unknown names passed to setRuleValue, including names read from a tag, become new rules of type
 * ANY. Known names keep their type and only change their text. Lookups of missing rules return
 * fixed fallbacks instead of failing.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class GameRules {
    /**
     * Sorted keys make getRuleNames and writeToNbt list rules in name order.
     */
    private final TreeMap rules = new TreeMap();

    public void setRuleValue(String rule, String value) {
        GameRule gameRule = (GameRule) this.rules.get(rule);
        if (gameRule != null) {
            // Updating in place keeps the rule's existing type.
            gameRule.setValue(value);
        } else {
            this.addRule(rule, value, RuleType.ANY);
        }

    }

    public CompoundTag writeToNbt() {
        CompoundTag nbt = new CompoundTag();
        Iterator iterator = this.rules.keySet().iterator();

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            GameRule gameRule = (GameRule) this.rules.get(name);
            // Only the text is stored, not the type; on reading, the type comes back only for
            // rules already registered here.
            nbt.putString(name, gameRule.getValue());
        }

        return nbt;
    }

    public String getRuleString(String rule) {
        GameRule gameRule = (GameRule) this.rules.get(rule);
        // A missing rule yields a fixed fallback string, while getRuleInt gives 0 and
        // getBoolean gives false.
        return gameRule != null ? gameRule.getValue() : Lang.strings[0x11 & ~0x7deb];
    }

    public String[] getRuleNames() {
        // Returns a new array, so changing it does not touch the map.
        return (String[]) this.rules.keySet().toArray(new String[0]);
    }

    public boolean hasRule(String rule) {
        return this.rules.containsKey(rule);
    }

    public boolean hasRuleOfType(String rule, RuleType type) {
        GameRule gameRule = (GameRule) this.rules.get(rule);
        // Asking for ANY matches any existing rule whatever its type; a missing rule never
        // matches.
        return gameRule != null && (gameRule.getType() == type || type == RuleType.ANY);
    }

    public int getRuleInt(String rule) {
        GameRule gameRule = (GameRule) this.rules.get(rule);
        return gameRule != null ? gameRule.getInt() : 0;
    }

    public void readFromNbt(CompoundTag nbt) {
        Set keys = nbt.keySet();
        Iterator iterator = keys.iterator();

        while (iterator.hasNext()) {
            String name = (String) iterator.next();
            // Each tag value is read as a string and passed through setRuleValue, so rules absent
            // from the tag keep their current values.
            String value = nbt.getString(name);
            this.setRuleValue(name, value);
        }

    }

    public GameRules() {
        // Registers 15 default rules, 14 as STRING and one as BOOLEAN; each goes through GameRule,
        // so its readings are parsed at once.
        this.addRule(Lang.strings[0x49a5 & ~0x7e4a], ColorStrings.strings[~0x3d13 & 0x20e8], RuleType.STRING);
        this.addRule(Lang.strings[0x3fe & ~0x7c14], ColorStrings.strings[~0x3f11 & 0x30f8], RuleType.STRING);
        this.addRule(Exceptions.strings[0x2fe & 0xa3c], ColorStrings.strings[0xe7 & ~0x750b], RuleType.STRING);
        this.addRule(Labels.strings[~0x7e85 & 0x48fb], ColorStrings.strings[~0x7f17 & 0x42ea], RuleType.STRING);
        this.addRule(Exceptions.strings[0x63d & 0x4bbf], ColorStrings.strings[0x50fd & 0x26ea], RuleType.STRING);
        this.addRule(Labels.strings[0x4d7 & 0x5a93], ColorStrings.strings[~0x7117 & 0x40ed], RuleType.STRING);
        this.addRule(Lang.strings[0x40f3 & 0x28e3], ColorStrings.strings[0xae9 & 0x20ec], RuleType.STRING);
        this.addRule(Exceptions.strings[0x63e & 0x2be], ColorStrings.strings[0x15ec & 0xea], RuleType.STRING);
        this.addRule(Exceptions.strings[~0x55c0 & 0x27f], ColorStrings.strings[0x60e8 & 0x14fa], RuleType.STRING);
        this.addRule(ColorStrings.strings[0x1a42 & 0x60fa], ColorStrings.strings[0x20f8 & 0x50e8], RuleType.STRING);
        this.addRule(Exceptions.strings[0x241 & ~0x2db9], ColorStrings.strings[0x24e8 & 0x9f8], RuleType.STRING);
        this.addRule(Exceptions.strings[0x3c5 & 0x271], ColorStrings.strings[~0x5f11 & 0x42e9], RuleType.STRING);
        this.addRule(Exceptions.strings[0x257 & 0x636a], Exceptions.strings[~0x3dac & 0x13e3], RuleType.BOOLEAN);
        this.addRule(Lang.strings[0x62bf & ~0x6910], ColorStrings.strings[0x41e8 & ~0x7f15], RuleType.STRING);
        this.addRule(Exceptions.strings[0x2345 & 0x524c], ColorStrings.strings[0x55e5 & 0xfc], RuleType.STRING);
    }

    public boolean getBoolean(String rule) {
        GameRule gameRule = (GameRule) this.rules.get(rule);
        return gameRule != null && gameRule.asBoolean();
    }

    public void addRule(String name, String value, RuleType type) {
        // Replaces any rule of the same name outright, discarding its old value and type.
        this.rules.put(name, new GameRule(value, type));
    }
}
