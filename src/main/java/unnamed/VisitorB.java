package unnamed;

/**
 * Handler for these two packet types; TimestampPacket and EmptyPacket2 cast their handler to this
 * interface in handle.
 */
public interface VisitorB extends PacketHandler
{
    void visit(TimestampPacket listener);

    void visit(EmptyPacket2 packet);
}
