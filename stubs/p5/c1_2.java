// Stand-in for Crashlytics' CurrentTimeProvider.
package p5;

public interface c1_2 {
    long a();
}
