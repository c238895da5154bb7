/*
 * Base for drawable elements that report a pixel size and draw at a given position; each instance
 * registers an opacity setting with a numeric default of 1.0.
 */
package unnamed;

public abstract class AbstractSizedElement extends GameObject {

    public final SettingBuilder opacity;

    public abstract int getWidth();

    public abstract int getHeight();

    public void onHover(float x, float y) {
    }

    public AbstractSizedElement(String name) {
        this(name, ~0 & ~0);
    }

    public AbstractSizedElement(String name, int id) {
        super(name, id);
        this.opacity = new SettingBuilder(this, ElementStrings.strings[0x5777 & 0x1777 & (0x1b7f & 0x3f7)]).setNumber(Float.valueOf(1.0F)).setColor(0.09411765F * 1.0625F, 2, 0.052040815F * 1.9215686F);
    }

    public abstract void render(float x, float y);
}
