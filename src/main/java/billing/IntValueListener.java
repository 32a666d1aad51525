/*
 * On a successful load, it copies the PlayerScore held in LoadedData into activity.currentScore,
 * narrowed to an int.
 */
package billing;

import com.fenrivan.prepmathstrivia.MainActivity;

import gamedata.LoadedData;
import scores.PlayerScore;
import tasks.OnSuccessListener;

public final class IntValueListener implements OnSuccessListener {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object result) {
        LoadedData it = (LoadedData) result;
        // A null result or a null value leaves currentScore unchanged.
        if(it == null){return;}
        Object playerData = it.value;

        if(playerData != null) {
            long playerScore = ((PlayerScore) playerData).getScoreValue();
            int scoreValue = (int)playerScore;
            // The narrowing cast is checked by round-tripping the value. For example, 3000000000
            // casts to -1294967296, which differs, so the listener throws and currentScore is not
            // updated.
            if ((long)scoreValue != playerScore) {
                throw new IllegalArgumentException("The long value " + playerScore + " is not within range of the int type");
            }
            activity.currentScore = scoreValue;
        }
    }

    public IntValueListener(MainActivity activity) {
        this.activity = activity;
    }
}
