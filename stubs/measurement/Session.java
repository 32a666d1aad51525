// Stand-in for the ad SDK's measurement session.
package measurement;

public class Session {
    private final boolean active;
    private final SessionSettings settings;

    public Session(boolean active, SessionSettings settings) {
        this.active = active;
        this.settings = settings;
    }

    public boolean isActive() {
        return active;
    }

    public SessionSettings getSettings() {
        return settings;
    }
}
