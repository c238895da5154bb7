package unnamed;

public class BushBlock extends Block {
}
