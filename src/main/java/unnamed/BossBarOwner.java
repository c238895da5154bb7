/*
 * Declares getters for current health, maximum health and a display name.
 */
package unnamed;

public interface BossBarOwner
{
    public float getMaxHealth();

    public TextComponent getDisplayName();

    public float getHealth();
}
