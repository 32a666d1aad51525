/*
 * A two-argument fold step that checks each element of an emitting coroutine's context against the
 * collector's collectContext and counts the matches. The Job element is traced up through its
 * ScopeCoroutine parents until it reaches the expected Job. Any other element that differs drops
 * the count to Integer.MIN_VALUE.
 */
package flow.core;

import continuation.CoroutineContext;

import coroutines.Job;

import functions.Function2;

import internal.ScopeCoroutine;

import lambda.Lambda;

public final class CountingCollector extends Lambda implements Function2 {

    public final SafeCollector<?> flow;

    public CountingCollector(SafeCollector<?> flow) {
        super(2);
        this.flow = flow;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        CoroutineContext.Element element = (CoroutineContext.Element) o1;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element expectedElement = flow.collectContext.get(key);
        // Example: the collect context holds Job A and the emission Job S is a ScopeCoroutine
        // child of A. The walk goes from S to A and matches. The count rises by one only when the
        // expected Job is non-null.
        if (key == Job.Key.INSTANCE) {
            Job expectedJob = (Job) expectedElement;
            Job emissionParentJob = (Job) element;
            while (true) {
                if (emissionParentJob == null){
                break;
            }
                if(emissionParentJob == expectedJob || !(emissionParentJob instanceof ScopeCoroutine)) {
                    break;
                }
                else {
                    emissionParentJob = emissionParentJob.getParent();
                }
            }
            // If the walk stops at a non-scope Job or at null and that is not the expected Job,
            // the emission came from another coroutine.
            if (emissionParentJob != expectedJob)
                throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "+emissionParentJob+", expected child of "+expectedJob+".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
            return expectedJob == null ? ((Number) o).intValue() : ((Number) o).intValue() + 1;
        } else if(element != expectedElement) {
            return Integer.MIN_VALUE;
        } else {
            return ((Number) o).intValue() + 1;
        }
    }

}
