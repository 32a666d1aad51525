// Stand-in for the ad SDK's owner of a one-shot loader.
package internal;

public class LoaderHolder {
    public final OneShotLoader loader;

    public LoaderHolder(OneShotLoader loader) {
        this.loader = loader;
    }
}
