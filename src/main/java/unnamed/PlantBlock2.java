package unnamed;

public class PlantBlock2 extends Block {
}
