/*
 * Coroutine context that carries a Throwable alongside a wrapped context and forwards minusKey,
 * get, plus and fold to it unchanged. None of these methods consults the cause, and plus and
 * minusKey return the delegate's results, so derived contexts lose it.
 */
package flow.core;

import continuation.CoroutineContext;

import functions.Function2;

public final class ExceptionContext implements CoroutineContext {

    public final Throwable cause;
    public final CoroutineContext delegate;

    public ExceptionContext(Throwable cause, CoroutineContext delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return delegate.minusKey(key);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return delegate.fold(r, operation);
    }
}
