/*
 * When a task completes, it shows a "Google Signed Out." toast unless the activity is finishing,
 * then calls signInClient.signOut() and registers a SignOutCompleteListener for its completion.
 */
package billing;

import android.widget.Toast;

import com.fenrivan.prepmathstrivia.MainActivity;

import tasks.CompleteCallback;
import tasks.Task;

public final class SignOutListener implements CompleteCallback<Void> {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<Void> task) {
        // The toast is skipped for a finishing activity, but sign-out is still requested.
        if(!activity.isFinishing()) {
            Toast.makeText(activity, "Google Signed Out.", Toast.LENGTH_SHORT).show();
        }
        activity.signInClient.signOut().addOnCompleteListener(activity, new SignOutCompleteListener(activity));
    }

    public SignOutListener(MainActivity activity) {
        this.activity = activity;
    }
}
