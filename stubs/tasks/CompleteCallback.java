// Stand-in for Play services' task completion listener.
package tasks;

public interface CompleteCallback<T> {
    void onComplete(Task<T> task);
}
