// Stand-in for the coroutines library's context of several elements: a left context plus one element.
package continuation;

import functions.Function2;

/**
 * Pairs a left context with one element; unlike Kotlin's CombinedContext, it defines no equals or
 * hashCode, so equal contexts compare by identity.
 */
final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final Element element;

    CombinedContext(CoroutineContext left, Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        E found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }
}
