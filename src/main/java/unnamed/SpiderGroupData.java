/*
 * Carries one effect id for spawning spiders; it stays 0 (no effect) unless chooseEffect runs.
 */
package unnamed;

import java.util.Random;

public class SpiderGroupData implements ItemDrop
{
    public int effectId;

    public void chooseEffect(Random random)
    {
        // nextInt(5) gives 0 to 4, and both 0 and 1 select speed, so speed has a 2 in 5 chance.
        int roll = random.nextInt(5);

        if (roll <= 1)
        {
            this.effectId = StatusEffect2.speed.id;
        }
        else if (roll <= 2)
        {
            this.effectId = StatusEffect2.strength.id;
        }
        else if (roll <= 3)
        {
            this.effectId = StatusEffect2.regeneration.id;
        }
        else if (roll <= 4)
        {
            this.effectId = StatusEffect2.invisibility.id;
        }
    }
}
