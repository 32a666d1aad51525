// Stand-in for an Ads status value.
package ads;

public final class AdStatus {
    public final int code;

    public AdStatus(int code) {
        this.code = code;
    }
}
