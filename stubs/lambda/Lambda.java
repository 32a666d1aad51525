// Stand-in for the language runtime's base of lambda classes; it keeps the arity.
package lambda;

public abstract class Lambda {
    private final int arity;

    protected Lambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
