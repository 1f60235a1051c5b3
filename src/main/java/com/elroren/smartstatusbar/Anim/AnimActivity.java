/*
 * Shows an animation strip the height of the status bar, over the lock screen if needed, and then
 * closes itself. onCreate hides the system bars and sizes the image to the status bar height. It
 * then reads the chosen animation index and a slider value from preferences, sets the duration to
 * 900 ms plus that value, and calls playAnimation. playAnimation either runs a view animation on
 * the image or sets an activity transition. It then posts an AnimFinisher that finishes the
 * activity once the duration has passed.
 */
package com.elroren.smartstatusbar.Anim;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.Utils.DisplayUtils;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class AnimActivity extends FragmentActivity {

    /**
     * Total lifetime in milliseconds before AnimFinisher runs: 900 plus the stored slider value,
     * so a slider value of 300 gives 1200 ms; the view animations use this value minus a margin.
     */
    private int duration;
    /**
     * Index read from the preference key that AnimItemClickListener fills with the tapped list
     * position, so the order of the animation array must match the switch cases.
     */
    private int animType = 0;
    /**
     * Only set by case 3; the other cases keep the interpolator defined in their animation
     * resource.
     */
    private Interpolator interpolator;

    private ImageView animImage;
    private RelativeLayout rootView;

    private DisplayUtils displayUtils;
    private PreferenceHelper preferences;

    /**
     * Stable layout, hidden navigation and fullscreen flags together let the strip draw where the
     * bars were; any exception is swallowed, which leaves the bars visible.
     */
    public void hideSystemUi() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Exception e) {

        }
    }

    /**
     * Cases 1, 2, 3 and 5 animate the image, and cases 4 and 6 to 12 set an activity transition
     * instead. Index 0, or any value with no case, plays nothing, but all paths still post the
     * delayed finish.
     */
    public void playAnimation() {
        switch (animType) {

            case 0:
                break;
            case 1:
                Animation crtVertical = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.crt_vertical);
                // Ends 750 ms before the activity finishes; with a duration of 1200 the animation
                // runs for 450 ms.
                crtVertical.setDuration(duration - 750);
                animImage.startAnimation(crtVertical);
                // Setting the view invisible right after starting still lets the parent draw it
                // while the animation runs, because a parent draws a child with an active
                // animation; when the animation ends the strip stays hidden instead of snapping
                // back.
                animImage.setVisibility(View.INVISIBLE);
                break;

            case 2:
                Animation crtHorizontal = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.crt_tv_horizontal);
                crtHorizontal.setDuration(duration - 750);
                animImage.startAnimation(crtHorizontal);
                animImage.setVisibility(View.INVISIBLE);
                break;

            case 3:
                Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.zoom_in);
                zoomIn.setDuration(duration - 200);
                // A cycle count of 2 makes the zoom swing forward and back twice within its
                // duration rather than running once.
                interpolator = new CycleInterpolator(2.f);
                zoomIn.setInterpolator(interpolator);
                animImage.startAnimation(zoomIn);
                animImage.setVisibility(View.INVISIBLE);
                break;

            case 4:
                animImage.setVisibility(View.INVISIBLE);
                // The same resource is given for enter and exit, so the transition uses one
                // animation; the image is hidden so only the window moves.
                overridePendingTransition(R.anim.zoom_out2, R.anim.zoom_out2);
                break;

            case 6:
                animImage.setVisibility(View.INVISIBLE);
                overridePendingTransition(R.anim.bottom_to_top, R.anim.bottom_to_top);
                break;

            case 7:
                animImage.setVisibility(View.INVISIBLE);
                overridePendingTransition(R.anim.top_to_bottom, R.anim.top_to_bottom);
                break;
            case 8:
                animImage.setVisibility(View.INVISIBLE);
                overridePendingTransition(R.anim.anim_left_to_right, R.anim.anim_left_to_right);
                break;

            case 9:
                animImage.setVisibility(View.INVISIBLE);
                overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_right_to_left);
                break;

            case 10:
                animImage.setVisibility(View.INVISIBLE);
                overridePendingTransition(R.anim.rotate2, R.anim.rotate2);
                break;

            case 11:
                animImage.setVisibility(View.INVISIBLE);
                overridePendingTransition(R.anim.shrink_and_rotate_b, R.anim.shrink_and_rotate_b);
                break;

            case 12:
                animImage.setVisibility(View.INVISIBLE);
                overridePendingTransition(R.anim.shrink_and_rotate_a, R.anim.shrink_and_rotate_a);
                break;

            case 5:

                Animation rotateCircle = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.rotate_circle);
                rotateCircle.setDuration(duration - 200);
                animImage.startAnimation(rotateCircle);
                animImage.setVisibility(View.INVISIBLE);
                break;

        }
        // The Handler is created on the thread that runs onCreate, so finish is called on that
        // thread after the full duration, whichever case ran.
        new Handler().postDelayed(new AnimFinisher(this), duration);
    }

    @Override
    public void onAttachedToWindow() {
        // Both flags are added once the window exists, so the activity can show above the keyguard
        // and dismiss it.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anim);
        hideSystemUi();

        displayUtils = new DisplayUtils();
        // Status bar height in pixels; the strip is sized to match so the animation covers only
        // the bar's area.
        int statusBarHeight = displayUtils.
                getStatusBarHeight(this);
        preferences = new PreferenceHelper(this);

        animImage = (ImageView) findViewById(R.id.img_anim);
        // Full width, status bar height; this replaces whatever layout params the XML gave the
        // image.
        animImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight));

        rootView = (RelativeLayout) findViewById(R.id.anim_rootView);

        animType = preferences.getInt(PreferenceHelper.prefsName,
                PreferenceHelper.animSelectKey);

        // Base of 900 ms keeps the 750 ms and 200 ms subtractions in playAnimation positive when
        // the stored slider value is zero or more.
        duration = 900 + preferences.getInt(PreferenceHelper.prefsName,
                PreferenceHelper.seekBarAnimKey);

        // Exceptions are swallowed here, so if one is thrown before the delayed finish is posted,
        // no timed close happens.
        try {
            playAnimation();
        } catch (Exception e) {

        }
    }


    @Override
    protected void onUserLeaveHint() {
        // Leaving by Home or a similar action closes the activity at once instead of waiting for
        // the timer.
        finish();
        super.onUserLeaveHint();
    }


}
