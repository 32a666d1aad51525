// Stand-in for the ad SDK's request to load what an identifier names.
package internal;

public class LoadRequest {
    public final String identifier;

    public LoadRequest(String identifier) {
        this.identifier = identifier;
    }
}
