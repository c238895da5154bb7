package unnamed;

public class Enderman extends AbstractHostileMob {
}
