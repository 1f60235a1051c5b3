/*
 * Handles a tap in the animation list by saving the name and position to preferences, updating the
 * home screen label and closing the dialog. The saved position becomes AnimActivity's switch
 * index, so position 0 means no animation.
 */
package com.elroren.smartstatusbar.Anim;

import android.view.View;
import android.widget.AdapterView;

import com.elroren.smartstatusbar.HomeFragment;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

class AnimItemClickListener implements AdapterView.OnItemClickListener {

    final AnimDialog owner;

    AnimItemClickListener(AnimDialog animDialog) {
        owner = animDialog;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long id) {

        //Get the selected animation
        String currentAnim = owner.listView.getItemAtPosition(i).toString();

        //Put the new Preferences
        owner.preferences.putString(PreferenceHelper.prefsName,
                PreferenceHelper.animKey, currentAnim);

        // The position, not the name, is what AnimActivity reads back as animType.
        owner.preferences.putInt(PreferenceHelper.prefsName, i,
                PreferenceHelper.animSelectKey);

        //Set text in the home fragment
        HomeFragment.animDetailText.setText(currentAnim);

        //Dismiss the dialog
        owner.dialog.dismiss();
    }
}
