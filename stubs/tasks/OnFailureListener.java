// Stand-in for Play services' task failure listener.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
