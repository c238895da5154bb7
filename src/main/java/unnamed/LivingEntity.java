package unnamed;

public abstract class LivingEntity extends Entity {
}
