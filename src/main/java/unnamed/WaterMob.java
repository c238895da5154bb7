package unnamed;

public abstract class WaterMob extends AbstractMonster implements Creature {
}
