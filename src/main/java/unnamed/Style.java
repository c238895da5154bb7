/*
 * Holds a text component's optional formatting and resolves each value when it is read: a getter
 * returns this style's own value or, when that is null, asks the parent, which may in turn ask its
 * own. Setters return this for chaining, and getFormatCodes and flatten work from the resolved
 * values. equals and hashCode compare resolved values too, so changing a parent changes what its
 * children read, compare equal to and hash to.
 */
package unnamed;

/**
 * Colour, styles, click and hover events and insertion text of a text component. A field left
 * null is read from the parent style, which is the style of the component this one is appended
 * to; with no parent it reads as unset.
 */
public class Style {

    /**
     * The chain is followed on every read and has to end; a style that reaches itself through its
     * parents recurses until the stack overflows on any unset value.
     */
    private Style parent;
    // The values this style sets itself; StyleAdapter writes these.
    ChatColor color;
    /**
     * null means unset; FALSE is a value of its own, so it switches off a bold inherited from the
     * parent.
     */
    Boolean bold;
    Boolean italic;
    Boolean underlined;
    Boolean strikethrough;
    Boolean obfuscated;
    NamedKey clickEvent;
    WorldPosKey hoverEvent;
    String insertion;

    public ChatColor getColor() {
        // With its own colour null and a parent present, this returns the parent's resolved
        // colour, which may come from further up; with no parent it returns null.
        return this.color == null && this.parent != null ? this.parent.getColor() : this.color;
    }

    public boolean isBold() {
        // With bold null and no parent the answer is false.
        return this.bold == null ? this.parent != null && this.parent.isBold() : this.bold.booleanValue();
    }

    public boolean isItalic() {
        return this.italic == null ? this.parent != null && this.parent.isItalic() : this.italic.booleanValue();
    }

    public boolean isUnderlined() {
        return this.underlined == null ? this.parent != null && this.parent.isUnderlined() : this.underlined.booleanValue();
    }

    public boolean isStrikethrough() {
        return this.strikethrough == null ? this.parent != null && this.parent.isStrikethrough() : this.strikethrough.booleanValue();
    }

    public boolean isObfuscated() {
        return this.obfuscated == null ? this.parent != null && this.parent.isObfuscated() : this.obfuscated.booleanValue();
    }

    public NamedKey getClickEvent() {
        return this.clickEvent == null && this.parent != null ? this.parent.getClickEvent() : this.clickEvent;
    }

    public WorldPosKey getHoverEvent() {
        return this.hoverEvent == null && this.parent != null ? this.parent.getHoverEvent() : this.hoverEvent;
    }

    public String getInsertion() {
        return this.insertion == null && this.parent != null ? this.parent.getInsertion() : this.insertion;
    }

    /** True when this style sets nothing of its own; the parent is not looked at. */
    public boolean isEmpty() {
        // A style whose Booleans are all FALSE and other fields null is not empty, though without
        // a parent it reads exactly like a new Style.
        return this.color == null && this.bold == null && this.italic == null && this.underlined == null
                && this.strikethrough == null && this.obfuscated == null && this.clickEvent == null
                && this.hoverEvent == null && this.insertion == null;
    }

    /**
     * Setters store what they are given, so passing null clears the own value and the style
     * inherits again.
     */
    public Style setColor(ChatColor color) {
        this.color = color;
        return this;
    }

    public Style setBold(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public Style setItalic(Boolean italic) {
        this.italic = italic;
        return this;
    }

    public Style setUnderlined(Boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Style setStrikethrough(Boolean strikethrough) {
        this.strikethrough = strikethrough;
        return this;
    }

    public Style setObfuscated(Boolean obfuscated) {
        this.obfuscated = obfuscated;
        return this;
    }

    public Style setClickEvent(NamedKey clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public Style setHoverEvent(WorldPosKey hoverEvent) {
        this.hoverEvent = hoverEvent;
        return this;
    }

    public Style setInsertion(String insertion) {
        this.insertion = insertion;
        return this;
    }

    public Style setParent(Style parent) {
        // The parent is kept by reference, so later changes to it show through this style.
        this.parent = parent;
        return this;
    }

    /** The format codes that switch the font renderers to this style, parent values included. */
    public String getFormatCodes() {
        StringBuilder builder = new StringBuilder();
        ChatColor color = this.getColor();

        if (color != null) {
            builder.append(color);
        }

        if (this.isBold()) {
            builder.append(ChatColor.BOLD);
        }

        if (this.isItalic()) {
            builder.append(ChatColor.ITALIC);
        }

        if (this.isUnderlined()) {
            builder.append(ChatColor.UNDERLINE);
        }

        if (this.isObfuscated()) {
            builder.append(ChatColor.OBFUSCATED);
        }

        if (this.isStrikethrough()) {
            builder.append(ChatColor.STRIKETHROUGH);
        }

        return builder.toString();
    }

    public String getPrefix() {
        return this.getFormatCodes();
    }

    /** Copies this style's own values and keeps the same parent. */
    public Style copy() {
        Style style = new Style();
        // Fields are assigned, not cloned: the copy shares this style's parent and the same click
        // and hover event objects.
        style.color = this.color;
        style.bold = this.bold;
        style.italic = this.italic;
        style.underlined = this.underlined;
        style.strikethrough = this.strikethrough;
        style.obfuscated = this.obfuscated;
        style.clickEvent = this.clickEvent;
        style.hoverEvent = this.hoverEvent;
        style.insertion = this.insertion;
        style.parent = this.parent;
        return style;
    }

    public Style copyStyle() {
        return this.copy();
    }

    /** A style with no parent that holds every value this one reads, inherited ones included. */
    public Style flatten() {
        // Every Boolean is set to a non-null value here, so a flattened style is never isEmpty,
        // and later changes to the old parents no longer reach it.
        Style style = new Style();
        style.setColor(this.getColor());
        style.setBold(Boolean.valueOf(this.isBold()));
        style.setItalic(Boolean.valueOf(this.isItalic()));
        style.setUnderlined(Boolean.valueOf(this.isUnderlined()));
        style.setStrikethrough(Boolean.valueOf(this.isStrikethrough()));
        style.setObfuscated(Boolean.valueOf(this.isObfuscated()));
        style.setClickEvent(this.getClickEvent());
        style.setHoverEvent(this.getHoverEvent());
        style.setInsertion(this.getInsertion());
        return style;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Style)) {
            return false;
        } else {
            // Compared by the values read, so a style equals its flattened copy.
            Style style = (Style) other;
            // Colour is compared with ==, the events and the insertion with equals, each on the
            // resolved value.
            return this.isBold() == style.isBold() && this.getColor() == style.getColor()
                    && this.isItalic() == style.isItalic() && this.isObfuscated() == style.isObfuscated()
                    && this.isStrikethrough() == style.isStrikethrough() && this.isUnderlined() == style.isUnderlined()
                    && (this.getClickEvent() != null ? this.getClickEvent().equals(style.getClickEvent()) : style.getClickEvent() == null)
                    && (this.getHoverEvent() != null ? this.getHoverEvent().equals(style.getHoverEvent()) : style.getHoverEvent() == null)
                    && (this.getInsertion() != null ? this.getInsertion().equals(style.getInsertion()) : style.getInsertion() == null);
        }
    }

    @Override
    public int hashCode() {
        ChatColor color = this.getColor();
        // Built from the same resolved values as equals, so equal styles hash alike; a style used
        // as a hash key changes its hash when it or any of its parents is changed.
        int hash = color != null ? color.hashCode() : 0;
        hash = 31 * hash + Boolean.valueOf(this.isBold()).hashCode();
        hash = 31 * hash + Boolean.valueOf(this.isItalic()).hashCode();
        hash = 31 * hash + Boolean.valueOf(this.isUnderlined()).hashCode();
        hash = 31 * hash + Boolean.valueOf(this.isStrikethrough()).hashCode();
        hash = 31 * hash + Boolean.valueOf(this.isObfuscated()).hashCode();
        hash = 31 * hash + (this.getClickEvent() != null ? this.getClickEvent().hashCode() : 0);
        hash = 31 * hash + (this.getHoverEvent() != null ? this.getHoverEvent().hashCode() : 0);
        hash = 31 * hash + (this.getInsertion() != null ? this.getInsertion().hashCode() : 0);
        return hash;
    }
}
