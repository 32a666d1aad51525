// Stand-in for the consent SDK's holder of its component.
package consent;

public final class ConsentManager {
    public static ConsentComponent instance;
}
