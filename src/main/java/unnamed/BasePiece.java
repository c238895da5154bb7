/*
 * Shared base for the stone-brick pieces here: it draws entrance frames, attaches child pieces
 * beyond the front, left or right face of the bounding box, and saves the chosen entrance style.
 * Subclasses pick a style with pickVariant in their constructor and draw it with placeVariant in
 * addComponentParts. From addChildren they call the spawn methods with offsets that match their
 * openings. Their createPiece methods use isAboveGround to turn down boxes that sit too low.
 */
package unnamed;

import java.util.List;
import java.util.Random;

abstract class BasePiece extends StructurePiece {
	/**
	 * Entrance style, PLAIN until a constructor replaces it; it is saved and restored with the
	 * piece, so a reloaded piece draws the same entrance.
	 */
	protected PieceState layout = PieceState.PLAIN;

	/**
	 * Draws a 3-wide, 3-tall opening in plane z with its lower corner at (x, y): columns x and x+2
	 * over y..y+2 plus the lintel (x+1, y+2) form the frame, and column x+1 at rows y and y+1 is
	 * the doorway.
	 */
	protected void placeVariant(World world, Random random, BoundingBox boundingBox, PieceState variant, int x, int y, int z) {
		switch (variant) {
			// Brick frame with a wooden door; the door's lower block uses the default state and
			// the block above uses meta 8.
			case VARIANT_A:
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x, y, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x, y + 1, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x, y + 2, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x + 1, y + 2, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x + 2, y + 2, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x + 2, y + 1, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x + 2, y, z, boundingBox);
				placeBlock(world, Blocks.oakDoor.getDefaultState(), x + 1, y, z, boundingBox);
				placeBlock(world, Blocks.oakDoor.getStateFromMeta(8), x + 1, y + 1, z, boundingBox);
				break;
			// The doorway is set to air first, then every frame position gets iron bars, so the
			// middle stays open.
			case VARIANT_B:
				placeBlock(world, Blocks.air.getDefaultState(), x + 1, y, z, boundingBox);
				placeBlock(world, Blocks.air.getDefaultState(), x + 1, y + 1, z, boundingBox);
				placeBlock(world, Blocks.ironBars.getDefaultState(), x, y, z, boundingBox);
				placeBlock(world, Blocks.ironBars.getDefaultState(), x, y + 1, z, boundingBox);
				placeBlock(world, Blocks.ironBars.getDefaultState(), x, y + 2, z, boundingBox);
				placeBlock(world, Blocks.ironBars.getDefaultState(), x + 1, y + 2, z, boundingBox);
				placeBlock(world, Blocks.ironBars.getDefaultState(), x + 2, y + 2, z, boundingBox);
				placeBlock(world, Blocks.ironBars.getDefaultState(), x + 2, y + 1, z, boundingBox);
				placeBlock(world, Blocks.ironBars.getDefaultState(), x + 2, y, z, boundingBox);
				break;
			// Same brick frame with an iron door, plus a stone button at (x+2, y+1) on each side
			// of the wall, at z+1 and z-1, with rotated facings 4 and 3.
			case VARIANT_C:
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x, y, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x, y + 1, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x, y + 2, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x + 1, y + 2, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x + 2, y + 2, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x + 2, y + 1, z, boundingBox);
				placeBlock(world, Blocks.stoneBrick.getDefaultState(), x + 2, y, z, boundingBox);
				placeBlock(world, Blocks.ironDoor.getDefaultState(), x + 1, y, z, boundingBox);
				placeBlock(world, Blocks.ironDoor.getStateFromMeta(8), x + 1, y + 1, z, boundingBox);
				placeBlock(world, Blocks.stoneButton.getStateFromMeta(getRotatedMeta(Blocks.stoneButton, 4)), x + 2, y + 1, z + 1, boundingBox);
				placeBlock(world, Blocks.stoneButton.getStateFromMeta(getRotatedMeta(Blocks.stoneButton, 3)), x + 2, y + 1, z - 1, boundingBox);
				break;
			// PLAIN and any value without its own case end up here.
			default:
				// plain opening: clear a 3x3 gap
				fillHollowBox(world, boundingBox, x, y, z, x + 3 - 1, y + 3 - 1, z, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
				break;
		}
	}

	/**
	 * Requests a child just past the face this piece points toward, keeping the same orientation;
	 * xOffset moves along that face and yOffset is added to minY. For example, facing SOUTH with
	 * minX 10, minY 20, maxZ 30 and offsets 1, 1, the child starts at (11, 21, 31). Returns null
	 * when orientation is null or is none of the four cases.
	 */
	protected StructurePiece spawnFront(StartPiece2 startPiece, List<StructurePiece> list, Random random, int xOffset, int yOffset) {
		if (this.orientation != null)
			switch (this.orientation) {
				case SOUTH:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.minX + xOffset, this.boundingBox.minY + yOffset,
						this.boundingBox.maxZ + 1, this.orientation, getPieceType());
				case WEST:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + yOffset,
						this.boundingBox.minZ + xOffset, this.orientation, getPieceType());
				case EAST:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + yOffset,
						this.boundingBox.minZ + xOffset, this.orientation, getPieceType());
				case NORTH:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.minX + xOffset, this.boundingBox.minY + yOffset,
						this.boundingBox.minZ - 1, this.orientation, getPieceType());
			}
		return null;
	}

	/**
	 * Pieces facing north or south branch from the west face at minX-1, facing WEST; pieces facing
	 * east or west branch from the north face at minZ-1, facing NORTH. zOffset runs along that
	 * face from its min corner.
	 */
	protected StructurePiece spawnLeft(StartPiece2 startPiece, List<StructurePiece> list, Random random, int yOffset, int zOffset) {
		if (this.orientation != null)
			switch (this.orientation) {
				case SOUTH:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + yOffset,
						this.boundingBox.minZ + zOffset, Direction2.WEST, getPieceType());
				case WEST:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.minX + zOffset, this.boundingBox.minY + yOffset,
						this.boundingBox.minZ - 1, Direction2.NORTH, getPieceType());
				case EAST:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.minX + zOffset, this.boundingBox.minY + yOffset,
						this.boundingBox.minZ - 1, Direction2.NORTH, getPieceType());
				case NORTH:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + yOffset,
						this.boundingBox.minZ + zOffset, Direction2.WEST, getPieceType());
			}
		return null;
	}

	@Override
	protected void writeAdditionalData(CompoundTag nbt) {
		// Saves the layout as its enum name under a key taken from a shared string table.
		nbt.putString(EffectStrings.strings[0x30fd & ~0x7f03], this.layout.name());
	}

	public BasePiece() {
	}

	/**
	 * Uses the faces opposite to spawnLeft: north/south pieces branch from maxX+1 facing EAST,
	 * east/west pieces from maxZ+1 facing SOUTH. For example, facing EAST with minX 5, minY 40,
	 * maxZ 12 and offsets 1, 2, the child starts at (7, 41, 13).
	 */
	protected StructurePiece spawnRight(StartPiece2 startPiece, List<StructurePiece> list, Random random, int yOffset, int zOffset) {
		if (this.orientation != null)
			switch (this.orientation) {
				case SOUTH:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + yOffset,
						this.boundingBox.minZ + zOffset, Direction2.EAST, getPieceType());
				case WEST:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.minX + zOffset, this.boundingBox.minY + yOffset,
						this.boundingBox.maxZ + 1, Direction2.SOUTH, getPieceType());
				case EAST:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.minX + zOffset, this.boundingBox.minY + yOffset,
						this.boundingBox.maxZ + 1, Direction2.SOUTH, getPieceType());
				case NORTH:
					return PieceRegistry.generateChild(startPiece, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + yOffset,
						this.boundingBox.minZ + zOffset, Direction2.EAST, getPieceType());
			}
		return null;
	}

	protected BasePiece(int id) {
		super(id);
	}

	@Override
	protected void readAdditionalData(CompoundTag nbt) {
		// valueOf throws if the stored string names no PieceState constant, so this key has to be
		// the one the name was written under.
		this.layout = PieceState.valueOf(nbt.getString(EffectStrings.strings[0xfc & 0x31fe]));
	}

	/**
	 * True only for a non-null box whose bottom is above y 10.
	 */
	protected static boolean isAboveGround(BoundingBox boundingBox) {
		return (boundingBox != null && boundingBox.minY > 10);
	}

	/**
	 * nextInt(5) gives 0 to 4: 0 and 1 both give PLAIN (2 in 5), and 2, 3 and 4 each give one
	 * framed style (1 in 5 each).
	 */
	protected PieceState pickVariant(Random random) {
		switch (random.nextInt(5)) {
			case 2:
				return PieceState.VARIANT_A;
			case 3:
				return PieceState.VARIANT_B;
			case 4:
				return PieceState.VARIANT_C;
		}
		return PieceState.PLAIN;
	}
}
