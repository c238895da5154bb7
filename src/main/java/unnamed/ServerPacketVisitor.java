/*
 * Declares one visit overload per packet type dispatched here. Packets such as ChatPacket cast the
 * handler to this interface in handle and call visit(this), which resolves to the overload for
 * their own class. The three PlayerMovePacket subclasses call the inherited accept, so all of them
 * reach visit(PlayerMovePacket).
 */
package unnamed;

public interface ServerPacketVisitor extends PacketHandler {

	void visit(HeldItemChangePacket heldItemChangePacket);

	void visit(BufferedPayload bufferedPayload);

	void visit(NamedValue namedValue);

	void visit(ClickWindowPacket clickWindowPacket);

	void visit(ObjectSpawnPacket objectSpawnPacket);

	void visit(TextMessage textMessage);

	void visit(QuadSlots quadSlots);

	void visit(CloseWindowPacket closeWindowPacket);

	void visit(ChatPacket chatPacket);

	void visit(PairBytes pairBytes);

	void visit(AbilitiesPacket abilitiesPacket);

	void visit(FlagsFloat flagsFloat);

	void visit(EntityIdPacket entityIdPacket);

	void visit(BlockPlacementPacket blockPlacementPacket);

	void visit(BlockActionPacket blockActionPacket);

	void visit(EmptyPacket emptyPacket);

	void visit(UuidRef uuidRef);

	void visit(WrappedRef wrappedRef);

	void visit(ConfirmTransactionPacket confirmTransactionPacket);

	void visit(SetSlotPacket setSlotPacket);

	void visit(NameRef nameRef);

	void visit(EntityActionPacket entityActionPacket);

	/**
	 * Also receives the position, rotation and combined subclasses, since they dispatch through
	 * the base accept.
	 */
	void visit(PlayerMovePacket playerMovePacket);
}
