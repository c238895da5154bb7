/*
 * Builds a start from a weighted piece list by expanding two pending queues, always drawing from
 * the primary queue when it has entries. It then counts the pieces that are not ComponentMarker.
 * The result of that count gates isSafe and is stored in, and restored from, the start's tag.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ScatteredStart extends ComponentBase
{
    private boolean hasEnoughPieces;

    public ScatteredStart()
    {
    }

    public ScatteredStart(World worldIn, Random rand, int x, int z, int offset)
    {
        super(x, z);
        List<PieceWeight> list = StructurePieces.weightedPieces(rand, offset);
        // The first piece is placed at block (chunk * 16 + 2); chunk 3 gives 50.
        ComponentStartGen structurestrongholdpieces$stairs2 = new ComponentStartGen(worldIn.getBiomeProvider(), 0, rand, (x << 4) + 2, (z << 4) + 2, list, offset);
        this.children.add(structurestrongholdpieces$stairs2);
        structurestrongholdpieces$stairs2.addChildren(structurestrongholdpieces$stairs2, this.children, rand);
        List<StructurePiece> list1 = structurestrongholdpieces$stairs2.primaryPending;
        List<StructurePiece> list2 = structurestrongholdpieces$stairs2.secondaryPending;

        // The secondary queue is drawn only when the primary queue is empty. Any piece that
        // refills the primary queue gives it priority again on the next pass.
        while (!list1.isEmpty() || !list2.isEmpty())
        {
            if (list1.isEmpty())
            {
                int j = rand.nextInt(list2.size());
                StructurePiece structurecomponent2 = list2.remove(j);
                structurecomponent2.addChildren(structurestrongholdpieces$stairs2, this.children, rand);
            }
            else
            {
                int i = rand.nextInt(list1.size());
                StructurePiece structurecomponent1 = list1.remove(i);
                structurecomponent1.addChildren(structurestrongholdpieces$stairs2, this.children, rand);
            }
        }

        this.recalculateBox();
        // Counts only real pieces. ComponentMarker children are skipped.
        int k = 0;

        for (StructurePiece structurecomponent : this.children)
        {
            if (!(structurecomponent instanceof ComponentMarker))
            {
                ++k;
            }
        }

        // Three or more non-marker pieces are needed. For example, a start piece plus one other
        // piece plus any number of markers counts 2, so the start is not safe.
        this.hasEnoughPieces = k > 2;
    }

    /**
     * Whether the structure has more than two real pieces and may be generated.
     */
    @Override
    public boolean isSafe()
    {
        return this.hasEnoughPieces;
    }

    @Override
    public void readAdditional(CompoundTag tagCompound)
    {
        super.readAdditional(tagCompound);
        // Read after the superclass data so that a reloaded start keeps the same generation gate
        // it had when saved.
        this.hasEnoughPieces = tagCompound.getBoolean(Lang.strings[0x2fd & ~0x5d44]);
    }

    @Override
    public void writeAdditional(CompoundTag tagCompound)
    {
        super.writeAdditional(tagCompound);
        tagCompound.putBoolean(Lang.strings[0x2bd & 0xff9], this.hasEnoughPieces);
    }
}
