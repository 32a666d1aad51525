/*
 * Completion callback registered on the sign-out task started by SignOutListener; it ignores the
 * task's outcome.
 */
package billing;

import com.fenrivan.prepmathstrivia.MainActivity;

import tasks.CompleteCallback;
import tasks.Task;

public final class SignOutCompleteListener implements CompleteCallback<Void> {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<Void> task) {
        // Nothing further happens once the sign-out has completed.
    }

    public SignOutCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

}
