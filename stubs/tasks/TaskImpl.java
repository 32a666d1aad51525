// Stand-in for Play services' Task implementation: completes once, then runs its listeners.
package tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskImpl<T> extends Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public void setResult(T result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    private void finish() {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    /** Runs the action on the executor once the task is complete (at once if it already is). */
    private Task<T> whenComplete(Executor executor, Runnable action) {
        Runnable posted = () -> executor.execute(action);
        synchronized (this) {
            if (!complete) {
                waiting.add(posted);
                return this;
            }
        }
        posted.run();
        return this;
    }

    @Override
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return whenComplete(executor, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return whenComplete(TaskExecutors.MAIN_THREAD, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    @Override
    public Task<T> addOnCompleteListener(Activity activity, CompleteCallback<T> listener) {
        // The activity is ignored here, so the listener still runs after the activity stops,
        // unlike Play services, which removes activity-scoped listeners in onStop.
        return whenComplete(TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
    }
}
