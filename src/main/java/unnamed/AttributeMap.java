/*
 * Registry of AttributeInstance objects for one holder, indexed three ways: by Attribute, by name,
 * and from each ancestor attribute to every descendant registered under it. registerAttribute is
 * the only method here that fills these indexes, and it builds each instance through the
 * subclass's createInstance. Modifier bundles keyed by attribute name are pushed into the matching
 * instances, and names with no registered instance are skipped.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Map;

public abstract class AttributeMap {
    /**
     * Keyed by Attribute; for AbstractAttribute subclasses equality is by name, so any attribute
     * object with the same name finds the same instance.
     */
    protected final Map<Attribute, AttributeInstance> attributesByKey = Maps.newHashMap();
    protected final Map<String, AttributeInstance> attributesByName = new CaseInsensitiveMap<>();
    protected final Multimap<Attribute, Attribute> parentToChildren = HashMultimap.create();

    public AttributeInstance getInstance(Attribute attr) {
        return this.attributesByKey.get(attr);
    }

    /**
     * The name the entities register an attribute by through their map (AbstractMonster's follow
     * range, PlayerEntity's attack damage, the zombie's reinforcement chance): it registers.
     */
    public AttributeInstance getAttributeInstance(Attribute attr) {
        // Delegates to registerAttribute, so a second call with the same name throws instead of
        // returning the existing instance.
        return this.registerAttribute(attr);
    }

    public AttributeInstance getAttributeInstanceByName(String name) {
        return this.getInstanceByName(name);
    }

    public AttributeInstance getInstanceByName(String name) {
        return this.attributesByName.get(name);
    }

    public Collection<AttributeInstance> getAllAttributes() {
        return this.attributesByName.values();
    }

    public AttributeInstance registerAttribute(Attribute attribute) {
        // The duplicate check is by name, so two different attribute objects that share a name
        // cannot both be registered.
        if (this.attributesByName.containsKey(attribute.getName())) {
            throw new IllegalArgumentException(Strings.strings[0x3b0 & 0x13ba]);
        } else {
            AttributeInstance instance = this.createInstance(attribute);
            this.attributesByName.put(attribute.getName(), instance);
            this.attributesByKey.put(attribute, instance);

            // Walks the whole parent chain, so if C's parent is B and B's parent is A, C is
            // recorded as a child of both B and A.
            for(Attribute parentAttr = attribute.getParent(); parentAttr != null; parentAttr = parentAttr.getParent()) {
                this.parentToChildren.put(parentAttr, attribute);
            }

            return instance;
        }
    }

    public void replaceModifiers(Multimap<String, AttributeModifier> map) {
        for (Map.Entry<String, AttributeModifier> entry : map.entries()) {
            AttributeInstance instance = this.getInstanceByName(entry.getKey());
            if (instance != null) {
                instance.addModifier(entry.getValue());
                // Unlike applyModifiers, this also passes each modifier to applyModifier right
                // after adding it.
                instance.applyModifier(entry.getValue());
            }
        }
    }

    protected abstract AttributeInstance createInstance(Attribute attribute);

    public void onInstanceAdded(AttributeInstance attribute) {
    }

    public void applyModifiers(Multimap<String, AttributeModifier> modifiers) {
        for (Map.Entry<String, AttributeModifier> entry : modifiers.entries()) {
            AttributeInstance instance = this.getInstanceByName(entry.getKey());
            // Names with no instance are ignored; the modifier is only added, not applied.
            if (instance != null) {
                instance.addModifier(entry.getValue());
            }
        }
    }
}
