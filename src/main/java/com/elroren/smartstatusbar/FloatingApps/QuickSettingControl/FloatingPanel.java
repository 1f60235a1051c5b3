/*
 * Puts a full-width overlay strip at the top of the screen, inflated from layout_board. The
 * constructor inflates the view and finds the control layout. show() builds the window parameters,
 * attaches a SwipeTouchListener to the control layout and a PanelTouchListener to the root, then
 * adds the view to the window manager. hide() removes the view again. hide() expects show() to
 * have run first, because panelView is set in the constructor and its null check does not tell
 * whether the view was ever added.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elroren.smartstatusbar.R;

public class FloatingPanel {

    private LayoutInflater inflater;
    private View panelView;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    /**
     * Package-visible so the touch listeners can show toasts and stop the service with it.
     */
    Context context;
    private LinearLayout controlLayout;

    public FloatingPanel(Context context, LayoutInflater inflater) {

        this.context = context;
        this.inflater = inflater;
        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        //inflate a new view hierarchy from the specified xml resource
        panelView = this.inflater.inflate(R.layout.layout_board, null);
        controlLayout = (LinearLayout) panelView.findViewById(R.id.layout_controlCenter);

    }

    public void show() {

        // TYPE_SYSTEM_ERROR layers the panel above ordinary windows. FLAG_NOT_FOCUSABLE leaves key
        // input with the window beneath. The ACTION_OUTSIDE events that the outside-touch flag
        // produces are handled by PanelTouchListener.
        layoutParams =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                        // LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH make overlay cancelable on touch outside
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);

        // With MATCH_PARENT width and WRAP_CONTENT height, Gravity.TOP anchors the panel as a
        // strip along the top edge, as tall as its content.
        layoutParams.gravity = Gravity.TOP;
        controlLayout.findFocus();

        controlLayout.setOnTouchListener(new SwipeTouchListener(this));
        // Adding the view needs layoutParams built first, which is why this call comes after the
        // parameter setup.
        windowManager.addView(panelView, layoutParams);

        //When user touch other portion of the screen then this view will destroyed.
        panelView.setOnTouchListener(new PanelTouchListener(this));

    }

    public void hide() {
        if(panelView != null) {
            // Detaches the overlay from the window; the view object itself stays referenced.
            windowManager.removeView(panelView);
            Log.d("destroy", "ok");
        }

    }
}
