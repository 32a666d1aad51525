// Stand-in for the ad SDK's task that reports its failures.
package internal;

public class ReportingTask {
    public final ErrorReporter reporter;

    public ReportingTask(ErrorReporter reporter) {
        this.reporter = reporter;
    }
}
