package unnamed;

public class FishingHook extends Entity {
}
