// Stand-in for the language runtime's Unit: the result that carries no value.
package lang;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
