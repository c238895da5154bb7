package unnamed;

public class World {
}
