/*
 * Shows a full-screen system-alert prompt over this activity and, when the delete button is
 * pressed, removes the file named by the "path" value. onCreate reads that path from the saved
 * state if there is one, or from the launch intent otherwise. It then builds the dialog and
 * registers this activity as the click handler for both buttons. Either button dismisses the
 * dialog and finishes the activity, and onDestroy dismisses it again for any other way the
 * activity ends. onSaveInstanceState writes the path back, so a recreated activity acts on the
 * same file.
 */
package com.elroren.smartstatusbar.FloatingApps.ScreenShot;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elroren.smartstatusbar.R;

import java.io.File;

public class DialogDelete extends Activity implements View.OnClickListener{

    Dialog dialog;
    TextView deleteButton, cancelButton;
    TextView messageView;
    /**
     * Path of the file to delete, set in onCreate; it becomes null when the intent carries no
     * extras.
     */
    String path="";
    @Override
    public void onClick(View v) {

        // Buttons are told apart by view id, so the two ids in the layout must differ or both
        // branches would run.
        if (v.getId() == deleteButton.getId()){
            File file = new File(path);
            file.delete();
            // The host activity closes with the dialog, so no empty screen stays on top.
            dialog.dismiss();
            finish();
        }
        if (v.getId() == cancelButton.getId()){

            dialog.dismiss();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A system-alert dialog does not close with its activity.
        dialog.dismiss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("path", path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh start, so the path comes from the intent; after recreation
        // the saved value is used and the intent is not read.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                path= null;
            } else {
                path= extras.getString("path");
            }
        } else {
            path= (String) savedInstanceState.getSerializable("path");
        }


        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // A system-alert window draws above other apps, which on Android requires the overlay
        // permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // The message and both button labels are replaced below, so only the layout's view ids
        // matter here.
        dialog.setContentView(R.layout.dialog_iap);

        // Outside taps are ignored so a stray touch does not close the prompt.
        dialog.setCanceledOnTouchOutside(false);
        messageView = ((TextView) dialog.findViewById(R.id.tv_dialog_message));
        messageView.setText(getResources().getString(R.string.tv_screenShotDetail));
        deleteButton = ((TextView) dialog.findViewById(R.id.bt_upgradePro));
        deleteButton.setText(getResources().getString(R.string.tv_delete));
        deleteButton.setOnClickListener(this);
        cancelButton = ((TextView) dialog.findViewById(R.id.bt_canclePro));
        cancelButton.setText(getResources().getString(R.string.tv_cancel));
        cancelButton.setOnClickListener(this);

        dialog.show();

    }
}
