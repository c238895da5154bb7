/*
 * Binds each of eleven piece classes to a name from the EffectStrings table through
 * StructureRegistry.registerComponent. A new piece class needs its own call here to be registered.
 */
package unnamed;

public class StructureRegistry2 {

	/**
	 * Each call pairs exactly one class with one name; the calls are independent of each other, so
	 * their order does not matter here.
	 */
	public static void registerTypes() {
		StructureRegistry.registerComponent(MonumentPiece.class, EffectStrings.strings[~0x15bd & 0x1420]);
		StructureRegistry.registerComponent(CrossingPiece.class, EffectStrings.strings[~0x7fee & 0x7865]);
		StructureRegistry.registerComponent(SmallRoomPiece.class, EffectStrings.strings[0x686 & 0x63]);
		StructureRegistry.registerComponent(LargeRoomPiece.class, EffectStrings.strings[0x2203 & ~0x3a6c]);
		StructureRegistry.registerComponent(TwoStoryRoomPiece.class, EffectStrings.strings[0xd & ~0x2fc9]);
		StructureRegistry.registerComponent(CornerRoom.class, EffectStrings.strings[0x25 & 0x44d]);
		StructureRegistry.registerComponent(EndRoom.class, EffectStrings.strings[0x44c7 & 0x10e]);
		StructureRegistry.registerComponent(StraightPiece.class, EffectStrings.strings[0x6887 & 0x147]);
		StructureRegistry.registerComponent(PrisonHallPiece.class, EffectStrings.strings[~0x3fb5 & 0x81c]);
		StructureRegistry.registerComponent(PortalRoomPiece.class, EffectStrings.strings[0x7689 & 0xF]);
		StructureRegistry.registerComponent(RoomPiece.class, EffectStrings.strings[~0x1fe4 & 0xEA]);
	}
}
