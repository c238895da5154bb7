/*
 * Holds the baby and armed flags that ZombieVillagerConvert.applyRandomSpeedBoost rolls at 5% each
 * and then applies.
 */
package unnamed;

class SpawnGroupData implements ItemDrop {
    public boolean           armed;
    public boolean           baby  = false;

    SpawnGroupData(final boolean baby, final boolean armed) {
        this.armed = false;
        this.baby = baby;
        this.armed = armed;
    }
}
