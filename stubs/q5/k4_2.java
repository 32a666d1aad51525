// Stand-in for Play Billing's client configuration record, copied into each log record.
package q5;

public final class k4_2 {
    final String packageName;
    final String libraryVersion;

    public k4_2(String packageName, String libraryVersion) {
        this.packageName = packageName;
        this.libraryVersion = libraryVersion;
    }
}
