/*
 * Scatters entities at random inside a square of half-width maxRange around a center, keeping
 * spots at least spreadDistance apart. execute parses the center, distance, range, team flag and
 * target list. spread then makes one random point for each target, or for each distinct team.
 * separatePoints moves the points apart and rerolls those on unsafe ground. averageSpacing
 * teleports each entity onto its point and measures the result. With the team flag set, entities
 * on the same team share one point, so the number of points must equal countDistinctTargets.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class SpreadPlayersCommand extends BaseCommand {

    @Override
    public String getName() {
        return Captions.strings[0x118b & 0x4dcb];
    }

    /**
     * Counts distinct team values, with every non-player under the single key null. For example,
     * two players on team A, one on team B and several mobs give 3.
     */
    private int countDistinctTargets(List<Entity> targets) {
        Set teams = Sets.newHashSet();
        for (Entity target : targets) {
            if (target instanceof PlayerEntity) {
                teams.add(((PlayerEntity) target).getTeam());
            } else {
                teams.add(null);
            }
        }
        return teams.size();
    }

    /**
     * Points are handed out in target order. With teams, the first member of each team takes the
     * next unused point and later members reuse it; without teams, each target takes its own
     * point.
     */
    private double averageSpacing(List<Entity> targets, World world, SpreadPoint[] points, boolean respectTeams) {
        int pointIntegerOffset = 0;
        double totalDistance = 0.0D;
        Map<Element, SpreadPoint> teamPoints = Maps.newHashMap();
        for (int point = 0; point < targets.size(); point += 1) {
            Entity entity = targets.get(point);
            SpreadPoint spreadPoint;
            if (respectTeams) {
                Element scoreboardteambase = entity instanceof PlayerEntity ? ((PlayerEntity) entity).getTeam() : null;
                if (!teamPoints.containsKey(scoreboardteambase)) {
                    teamPoints.put(scoreboardteambase, points[pointIntegerOffset++]);
                }
                spreadPoint = teamPoints.get(scoreboardteambase);
            } else {
                spreadPoint = points[pointIntegerOffset++];
            }
            // Each entity lands at the center of its block column, one above the top solid block.
            // For example, posX -3.2 floors to -4 and gives -3.5.
            entity.setPosition(MathHelper.floor(spreadPoint.posX) + .5F, spreadPoint.getSafeY(world), MathHelper.floor(spreadPoint.posZ) + .5D);
            // This is the distance to the nearest other point, with points compared by identity.
            // With a single point it stays Double.MAX_VALUE, which is why spread only reports
            // spacing for more than one point.
            double minDistance = Double.MAX_VALUE;
            for (int pointOffset = 0; pointOffset < points.length; pointOffset += 1) {
                if (spreadPoint != points[pointOffset]) {
                    double pointDistance = spreadPoint.distanceTo(points[pointOffset]);
                    minDistance = Math.min(pointDistance, minDistance);
                }
            }
            totalDistance += minDistance;
        }
        // The divisor is the number of targets, not points, so with teams a shared point counts
        // once for each member.
        totalDistance = totalDistance / (double) targets.size();
        return totalDistance;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
        return args.length >= 1 && args.length <= 2 ? getHorizontalCompletions(args, 0, pos) : null;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        try {
            // Six arguments are needed: center x and z, distance, range, team flag and at least
            // one target.
            if (args.length < 6) {
                throw new BadArgumentException(Captions.strings[0x5cc & 0x19ad]);
            }
            int i = 0;
            BlockPos verify = sender.getPosition();
            // The center coordinates may be relative to the sender's block position.
            double centerX = parseCoordinateValue((double) verify.getX(), args[i++], true);
            double centerZ = parseCoordinateValue((double) verify.getZ(), args[i++], true);
            double spreadDistance = parseDoubleAtLeast(args[i++], 0.0D);
            // maxRange must be at least spreadDistance + 1, so the square is never narrower than
            // the required gap.
            double maxRange = parseDoubleAtLeast(args[i++], spreadDistance + 1.0D);
            boolean respectTeams = parseBoolean(args[i++]);
            List targets = Lists.newArrayList();
            while (i < args.length) {
                String s = args[i++];
                // A selector that matches nothing fails the whole command, and a plain name must
                // belong to an online player.
                if (EntitySelector2.matchesSelector(s)) {
                    List<Entity> result = EntitySelector2.selectEntities(sender, s, Entity.class);
                    if (result.size() == 0) {
                        throw new DefaultMessageException();
                    }
                    targets.addAll(result);
                } else {
                    NetworkPlayer entityplayer = GameBase.getInstance().getPlayerList().findPlayerByName(s);
                    if (entityplayer == null) {
                        throw new SyntaxException();
                    }
                    targets.add(entityplayer);
                }
            }
            // The affected-entity count is recorded before the empty check, so zero is still
            // reported.
            sender.giveItem(CommandResultType.AFFECTED_ENTITIES, targets.size());
            if (targets.isEmpty()) {
                throw new DefaultMessageException();
            } else {
                sender.sendMessage(new TranslatableComponent(Captions.strings[0x78d & 0x718d] + (respectTeams ? Captions.strings[0x1ae & ~0x2431] : Labels.strings[0x2098 & 0x4592]), Integer.valueOf(targets.size()), Double.valueOf(maxRange), Double.valueOf(centerX), Double.valueOf(centerZ), Double.valueOf(spreadDistance)));
                // All targets are placed in the world of the first target.
                spread(sender, targets, new SpreadPoint(centerX, centerZ), spreadDistance, maxRange, ((Entity) targets.get(0)).world, respectTeams);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private SpreadPoint[] randomPoints(Random random, int amount, double x, double z, double spreadX, double spreadZ) {
        SpreadPoint[] spreadPoints = new SpreadPoint[amount];
        for (int i = 0; i < spreadPoints.length; i += 1) {
            SpreadPoint spreadPoint = new SpreadPoint();
            spreadPoint.randomize(random, x, z, spreadX, spreadZ);
            spreadPoints[i] = spreadPoint;
        }
        return spreadPoints;
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    private void spread(CommandSender sender, List<Entity> targets, SpreadPoint center, double spreadDistance, double maxRange, World world, boolean respectTeams) throws CommandException {
        Random random = new Random();
        double minX = center.posX - maxRange;
        double minZ = center.posZ - maxRange;
        double maxX = center.posX + maxRange;
        double maxZ = center.posZ + maxRange;
        // The four bounds are passed as the range of each random coordinate, so every starting
        // point lies inside the square.
        SpreadPoint[] spreadPoints = randomPoints(random, respectTeams ? countDistinctTargets(targets) : targets.size(), minX, minZ, maxX, maxZ);
        int iterationCount = separatePoints(center, spreadDistance, world, random, minX, minZ, maxX, maxZ, spreadPoints, respectTeams);
        double avgSpacing = averageSpacing(targets, world, spreadPoints, respectTeams);
        sendFeedback(sender, this, Captions.strings[~0x6670 & 0x21cf] + (respectTeams ? Captions.strings[0x11be & 0x2b8e] : Labels.strings[0x1a90 & ~0x3f27]), Integer.valueOf(spreadPoints.length), Double.valueOf(center.posX), Double.valueOf(center.posZ));
        // The spacing message is skipped for a single point, since its average would be
        // Double.MAX_VALUE.
        if (spreadPoints.length > 1) {
            sender.sendMessage(new TranslatableComponent(Captions.strings[0x75d2 & ~0x7c47] + (respectTeams ? Captions.strings[0x38e & 0x5ce] : Labels.strings[0x10b8 & ~0x3f6e]), String.format(Captions.strings[~0x7c66 & 0x35b1], Double.valueOf(avgSpacing)), iterationCount));
        }
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Captions.strings[~0x7663 & 0x1ec];
    }

    // Pushes points apart until none are closer than spreadDistance, then re-rolls points on unsafe ground.
    private int separatePoints(SpreadPoint center, double spreadDistance, World world, Random random, double minX, double minZ, double maxX, double maxZ, SpreadPoint[] points, boolean respectTeams) throws CommandException {
        // Each round moves every point that has neighbors closer than spreadDistance by one unit,
        // away from the mean offset of those neighbors. Points move in place, so later points see
        // earlier moves in the same round. For example, with spreadDistance 2, a point at (0,0)
        // with neighbors at (1,0) and (3,0) counts only (1,0) and moves to (-1,0).
        boolean changed = true;
        // This is a large starting value, so the first real distance replaces it; it is reset
        // every round, so the error message reports the last round's closest pair.
        double closestDistance = 3.4028234663852886E38D;
        int i;
        // The loop stops at 10000 rounds or at the first round in which nothing moved.
        for (i = 0; i < 10000 && changed; i += 1) {
            changed = false;
            closestDistance = 3.4028234663852886E38D;
            for (int j = 0; j < points.length; j += 1) {
                SpreadPoint currentPoint = points[j];
                int totalCloseNeighbors = 0;
                SpreadPoint direction = new SpreadPoint();
                for (int k = 0; k < points.length; k += 1) {
                    if (j != k) {
                        SpreadPoint otherPoint = points[k];
                        double distToOther = currentPoint.distanceTo(otherPoint);
                        closestDistance = Math.min(distToOther, closestDistance);
                        if (distToOther < spreadDistance) {
                            totalCloseNeighbors += 1;
                            direction.posX += otherPoint.posX - currentPoint.posX;
                            direction.posZ += otherPoint.posZ - currentPoint.posZ;
                        }
                    }
                }
                if (totalCloseNeighbors > 0) {
                    direction.posX /= (double) totalCloseNeighbors;
                    direction.posZ /= (double) totalCloseNeighbors;
                    double averageLength = (double) direction.length();
                    if (averageLength > 0.0D) {
                        direction.normalize();
                        currentPoint.subtract(direction);
                    } else {
                        currentPoint.randomize(random, minX, minZ, maxX, maxZ);
                    }
                    changed = true;
                }
                // Being pulled back inside the square also counts as a change and forces another
                // round.
                if (currentPoint.clampToBounds(minX, minZ, maxX, maxZ)) {
                    changed = true;
                }
            }
            // The ground is checked only after a round with no moves. Rerolling any point onto
            // fresh ground starts the separation again.
            if (!changed) {
                for (int j = 0; j < points.length; j += 1) {
                    SpreadPoint currentPoint = points[j];
                    if (!currentPoint.isValidSpot(world)) {
                        currentPoint.randomize(random, minX, minZ, maxX, maxZ);
                        changed = true;
                    }
                }
            }
        }
        // Running all 10000 rounds without settling is an error that reports the point count, the
        // center and the last closest distance.
        if (i >= 10000) {
            throw new CommandException(Captions.strings[0xdf2 & 0x192] + (respectTeams ? Captions.strings[~0x7a71 & 0x11cf] : Labels.strings[0x2b0 & 0x68dc]), Integer.valueOf(points.length), Double.valueOf(center.posX), Double.valueOf(center.posZ), String.format(Captions.strings[~0x7c2e & 0x2991], Double.valueOf(closestDistance)));
        }
        return i;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
