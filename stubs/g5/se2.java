// Stand-in for protobuf's ExtensionRegistryLite.
package g5;

public final class se2 {
    public static final se2 c = new se2();

    private se2() {
    }
}
