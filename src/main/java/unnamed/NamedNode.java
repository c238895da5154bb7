/*
 * Text node that pairs a name with a type and shows a cached value string. While the value is
 * empty and a game instance with a game directory exists, getFormattedText looks up the name's
 * score under the type's objective on level 0's scoreboard and stores the result. Copies carry
 * over the name, type, value and style, and copy the children recursively.
 */
package unnamed;

import java.util.Iterator;

public class NamedNode extends AbstractNode {

    public String getName() {
        return this.name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String value = q.q[~0x136c & 0x174];
    private final String name;
    private final String type;

    public NamedNode copyNode() {
        // The value is carried over, so a copy does not repeat a scoreboard lookup that has
        // already happened.
        NamedNode copy = new NamedNode(this.name, this.type);
        copy.setValue(this.value);
        copy.setStyle(this.getStyle().copy());
        Iterator iterator = this.getSiblings().iterator();

        while(iterator.hasNext()) {
            TextComponent sibling = (TextComponent)iterator.next();
            copy.append(sibling.copy());
        }

        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof NamedNode)) {
            return false;
        } else {
            NamedNode node = (NamedNode)other;
            // Name and type are compared first, and super then compares children and style. The
            // cached value is not compared.
            return this.name.equals(node.name) && this.type.equals(node.type) && super.equals(other);
        }
    }

    public String getType() {
        return this.type;
    }

    public NamedNode(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String getFormattedText() {
        GameBase config = GameBase.getInstance();
        // All three conditions must hold for a lookup. Once the value has been filled it is
        // returned directly. When there is no score, the value is set from a string in the table
        // without going through setValue.
        if(config != null && config.hasGameDir() && TextUtils.isEmpty(this.value)) {
            Scoreboard scoreboard = config.getLevel(0).getScoreboard();
            CounterDefinition objective = scoreboard.getObject(this.type);
            if(scoreboard.hasScore(this.name, objective)) {
                Counter counter = scoreboard.getOrCreateScore(this.name, objective);
                // The score is formatted through String.format, using a pattern from the t table
                // with the integer score as its only argument.
                this.setValue(String.format(t.q[~0x6cfe & 0x191], new Object[]{Integer.valueOf(counter.getValue())}));
            } else {
                this.value = q.q[~0x5fcd & 0x4894];
            }
        }

        return this.value;
    }

    @Override
    public TextComponent copy() {
        return this.copyNode();
    }

    @Override
    public String toString() {
        return i.q[~0x75de & 0x1245] + this.name + '\'' + i.q[0x7366 & 0x60a] + this.type + '\'' + r.q[0x637b & 0x373] + this.children + r.q[0x37e & 0x774] + this.getStyle() + '}';
    }
}
