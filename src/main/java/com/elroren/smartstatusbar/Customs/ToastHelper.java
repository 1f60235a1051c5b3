/*
 * Shows a toast that uses the layout_toast_customs view with the given text, either centred or
 * near the top of the screen, with a long or short duration. Both methods inflate a new view on
 * each call and differ only in gravity and offset. Any exception while building or showing the
 * toast is swallowed, so a failure simply shows nothing.
 */
package com.elroren.smartstatusbar.Customs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elroren.smartstatusbar.R;

public class ToastHelper {

    private Context context;
    private LayoutInflater inflater;

    public ToastHelper (Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
    }


    public void showCenterToast (String text, boolean isLongDuration) {
        try {
            // Inflated with no parent because the view is handed to the Toast instead of being
            // attached to a view hierarchy.
            View customView = inflater.inflate(R.layout.layout_toast_customs, null);

            TextView tv = customView.findViewById(R.id.tv_toast);
            tv.setText(text);

            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            if (isLongDuration) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }

            toast.setView(customView);
            toast.show();
        } catch (Exception f){

        }
    }

    public void showTopToast (String text, boolean isLongDuration) {
        try {
            View customView = inflater.inflate(R.layout.layout_toast_customs, null);

            TextView tv = customView.findViewById(R.id.tv_toast);
            tv.setText(text);

            Toast toast = new Toast(context);
            // Anchored at the top and moved 100 pixels down from it.
            toast.setGravity(Gravity.TOP, 0, 100);
            if (isLongDuration) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }

            toast.setView(customView);
            toast.show();
        } catch (Exception f){

        }
    }

}
