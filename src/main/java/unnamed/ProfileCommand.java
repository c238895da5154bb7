/*
 * Runs a two-step profiling session. The start word requests a save and records the wall-clock
 * time and tick count. The stop word, allowed only while the profiler is enabled, measures elapsed
 * milliseconds and ticks since then, writes a text report, disables the profiler and reports the
 * figures. The report combines timing totals, a title picked from a fixed list and a recursive
 * breakdown of profiler sections, each child one level deeper.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileCommand extends BaseCommand {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Set by the start subcommand and read by stop; they persist on this instance between the two
     * calls.
     */
    private int startTicks;
    private long startTime;

    @Override
    public String getName() {
        return MessageText.values[0x34 & 0x4e3c];
    }

    @Override
    public String getUsage(CommandSender c) {
        return ReportText.values[~0x7595 & 0x130b];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public void execute(CommandSender c, String[] ss) throws CommandException {
        if (ss.length < 1) {
            throw new BadArgumentException(ReportText.values[0x120b & 0x271a]);
        } else if (ss[0].equals(OptionText.values[0x5ba & 0x23e2])) {
            // Each subcommand accepts no further arguments.
            if (ss.length != 1) {
                throw new BadArgumentException(ReportText.values[0x24b & 0x6b9a]);
            }

            this.sendFeedback(c, this, ReportText.values[~0x5cd4 & 0x4ecf]);
            GameBase.getInstance().requestSave();
            this.startTime = GameBase.currentTimeMillisValue();
            this.startTicks = GameBase.getInstance().getTickCount();
        } else if (ss[0].equals(FormatText.values[0x51c3 & ~0x7414])) {
            if (ss.length != 1) {
                throw new BadArgumentException(ReportText.values[0x478e & 0x2a2a]);
            }

            if (!GameBase.getInstance().profiler.enabled) {
                throw new CommandException(ReportText.values[0x160d & 0xbcc]);
            }

            long i = GameBase.currentTimeMillisValue();
            int j = GameBase.getInstance().getTickCount();
            // Starting at 10000 ms and tick 200 and stopping at 40000 ms and tick 800 gives 30000
            // ms and 600 ticks, reported as 30.0 seconds.
            long k = i - this.startTime;
            int l = j - this.startTicks;
            this.writeReport(k, l);
            GameBase.getInstance().profiler.enabled = false;
            this.sendFeedback(c, this, ReportText.values[~0x54f2 & 0x20d], new Object[]{Float.valueOf((float) k / 1000.0F), Integer.valueOf(l)});
        } else {
            throw new BadArgumentException(ReportText.values[0x123a & 0x6ce]);
        }
    }

    @Override
    public List<String> tabComplete(CommandSender c, String[] aqt, BlockPos pos) {
        return aqt.length == 1 ? BaseCommand.completeOptions(aqt, new String[]{OptionText.values[0x3af & 0x35e2], FormatText.values[~0x5424 & 0x1c3]}) : null;
    }

    private void writeReport(long time, int ticks) {
        // The report goes into the directory resolveFile returns. Its file name is a fixed prefix,
        // then the current date in the given pattern, then a suffix, and parent directories are
        // created next.
        File file1 = new File(GameBase.getInstance().resolveFile(MessageText.values[0x4474 & 0x1834]), ReportText.values[0xa8e & 0x374e] + new SimpleDateFormat(CommandText.values[0x293b & ~0x6d0c]).format(new Date()) + MessageText.values[0x119 & ~0x1da0]);
        file1.getParentFile().mkdirs();

        try {
            FileWriter w = new FileWriter(file1);
            w.write(this.buildReport(time, ticks));
            w.close();
        } catch (Throwable throwable) {
            // Any failure while writing is only logged with the file path, so the command still
            // disables the profiler and reports success.
            LOGGER.error(ReportText.values[0x324f & 0xe3f] + file1, throwable);
        }
    }

    private String buildReport(long time, int ticks) {
        StringBuilder sb = new StringBuilder();
        sb.append(ReportText.values[0x4691 & 0x2a7e]);
        sb.append(CommonText.values[~0x6953 & 0x2af]);
        sb.append(getRandomReportTitle());
        sb.append(CommonText.values[0x2ab & 0x47aa]);
        sb.append(ReportText.values[0xa51 & ~0x5d6e]).append(time).append(ReportText.values[0xe32 & ~0x3de5]);
        sb.append(ReportText.values[~0x3c00 & 0x613]).append(ticks).append(ReportText.values[~0x658b & 0x6214]);
        // Rate is ticks per second: 600 ticks over 30000 ms gives 20.0, printed beside the
        // constant 20. A zero elapsed time yields float Infinity or NaN rather than an exception.
        sb.append(ReportText.values[~0x75a0 & 0x42b5])
                .append(String.format(FormatText.values[~0x766e & 0x5391], Float.valueOf((float) ticks / ((float) time / 1000.0F))))
                .append(ReportText.values[~0x15e9 & 0x12d6]).append(20).append(ReportText.values[0x2717 & 0x127f]);
        sb.append(ReportText.values[0x4698 & ~0x7ce5]);
        // The breakdown starts at depth 0 from a fixed root section.
        appendProfilerData(0, SharedText.values[0x217d & 0x4bf6], sb);
        sb.append(ReportText.values[0x62bd & ~0x78e6]);
        return sb.toString();
    }

    private static String getRandomReportTitle() {
        // Fourteen titles; the index is nanoTime modulo 14, so 1000003 gives 11.
        String[] astring1 = new String[]{ReportText.values[~0x7ca0 & 0x1a1f], ReportText.values[~0x6ddf & 0x6368], ReportText.values[0x321 & 0x62e3], ReportText.values[~0x584d & 0xa22], ReportText.values[0x1263 & 0x4a2b], ReportText.values[0x4a74 & 0x1225], ReportText.values[~0x2c98 & 0xa25], ReportText.values[~0x75c8 & 0x47a6], ReportText.values[~0x35d8 & 0x3627], ReportText.values[0x4e28 & 0x133a], ReportText.values[~0x6dd6 & 0x4629], ReportText.values[0x233f & 0x2aa], ReportText.values[0xaab & 0x27b], ReportText.values[0xaac & 0x336c]};

        // A negative index falls back to the fixed title
        try {
            return astring1[(int) (System.nanoTime() % (long) astring1.length)];
        } catch (Throwable throwable) {
            return CommonText.values[0x1af6 & 0x23d4];
        }
    }

    private void appendProfilerData(int depth, String section, StringBuilder sb) {
        List<ProfileEntry> list = GameBase.getInstance().profiler.getSectionBreakdown(section);
        // Sections with fewer than three entries add nothing, and the loop skips entry 0.
        if (list != null && list.size() >= 3) {
            for (int i = 1; i < list.size(); ++i) {
                ProfileEntry result = list.get(i);
                // Each line starts with the depth formatted into a prefix, followed by depth
                // copies of an indent text, so nested sections line up by level.
                sb.append(String.format(ReportText.values[0x421b & ~0x5c61], Integer.valueOf(depth)));

                for (int j = 0; j < depth; ++j) {
                    sb.append(SharedText.values[0x2869 & 0x1149]);
                }

                sb.append(result.name).append(MessageText.values[0xb2c & 0x40b8]).append(String.format(FormatText.values[0x195 & ~0x182c], Double.valueOf(result.relativePercent))).append(ReportText.values[0x61b & 0x39b])
                        .append(String.format(FormatText.values[0x795 & 0x2191], Double.valueOf(result.globalPercent))).append(ReportText.values[0x6b1c & ~0x7941]);

                // Every child except one reserved name is expanded one level deeper under the path
                // made of section, separator and name. An exception there is written into the
                // report instead of stopping it.
                if (!result.name.equals(SharedText.values[~0x3e0a & 0x397d])) {
                    try {
                        this.appendProfilerData(depth + 1, section + SharedText.values[~0x7d8a & 0x4f3] + result.name, sb);
                    } catch (Exception exception) {
                        sb.append(ReportText.values[0x121d & 0x6dd]).append(exception).append(ReportText.values[~0x1de1 & 0xe1e]);
                    }
                }
            }
        }
    }
}
