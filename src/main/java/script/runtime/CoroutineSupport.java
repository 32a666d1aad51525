/*
 * Static helpers for launching coroutines, running a block in another context, building and
 * intercepting continuations, calling script object functions, binary search, set hashing and
 * array sizing, plus shared pools and empty arrays. runInContext merges contexts, then starts the
 * block undispatched, undispatched with a thread-context switch, or dispatched. In the dispatched
 * case it races the block's completion through a decision flag.
 */
package script.runtime;

import coroutines.AbstractCoroutine;
import coroutines.Cancellable;
import coroutines.CompletedExceptionally;
import coroutines.CoroutineContexts;
import coroutines.CoroutineScope;
import coroutines.Deferred;
import coroutines.DeferredCoroutine;
import coroutines.DispatchedCoroutine;
import coroutines.Job;
import coroutines.JobStates;
import coroutines.Jobs;
import coroutines.StandaloneCoroutine;
import coroutines.Undispatched;
import coroutines.UndispatchedCoroutine;

import checks.Checks;

import common.EmptyChannel;
import common.LargePool;
import common.SmallPool;

import continuation.Continuation;
import continuation.ContinuationInterceptor;
import continuation.CoroutineContext;
import continuation.EmptyCoroutineContext;

import factory.ObjectFactory;

import functions.Function2;

import impl.BaseContinuation;
import impl.InterceptableContinuation;

import internal.ScopeCoroutine;
import internal.ThreadContext;

import interpreter.Evaluator;

import intrinsics.CoroutineSingletons;
import intrinsics.StartInContext;
import intrinsics.StartInEmptyContext;

import lang.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pooling.MediumPool;

import script.ArgumentChecks;
import script.ScriptFunction;
import script.ScriptObject;
import script.ScriptString;
import script.ScriptValue;

public class CoroutineSupport implements ObjectFactory {
    public static final EmptyChannel EMPTY_CHANNEL = new EmptyChannel();

    public static Deferred launchChannel(CoroutineScope scope, Function2 block) {
        CoroutineContext context = CoroutineContexts.newCoroutineContext(scope, EmptyCoroutineContext.INSTANCE);
        DeferredCoroutine coroutine = new DeferredCoroutine(context, true);
        // The coroutine is its own receiver and is returned right after start. launchFlow does the
        // same with a StandaloneCoroutine returned as a Job.
        coroutine.start(1, coroutine, block);
        return coroutine;
    }

    public static Job launchFlow(CoroutineScope scope, Function2 block) {
        CoroutineContext context = CoroutineContexts.newCoroutineContext(scope, EmptyCoroutineContext.INSTANCE);
        AbstractCoroutine<Unit> coroutine = new StandaloneCoroutine(context, true);
        coroutine.start(1, coroutine, block);
        return coroutine;
    }

    public static final Object runInContext(CoroutineContext context, Function2 block, Continuation continuation) {
        CoroutineContext oldContext = continuation.getContext();
        // Contexts holding copyable elements are merged through foldCopies; otherwise plus adds
        // the new elements over the old ones.
        boolean copyable = CoroutineContexts.hasCopyableElements(context);
        boolean suspended = false;
        CoroutineContext newContext;
        if (!copyable) {
            newContext = oldContext.plus(context);
        } else {
            newContext = CoroutineContexts.foldCopies(oldContext, context, false);
        }
        Jobs.ensureActive(newContext);
        Object result;
        // When plus returned the same object, the context is unchanged and needs no dispatch or
        // thread-context switch, so the block runs at once in a ScopeCoroutine.
        if (newContext == oldContext) {
            ScopeCoroutine coroutine = new ScopeCoroutine<>(newContext, continuation);
            result = Undispatched.startUndispatched(coroutine, coroutine, block);
        } else {
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key.INSTANCE;
            // A different interceptor means dispatching. The block starts cancellably, and the
            // loop below decides between suspending and returning the result.
            if (!Checks.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                DispatchedCoroutine dispatchedCoroutine = new DispatchedCoroutine<>(newContext, continuation);
                Cancellable.startCoroutineCancellable(block, dispatchedCoroutine, dispatchedCoroutine);
                while (true) {
                    // Winning the compareAndSet from 0 to 1 means this call suspends. At 2 the
                    // state is read below instead, and any other nonzero value throws.
                    int decision = DispatchedCoroutine.DECISION.get(dispatchedCoroutine);
                    if (decision != 0) {
                        if (decision != 2) {
                            throw new IllegalStateException("Already suspended");
                        }
                        break;
                    }
                    if (DispatchedCoroutine.DECISION.compareAndSet(dispatchedCoroutine, 0, 1)) {
                        suspended = true;
                        break;
                    }
                }
                if (suspended) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                result = JobStates.unboxState(dispatchedCoroutine.getState());
                if (result instanceof CompletedExceptionally) {
                    // A failed block rethrows its original cause, checked or not, through
                    // sneakyThrow.
                    throw sneakyThrow(((CompletedExceptionally) result).cause);
                }
                return result;
            }
            // Same interceptor but other elements: the block starts undispatched, with
            // thread-context elements installed first and restored in finally even if the block
            // throws.
            UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine<>(newContext, continuation);
            CoroutineContext undispatchedContext = undispatchedCoroutine.context;
            Object oldValue = ThreadContext.update(undispatchedContext, null);
            try {
                result = Undispatched.startUndispatched(undispatchedCoroutine, undispatchedCoroutine, block);
            } finally {
                ThreadContext.restore(undispatchedContext, oldValue);
            }
        }
        return result;
    }

    public static ScriptValue invokeObjectFunction(ScriptObject env, ScriptValue function, Evaluator scope, List parameters) {
        // function must be a ScriptString or the cast throws. An own property with that name wins
        // over the built-in hasOwnProperty.
        ScriptString fn = (ScriptString) function;
        if (env.has(fn.value)) {
            ScriptValue next = env.get(fn.value);
            if (next instanceof ScriptFunction) {
                return ((ScriptFunction) next).call(scope, parameters);
            }
            // A present property that is not a ScriptFunction is an error, not a fallback to
            // hasOwnProperty.
            throw new IllegalArgumentException(String.format("%s is not a function", ((ScriptString) function).value));
        } else if ("hasOwnProperty".equals(fn.value)) {
            ArgumentChecks.requireCount("hasOwnProperty", 1, parameters);
            // The single argument is evaluated and turned to a string before the lookup;
            // parameters must be an ArrayList for the cast.
            return env.has(scope.evaluate((ScriptValue) ((ArrayList) parameters).get(0)).stringValue()) ? ScriptValue.TRUE : ScriptValue.FALSE;
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", fn.value));
        }
    }

    public static final MediumPool MEDIUM_POOL = new MediumPool(20);
    public static final LargePool LARGE_POOL = new LargePool(1);
    public static final SmallPool SMALL_POOL = new SmallPool(3);

    public static int binarySearchInt(int[] a, int size, int value) {
        int lo = 0;
        for (int hi = size - 1; lo <= hi; ) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = a[mid];
            if (midVal < value)
                lo = mid + 1;
            else if (midVal > value)
                hi = mid - 1;
            else
                return mid;
        }
        // A miss returns ~insertionPoint, which is always negative. Example: {1, 3, 5} with value
        // 4: mid 1 sets lo to 2, mid 2 sets hi to 1, giving ~2 = -3. Only the first size entries
        // are searched, and they must be sorted.
        return ~lo;
    }

    public static int binarySearchLong(long[] a, int size, long value) {
        int lo = 0;
        for (int hi = size - 1; lo <= hi; ) {
            int mid = (lo + hi) >>> 1;
            long midVal = a[mid];
            if (midVal < value)
                lo = mid + 1;
            else if (midVal > value)
                hi = mid - 1;
            else
                return mid;
        }
        // Same contract as binarySearchInt, for long keys.
        return ~lo;
    }

    public static boolean equalsNullable(Object a, Object b) {
        // Two nulls are equal, and a null a with a non-null b is not; a null b is handed to
        // a.equals.
        return a == b || (a != null && a.equals(b));
    }

    public static int hashSetCode(Set s) {
        int hashCode = 0;
        Iterator<Object> it = s.iterator();
        while (it.hasNext()) {
            Object e = it.next();
            // Summing makes the result independent of iteration order, matching the Set.hashCode
            // contract. Nulls add 0 and int overflow wraps.
            hashCode += e != null ? e.hashCode() : 0;
        }
        return hashCode;
    }

    public static final Continuation createCoroutine(Function2 block,
                                                     Object receiver,
                                                     Continuation completion) {
        Continuation coroutine;
        Checks.checkNotNullParameter(block, "<this>");
        Checks.checkNotNullParameter(completion, "completion");
        // A compiled block makes its own continuation via create. Any other function is wrapped,
        // using StartInEmptyContext only when the completion's context is the
        // EmptyCoroutineContext singleton by identity.
        if (block instanceof BaseContinuation) {
            BaseContinuation baseContinuation = (BaseContinuation) block;
            coroutine = baseContinuation.create(receiver, completion);
        } else {
            CoroutineContext context = completion.getContext();
            coroutine = context == EmptyCoroutineContext.INSTANCE
                    ? new StartInEmptyContext(completion, block, receiver) :
                    new StartInContext(completion, context, block, receiver);
        }
        return coroutine;
    }

    // Maps a zero-based index to its one-based value; anything else yields 1.
    public static int lookupValue(int value) {
        int[] constants = new int[]{1, 2, 3, 4, 5, 6};
        for (int i = 0; i < constants.length; i++) {
            if (constants[i] == 0) {
                throw null;
            }
            // Example: value 3 matches constants[3] = 4 and returns 4. Value 9 matches nothing and
            // returns 1, the same as value 0.
            if (constants[i] - 1 == value) {
                return constants[i];
            }
        }
        return 1;
    }

    public static final Continuation intercepted(Continuation continuation) {
        InterceptableContinuation aContinuationImpl;
        Checks.checkNotNullParameter(continuation, "<this>");
        // Only InterceptableContinuation instances are intercepted; any other continuation is
        // returned as given.
        aContinuationImpl = continuation instanceof InterceptableContinuation ? (InterceptableContinuation) continuation : null;
        if (aContinuationImpl != null) {
            // The result is cached. The first call asks the context's interceptor, falls back to
            // the continuation itself when there is none or it returns null, and stores the
            // result.
            continuation = aContinuationImpl.intercepted;
            if (continuation == null) {
                CoroutineContext context = aContinuationImpl.getContext();
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key.INSTANCE);
                if (interceptor == null || (continuation = interceptor.interceptContinuation(aContinuationImpl)) == null) {
                    continuation = aContinuationImpl;
                }
                aContinuationImpl.intercepted = continuation;
            }
        }
        return continuation;
    }

    @Override
    public Object construct() {
        return new ArrayList();
    }

    public static int idealIntArraySize(int need) {
        // Rounds the byte size need * 4 up to the smallest 2^i - 12 for i from 4 to 31, then
        // converts back to ints. Example: need 10 is 40 bytes, 2^6 - 12 = 52 fits, so the result
        // is 13.
        int size = need * 4;
        for (int i = 4; i < 32; i++) {
            if (size <= (1 << i) - 12) {
                size = (1 << i) - 12;
                return size / 4;
            }
        }
        return size / 4;
    }

    public static int idealObjectArraySize(int need) {
        // Same as the int version with 8 bytes per slot. Need 10 is 80 bytes, 2^7 - 12 = 116, and
        // 116 / 8 = 14; need 0 gives 0.
        int size = need * 8;
        for (int i = 4; i < 32; i++) {
            if (size <= (1 << i) - 12) {
                size = (1 << i) - 12;
                return size / 8;
            }
        }
        return size / 8;
    }

    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final int[] EMPTY_INTS = new int[0];

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
