/*
 * RootCommands subtype with no added members; LanServer.createStorage returns it.
 */
package unnamed;

public class LanPlayerManager extends RootCommands {
}
