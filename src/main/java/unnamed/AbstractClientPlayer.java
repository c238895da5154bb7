package unnamed;

public abstract class AbstractClientPlayer extends PlayerEntity {
}
