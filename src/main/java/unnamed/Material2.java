/*
 * Block material description: map color, solidity, opacity, flammability, replaceability and a
 * mobility code. Subclasses override fixed boolean queries such as isSolid and isLiquid. The
 * setters change per-instance flags and return this, so each static constant below is built in one
 * chained expression when the class loads. isOpaque combines the two kinds, reading the notOpaque
 * flag and the overridable isSolid.
 */
package unnamed;

public class Material2 {
    /**
     * MapColor association for Material
     */
    private final MapColor color;
    /**
     * Starts true and is cleared only by setNoTranslucent; isToolNotRequired reports it.
     */
    private boolean translucent = true;
    /**
     * 0 by default, 1 after setRequiresTool and 2 after setPushDestroy; the last of these setters
     * to be called wins.
     */
    private int mobility;
    private boolean notOpaque;

    public boolean isSolid() {
        return true;
    }

    public MapColor getColor() {
        return this.color;
    }

    /** The same as getColor. */
    public MapColor getMapColor() {
        return this.getColor();
    }

    /**
     * This setter is private, so only the constants in this class can set the flag; subclasses
     * cannot.
     */
    private Material2 setNotOpaque() {
        this.notOpaque = true;
        return this;
    }

    public boolean isToolNotRequired() {
        return this.translucent;
    }

    protected Material2 setNoTranslucent() {
        this.translucent = false;
        return this;
    }

    protected Material2 setPushDestroy() {
        this.mobility = 2;
        return this;
    }

    /**
     * Only changes mobility; isToolRequired is fixed per class and ignores it, so LiquidMaterial
     * calls this yet still reports isToolRequired as false.
     */
    protected Material2 setRequiresTool() {        this.mobility = 1;
        return this;
    }

    public boolean isFlammable() {
        return this.flammable;
    }

    public boolean isReplaceable() {
        return this.replaceable;
    }

    public int getMobility() {
        return this.mobility;
    }

    public boolean isToolRequired() {
        return true;
    }

    public boolean isSolidRender() {
        return true;
    }

    public boolean isOpaque() {
        // LEAVES sets notOpaque, so it is not opaque. AIR never sets it, but GasMaterial.isSolid
        // is false, so AIR is not opaque either. ROCK is solid and unflagged, so it is opaque.
        return !this.notOpaque && isSolid();
    }

    public boolean isLiquid() {
        return false;
    }

    /**
     * Leaves every field unchanged and returns this, so in chains such as GLASS only the other
     * setters take effect.
     */
    protected Material2 setOpaque() {
        return this;
    }    private boolean flammable;
    private boolean replaceable;
    public Material2(MapColor mapColor) {
        this.color = mapColor;
    }

    protected Material2 setFlammable() {
        this.flammable = true;
        return this;
    }

    public Material2 setReplaceable() {
        this.replaceable = true;
        return this;
    }

    /**
     * Each constant is built once when Material2 is first loaded; subclass constants like this one
     * are created during that same static initialization.
     */
    public static final Material2 AIR = new GasMaterial(MapColor.NONE);

    public static final Material2 SOIL = new Material2(MapColor.DIRT);
    public static final Material2 GRASS = new Material2(MapColor.GRASS);

    /**
     * LiquidMaterial's constructor already set mobility to 1, so this extra setRequiresTool leaves
     * it at 1.
     */
    public static final Material2 LAVA = (new LiquidMaterial(MapColor.FIRE)).setRequiresTool();
    public static final Material2 WATER = (new LiquidMaterial(MapColor.WATER)).setRequiresTool();
    public static final Material2 NON_SOLID_WOOL = (new NoSolidMaterial(MapColor.WOOL)).setNoTranslucent().setRequiresTool();

    public static final Material2 FIRE = (new GasMaterial(MapColor.NONE)).setRequiresTool();
    public static final Material2 PORTAL = (new AirMaterial(MapColor.NONE)).setPushDestroy();
    public static final Material2 SAND = new Material2(MapColor.SAND);
    public static final Material2 YELLOW = new Material2(MapColor.YELLOW);
    public static final Material2 ROCK = (new Material2(MapColor.STONE)).setNoTranslucent();
    public static final Material2 IRON = (new Material2(MapColor.METAL)).setNoTranslucent();

    public static final Material2 ANVIL = (new Material2(MapColor.METAL)).setNoTranslucent().setPushDestroy();
    public static final Material2 NO_COLOR_PUSH_DESTROY = (new Material2(MapColor.NONE)).setNoTranslucent().setPushDestroy();
    public static final Material2 WOOL_PLANT = (new PlantMaterial(MapColor.WOOL)).setFlammable();
    public static final Material2 CLOTH = (new Material2(MapColor.WOOL)).setFlammable();
    public static final Material2 LEAVES = (new Material2(MapColor.PLANT)).setFlammable().setNotOpaque().setRequiresTool();
    public static final Material2 GOURD = (new Material2(MapColor.PLANT)).setRequiresTool();
    public static final Material2 PLANTS = (new PlantMaterial(MapColor.PLANT)).setRequiresTool();
    /**
     * Call order matters only for mobility; here setRequiresTool gives 1, while flammable and
     * replaceable are independent flags.
     */
    public static final Material2 VINE = (new PlantMaterial(MapColor.PLANT)).setFlammable().setRequiresTool().setReplaceable();

    public static final Material2 CORAL = (new Material2(MapColor.PLANT)).setRequiresTool();

    public static final Material2 SOLID_PLANT_3 = (new Material2(MapColor.PLANT)).setRequiresTool();
    public static final Material2 WOOD = (new Material2(MapColor.WOOD)).setFlammable();
    public static final Material2 CIRCUITS = (new PlantMaterial(MapColor.NONE)).setRequiresTool();
    public static final Material2 NO_COLOR = (new Material2(MapColor.NONE)).setOpaque();
    /**
     * This is not opaque on two counts: setNotOpaque sets the flag, and PlantMaterial.isSolid is
     * false.
     */
    public static final Material2 SNOW_PLANT = (new PlantMaterial(MapColor.SNOW)).setReplaceable().setNotOpaque().setNoTranslucent().setRequiresTool();
    public static final Material2 SNOW = (new Material2(MapColor.SNOW)).setNoTranslucent();
    public static final Material2 ICE_NOT_OPAQUE = (new Material2(MapColor.ICE)).setNotOpaque().setOpaque();
    public static final Material2 ICE = (new Material2(MapColor.ICE)).setOpaque();
    public static final Material2 GLASS = (new Material2(MapColor.NONE)).setNotOpaque().setOpaque();
    public static final Material2 CLAY = new Material2(MapColor.CLAY);
    public static final Material2 PISTON = (new Material2(MapColor.STONE)).setPushDestroy();
    public static final Material2 CACTUS = (new Material2(MapColor.PLANT)).setNotOpaque().setRequiresTool();
    public static final Material2 EXPLOSIVE = (new Material2(MapColor.FIRE)).setFlammable().setNotOpaque();
    public static final Material2 CAKE = (new Material2(MapColor.NONE)).setRequiresTool();
}
