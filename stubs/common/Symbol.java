// Stand-in for the coroutines library's named marker object, compared by identity.
package common;

public final class Symbol {
    private final String name;

    /** kind is not needed by anything here, so it is not kept. */
    public Symbol(String name, int kind) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
