package unnamed;

public class FeatureFlags {

	public static boolean isOptionA() {
		return false;
	}

	public static boolean isOptionB() {
		return false;
	}

	/**
	 * Both branches return the argument unchanged, so callers always get the same model back.
	 */
	public static WorldProvider2 checkModel(WorldProvider2 model) {
		if (!model.isBuiltIn())
			return model;
		return model;
	}

	public static boolean isOptionC() {
		return true;
	}

	public static boolean isOptionD() {
		return false;
	}

	/** The standard armor glint is drawn (as isOptionC lets the item glint through). */
	public static boolean isArmorGlintEnabled() {
		return isOptionC();
	}

	/** No custom armor texture replaces the standard one. */
	public static boolean isArmorTextureSkipped() {
		return isOptionA();
	}

	/** No custom armor glint replaces the standard one. */
	public static boolean isArmorGlintSkipped() {
		return isOptionB();
	}
}
