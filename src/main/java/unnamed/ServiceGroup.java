/*
 * Runs a fixed set of JsonConfigFile entries as a group, starting or stopping each in the order
 * given at construction and logging its name before and after. The list copies the varargs array's
 * elements, so later changes to the array are not seen.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

public class ServiceGroup {
   private final WorldRenderer context;
   private final List<JsonConfigFile> actions;

   public ServiceGroup(WorldRenderer context, JsonConfigFile... configs) {
      this.context = context;
      actions = Lists.newArrayList();
      actions.addAll(Arrays.asList(configs));
   }

   public void startAll() {
      // An exception from start propagates out of forEach, so later configs are not started and
      // the second message is not logged.
      actions.forEach((config) -> {
         context.getLogger().info(StringTable.strings[0x59ed & 0x29eb & (0x27d9 & ~0x1804)] + config.name + StringTable.strings[0x5c6 & ~0x2c00 & (~0x7419 & ~0x4818)]);
         config.start();
         context.getLogger().info(StringTable.strings[0x5da & 0x11ca & (~0x2e34 & ~0x2e14)] + config.name + StringTable.strings[0x33ca & 0xbfe & (~0x3037 & ~0x3233)]);
      });
   }

   public void stopAll() {
      // Stops in the same order as startAll, not in reverse.
      actions.forEach((config) -> {
         context.getLogger().info(StringTable.strings[~0x4628 & 0x3dff & (0x7e5 & ~0x7810)] + config.name + StringTable.strings[0xdf6 & 0x2dd6 & (0x33c6 & ~0x3019)]);
         config.stop();
         context.getLogger().info(StringTable.strings[~0x5c38 & 0x77c7 & (~0x3e28 & ~0x3400)] + config.name + StringTable.strings[~0x7804 & ~0x7a00 & (~0x1230 & 0x19dc)]);
      });
   }
}
