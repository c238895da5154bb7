package unnamed;

public class RideableEntity extends MinecartBase {
}
