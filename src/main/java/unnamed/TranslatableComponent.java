/*
 * Stores a translation key and an argument array, and fills in the text when it is read. Component
 * arguments take this node's style as their parent, and that link is redone whenever the style is
 * replaced. Formatting turns component arguments into their plain text first. Copies duplicate
 * component arguments, the style and the siblings. equals and hashCode also take the key, the
 * arguments and the base fields into account.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Text node holding a translation key and its arguments. The text is looked up when it is read,
 * so each side shows it in its own language; component arguments are put in as their text.
 */
public class TranslatableComponent extends AbstractNode {

    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        // The array passed in is kept as is, not copied, so later changes to it or to the array
        // from getArgs show in this node.
        this.args = args;
        this.parentArgs();
    }

    /** Component arguments read what they leave unset from this node's style, as children do. */
    private void parentArgs() {
        for (Object arg : this.args) {
            if (arg instanceof TextComponent) {
                ((TextComponent) arg).getStyle().setParent(this.getStyle());
            }
        }
    }

    @Override
    public TextComponent setStyle(Style style) {
        super.setStyle(style);
        // Without this, the arguments would keep the replaced style as their parent and miss the
        // new one's settings.
        this.parentArgs();
        return this;
    }

    public String getKey() {
        return this.key;
    }

    public Object[] getArgs() {
        return this.args;
    }

    @Override
    public String getFormattedText() {
        Object[] values = new Object[this.args.length];

        for (int index = 0; index < this.args.length; ++index) {
            Object arg = this.args[index];
            // A component argument becomes its unformatted text and other arguments pass through.
            // For arguments {a component reading "foo", 3}, I18n.format gets {"foo", 3}. Only this
            // node's key is formatted; siblings are not added here.
            values[index] = arg instanceof TextComponent ? ((TextComponent) arg).getUnformattedText() : arg;
        }

        return I18n.format(this.key, values);
    }

    @Override
    public TextComponent copy() {
        // Component arguments, the style and the siblings are deep-copied; other arguments are
        // shared.
        Object[] copiedArgs = new Object[this.args.length];

        for (int index = 0; index < this.args.length; ++index) {
            Object arg = this.args[index];
            copiedArgs[index] = arg instanceof TextComponent ? ((TextComponent) arg).copy() : arg;
        }

        // The constructor parents the copied arguments to the new node's first style. setStyle on
        // the next line then re-parents them to the copied style.
        TranslatableComponent copy = new TranslatableComponent(this.key, copiedArgs);
        // The style is copied rather than shared, so restyling the copy leaves this node
        // unchanged.
        copy.setStyle(this.getStyle().copy());
        Iterator iterator = this.getSiblings().iterator();

        while (iterator.hasNext()) {
            TextComponent sibling = (TextComponent) iterator.next();
            copy.append(sibling.copy());
        }

        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TranslatableComponent)) {
            return false;
        } else {
            TranslatableComponent component = (TranslatableComponent) other;
            // Arrays.equals compares the arguments element by element with their own equals, so
            // component arguments count as equal when their contents are equal.
            return this.key.equals(component.key) && Arrays.equals(this.args, component.args) && super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = 31 * hash + this.key.hashCode();
        hash = 31 * hash + Arrays.hashCode(this.args);
        return hash;
    }
}
