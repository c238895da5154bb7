package unnamed;

public class Snowball extends AbstractArrow {
}
