/*
 * Declares the visit overloads one visitor implementation must provide, one per listed packet
 * type, each taking that packet as its only argument. Because every overload is named visit, the
 * method a call reaches is fixed at compile time by the static type of the argument, so a packet
 * that calls visit(this) lands on the overload for its own class. Adding a packet type dispatched
 * through this interface therefore means adding an overload here and implementing it in every
 * implementer. The interface holds no state and needs no call order.
 */
package unnamed;

/**
 * Extending PacketHandler lets an implementation be passed wherever a PacketHandler is expected
 * and then cast back to this type for dispatch.
 */
public interface ClientPacketVisitor extends PacketHandler {

	void visit(IntListPacket intListPacket);

	void visit(QuadStyles quadStyles);

	void visit(ExplosionPacket explosionPacket);

	void visit(BlockEvent blockEvent);

	void visit(EntityHeadLook entityHeadLook);

	void visit(PositionedPayload positionedPayload);

	void visit(EntityAttach entityAttach);

	void visit(PositionHint positionHint);

	void visit(TaggedRef taggedRef);

	void visit(SignLine signLine);

	void visit(IndexRef indexRef);

	void visit(EntityPositionPacket entityPositionPacket);

	void visit(ResultPacket resultPacket);

	void visit(ExperienceUpdate experienceUpdate);

	void visit(IndexedItem indexedItem);

	void visit(RegionData regionData);

	void visit(PlayerListPacket playerListPacket);

	void visit(PlayerSpawnPacket playerSpawnPacket);

	void visit(UrlPacket urlPacket);

	void visit(SetWindowItems setWindowItems);

	void visit(EntitySpawn entitySpawn);

	void visit(NamedBounds namedBounds);

	void visit(SessionRequest sessionRequest);

	void visit(TeamPacket teamPacket);

	void visit(EntityEquipment entityEquipment);

	void visit(IntValue intValue);

	void visit(LongPair longPair);

	void visit(TypedRecord typedRecord);

	void visit(WindowSlotPacket windowSlotPacket);

	void visit(GeometryPacket geometryPacket);

	void visit(EntitySpawn2 entitySpawn2);

	void visit(EntityVelocityPacket entityVelocityPacket);

	void visit(OwnerRef ownerRef);

	void visit(ValueHolder valueHolder);

	void visit(PositionPacket positionPacket);

	void visit(EntityEffect entityEffect);

	void visit(BinaryPayload binaryPayload);

	void visit(Handshake2 handshake2);

	void visit(PlayerAbilitiesPacket playerAbilitiesPacket);

	void visit(Toggle toggle);

	void visit(ChunkBundle2 chunkBundle2);

	void visit(EffectSettings effectSettings);

	void visit(AttributeList attributeList);

	void visit(TitlePacket titlePacket);

	void visit(StateUpdate stateUpdate);

	void visit(ByteValuePacket byteValuePacket);

	void visit(EntitySnapshot entitySnapshot);

	void visit(ItemSlot itemSlot);

	void visit(ChunkData chunkData);

	void visit(LabelEntry labelEntry);

	void visit(ItemStackPacket itemStackPacket);

	void visit(TypedStack typedStack);

	void visit(StringListPacket stringListPacket);

	void visit(WindowPropertyPacket windowPropertyPacket);

	void visit(ScoreEntry scoreEntry);

	void visit(ScoreMap scoreMap);

	void visit(ChunkPatch chunkPatch);

	void visit(EntityStatus entityStatus);

	void visit(FloatTriple floatTriple);

	void visit(EntityLinkPacket entityLinkPacket);

	void visit(ChunkBundle chunkBundle);

	void visit(EntityPassengers entityPassengers);

	void visit(HolderStack holderStack);

	void visit(HolderRef holderRef);

	void visit(StatusEffect statusEffect);

	void visit(ConditionPacket conditionPacket);

	void visit(PairPacket pairPacket);

	void visit(CountPacket countPacket);

	void visit(EntityMove entityMove);

	void visit(SetSlot setSlot);

	void visit(SpawnObject spawnObject);
}
