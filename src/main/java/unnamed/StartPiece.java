/*
 * Seeds the structure with a HallPiece 2 blocks in from the chunk corner and lets it add its
 * children to the same list. It then recalculates the overall box before moveToSurface runs.
 */
package unnamed;

import java.util.Random;

public class StartPiece extends ComponentBase {

    public StartPiece(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        HallPiece hallPiece = new HallPiece(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.children.add(hallPiece);
        hallPiece.addChildren(hallPiece, this.children, random);
        this.recalculateBox();
        this.moveToSurface(world, random, 10);
    }

    public StartPiece() {
    }
}
