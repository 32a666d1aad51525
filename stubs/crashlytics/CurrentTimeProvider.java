// Stand-in for Crashlytics' CurrentTimeProvider.
package crashlytics;

public interface CurrentTimeProvider {
    long getCurrentTimeMillis();
}
