/*
 * Screen shown while a server connection is being made. Each constructor clears the current world
 * and starts a ConnectThread, which sets networkManager once connected; drawScreen picks its
 * status line by whether that field is set yet. The cancel button sets the cancelled flag the
 * thread checks, disconnects any connection and returns to the parent screen. updateScreen keeps
 * an existing connection flushed or handles its closing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnectingScreen extends GameScreen
{
    /**
     * Numbers the connect threads in their names; the first thread gets suffix 1.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    static final Logger LOGGER5 = LogManager.getLogger();
    Connection networkManager;
    boolean cancelled;
    final GameScreen parentScreen;

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawScreenBackground();
        if (networkManager == null)
        {
            drawCenteredString(fontRenderer, Translations.format(StringConstants.strings[~0x74bd & 0x2163]), width / 2, height / 2 - 50, 16777215);
        }
        else
        {
            drawCenteredString(fontRenderer, Translations.format(StringConstants.strings[0x51c3 & 0x14b]), width / 2, height / 2 - 50, 16777215);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public ConnectingScreen(GameScreen parent, GameClient2 gameClient, String host, int port)
    {
        mc = gameClient;
        parentScreen = parent;
        gameClient.setWorld((World2)null);
        connect(host, port);
    }

    public ConnectingScreen(GameScreen parent, GameClient2 gameClient, ServerData serverData)
    {
        mc = gameClient;
        parentScreen = parent;
        ServerAddress address = ServerAddress.parse(serverData.ip);
        gameClient.setWorld((World2)null);
        // The server entry is recorded on the client before connecting, and ServerAddress.parse
        // splits its ip text into host and port.
        gameClient.setSessionListener(serverData);
        gameClient.gameOptions.currentServer = serverData;
        connect(address.getAsciiHost(), address.getPort());
    }

    private void connect(String host, int port)
    {
        LOGGER5.info(StringConstants.strings[0x13f & 0x4bbf] + host + Strings2.strings[~0x1f25 & 0x11f6] + port);
        (new ConnectThread(this, StringConstants.strings[~0x7e99 & 0x2b48] + threadCounter.incrementAndGet(), host, port)).start();
    }

    @Override
    protected void buttonClicked(GuiButton button)
    {
        if (button.id == 0)
        {
            // Set before disconnecting so that the connect thread, at its next check, drops a
            // connection it has just made and reports no error.
            cancelled = true;
            if (networkManager != null)
            {
                networkManager.disconnect(new LeafNode(StringConstants.strings[0x1143 & 0x655d]));
            }

            mc.setScreen(parentScreen);
        }
    }

    @Override
    public void initGui()
    {
        buttons.clear();
        // Button id 0 is the one buttonClicked treats as cancel; on a 400 by 300 screen it sits at
        // x 100, y 207.
        buttons.add(new GuiButton(0, width / 2 - 100, height / 4 + 120 + 12, Translations.format(Strings2.strings[0x1c55 & 0x25d])));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    @Override
    public void updateScreen()
    {
        if (networkManager != null)
        {
            if (networkManager.isConnected())
            {
                networkManager.flushChannel();
            }
            else
            {
                networkManager.handleChannelClosed();
            }
        }
    }
}
