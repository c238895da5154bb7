package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds a title, named details in insertion order and a captured stack trace, and renders them as
 * text.
 */
public class CrashCategory {
   private StackTraceElement[] stackTrace = new StackTraceElement[0];
   private final String title;
   private final List<CrashReportDetail> details = Lists.<CrashReportDetail>newArrayList();

   /**
    * The offset skips extra caller frames and must not exceed length minus 3. From 10 frames with
    * offset 1, frames 4 to 9 are kept. An empty trace returns 0 and leaves the current trace.
    */
   public int captureStackTrace(int offset) {
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      if(stackTrace.length <= 0) {
         return 0;
      } else {
         // Skip the frames of getStackTrace, this method and its caller
         this.stackTrace = new StackTraceElement[stackTrace.length - 3 - offset];
         System.arraycopy(stackTrace, 3 + offset, this.stackTrace, 0, this.stackTrace.length);
         return this.stackTrace.length;
      }
   }

   /**
    * The callable runs immediately. Any Throwable, including errors, becomes a failure detail
    * under the same name instead of propagating.
    */
   public void addDetail(String name, Callable<String> callable) {
      try {
         this.addDetail(name, callable.call());
      } catch (Throwable e) {
         this.addFailure(name, e);
      }

   }

   /**
    * The report argument is not stored.
    */
   public CrashCategory(CrashReport report, String title) {
      this.title = title;
   }

   public void addFailure(String name, Throwable throwable) {
      this.addDetail(name, throwable);
   }

   public static String formatPosition(double x, double y, double z) {
      return String.format(ReportStrings.strings[0x21c7 & 0x1fdf], new Object[]{Double.valueOf(x), Double.valueOf(y), Double.valueOf(z), describeBlock(new Vec3i(x, y, z))});
   }

   public StackTraceElement[] getStackTrace() {
      return this.stackTrace;
   }

   /**
    * Drops the last count frames; count must not exceed the current length.
    */
   public void trimStackTrace(int count) {
      StackTraceElement[] trimmedTrace = new StackTraceElement[this.stackTrace.length - count];
      System.arraycopy(this.stackTrace, 0, trimmedTrace, 0, trimmedTrace.length);
      this.stackTrace = trimmedTrace;
   }

   /**
    * Writes the title, then each detail as name and value. The trace is written only when it is
    * non-empty.
    */
   public void appendTo(StringBuilder stringBuilder) {
      stringBuilder.append(ReportStrings.strings[0x21cd & 0x3dd]).append(this.title).append(ReportStrings.strings[0x15ce & 0x4bdf]);
      stringBuilder.append(ReportStrings.strings[0xbcf & 0x51cf]);

      for(CrashReportDetail detail : this.details) {
         stringBuilder.append(ReportStrings.strings[0x3d0 & 0x59db]);
         stringBuilder.append(detail.getName());
         stringBuilder.append(DetailStrings.strings[0x5157 & ~0x5ca8]);
         stringBuilder.append(detail.getValue());
      }

      if(this.stackTrace != null && this.stackTrace.length > 0) {
         stringBuilder.append(ReportStrings.strings[0x3d5 & ~0x7e2c]);

         for(StackTraceElement stackTraceElement : this.stackTrace) {
            stringBuilder.append(ReportStrings.strings[0x1d2 & ~0x3c2d]);
            stringBuilder.append(stackTraceElement.toString());
         }
      }

   }

   /**
    * Matches the frame to the top captured frame by native flag, class, file and method, ignoring
    * the line number. On a match, the top frame is overwritten with the given frame.
    */
   public boolean isDuplicateFrame(StackTraceElement frame, StackTraceElement nextFrame) {
      if(this.stackTrace.length != 0 && frame != null) {
         StackTraceElement st = this.stackTrace[0];
         if(st.isNativeMethod() == frame.isNativeMethod() && st.getClassName().equals(frame.getClassName()) && st.getFileName().equals(frame.getFileName()) && st.getMethodName().equals(frame.getMethodName())) {
            // A next frame must be given exactly when the trace has a second frame, and it must
            // equal that frame.
            if((nextFrame == null) == (this.stackTrace.length > 1)) {
               return false;
            } else if(nextFrame != null && !this.stackTrace[1].equals(nextFrame)) {
               return false;
            } else {
               this.stackTrace[0] = frame;
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Both details are computed at once, so a failure becomes a failure detail.
    */
   public static void addWorldDetails(CrashCategory report, Vec3i blockPosition, BlockState worldInfo) {
      report.addDetail(ReportStrings.strings[0x41d6 & ~0x6a20], new ServerInfoSection(worldInfo));
      report.addDetail(ReportStrings.strings[0x1d5 & 0x15f5], new BlockInfoSection(blockPosition));
   }

   /** ServerWorld's name for addWorldDetails, with a block position. */
   public static void addEntityDetails(CrashCategory report, BlockPos blockPosition, BlockState state) {
      addWorldDetails(report, new Vec3i(blockPosition), state);
   }

   public void addDetail(String name, Object data) {
      this.details.add(new CrashReportDetail(name, data));
   }

   public static String describeBlock(BlockPos blockPosition) {
      return describeBlock(new Vec3i(blockPosition));
   }

   /**
    * Each of the three parts has its own try, so one failure does not lose the others.
    */
   public static String describeBlock(Vec3i blockPosition) {
      int blockX = blockPosition.getX();
      int blockY = blockPosition.getY();
      int blockZ = blockPosition.getZ();
      StringBuilder stringbuilder = new StringBuilder();

      try {
         stringbuilder.append(String.format(ReportStrings.strings[0x1e9 & 0xfce], new Object[]{Integer.valueOf(blockX), Integer.valueOf(blockY), Integer.valueOf(blockZ)}));
      } catch (Throwable e) {
         stringbuilder.append(ReportStrings.strings[~0x3e34 & 0x3e9]);
      }

      stringbuilder.append(DetailStrings.strings[0xcd2 & 0xf6]);

      try {
         // Arithmetic shifts round toward negative infinity, so block x -1 is chunk -1 at offset
         // 15. Chunk 2 spans blocks 32 to 47.
         int chunkX = blockX >> 4;
         int chunkZ = blockZ >> 4;
         int localX = blockX & 15;
         // This is Y divided by 16, rounded down.
         int blockYR = blockY >> 4;
         int localZ = blockZ & 15;
         int chunkMinX = chunkX << 4;
         int chunkMinZ = chunkZ << 4;
         int chunkMaxX = (chunkX + 1 << 4) - 1;
         int chunkMaxZ = (chunkZ + 1 << 4) - 1;
         stringbuilder.append(String.format(ReportStrings.strings[0x51ea & 0x25ca], new Object[]{Integer.valueOf(localX), Integer.valueOf(blockYR), Integer.valueOf(localZ), Integer.valueOf(chunkX), Integer.valueOf(chunkZ), Integer.valueOf(chunkMinX), Integer.valueOf(chunkMinZ), Integer.valueOf(chunkMaxX), Integer.valueOf(chunkMaxZ)}));
      } catch (Throwable e) {
         stringbuilder.append(ReportStrings.strings[0x1cb & ~0x2814]);
      }

      stringbuilder.append(DetailStrings.strings[0x1da & 0x34d3]);

      try {
         // A region is 512 blocks, or 32 chunks. Block x 1000 is region 1, chunks 32 to 63, blocks
         // 512 to 1023.
         int regionX = blockX >> 9;
         int regionZ = blockZ >> 9;
         int regionMinChunkX = regionX << 5;
         int regionMinChunkZ = regionZ << 5;
         int regionMaxChunkX = (regionX + 1 << 5) - 1;
         int regionMaxChunkZ = (regionZ + 1 << 5) - 1;
         int regionMinX = regionX << 9;
         int regionMinZ = regionZ << 9;
         int regionMaxX = (regionX + 1 << 9) - 1;
         int regionMaxZ = (regionZ + 1 << 9) - 1;
         stringbuilder.append(String.format(ReportStrings.strings[~0x7e33 & 0x31cf], new Object[]{Integer.valueOf(regionX), Integer.valueOf(regionZ), Integer.valueOf(regionMinChunkX), Integer.valueOf(regionMinChunkZ), Integer.valueOf(regionMaxChunkX), Integer.valueOf(regionMaxChunkZ), Integer.valueOf(regionMinX), Integer.valueOf(regionMinZ), Integer.valueOf(regionMaxX), Integer.valueOf(regionMaxZ)}));
      } catch (Throwable e) {
         stringbuilder.append(ReportStrings.strings[0x1db & 0x5c9]);
      }

      return stringbuilder.toString();
   }

   /**
    * The block's id goes to the entity section, and entityId is shown as a bitmask.
    */
   public static void addEntityDetails(CrashCategory report, Vec3i blockPosition, Block block, int entityId) {
      int id = Block.getIdFromBlock(block);
      report.addDetail(ReportStrings.strings[0x1db & 0x71d7], new EntitySection(id, block));
      report.addDetail(ReportStrings.strings[0x41d5 & 0x19d4], new BitmaskSection(entityId));
      report.addDetail(ReportStrings.strings[0x39dd & ~0x7e0a], new BlockPosSection(blockPosition));
   }
}
