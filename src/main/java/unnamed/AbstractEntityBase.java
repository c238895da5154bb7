/*
 * Abstract entity base whose constructor only passes the world on to Entity.
 */
package unnamed;

public abstract class AbstractEntityBase extends Entity
{
    public AbstractEntityBase(World world)
    {
        super(world);
    }
}
