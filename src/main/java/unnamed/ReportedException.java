/*
 * Unchecked exception that wraps a CrashReport and takes its message and cause from that report.
 */
package unnamed;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public CrashReport getReport() {
        return this.report;
    }

    @Override
    public Throwable getCause() {
        return this.report.getCause();
    }

    @Override
    public String getMessage() {
        return this.report.getDescription();
    }

    public ReportedException(CrashReport report) {
        this.report = report;
    }
}
