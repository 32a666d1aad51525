/*
 * Resets a correct-answer MediaPlayer to its idle state once its sound has finished playing.
 */
package com.fenrivan.prepmathstrivia;

import android.media.MediaPlayer;

public final class CorrectSoundCompletion implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.reset();
    }
}
