/*
 * Keeps a structure's child pieces, its overall bounding box and its depth and width values. toTag
 * writes a name, chunk coordinates, the box and each child into a tag, and loadFromTag reads a box
 * and the children back. Both end with the writeAdditional or readAdditional hook for subclass
 * data. randomizeHeight and moveToSurface shift the box and every child by the same vertical
 * offset. postProcessChildren builds each child that overlaps a given area.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public abstract class ComponentBase
{
	private int maxDepth;

	/**
	 * Pieces owned by this component. Moves and saves walk this list, and postProcessChildren may
	 * remove entries from it.
	 */
	protected LinkedList<StructurePiece> children = new LinkedList<>();
	private int maxWidth;
	/**
	 * Null until loadFromTag finds its key, recalculateBox runs or a subclass assigns it. The
	 * height methods and toTag dereference it.
	 */
	protected BoundingBox boundingBox;


	public void loadFromTag(World world, CompoundTag tag)
	{
		this.maxDepth = tag.getInt(StringTable.strings[2734 & 751]);
		this.maxWidth = tag.getInt(StringTable.strings[767 & 687]);

		if (tag.containsKey(StringTable3.strings[~0x43e0 & 0x4017]))
		{
			boundingBox = new BoundingBox(tag.getIntArray(StringTable3.strings[0x40d7 & ~0x7fc8]));
		}

		ListTag components = tag.getList(Strings.strings[0x34e8 & 0x41ac], 10);

		for (int i = 0; i < components.size(); ++i)
		{
			children.add(StructureRegistry.loadComponent(components.getCompound(i), world));
		}

		// Runs last, after the base fields and children are loaded, so subclass reads can rely on
		// them.
		readAdditional(tag);
	}


	public int getMaxWidth()
	{
		return maxWidth;
	}


	public BoundingBox getBoundingBox()
	{
		return boundingBox;
	}


	public int getMaxDepth()
	{
		return maxDepth;
	}


	public boolean canGenerate(ChunkCoordIntPair pos)
	{
		return true;
	}


	protected void recalculateBox()
	{
		// Starts from an empty box and grows it to cover each child, so the result spans the union
		// of the children's boxes.
		this.boundingBox = BoundingBox.createEmpty();

		for (StructurePiece piece : this.children)
		{
			this.boundingBox.expandTo(piece.getBoundingBox());
		}
	}


	public ComponentBase(int depth, int width)
	{
		this.maxDepth = depth;
		this.maxWidth = width;
	}


	public boolean isSafe()
	{
		return true;
	}


	/**
	 * Maneuvers a component along the Y-Axis to fit in the provided bounds.
	 *
	 * @param world The level to work with
	 * @param yMin  Lowest possible Y the component can float at
	 * @param yMax  Highest possible Y the component can float at
	 */
	protected void randomizeHeight(World world, Random rand, int yMin, int yMax)
	{
		// Slack between the allowed range and the box height. With yMin 10, yMax 40 and height 11
		// it is 20, so the bottom lands on 10..29. At 1 or less the bottom is pinned to yMin.
		int space = yMax - yMin + 1 - boundingBox.getYSize();
		int yPos;

		if (space > 1)
		{
			yPos = yMin + rand.nextInt(space);
		} else
		{
			yPos = yMin;
		}

		int yOffset = yPos - boundingBox.minY;
		boundingBox.move(0, yOffset, 0);

		// Children get the same offset so they stay inside the moved box.
		for (StructurePiece piece : children)
		{
			piece.move(0, yOffset, 0);
		}
	}


	public CompoundTag toTag(int cX, int cZ)
	{
		CompoundTag root = new CompoundTag();
		root.putString(Strings2.strings[0xacd & ~0x6f32], StructureRegistry.getStartName(this));
		root.putInt(StringTable.strings[0x1efe & ~0x7c50], cX);
		root.putInt(StringTable.strings[~0x4d50 & 0x2af], cZ);
		root.put(StringTable3.strings[0x2257 & 0x4097], this.boundingBox.toIntArray());
		ListTag components = new ListTag();

		for (StructurePiece piece : children)
		{
			components.add(piece.createNbt());
		}

		root.put(Strings.strings[~0x6847 & 0xaa], components);
		writeAdditional(root);
		return root;
	}


	public void writeAdditional(CompoundTag tag)
	{
	}


	public LinkedList<StructurePiece> getChildren()
	{
		return this.children;
	}


	public void postProcess(ChunkCoordIntPair pos)
	{
		;
	}


	protected void moveToSurface(World world, Random rand, int yMin)
	{
		// With build height 256, yMin 63 and box height 20, space is 193. yPos starts at 21 and
		// becomes 21..192, which then becomes the box's maxY.
		int space = world.getMaxBuildHeight() - yMin;
		int yPos = this.boundingBox.getYSize() + 1;

		if (yPos < space)
		{
			yPos += rand.nextInt(space - yPos);
		}

		int yOffset = yPos - boundingBox.maxY;
		this.boundingBox.move(0, yOffset, 0);

		for (StructurePiece piece : this.children)
		{
			piece.move(0, yOffset, 0);
		}
	}


	public void readAdditional(CompoundTag tag)
	{
	}


	public ComponentBase()
	{
	}


	public void postProcessChildren(World world, Random rand, BoundingBox bbox)
	{
		Iterator<StructurePiece> it = this.children.iterator();

		while (it.hasNext())
		{
			StructurePiece piece = it.next();

			// Only pieces overlapping the area are built. Removal goes through the iterator so the
			// list can shrink while it is being walked.
			if (piece.getBoundingBox().intersects(bbox) && !piece.addComponentParts(world, rand, bbox))
			{
				it.remove();
			}
		}
	}
}
