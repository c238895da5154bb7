/*
 * Holds one row of elements for RowLayout; SettingsPanel.render advances by spacing plus gap after
 * each element and by height plus gap after the row.
 */
package unnamed;

public class LayoutRow {
    private final ModuleElement[] elements;
    private double spacing;
    private double height;

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public LayoutRow(ModuleElement[] elements, double spacing, double height) {
        this.elements = elements;
        this.spacing = spacing;
        this.height = height;
    }

    public double getSpacing() {
        return spacing;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public ModuleElement[] getElements() {
        return elements;
    }
}
