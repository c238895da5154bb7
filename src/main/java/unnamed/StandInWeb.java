/*
 * Builds ADDRESS once at class load from the unnamed.webPort system property. It falls back to the
 * default port when the property is unset or not an integer, and later changes to the property are
 * not seen.
 */
package unnamed;

/**
 * Where the stand-in tables' web addresses point: this machine's stand-in web host
 * (stubs/web-host), http://localhost:<port>/, the port from the system property unnamed.webPort.
 */
public class StandInWeb {
    public static final String ADDRESS = "http://localhost:" + Integer.getInteger("unnamed.webPort", 8780) + "/";
}
