/*
 * Visitor for the handshake phase, which receives each Handshake through Handshake.accept.
 */
package unnamed;

public interface HandshakeListener extends PacketHandler {

    void visit(Handshake handshake);

}
