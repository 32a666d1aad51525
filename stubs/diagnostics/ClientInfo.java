// Stand-in for Play Billing's client configuration record, copied into each log record.
package diagnostics;

public final class ClientInfo {
    final String packageName;
    final String libraryVersion;

    public ClientInfo(String packageName, String libraryVersion) {
        this.packageName = packageName;
        this.libraryVersion = libraryVersion;
    }
}
