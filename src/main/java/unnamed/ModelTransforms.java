/*
 * Holds six Transformation values, one field per DisplayPosition. getTransform is the single
 * switch that maps a position to its field, and both applyTransform and hasTransform go through
 * it. The shared DEFAULT instance uses Transformation.DEFAULT for every position.
 */
package unnamed;

/**
 * The display transforms of a model, one per place it is shown. A place the model does not
 * describe keeps the default, which changes nothing.
 */
public class ModelTransforms {
    public static final ModelTransforms DEFAULT = new ModelTransforms(Transformation.DEFAULT, Transformation.DEFAULT, Transformation.DEFAULT, Transformation.DEFAULT, Transformation.DEFAULT, Transformation.DEFAULT);
    public final Transformation thirdPerson;
    public final Transformation firstPerson;
    public final Transformation head;
    public final Transformation gui;
    public final Transformation ground;
    public final Transformation fixed;

    public ModelTransforms(Transformation thirdPerson, Transformation firstPerson, Transformation head, Transformation gui, Transformation ground, Transformation fixed) {
        this.thirdPerson = thirdPerson;
        this.firstPerson = firstPerson;
        this.head = head;
        this.gui = gui;
        this.ground = ground;
        this.fixed = fixed;
    }

    public void applyTransform(DisplayPosition position) {
        this.getTransform(position).apply();
    }

    public Transformation getTransform(DisplayPosition position) {
        // A position outside these six falls to the default branch and gets
        // Transformation.DEFAULT.
        switch (position) {
            case THIRD_PERSON:
                return this.thirdPerson;
            case FIRST_PERSON:
                return this.firstPerson;
            case HEAD:
                return this.head;
            case GUI:
                return this.gui;
            case GROUND:
                return this.ground;
            case FIXED:
                return this.fixed;
            default:
                return Transformation.DEFAULT;
        }
    }

    public boolean hasTransform(DisplayPosition position) {
        // Compares with equals against Transformation.DEFAULT, so the answer depends on how
        // Transformation defines equality.
        return !this.getTransform(position).equals(Transformation.DEFAULT);
    }
}
