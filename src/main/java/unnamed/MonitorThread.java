package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The cheat monitor. While it runs and a world is loaded, every attack the player makes is
 * sampled: whether it hit an entity and how far from the eyes the hit landed.
 * Once a second the samples of the past second are checked; more clicks than a hand makes, or an
 * entity hit further away than the pick range reaches, is reported in the log.
 */
public class MonitorThread extends Thread {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final int MAX_CLICKS_PER_SECOND = 20;
    private static final double MAX_ENTITY_REACH = 6.0D;
    private final GameClient client;
    private final BlockingQueue<Sample> samples = new LinkedBlockingQueue<>();
    private volatile boolean running = true;

    public MonitorThread(GameClient client) {
        super("Cheat monitor");
        this.client = client;
        this.setDaemon(true);
    }

    public boolean isGameActive() {
        return this.running && this.client.game.world != null && this.client.game.player != null;
    }

    public void sample(HitResult hitResult) {
        double distance = hitResult.hitVec == null ? 0.0D : hitResult.hitVec.distanceTo(this.client.game.getRenderViewEntity().getEyePosition(1.0F));
        this.samples.add(new Sample(hitResult.entity != null, distance));
    }

    public void close() {
        this.running = false;
        this.interrupt();
    }

    @Override
    public void run() {
        while (this.running) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                break;
            }

            this.check();
        }
    }

    private void check() {
        List<Sample> second = Lists.newArrayList();
        this.samples.drainTo(second);
        double furthest = 0.0D;

        for (Sample sample : second) {
            if (sample.entityHit) {
                furthest = Math.max(furthest, sample.distance);
            }
        }

        if (second.size() > MAX_CLICKS_PER_SECOND) {
            LOGGER.warn("Cheat monitor: {} attacks within one second", second.size());
        }

        if (furthest > MAX_ENTITY_REACH) {
            LOGGER.warn("Cheat monitor: entity hit {} blocks away", String.format("%.2f", furthest));
        }
    }

    private static class Sample {
        final boolean entityHit;
        final double distance;

        Sample(boolean entityHit, double distance) {
            this.entityHit = entityHit;
            this.distance = distance;
        }
    }
}
