/*
 * Visitor for login-phase packets; EncryptionResponse and LoginStart each call back the matching
 * visit overload.
 */
package unnamed;

public interface LoginListener extends PacketHandler {

    void visit(EncryptionResponse packet);

    void visit(LoginStart packet);

}
