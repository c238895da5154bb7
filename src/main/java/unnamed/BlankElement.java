package unnamed;

/**
 * <p>Empty element used as a spacer in a row.</p>
 */
public class BlankElement extends ModuleElement {

	/**
	 * There is no ability here. render is a no-op because the base render would call isActive on
	 * it.
	 */
	public BlankElement(GameClient2 game, SettingsPanel panel) {
		super(game, null, panel);
	}

	@Override
	public void render() {}
}
