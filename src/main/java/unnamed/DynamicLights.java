/*
 * Keeps one DynamicLight per entity id in a static map and works out how much extra light a
 * position gets from those lights. update, throttled to one pass per 50 ms, rescans loaded
 * entities. It adds trackers for those with a positive level, drops trackers for those at 0, then
 * lets each tracker recalculate. getLightAt and getEntityLight merge a dynamic level into a packed
 * light value. Every access to the map is synchronized on the map itself.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DynamicLights {
    /**
     * Keyed by entity id; each method that touches the map locks on it.
     */
    private static final Map<Integer, DynamicLight> trackers = new HashMap();
    /**
     * Time of the last scan in milliseconds; only update reads or writes it.
     */
    private static long lastScanTime = 0L;

    // 移除所有动态光源跟踪器及其关联的光源效果
    public static void removeAll(RenderGlobal renderGlobal) {
        synchronized(trackers) {
            Iterator it = trackers.values().iterator();

            while(it.hasNext()) {
                DynamicLight tracker = (DynamicLight)it.next();
                // Each tracker leaves the map before its chunks are flagged, so the map is empty
                // when the loop ends.
                it.remove();
                tracker.releaseAll(renderGlobal);
            }

        }
    }

    // 获取指定物品堆的自发光级别
    public static int getItemLight(ItemStack itemStack) {
        // A null stack gives 0. A block item with a block takes that block's light level and
        // returns there. Other items use fixed values: a lava bucket matches lava, a torch or
        // redstone torch gives 10, and a fire charge, blaze powder or magma cream gives 8. The
        // redstone lamp item gives half its block's level, and everything else gives 0.
        if (itemStack == null) {
            return 0;
        } else {
            Item item = itemStack.getItem();
            if (item instanceof BlockItem) {
                BlockItem itemBlock = (BlockItem)item;
                Block block = itemBlock.getBlock();
                if (block != null) {
                    return block.getLightLevel();
                }
            }

            return item == Items.lavaBucket ? ObjectRegistry.LAVA.getLightLevel() : (item != Item.getByKey(ObjectRegistry.TORCH) && item != Item.getByKey(ObjectRegistry.REDSTONE_TORCH) ? (item == Items.fireCharge ? 8 : (item == Items.blazePowder ? 8 : (item == Items.magmaCream ? 8 : (item == Item.getByKey(ObjectRegistry.REDSTONE_LAMP) ? ObjectRegistry.REDSTONE_LAMP.getLightLevel() / 2 : 0)))) : 10);
        }
    }

    // 获取当前跟踪器的数量
    public static int getTrackerCount() {
        synchronized(trackers) {
            return trackers.size();
        }
    }

    // 获取特定实体的光源级别，并与现有的光源级别合并
    public static int getEntityLight(Entity entity, int light) {
        // Merges the entity's own level, with no distance falloff, into the packed light value.
        int dl = getEntityLightLevel(entity);
        return mergeLight(dl, light);
    }

    // 更新动态光源信息
    public static void update(RenderGlobal renderGlobal) {
        long timeNow = System.currentTimeMillis();
        // Skips the pass unless 50 ms have passed since the last one. The scan and the per-tracker
        // updates then run under one lock.
        if (timeNow >= lastScanTime + 50L) {
            lastScanTime = timeNow;
            synchronized(trackers) {
                scanEntities(renderGlobal);
                if (trackers.size() > 0) {
                    Collection collection = trackers.values();
                    Iterator it = collection.iterator();

                    while(it.hasNext()) {
                        DynamicLight dl = (DynamicLight)it.next();
                        dl.update(renderGlobal);
                    }
                }

            }
        }
    }

    // 合并两个光源级别，选择较亮的一个
    public static int mergeLight(double dl, int light) {
        // dl is a level of 0..15, multiplied by 16 to compare with the low byte of light. The low
        // byte is replaced only when the dynamic value is larger, and the higher bits are kept.
        // For example, dl 9 gives 144, so light 0x00F00050 becomes 0x00F00090. A dl of 0 or below
        // returns light unchanged.
        if (dl > 0.0D) {
            int dlInt = (int)(dl * 16.0D);
            if (dlInt > (light & 255)) {
                light &= -256;
                light |= dlInt;
            }
        }

        return light;
    }

    // 获取掉落物品实体当前持有的物品
    public static ItemStack getHeldItem(DroppedItem item) {
        // The stack is read from data-watcher slot 10 of the item entity.
        return item.getDataWatcher().getItemStack(10);
    }

    // 获取指定位置和光亮级别的光源效果，并与现有的光源级别合并
    public static int getLightAt(Vec3i pos, int light) {
        double dl = getDynamicLight(pos);
        return mergeLight(dl, light);
    }

    // 获取实体的光源级别
    public static int getEntityLightLevel(Entity entity) {
        // The checks run in order and the first match wins. The view entity gets 0 unless custom
        // rendering is allowed, and spectators get 0. Anything burning, projectiles and primed
        // blocks get 15. Blazes give 15 when charged and 10 otherwise, slimes 13 when squish
        // exceeds 0.6 and 8 otherwise. A swelling creeper gives 15; a creeper that is not swelling
        // goes on to the later checks. Living entities take the brighter of the main hand and
        // equipment slot 4, and dropped items take their stack's light.
        if (entity == DisplayManager.getGame().getRenderViewEntity() && !DisplayManager.isCustomRenderAllowed()) {
            return 0;
        } else {
            if (entity instanceof PlayerEntity) {
                PlayerEntity ep = (PlayerEntity)entity;
                if (ep.isSpectator()) {
                    return 0;
                }
            }

            if (entity.isOnFire()) {
                return 15;
            } else if (entity instanceof EntityProjectile) {
                return 15;
            } else if (entity instanceof PrimedBlockEntity) {
                return 15;
            } else {
                if (entity instanceof Blaze) {
                    Blaze eb = (Blaze)entity;
                    if (eb.isCharged()) {
                        return 15;
                    }

                    return 10;
                }

                if (entity instanceof Slime) {
                    Slime es = (Slime)entity;
                    if (es.squishFactor > 0.6D) {
                        return 13;
                    }

                    return 8;
                }

                if (entity instanceof Creeper) {
                    Creeper ec = (Creeper)entity;
                    if (ec.getSwellProgress(0.0F) > 0.001D) {
                        return 15;
                    }
                }

                if (entity instanceof LivingEntity) {
                    LivingEntity elb = (LivingEntity)entity;
                    int blm = getItemLight(elb.getMainHandItem());
                    int bllb = getItemLight(elb.getEquipmentSlot(4));
                    return Math.max(blm, bllb);
                } else if (entity instanceof DroppedItem) {
                    DroppedItem ei = (DroppedItem)entity;
                    ItemStack is = getHeldItem(ei);
                    return getItemLight(is);
                } else {
                    return 0;
                }
            }
        }
    }

    // 计算给定位置上的动态光源级别
    public static double getDynamicLight(Vec3i pos) {
        // Takes the brightest single contribution of all trackers, not a sum; each falls off
        // linearly to 0 at 7.5 blocks (56.25 is 7.5 squared). A tracker whose source block is air,
        // unless debug output is on, counts 2 levels dimmer and at double the squared distance.
        // For example, level 15 at distance 3 gives (1 - 3 / 7.5) * 15 = 9. The result is clamped
        // to 0..15.
        double ld = 0.0D;
        synchronized(trackers) {

            for (DynamicLight dynamicLight : trackers.values()) {
                int lightLevel = dynamicLight.getLightLevel();
                if (lightLevel > 0) {
                    double dzb = dynamicLight.getLastX();
                    double dzl = dynamicLight.getLastY();
                    double dzbl = dynamicLight.getLastZ();
                    double dxb = (double) pos.getX() - dzb;
                    double dyb = (double) pos.getY() - dzl;
                    double dzbb = (double) pos.getZ() - dzbl;
                    double distSq = dxb * dxb + dyb * dyb + dzbb * dzbb;
                    if (dynamicLight.isSourceLit() && !DisplayManager.isDebugOutput()) {
                        lightLevel = DisplayManager.clampInt(lightLevel - 2, 0, 15);
                        distSq *= 2.0;
                    }

                    if (distSq <= 56.25) {
                        double dist = Math.sqrt(distSq);
                        double light = (1.0 - dist / 7.5) * (double) lightLevel;
                        if (light > ld) {
                            ld = light;
                        }
                    }
                }
            }
        }

        return DisplayManager.clampDouble(ld, 0.0, 15.0);
    }

    // 移除特定实体的动态光源跟踪器
    public static void removeTracker(Entity entity, RenderGlobal renderGlobal) {
        // Dropping a tracker also flags the chunks it had lit.
        synchronized(trackers) {
            DynamicLight light = trackers.remove(IntegerCache2.valueOf(entity.getEntityId()));
            if (light != null) {
                light.releaseAll(renderGlobal);
            }

        }
    }

    // 扫描并管理实体的动态光源跟踪器
    private static void scanEntities(RenderGlobal renderGlobal) {
        // Runs under the caller's lock and visits only loaded entities. An entity with a positive
        // level gets a tracker if it lacks one. An entity at level 0 loses its tracker, and that
        // tracker's chunks are flagged.
        World world = renderGlobal.getWorld();
        if (world != null) {
            for (Entity entity : world.getLoadedEntities()) {
                int dli = getEntityLightLevel(entity);
                if (dli > 0) {
                    Integer id = IntegerCache2.valueOf(entity.getEntityId());
                    DynamicLight dl = trackers.get(id);
                    if (dl == null) {
                        dl = new DynamicLight(entity);
                        trackers.put(id, dl);
                    }
                } else {
                    Integer id = IntegerCache2.valueOf(entity.getEntityId());
                    DynamicLight tracker = trackers.remove(id);
                    if (tracker != null) {
                        tracker.releaseAll(renderGlobal);
                    }
                }
            }
        }
    }

    /**
     * Empties the map without flagging any chunks, unlike removeAll.
     */
    public static void clear() {
        synchronized(trackers) {
            trackers.clear();
        }
    }
}
