/*
 * Gathers a crash description and its cause into a text report. The report has a root category of
 * environment details and any sections that callers add. The constructor puts eight detail entries
 * on the root. addSection and pushSection add sections, and they use the count returned by
 * captureStackTrace to shorten either the cause's trace or the previous section's trace.
 * buildReport puts together a header, a tip, the time, the description and the cause's stack
 * trace, then calls appendDetails, which writes the kept frames, each section and finally the
 * root. saveToFile writes that text once and remembers the file.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CrashReport {

    private final CrashCategory rootSection;

    /**
     * Returns a string picked from a fixed set, using the current nano time as index.
     */
    private static String pickRandomTip() {
        // The array is rebuilt on every call, and its order decides which entry a given nanoTime
        // picks.
        String[] tips = {w.q[~0x754d & 0x22b6], w.q[~0x3c4c & 0xefb], w.q[0x66bd & 0x2f4], w.q[0xbb5 & 0x2f5],
                w.q[0x7f7 & 0x52b6], w.q[0x62b7 & 0x2b7], w.q[0xab8 & ~0x3c45], w.q[~0x7946 & 0x22bb],
                w.q[0x2ba & 0x6afe], w.q[0x23fb & 0x1abb], w.q[0x3bd & ~0x3d43], w.q[~0x6d02 & 0x2bd],
                w.q[0x22fe & ~0x6c41], w.q[~0x7c00 & 0x12bf], w.q[0x7fcb & 0x2d0], w.q[~0x13a & 0x2f9],
                w.q[0x32d3 & 0x2c2], w.q[0x32c3 & 0x4ae7], w.q[0x63dd & ~0x7939], w.q[0x2dd & ~0x313a],
                w.q[0x2d7 & ~0x7919], w.q[0xae7 & 0x6c7], w.q[0x42c8 & ~0x6d01], w.q[0x3d9 & ~0x6d16],
                w.q[0x2cb & 0x3ca], w.q[~0x3d34 & 0x12df], w.q[0x1acc & 0x2cd], w.q[0x7acd & ~0x7d20],
                w.q[0x3ce & ~0x5111], w.q[0x12df & 0x27ef], w.q[0x36f1 & 0x2d4], w.q[~0x3d26 & 0x12f3],
                w.q[~0x5524 & 0x2f2], w.q[0x3f3 & 0x22d7]};

        try {
            // System.nanoTime may be negative, which gives a negative remainder and an index out
            // of range, and the catch below turns that into the fixed fallback. With 34 entries
            // and a nanoTime of 1000, the index is 1000 % 34 = 14.
            return tips[(int) (System.nanoTime() % tips.length)];
        } catch (Throwable throwable1) {
            return w.q[0xbd5 & ~0x590b];
        }
    }

    /**
     * Creates a crash section with the given name inside this category's children and returns a reference to it.
     */
    public CrashCategory addSection(String name) {
        // Passes 1 on to captureStackTrace, so a section added this way also takes part in
        // stack-trace trimming.
        return pushSection(name, 1);
    }

    public CrashReport(String text, Throwable cause) {
        // The root category must exist before registerSections runs at the end of this
        // constructor, because it adds its details there. The sections list is already set up by
        // its field initializer before this body runs.
        this.rootSection = new CrashCategory(this, w.q[0x469d & 0x2bbd]);

        // Trimming starts switched on with an empty snapshot. pushSection may later fill the
        // snapshot, or switch recording off for every later section.
        this.recording = true;
        this.stackTraceSnapshot = new StackTraceElement[0];
        this.reported = false;
        this.description = text;
        this.cause = cause;
        this.registerSections();
    }

    public File getFile() {
        return this.reportFile;
    }

    /**
     * Registers the default detail entries of the root section.
     */
    private void registerSections() {
        // These entries go straight onto the root category, so unlike pushSection they capture no
        // stack trace. appendDetails prints the root after all pushed sections.
        this.rootSection.addDetail(w.q[0x29f & 0x16fe], new ConstantSection(this));
        this.rootSection.addDetail(w.q[0x2df & ~0x7940], new SystemPropertiesSection(this));
        this.rootSection.addDetail(w.q[~0x7d1f & 0x62a0], new CpuNameCallable());
        this.rootSection.addDetail(w.q[~0x7d00 & 0x47a1], new JavaRuntimeSection(this));
        this.rootSection.addDetail(w.q[0x22b3 & ~0x3d15], new OsSection(this));
        this.rootSection.addDetail(w.q[0x33b3 & 0x4aab], new MemorySection(this));
        this.rootSection.addDetail(w.q[0x6bc & 0x2e4], new JvmArgsSection(this));
        this.rootSection.addDetail(w.q[0x42a5 & ~0x5c18], new LibrarySection(this));
    }

    /**
     * Creates a crash section with the given name inside this category, with the size of a stack trace indented onto it, and returns a reference to it.
     * Args: name, sizeOfStackTrace
     */
    public CrashCategory pushSection(String name, int section) {
        // Needs a non-null cause, since its stack trace is read whenever recording is still on.
        CrashCategory category = new CrashCategory(this, name);
        if (this.recording) {
            // toBeRemoved is the frame count reported by the new category, and endIndex is where
            // the cause's trace would be cut. For example, a cause with 10 frames and toBeRemoved
            // 3 gives endIndex 7.
            int toBeRemoved = category.captureStackTrace(section);
            StackTraceElement[] aStackTraceElement = this.cause.getStackTrace();
            StackTraceElement stacktraceelement = null;
            StackTraceElement stacktraceelement1 = null;
            int endIndex = aStackTraceElement.length - toBeRemoved;

            // This only prints a message when more frames are to be removed than the cause has.
            // The branches below then trim the last section if one exists, and otherwise switch
            // recording off.
            if (endIndex < 0) {
                System.out.println(w.q[0x62bf & ~0x794e] + aStackTraceElement.length + q.q[0xe & 0x367] + toBeRemoved
                        + q.q[~0x3e98 & 0x1a4f]);
            }

            // In the example, the frame at index 7 is taken first, and because 10 + 1 - 3 = 8 is
            // below 10, the frame at index 8 is taken second. With toBeRemoved 1 the second index
            // would be 10, so it stays null. With toBeRemoved 0, endIndex equals the length, so
            // both stay null.
            if ((0 <= endIndex) && (endIndex < aStackTraceElement.length)) {
                stacktraceelement = aStackTraceElement[endIndex];

                if (aStackTraceElement.length + 1 - toBeRemoved < aStackTraceElement.length) {
                    stacktraceelement1 = aStackTraceElement[(aStackTraceElement.length + 1) - toBeRemoved];
                }
            }

            // How the new category compares these two frames decides whether later pushSection
            // calls keep trimming. Once recording is false, this whole block is skipped.
            this.recording = category.isDuplicateFrame(stacktraceelement, stacktraceelement1);

            // When an earlier section exists, the trim goes to the most recent one. Only a section
            // pushed while no other section exists can set the report's own snapshot.
            if ((toBeRemoved > 0) && !this.sections.isEmpty()) {
                CrashCategory crashreportsection = (CrashCategory) this.sections.get(this.sections.size() - 1);
                crashreportsection.trimStackTrace(toBeRemoved);
            } else if ((aStackTraceElement.length >= toBeRemoved) && (0 <= endIndex) && (endIndex < aStackTraceElement.length)) {
                // Keeps frames 0 to endIndex - 1, so in the example the snapshot holds the first 7
                // of the 10 frames.
                this.stackTraceSnapshot = new StackTraceElement[endIndex];
                System.arraycopy(aStackTraceElement, 0, this.stackTraceSnapshot, 0, this.stackTraceSnapshot.length);
            } else {
                // Reached when the first section removed nothing or the index is out of range, and
                // after that trimming stops for good.
                this.recording = false;
            }
        }

        // The category is added even when recording is off, so appendDetails still prints it.
        this.sections.add(category);
        return category;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Gets the stack trace of the Throwable that caused this crash report.
     */
    public String getStackTraceText() {
        StringWriter stringwriter = null;
        PrintWriter printwriter = null;
        Throwable throwable = this.cause;

        // Only a cause with no message is changed. The three listed types get a new instance whose
        // message is the report description, and any other type keeps the original object.
        if (throwable.getMessage() == null) {
            if (throwable instanceof NullPointerException) {
                throwable = new NullPointerException(this.description);
            } else if (throwable instanceof StackOverflowError) {
                throwable = new StackOverflowError(this.description);
            } else if (throwable instanceof OutOfMemoryError) {
                throwable = new OutOfMemoryError(this.description);
            }

            // The replacement takes the original frames, so the printed trace still points to
            // where the cause was thrown. For any other type this sets the cause's own trace back
            // onto itself.
            throwable.setStackTrace(this.cause.getStackTrace());
        }

        try {
            stringwriter = new StringWriter();
            printwriter = new PrintWriter(stringwriter);
            throwable.printStackTrace(printwriter);
            return stringwriter.toString();
        } finally {
            // Both writers are closed quietly in the finally block after the string has been
            // taken. Closing a StringWriter does not lose its contents.
            IOUtils.closeQuietly(stringwriter);
            IOUtils.closeQuietly(printwriter);
        }
    }

    /**
     * Gets a CrashReport object from a Throwable object, with the prefix as a description and cause as a cause.
     */
    public static CrashReport fromThrowable(Throwable throwable, String prefix) {
        CrashReport crashreport;

        // A ReportedException already carries a report, which is returned as it is, and the prefix
        // is ignored. Any other throwable gets a new report that uses the prefix as its
        // description.
        if (throwable instanceof ReportedException) {
            crashreport = ((ReportedException) throwable).getReport();
        } else {
            crashreport = new CrashReport(prefix, throwable);
        }

        return crashreport;
    }

    /**
     * Gets the root section for this crash report.
     */
    public CrashCategory getCategory() {
        return this.rootSection;
    }

    /**
     * Gives all crash sections this crash report has, and its stack trace, to the given StringBuilder.
     */
    public void appendDetails(StringBuilder builder) {
        // When no snapshot was made, for example because the first section trimmed nothing, this
        // falls back to the first frame of the first pushed section's trace. ArrayUtils.subarray
        // clamps its end, so an empty section trace gives an empty array and no frame block is
        // printed.
        if (((this.stackTraceSnapshot == null) || (this.stackTraceSnapshot.length <= 0)) && (this.sections.size() > 0)) {
            this.stackTraceSnapshot = ArrayUtils.subarray(((CrashCategory) this.sections.get(0)).getStackTrace(), 0, 1);
        }

        // Each kept frame goes on its own line between fixed pieces of text.
        if ((this.stackTraceSnapshot != null) && (this.stackTraceSnapshot.length > 0)) {
            builder.append(w.q[0x46ae & ~0x7449]);
            builder.append(w.q[0x52a7 & 0x6a7]);
            for (StackTraceElement stacktraceelement : this.stackTraceSnapshot) {
                builder.append(w.q[0x12a8 & ~0x7917]).append(w.q[0x2fd & 0x57ab]).append(stacktraceelement.toString());
                builder.append(q.q[~0x3ea0 & 0x207d]);
            }

            builder.append(q.q[0x85d & 0x11fd]);
        }

        // Pushed sections come first, in the order they were added, and each is followed by the
        // same separator text. The root with the environment details comes last.
        for (CrashCategory crashreportsection : (List<CrashCategory>) this.sections) {
            crashreportsection.appendTo(builder);
            builder.append(w.q[0x62aa & ~0x6c11]);
        }

        this.rootSection.appendTo(builder);
    }

    /**
     * Returns the Throwable object that caused this crash report to be generated.
     */
    public Throwable getCause() {
        return this.cause;
    }

    /**
     * Saves this CrashReport to the given file and returns a value indicating whether we were successful at doing so.
     */
    public boolean saveToFile(File toFile) {
        // A report is saved at most once, and a second call returns false without writing. A
        // failed write leaves reportFile null, so saving can be tried again.
        if (this.reportFile != null) {
            return false;
        } else {
            if (toFile.getParentFile() != null) {
                // Any missing parent directories are created. The result of mkdirs is not checked,
                // so a failure shows up as an exception from FileWriter and is logged below.
                toFile.getParentFile().mkdirs();
            }

            try {
                // The whole text is built in memory before writing, and reportFile is set only
                // after close succeeds.
                FileWriter filewriter = new FileWriter(toFile);
                filewriter.write(this.buildReport());
                filewriter.close();
                this.reportFile = toFile;
                return true;
            } catch (Throwable throwable) {
                logger.error(w.q[0x22ba & 0x2b0] + toFile, throwable);
                return false;
            }
        }
    }

    private static final Logger logger = LogManager.getLogger();

    /**
     * Returns a string with a nicely formated crash report.
     */
    public String buildReport() {
        // Marks that the report text has been built at least once. The text itself is rebuilt on
        // every call.
        if (!this.reported) {
            this.reported = true;
        }

        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(w.q[0x13fb & 0x6ab]);
        stringbuilder.append(w.q[0x4bac & ~0x7d41]);
        stringbuilder.append(pickRandomTip());
        stringbuilder.append(w.q[0x63fe & 0x16aa]);
        stringbuilder.append(w.q[0x42fd & 0xfaf]);
        // A SimpleDateFormat with no pattern uses the default locale's short date and time style.
        stringbuilder.append(new SimpleDateFormat().format(new Date()));
        stringbuilder.append(q.q[~0x5fa0 & 0x15d]);
        stringbuilder.append(w.q[0x6ae & 0xbae]);
        stringbuilder.append(this.description);
        stringbuilder.append(w.q[0xaaa & 0x22ea]);
        // The cause's stack trace comes before the detail sections. getStackTraceText may print a
        // replacement throwable when the cause has no message.
        stringbuilder.append(this.getStackTraceText());
        stringbuilder.append(w.q[~0x3d10 & 0x2bf]);
        int i = 0;

        // The same piece of text is appended 87 times in a row before the details.
        while (i < 87) {
            stringbuilder.append(w.q[0x691 & 0x291]);
            ++i;
        }

        stringbuilder.append(w.q[0x4feb & 0x2be]);
        this.appendDetails(stringbuilder);
        return stringbuilder.toString();
    }

    private final Throwable cause;
    /**
     * While this is true, pushSection trims stack traces, and it only ever changes from true to
     * false.
     */
    private boolean recording;
    /**
     * The cause's frames kept by the first pushSection that trims. appendDetails prints them, or
     * falls back to one frame from the first section when there are none.
     */
    private StackTraceElement[] stackTraceSnapshot;
    private boolean reported;
    private final String description;
    /**
     * Sections added to this report through pushSection.
     */
    private final List sections = Lists.newArrayList();
    /**
     * Set by the first successful saveToFile and returned by getFile, and null until then.
     */
    private File reportFile;

}
