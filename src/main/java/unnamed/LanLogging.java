/*
 * Holds the logger shared by the LAN discovery code and the counter that numbers each new
 * BackgroundWorker thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanLogging {

    static final Logger logger = LogManager.getLogger();
    static final AtomicInteger threadCounter = new AtomicInteger(0);

}
