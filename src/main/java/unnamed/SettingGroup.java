/*
 * A GameObject whose constructor passes an empty string to the superclass.
 */
package unnamed;

public class SettingGroup extends GameObject {
    public SettingGroup() { super(""); }
}
