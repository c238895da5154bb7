/*
 * Base for monsters that can't be targeted and that return false for every player collect
 * interaction.
 */
package unnamed;

public abstract class AbstractNoDropMob extends AbstractMonster implements Creature {
    @Override
    public boolean canBeTargeted() {
        return false;
    }

    public AbstractNoDropMob(final World world) {
        super(world);
    }

    @Override
    protected boolean canCollect(final PlayerEntity playerBase) {
        return false;
    }
}
