/*
 * A stat with a grid position, an icon stack, an optional parent and a translated description.
 * Each constructor widens the shared bounds in Achievements to include the new position.
 * addToLayout registers the widget with the base stat and appends it to Achievements.allItems. The
 * selected flag switches its display color between HIGHLIGHT and NORMAL.
 */
package unnamed;

public class TextWidget extends Stat {

    public final ItemStack style;
    public final int column;
    private StringTransform formatter2;
    public final TextWidget parent;
    public final int row;
    private boolean selected;
    private final String key;

    public TextWidget(String name, String s, int i, int j, Item item, TextWidget achievement) {
        this(name, s, i, j, new ItemStack(item), achievement);
    }

    @Override
    public TextComponent createBaseResource() {
        TextComponent ichatbasecomponent = super.createBaseResource();
        ichatbasecomponent.getStyle().setColor(this.isSelected() ? ChatColor.HIGHLIGHT : ChatColor.NORMAL);
        return ichatbasecomponent;
    }

    /**
     * Sets the inherited special field directly and returns this for chaining; markSpecial routes
     * here so the return type stays TextWidget.
     */
    public TextWidget activate() {
        this.special = true;
        return this;
    }

    public String getText() {
        // Translates the key on every call; an attached formatter receives the translated text,
        // not the key.
        return this.formatter2 != null ? this.formatter2.transform(TextUtil.translate(this.key)) : TextUtil.translate(this.key);
    }

    @Override
    public Stat markSpecial() {
        return this.activate();
    }

    public TextWidget(String name, String s, int i, int j, ItemStack itemstack, TextWidget achievement) {
        super(name, new TranslatableComponent(Captions.strings[0x13da & 0x27fe] + s));
        this.style = itemstack;
        // The description key is built from a prefix, the given id and a suffix, separately from
        // the name key passed to super.
        this.key = Captions.strings[0x1bda & 0x7da] + s + Labels.strings[~0x4031 & 0x35c];
        this.column = i;
        this.row = j;
        // maxStackB and slotCountB track the smallest and largest column, and slotCountA and
        // maxStackA the smallest and largest row. For example, widgets at columns 3 and -2 leave
        // maxStackB at -2 or lower and slotCountB at 3 or higher.
        if (i < Achievements.maxStackB) {
            Achievements.maxStackB = i;
        }

        if (j < Achievements.slotCountA) {
            Achievements.slotCountA = j;
        }

        if (i > Achievements.slotCountB) {
            Achievements.slotCountB = i;
        }

        if (j > Achievements.maxStackA) {
            Achievements.maxStackA = j;
        }

        this.parent = achievement;
    }

    @Override
    public Stat setDataClass(final Class entityclass) {
        return this.withDataClass(entityclass);
    }

    public TextWidget withDataClass(Class<? extends JsonWritable> atypedclass) {
        return (TextWidget) super.setDataClass(atypedclass);
    }

    public TextWidget(String name, String s, int i, int j, Block block, TextWidget achievement) {
        this(name, s, i, j, new ItemStack(block), achievement);
    }

    @Override
    public boolean isDerived() {
        return true;
    }

    /**
     * Routing through addToLayout ensures every registered widget is also added to
     * Achievements.allItems.
     */
    @Override
    public Stat register() {
        return this.addToLayout();
    }

    public TextWidget select() {
        this.selected = true;
        return this;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public TextWidget setFormatter(StringTransform iachievementformatter) {
        this.formatter2 = iachievementformatter;
        return this;
    }

    public TextWidget addToLayout() {
        super.register();
        Achievements.allItems.add(this);
        return this;
    }
}
