/*
 * Egg data for one entity id: two colors and two stats that StatList creates from this object.
 */
package unnamed;

public class SpawnEggInfo {
    public final Stat eggFrontIcon;
    public final int primaryColor;
    public final int secondaryColor;
    public final int entityId;
    public final Stat eggBackIcon;

    public SpawnEggInfo(int id, int primaryColor, int secondaryColor) {
        this.entityId = id;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        // The id and colors are assigned first, so the partly built object handed to StatList
        // already carries them.
        this.eggFrontIcon = StatList.createStat(this);
        this.eggBackIcon = StatList.createLegacyStat(this);
    }
}
