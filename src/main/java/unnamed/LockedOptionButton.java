/*
 * Holds the GameSetting given to its constructor and returns it from getSetting; the options
 * screens use it for settings whose isLocked returns true.
 */
package unnamed;

public class LockedOptionButton extends SettingSliderButton implements ResponseSupplier {
    private final GameSetting setting;

    public LockedOptionButton(final int id, final int x, final int y, final GameSetting setting) {
        super(id, x, y, setting);
        this.setting = setting;
    }

    @Override
    public GameSetting getSetting() {
        return setting;
    }

}
