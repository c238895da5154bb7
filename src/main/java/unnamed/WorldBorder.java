package unnamed;

public class WorldBorder {
}
