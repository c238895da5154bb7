package unnamed;

/**
 * Handler for these two packet types; JsonPacket.handle casts its handler to this interface, so
 * the handler passed must implement it.
 */
public interface VisitorA extends PacketHandler
{
    void visit(LongMessage packet);

    void visit(JsonPacket listener);
}
