package unnamed;

import com.google.common.collect.Sets;
import com.google.gson.JsonObject;

import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for the IPC client of the desktop chat program that shows the player's activity. That
 * program cannot be had here, so connect always reports it unavailable and PresenceThread waits
 * and tries again later. The client still keeps what a connection would carry: its status, the
 * listener, the events subscribed to and the last activity sent.
 */
public class IpcClient {
    private static final Logger LOGGER = LogManager.getLogger();
    private final long applicationId;
    private final Set<IpcEvent> subscriptions = Sets.newHashSet();
    private IpcListener listener;
    private PipeStatus status = PipeStatus.CREATED;
    private JsonObject activity;

    public IpcClient(long applicationId) {
        this.applicationId = applicationId;
    }

    public void setListener(IpcListener listener) {
        this.listener = listener;
    }

    /**
     * Tries the given builds of the program, any build when none is given.
     */
    public void connect(ClientBuild... builds) throws IpcUnavailableException {
        this.status = PipeStatus.DISCONNECTED;
        throw new IpcUnavailableException("No desktop chat program to connect to for application " + this.applicationId);
    }

    public PipeStatus getStatus() {
        return this.status;
    }

    public void subscribe(IpcEvent event) {
        this.subscriptions.add(event);
    }

    public void sendActivity(JsonObject activity) {
        if (this.status != PipeStatus.CONNECTED) {
            return;
        }

        this.activity = activity;
        LOGGER.debug("Activity {}", activity);
    }

    public void close() {
        this.status = PipeStatus.CLOSED;
        this.subscriptions.clear();
        this.activity = null;
    }
}
