/*
 * Releases a MediaPlayer when its sound finishes, so each one-shot player created by
 * ScreenShotDialog.playSound gives back its native resources.
 */
package com.elroren.smartstatusbar.FloatingApps.ScreenShot;

import android.media.MediaPlayer;

class MediaReleaseListener implements MediaPlayer.OnCompletionListener {
    final ScreenShotDialog screenShotDialog;

    MediaReleaseListener(ScreenShotDialog screenShotDialog)
    {
        this.screenShotDialog = screenShotDialog;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        mediaPlayer.release();
    }
}
