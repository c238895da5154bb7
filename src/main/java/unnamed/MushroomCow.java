package unnamed;

public class MushroomCow extends Cow {
}
