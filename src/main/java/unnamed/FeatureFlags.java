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
}
