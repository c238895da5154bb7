/*
 * Builds a structure by placing a start piece at block (chunk * 16 + 2) on both axes. Pending
 * pieces are then expanded in random order until none remain, after which the overall box is
 * recomputed and the structure is moved relative to the surface.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CompositeStart extends ComponentBase
{
    public CompositeStart()
    {
    }

    public CompositeStart(World worldIn, Random rand, int x, int z)
    {
        super(x, z);
        // Resets PieceRegistry's static state before a new layout is built.
        PieceRegistry.reset();
        StartPiece2 structurestrongholdpieces$start = new StartPiece2(0, rand, (x << 4) + 2, (z << 4) + 2);
        this.children.add(structurestrongholdpieces$start);
        structurestrongholdpieces$start.addChildren(structurestrongholdpieces$start, this.children, rand);
        List<StructurePiece> list = structurestrongholdpieces$start.children;

        // Each addChildren call may append more pieces to this list. The loop therefore ends only
        // when expansion stops producing new pending pieces, and the random index makes the
        // expansion order seed-dependent.
        while (!list.isEmpty())
        {
            int i = rand.nextInt(list.size());
            StructurePiece structurecomponent = list.remove(i);
            structurecomponent.addChildren(structurestrongholdpieces$start, this.children, rand);
        }

        // The overall box must be rebuilt from all children before moveToSurface uses it.
        this.recalculateBox();
        this.moveToSurface(worldIn, rand, 10);
    }
}
