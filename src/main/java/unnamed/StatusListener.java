/*
 * Visitor interface with one visit overload for each of the four packet types it handles.
 */
package unnamed;

public interface StatusListener extends PacketHandler {

    void visit(PlayerProfilePacket packet);

    void visit(NbtPacket packet);

    void visit(ValuePacket modulePacket);

    void visit(EncryptionPacket packet);

}
