// Stand-in for the coroutines library's coroutine context: an immutable map from key to element.
package continuation;

import functions.Function2;

public interface CoroutineContext {
    <E extends Element> E get(Key<E> key);

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    CoroutineContext minusKey(Key<?> key);

    /** Merges by key; an element of context replaces this context's element under the same key. */
    default CoroutineContext plus(CoroutineContext context) {
        return context.fold(this, (CoroutineContext left, Element element) -> {
            CoroutineContext rest = left.minusKey(element.getKey());
            return rest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(rest, element);
        });
    }

    interface Key<E extends Element> {
    }

    /** A context of one element: itself. */
    interface Element extends CoroutineContext {
        Key<?> getKey();

        @SuppressWarnings("unchecked")
        @Override
        default <E extends Element> E get(Key<E> key) {
            return key == getKey() ? (E) this : null;
        }

        @Override
        default <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return operation.invoke(initial, this);
        }

        @Override
        default CoroutineContext minusKey(Key<?> key) {
            return key == getKey() ? EmptyCoroutineContext.INSTANCE : this;
        }
    }
}
