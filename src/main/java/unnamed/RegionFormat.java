/*
 * Save handler that gives each dimension its own ChunkSerializer2 and stamps version 19133 on
 * saved settings. On lockSession it waits for background work to finish, then closes the cached
 * region files.
 */
package unnamed;

import java.io.File;

public class RegionFormat extends FileStorage {
    @Override
    public ChunkStorage getPlayerFile(WorldProvider worldProvider) {
        File worldDir = this.getWorldDirectory();
        // Nether and end providers each get their own subdirectory, created if missing; any other
        // provider uses the world directory itself.
        if (worldProvider instanceof NetherProvider) {
            File netherDir = new File(worldDir, StringTable.strings[0x225e & ~0x2db0]);
            netherDir.mkdirs();
            return new ChunkSerializer2(netherDir);
        }
        if (worldProvider instanceof EndProvider) {
            File endDir = new File(worldDir, StringTable.strings[0x27f & ~0x6db0]);
            endDir.mkdirs();
            return new ChunkSerializer2(endDir);
        }
        return new ChunkSerializer2(worldDir);
    }

    public RegionFormat(File saveDir, String worldDirName, boolean bl) {
        super(saveDir, worldDirName, bl);
    }

    @Override
    public void savePlayerInfo(WorldSettings settings, CompoundTag playerTag) {
        settings.setVersion(19133);
        super.savePlayerInfo(settings, playerTag);
    }

    @Override
    public void lockSession() {
        try {
            // An interruption is only printed, and the region files are still closed afterwards.
            BackgroundRunner.getInstance().waitForIdle();
        }
        catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        RegionFileCache.closeAll();
    }
}
