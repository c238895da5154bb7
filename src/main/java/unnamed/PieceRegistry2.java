/*
 * Holds two weighted lists of piece types and turns a chosen entry into a piece by calling that
 * type's own createPiece. It also registers the piece classes under names from EffectStrings. The
 * lists are built once, in a static block, when the class initializes. createPiece compares the
 * entry's class against each known type and passes the placement arguments through unchanged. A
 * null result means either that the type has no branch here or that its factory turned the spot
 * down.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PieceRegistry2 {
    static final PieceWeight[] commonPieces;
    static final PieceWeight[] rarePieces;

    static {
        // Every class in either array has a matching branch in createPiece, so an entry from these
        // lists never yields null just because of its type.
        commonPieces = new PieceWeight[]{
                new PieceWeight(TowerPiece2.class, 30, 0, true),
                new PieceWeight(BridgeCrossingPiece.class, 10, 4),
                new PieceWeight(RoomCrossingPiece.class, 10, 4),
                new PieceWeight(StairsRoomPiece.class, 10, 3),
                new PieceWeight(LibraryPiece.class, 5, 2),
                new PieceWeight(GatePiece.class, 5, 1)
        };
        rarePieces = new PieceWeight[]{
                new PieceWeight(CorridorPiece.class, 25, 0, true),
                new PieceWeight(ShortCorridorPiece.class, 15, 5),
                new PieceWeight(TurnCorridorPiece.class, 5, 10),
                new PieceWeight(ChestRoomPiece.class, 5, 10),
                new PieceWeight(CorridorStairsPiece.class, 10, 3, true),
                new PieceWeight(CorridorCrossingPiece.class, 7, 2),
                new PieceWeight(CourtyardPiece.class, 5, 2)
        };
    }

    /**
     * Classes are compared by identity, so a subclass of a listed type would match no branch.
     * StairsRoomPiece and LibraryPiece take componentId before direction, unlike the others, so
     * each call must follow its own factory's argument order.
     */
    static FortressPiece createPiece(PieceWeight weight, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int componentId) {
        Class componentClass = weight.pieceClass;
        FortressPiece piece = null;
        if (componentClass == TowerPiece2.class) {
            piece = TowerPiece2.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == BridgeCrossingPiece.class) {
            piece = BridgeCrossingPiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == RoomCrossingPiece.class) {
            piece = RoomCrossingPiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == StairsRoomPiece.class) {
            piece = StairsRoomPiece.createPiece(pieces, random, x, y, z, componentId, direction);
        }
        else if (componentClass == LibraryPiece.class) {
            piece = LibraryPiece.createPiece(pieces, random, x, y, z, componentId, direction);
        }
        else if (componentClass == GatePiece.class) {
            piece = GatePiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == CorridorPiece.class) {
            piece = CorridorPiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == TurnCorridorPiece.class) {
            piece = TurnCorridorPiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == ChestRoomPiece.class) {
            piece = ChestRoomPiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == CorridorStairsPiece.class) {
            piece = CorridorStairsPiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == CorridorCrossingPiece.class) {
            piece = CorridorCrossingPiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == ShortCorridorPiece.class) {
            piece = ShortCorridorPiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }
        else if (componentClass == CourtyardPiece.class) {
            piece = CourtyardPiece.createPiece(pieces, random, x, y, z, direction, componentId);
        }

        // Stays null when no branch matched, for example for BridgeEndPiece, which is registered
        // below but has no branch here.
        return piece;
    }

    /**
     * Registers 15 classes through StructureRegistry.registerComponent, each paired with a name
     * from EffectStrings. This includes BridgeEndPiece and StrongholdStart, which appear in
     * neither weight list.
     */
    public static void registerPieces() {
        StructureRegistry.registerComponent(BridgeCrossingPiece.class, EffectStrings.strings[0x61e & ~0x6d61]);
        StructureRegistry.registerComponent(BridgeEndPiece.class, EffectStrings.strings[~0x7520 & 0x321f]);
        StructureRegistry.registerComponent(TowerPiece2.class, EffectStrings.strings[~0x3ddf & 0xb2d]);
        StructureRegistry.registerComponent(CorridorStairsPiece.class, EffectStrings.strings[0x731 & ~0x7ddc]);
        StructureRegistry.registerComponent(CorridorCrossingPiece.class, EffectStrings.strings[0xaaa & 0x2622]);
        StructureRegistry.registerComponent(GatePiece.class, EffectStrings.strings[0x3a3 & 0x1263]);
        StructureRegistry.registerComponent(ShortCorridorPiece.class, EffectStrings.strings[0x1627 & ~0x5c1b]);
        StructureRegistry.registerComponent(ChestRoomPiece.class, EffectStrings.strings[0x72f7 & ~0x79da]);
        StructureRegistry.registerComponent(CorridorPiece.class, EffectStrings.strings[0x226 & 0x26e6]);
        StructureRegistry.registerComponent(TurnCorridorPiece.class, EffectStrings.strings[0x522f & 0x2a7]);
        StructureRegistry.registerComponent(CourtyardPiece.class, EffectStrings.strings[0x6a8 & ~0x2dd3]);
        StructureRegistry.registerComponent(LibraryPiece.class, EffectStrings.strings[0x22f & ~0x3dd6]);
        StructureRegistry.registerComponent(RoomCrossingPiece.class, EffectStrings.strings[0x22a & ~0x7d51]);
        StructureRegistry.registerComponent(StairsRoomPiece.class, EffectStrings.strings[~0x5dd0 & 0x22b]);
        StructureRegistry.registerComponent(StrongholdStart.class, EffectStrings.strings[0x322f & 0x4e2c]);
    }
}
