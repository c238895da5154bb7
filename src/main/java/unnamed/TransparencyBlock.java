package unnamed;

public class TransparencyBlock extends Block {
}
