/*
 * Builds a full-screen, transparent system-alert dialog that lists the animation names from a
 * string array resource. The package-private fields are shared state: AnimListAdapter reads the
 * context for row styling, and AnimItemClickListener reads listView, preferences and dialog to
 * save the choice and close.
 */
package com.elroren.smartstatusbar.Anim;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class AnimDialog {

    /**
     * dialog and listView stay null until show() runs, so the listener must only fire after show.
     */
    Dialog dialog;
    Context context;
    ListView listView;

    PreferenceHelper preferences;

    public AnimDialog(Context context) {
        this.context = context;
        preferences = new PreferenceHelper(this.context);
    }

    public void show() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // A system-alert window type lets the dialog appear from a non-activity context; Android
        // requires the overlay permission for it.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // A fully transparent background, together with blur-behind, shows the list over a blurred
        // view of the screen underneath.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // The window uses a custom style for its enter and exit animations.
        wmlp.windowAnimations = R.style.PauseDialogAnimation;

        dialog.setContentView(R.layout.dialog_anim_customs);
        listView = (ListView) dialog.findViewById(R.id.lv_anim);

        String[] animArray = context.getResources().getStringArray(R.array.array_anim);

        // Passing this gives the adapter access to the dialog's context when it styles each row.
        AnimListAdapter listAdapter = new AnimListAdapter(this,
                context, android.R.layout.simple_dropdown_item_1line,
                animArray);

        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AnimItemClickListener(this));

        dialog.show();
    }


}
