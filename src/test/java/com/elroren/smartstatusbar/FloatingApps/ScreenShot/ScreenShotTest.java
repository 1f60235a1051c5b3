/*
 * Follows a screenshot through SystemActions.takeScreenshot: the screencap command run through su
 * and logged in target/su.log, then the preview dialog with its sound. Next comes the notification
 * posted when the preview closes, and finally DialogDelete, which that notification's Delete
 * action opens for the captured file. The second test drives DialogDelete directly, covering
 * Cancel and a recreate.
 */
package com.elroren.smartstatusbar.FloatingApps.ScreenShot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import com.elroren.smartstatusbar.FloatingApps.SystemActions;
import com.elroren.smartstatusbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // Screencap runs through su, the preview shows with its sound, then the notification's
    // Delete opens DialogDelete for that file, whose Delete removes it.
    @Test
    public void screenshotIsCapturedPreviewedNotifiedAndDeleted() throws Exception {
        // su resolves through PATH, so stubs/bin must come first for the logged command to appear.
        assertTrue(System.getenv("PATH").startsWith(new File("stubs/bin").getAbsolutePath()));
        final MediaPlayer[] sound = new MediaPlayer[1];
        // Every media source gets a 1000 ms length and no preparation delay so the sound can play.
        // The created player is captured so its playing state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = player);

        new SystemActions(app).takeScreenshot();
        List<String> log = Files.readAllLines(new File("target/su.log").toPath());
        // The newest log line is the screencap command. The file path is whatever follows its
        // fixed prefix, inside StatusBarPro and named from StatusBarImg.
        String command = log.get(log.size() - 1);
        String folder = Environment.getExternalStorageDirectory() + "/StatusBarPro/";
        assertTrue(command, command.startsWith("/system/bin/screencap -p " + folder + "StatusBarImg"));
        File shot = new File(command.substring("/system/bin/screencap -p ".length()));
        assertTrue(shot.createNewFile()); // what screencap would have written

        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.img_show_screen_shot));
        assertTrue(sound[0].isPlaying());
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // While the preview shows, notification id 0 is not posted yet. After 600 ms the preview
        // has closed and the notification is there.
        assertNull(shadowOf(notices).getNotification(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(preview.isShowing());

        Notification.Action delete = shadowOf(notices).getNotification(0).actions[0];
        assertEquals("Delete", delete.title.toString());
        // The action's PendingIntent keeps the intent it wraps, and the activity is built from it
        // as a tap would start it.
        Intent open = shadowOf(delete.actionIntent).getSavedIntent();
        assertEquals(DialogDelete.class.getName(), open.getComponent().getClassName());
        DialogDelete host = Robolectric.buildActivity(DialogDelete.class, open).setup().get();
        Dialog ask = ShadowDialog.getLatestDialog();
        // bt_upgradePro acts as the Delete button of the shared dialog layout. It removes the
        // file, closes the dialog and finishes the host.
        ask.findViewById(R.id.bt_upgradePro).performClick();
        assertFalse(shot.exists());
        assertFalse(ask.isShowing());
        assertTrue(host.isFinishing());
    }

    // DialogDelete: Cancel keeps the file and closes; after a rotation Delete still has the file.
    @Test
    public void dialogDeleteCancelKeepsTheFile() throws Exception {
        File shot = new File(app.getCacheDir(), "shot.png");
        assertTrue(shot.createNewFile());
        // The file to delete is passed in the "path" extra.
        Intent open = new Intent(app, DialogDelete.class).putExtra("path", shot.getPath());
        DialogDelete host = Robolectric.buildActivity(DialogDelete.class, open).setup().get();
        Dialog ask = ShadowDialog.getLatestDialog();
        // bt_canclePro is Cancel: the file stays, and both the dialog and the host close.
        ask.findViewById(R.id.bt_canclePro).performClick();
        assertTrue(shot.exists());
        assertFalse(ask.isShowing());
        assertTrue(host.isFinishing());

        // recreate rebuilds the activity as a rotation would, and the new dialog must still take
        // the path from the intent.
        Robolectric.buildActivity(DialogDelete.class, open).setup().recreate();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_upgradePro).performClick();
        assertFalse(shot.exists());
    }
}
