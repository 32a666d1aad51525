// Stand-in for the language runtime's base of method references; it keeps the arity.
package lambda;

public class FunctionReference {
    private final int arity;

    /** owner, name, signature and flags describe the referenced method; nothing here reads them. */
    public FunctionReference(int arity, Class<?> owner, String name, String signature, int flags) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
