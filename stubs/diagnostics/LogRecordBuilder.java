// Stand-in for Play Billing's builder of a log record.
package diagnostics;

public final class LogRecordBuilder {
    public LogRecord instance = new LogRecord();
    private boolean built;

    public void setConfig(ClientInfo config) {
        copyOnWrite();
        instance.config = config;
    }

    // Copy on write: once build() has handed instance out, the next change works on a copy.
    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public LogRecord build() {
        built = true;
        return instance;
    }
}
