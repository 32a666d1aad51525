/*
 * Tests CoroutineSupport's runtime helpers: launching coroutines and deferred results, running a
 * block in another context with or without a dispatch hop, creating and intercepting coroutines,
 * calling a function property of a script object, and small array, equality, hash and factory
 * helpers. Coroutine tests drive suspension by hand. A block stores its continuation in a one-slot
 * array and returns COROUTINE_SUSPENDED, and the test resumes it later. The Queue interceptor
 * holds back every resumption until run(), so a test can check state between dispatch and
 * completion. PROPS and OBJ are static state shared by the object-function tests, and call()
 * refills PROPS before each invocation.
 */
package script.runtime;

import static intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
import static org.junit.Assert.*;
import static script.runtime.CoroutineSupport.*;

import continuation.*;
import coroutines.*;
import flow.core.EmptyContinuation;
import functions.Function2;
import interpreter.Evaluator;
import java.util.*;
import java.util.concurrent.CancellationException;
import lang.Unit;
import org.junit.Test;
import script.*;

public class CoroutineSupportTest {
    static final EmptyContinuation EC = EmptyContinuation.INSTANCE;
    static final CoroutineContext E = EmptyCoroutineContext.INSTANCE;
    /**
     * A scope whose context is the empty context, so coroutines launched in it have no interceptor
     * to dispatch through.
     */
    static final CoroutineScope EMPTY = () -> E;

    // Holds resumptions until run().
    public static final class Queue implements ContinuationInterceptor {
        /**
         * FIFO list of pending resumptions; it is filled only by wrappers from
         * interceptContinuation.
         */
        final List<Runnable> tasks = new ArrayList<>();

        public <T> Continuation<T> interceptContinuation(Continuation<T> c) {
            return new Continuation<T>() {
                public CoroutineContext getContext() { return c.getContext(); }
                // The wrapper only queues the resumption, so the wrapped continuation resumes
                // later, when run() reaches it, on the thread that calls run().
                public void resumeWith(Object r) { tasks.add(() -> c.resumeWith(r)); }
            };
        }

        /**
         * remove(0) keeps arrival order, and the emptiness check runs on each pass, so a task that
         * queues another resumption also runs before run() returns.
         */
        void run() { while (!tasks.isEmpty()) tasks.remove(0).run(); }
    }

    /**
     * The block stores its continuation in k[0] and suspends, so the returned job stays active
     * until a test resumes k[0], or forever if it never does.
     */
    static Job suspendedLaunch(Continuation[] k) {
        return launchFlow(EMPTY, (r, c) -> { k[0] = (Continuation) c; return COROUTINE_SUSPENDED; });
    }

    @Test
    public void launchRunsInlineUntilItSuspends() {
        Continuation[] k = new Continuation[1];
        Job job = suspendedLaunch(k);
        assertTrue(job.isActive());
        // Resuming the stored continuation lets the launched coroutine finish, which is what makes
        // the job inactive.
        k[0].resumeWith(Unit.INSTANCE);
        assertFalse(job.isActive());
    }

    @Test
    public void launchFailureGoesToUncaughtHandler() {
        List<Object> got = new ArrayList<>();
        // The handler goes on the current thread because launchFlow runs the block inline on it;
        // the finally block removes it so later tests are not affected.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> got.add(e));
        try {
            RuntimeException boom = new RuntimeException();
            launchFlow(EMPTY, (r, c) -> { throw boom; });
            // The failure reaches the handler synchronously, before launchFlow returns.
            assertEquals(List.of(boom), got);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void asyncDispatchesThroughScopeInterceptor() {
        Queue q = new Queue();
        // The scope's context is the Queue itself, so the block is only queued: the deferred stays
        // active until q.run() runs it and stores "v".
        DeferredCoroutine<?> d = (DeferredCoroutine<?>) launchChannel(() -> q, (r, c) -> "v");
        assertTrue(d.isActive());
        q.run();
        assertEquals("v", d.getState());
    }

    @Test
    public void sameContextRunsInlineThenResumesCaller() {
        DeferredCoroutine<Object> caller = new DeferredCoroutine<>(E, true);
        // In the caller's own context a block that returns a value runs inline, and runInContext
        // hands that value straight back.
        assertEquals("v", runInContext(E, (r, c) -> "v", caller));
        Continuation[] k = new Continuation[1];
        Function2 suspending = (r, c) -> { k[0] = (Continuation) c; return COROUTINE_SUSPENDED; };
        // When the block suspends, runInContext returns the marker instead; the block's later
        // completion with "later" resumes the caller, which then holds that value.
        assertSame(COROUTINE_SUSPENDED, runInContext(E, suspending, caller));
        assertTrue(caller.isActive());
        k[0].resumeWith("later");
        assertEquals("later", caller.getState());
    }

    @Test
    public void sameInterceptorRunsInlineUnderAddedActiveJob() {
        // This parent stays active for good because its continuation is never resumed.
        Job parent = suspendedLaunch(new Continuation[1]);
        Job[] inner = new Job[1];
        // The block reads the Job from its own continuation's context; it is a new job whose
        // parent is the launched job, not the parent itself.
        runInContext(parent, (r, c) -> inner[0] = ((Continuation<?>) c).getContext().get(Job.Key.INSTANCE), EC);
        assertSame(parent, inner[0].getParent());
        IllegalStateException boom = new IllegalStateException();
        // A failure in a block run inline under the parent's context is thrown directly to the
        // caller of runInContext.
        assertSame(boom, assertThrows(IllegalStateException.class,
                () -> runInContext(parent, (r, c) -> { throw boom; }, EC)));
        Job done = launchFlow(EMPTY, (r, c) -> Unit.INSTANCE);
        // The job launched here has already completed, so running in its context throws
        // CancellationException.
        assertThrows(CancellationException.class, () -> runInContext(done, (r, c) -> "v", EC));
    }

    @Test
    public void otherInterceptorSuspendsThenResumesCaller() {
        Queue q = new Queue();
        DeferredCoroutine<Object> caller = new DeferredCoroutine<>(E, true);
        // With a different interceptor, runInContext returns the suspended marker even though the
        // block returns at once, because its start is queued in q; the caller receives "v" only
        // after q.run().
        assertSame(COROUTINE_SUSPENDED, runInContext(q, (r, c) -> "v", caller));
        assertTrue(caller.isActive());
        q.run();
        assertEquals("v", caller.getState());
    }

    @Test
    public void otherInterceptorRunningAtOnceReturnsOrRethrows() {
        // With this interceptor, runInContext returns the block's value or rethrows its exception
        // at once, as the assertions below show.
        ContinuationInterceptor inline = new ContinuationInterceptor() {
            public <T> Continuation<T> interceptContinuation(Continuation<T> c) { return null; }
        };
        assertEquals("v", runInContext(inline, (r, c) -> "v", EC));
        IllegalStateException boom = new IllegalStateException();
        assertSame(boom, assertThrows(IllegalStateException.class,
                () -> runInContext(inline, (r, c) -> { throw boom; }, EC)));
    }

    @Test
    public void createCoroutineRunsBlockOnFirstResume() {
        Object[] got = new Object[1];
        // Creating the coroutine does not run the block; the first resume runs it with "recv" as
        // its receiver argument r.
        Continuation co = createCoroutine((r, c) -> got[0] = r, "recv", EC);
        assertNull(got[0]);
        co.resumeWith(Unit.INSTANCE);
        assertEquals("recv", got[0]);
        // EmptyContinuation drops the failure it completes with.
        createCoroutine((r, c) -> { throw new IllegalStateException(); }, "r", EC).resumeWith(Unit.INSTANCE);
        // A null block is rejected when the coroutine is created, not when it is first resumed.
        assertThrows(NullPointerException.class, () -> createCoroutine(null, "r", EC));
    }

    @Test
    public void interceptedCachesTheWrapper() {
        Queue q = new Queue();
        // The completion's context is the Queue, so a coroutine created with it is intercepted by
        // q.
        DeferredCoroutine<Object> done = new DeferredCoroutine<>(q, true);
        Continuation co = createCoroutine((r, c) -> r, "v", done);
        // intercepted wraps co in q's dispatching continuation, and the second call returns the
        // same wrapper.
        Continuation first = intercepted(co);
        assertNotSame(co, first);
        assertSame(first, intercepted(co));
        // Resuming the wrapper only queues the start, so done stays active until q.run() runs the
        // block, whose result r = "v" completes done.
        first.resumeWith(Unit.INSTANCE);
        assertTrue(done.isActive());
        q.run();
        assertEquals("v", done.getState());
        // A DeferredCoroutine passed to intercepted comes back unchanged.
        assertSame(done, intercepted(done));
    }

    /**
     * Static and shared between tests; call() puts both entries again on each use.
     */
    static final Map<String, ScriptValue> PROPS = new HashMap<>();
    static final ScriptObject OBJ = new ScriptObject() {
        public boolean has(String name) { return PROPS.containsKey(name); }
        public ScriptValue get(String name) { return PROPS.get(name); }
    };

    static ScriptValue call(String name, ScriptValue... args) {
        PROPS.put("name", new ScriptString("Ada"));
        // greet answers "hi " plus the number of arguments, so one argument gives "hi 1".
        PROPS.put("greet", (ScriptFunction) (scope, a) -> new ScriptString("hi " + a.size()));
        // The arguments go into a mutable ArrayList, and each call gets a fresh Evaluator.
        return invokeObjectFunction(OBJ, new ScriptString(name), new Evaluator(), new ArrayList<>(List.of(args)));
    }

    @Test
    public void objectFunctionOrHasOwnProperty() {
        assertEquals("hi 1", call("greet", ScriptValue.TRUE).stringValue());
        // hasOwnProperty is not in PROPS, yet it is answered through has(), with the shared TRUE
        // and FALSE constants.
        assertSame(ScriptValue.TRUE, call("hasOwnProperty", new ScriptString("name")));
        assertSame(ScriptValue.FALSE, call("hasOwnProperty", new ScriptString("age")));
    }

    @Test
    public void objectFunctionErrors() {
        // A property that is not a function and a missing property fail with different messages.
        assertEquals("name is not a function",
                assertThrows(IllegalArgumentException.class, () -> call("name")).getMessage());
        assertEquals("Object has no function missing",
                assertThrows(IllegalArgumentException.class, () -> call("missing")).getMessage());
        // hasOwnProperty with no argument also fails with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> call("hasOwnProperty"));
    }

    @Test
    public void arrayHashAndFactoryHelpers() {
        // The results follow the -(insertion point) - 1 convention: 4 would go at index 2 of {1,
        // 3, 5}, giving -3, and 0 at index 0, giving -1.
        assertEquals(1, binarySearchInt(new int[]{1, 3, 5}, 3, 3));
        assertEquals(-3, binarySearchInt(new int[]{1, 3, 5}, 3, 4));
        assertEquals(-1, binarySearchLong(new long[]{1, 3, 5}, 3, 0));
        assertTrue(equalsNullable(null, null));
        assertFalse(equalsNullable(null, "a"));
        assertTrue(equalsNullable("a", new String("a")));
        Set<Object> set = new HashSet<>(Arrays.asList("a", null, 7));
        // hashSetCode agrees with Set.hashCode even for a set that holds null.
        assertEquals(set.hashCode(), hashSetCode(set));
        assertEquals(1, lookupValue(0));
        assertEquals(6, lookupValue(5));
        assertEquals(1, lookupValue(9));
        assertEquals(13, idealIntArraySize(6));
        assertEquals(6, idealObjectArraySize(3));
        CoroutineSupport factory = new CoroutineSupport();
        // construct returns a new empty ArrayList on each call.
        assertEquals(new ArrayList<>(), factory.construct());
        assertNotSame(factory.construct(), factory.construct());
    }
}
