// Stand-in for an Ads receiver of a status, implemented by callers.
package ads;

public interface AdStatusReceiver {
    void onStatus(AdStatus status);
}
