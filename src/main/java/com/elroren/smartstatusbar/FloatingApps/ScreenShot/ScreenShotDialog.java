/*
 * Gives feedback after a screenshot is taken. show builds a full-screen, dimmed system window that
 * previews the image at the stored path and plays a sound. After 500 ms a DismissRunnable hides
 * the preview and asks the ScreenShotNotifier to post the notification. The constructor creates
 * that notifier with the same path, so the preview and the notification refer to one file.
 */
package com.elroren.smartstatusbar.FloatingApps.ScreenShot;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class ScreenShotDialog {

    Dialog dialog;
    Context context;
    PreferenceHelper settings;
    String path="";
    ScreenShotNotifier notifier;

    public ScreenShotDialog(Context context,String path) {
        this.context = context;
        this.path = path;
        this.notifier = new ScreenShotNotifier(context,path);
        settings = new PreferenceHelper(context);
    }

    public void show(){

        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // TYPE_SYSTEM_ERROR puts the window above most other windows, so the preview covers the
        // whole screen.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        dialog.setContentView(R.layout.dialog_show_screen_shot);

        dialog.setCanceledOnTouchOutside(false);

        ImageView screenShot = (ImageView) dialog.findViewById(R.id.img_show_screen_shot);

        // If the file cannot be decoded, the image view stays empty and the dialog is still shown.
        try{
            screenShot.setImageBitmap(BitmapFactory.decodeFile(this.path));
        }catch (Exception e){}

        dialog.show();

        playSound(R.raw.s6);

        // The Handler binds to the calling thread's Looper, so show must run on such a thread; 500
        // ms is how long the preview stays up before the notification takes over.
        new Handler().postDelayed(new DismissRunnable(this),500);
    }

    public void playSound(int sound){
        // Any failure to create or start the player is swallowed, so a missing sound does not stop
        // the screenshot flow.
        try {
            MediaPlayer mp = MediaPlayer.create(context,sound);
            mp.start();
            mp.setOnCompletionListener(new MediaReleaseListener(this));
        } catch (Exception e) {

        }
    }
}
