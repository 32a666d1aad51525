/*
 * Handles a playback error on the correct-answer sound by resetting the player and logging the
 * what and extra codes, then reporting the error as not handled.
 */
package com.fenrivan.prepmathstrivia;

import android.media.MediaPlayer;
import android.util.Log;

public final class CorrectSoundError implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        mp.reset();
        // Returning false will call onCompletionListener
        Log.d("QuizActivity", "WHAT: " + what + " EXTRA: " + extra);
        return false;
    }
}
