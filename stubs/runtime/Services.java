// Stand-in for the ad SDK's registry of shared services.
package runtime;

public final class Services {
    public static final Services instance = new Services();

    public final BitmapCache bitmapCache = new BitmapCache();
}
