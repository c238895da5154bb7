/*
 * Runs the blocking part of a server connection off the calling thread: it resolves the host,
 * opens the connection, installs a login packet listener and sends a handshake followed by a
 * login-start packet. It shares state with its ConnectingScreen through the screen's cancelled
 * flag and its networkManager field, which this thread writes. A failure becomes a disconnected
 * screen unless the connection was cancelled, in which case the thread simply ends.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ConnectThread extends Thread {
   final int port;
   final String host;
   final ConnectingScreen screen;

   ConnectThread(ConnectingScreen connectingScreen, String name, String host, int port) {
      super(name);
      this.screen = connectingScreen;
      this.host = host;
      this.port = port;
   }

   @Override
   public void run() {
      // Stays null if the name lookup fails; the general catch uses that to decide whether there
      // is an address to strip from the message.
      InetAddress address = null;

      try {
         // Checked before the blocking lookup and after the blocking connect, which then closes
         // the connection. A later cancel is seen only in the catch blocks.
         if (this.screen.cancelled) {
            return;
         }

         address = InetAddress.getByName(this.host);
         // This is the blocking connect, and networkManager becomes visible to the screen here, so
         // updateScreen starts servicing it and drawScreen switches to its second status string.
         this.screen.networkManager = Connection.connectToServer(address, this.port, this.screen.mc.options.isAutoSwitchEnabled());
         if (this.screen.cancelled) {
            this.screen.networkManager.disconnect(new LeafNode(StringConstants.strings[0x1143 & 0x655d]));
            return;
         }
         this.screen.networkManager.setPacketListener(new EncryptionLoginHandler(this.screen.networkManager, this.screen.mc, this.screen.parentScreen));
         this.screen.networkManager.sendPacketNoListeners(new Handshake(47, this.screen.mc.gameOptions.menuScreen.resolveHost(this.host), this.screen.mc.gameOptions.menuScreen.resolvePort(this.host, this.port), ConnectionState.LOGIN));
         this.screen.networkManager.sendPacketNoListeners(new LoginStart(this.screen.mc.getGameSession().getProfile()));
      } catch (UnknownHostException e) {
         if (this.screen.cancelled) {
            return;
         }

         ConnectingScreen.LOGGER5.error(StringTable.strings[~0x6e52 & 0x3ab], e);
         this.screen.mc.setScreen(new DisconnectedScreen(this.screen.parentScreen, Strings2.strings[~0x7c80 & 0x257f], new TranslatableComponent(StringTable.strings[0x21ea & 0x5aa], StringTable.strings[0x4baf & 0x11eb])));
      } catch (Exception e) {
         if (this.screen.cancelled) {
            return;
         }

         ConnectingScreen.LOGGER5.error(StringTable.strings[0x1e9 & 0x5da9], e);
         String message = e.toString();
         if (address != null) {
            // Removes the resolved address and port, joined by a table string, from the exception
            // text before it is shown; replaceAll reads that pattern as a regular expression.
            message = message.replaceAll(address + Strings2.strings[0x41da & 0x21fa] + this.port, Strings2.strings[0x4990 & 0x303f]);
         }

         this.screen.mc.setScreen(new DisconnectedScreen(this.screen.parentScreen, Strings2.strings[~0x6680 & 0x21ff], new TranslatableComponent(StringTable.strings[0x41af & 0x11ea], message)));
      }

   }
}
