/*
 * Returns the title string that the game client's singleton instance builds.
 */
package unnamed;

public class VersionUtil {

    public static String getGameVersion() {
        return GameClient.getInstance().buildTitle();
    }
}
