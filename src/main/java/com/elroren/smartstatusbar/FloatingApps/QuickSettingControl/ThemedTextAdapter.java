/*
 * ArrayAdapter over CharSequence items that restyles each row the base class produces. Text is set
 * to white from resources, size 14, italic sans-serif-medium. The row resource passed in must
 * contain a TextView with id android.R.id.text1.
 */
package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elroren.smartstatusbar.R;

class ThemedTextAdapter extends ArrayAdapter {

    final DialogFunctionBoard menu;

    ThemedTextAdapter(DialogFunctionBoard dialogFunctionBoard, Context context, int resource, CharSequence[] items) {
        super(context, resource, items);
        menu = dialogFunctionBoard;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or recycles the row and fills in the item text. The style below
        // is reapplied on every call, including for recycled convertViews.
        View view =  super.getView(position, convertView, parent);

        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setTextColor(menu.context.getResources().getColor(R.color.white));
        // The single-argument setTextSize takes scaled pixels, so 14 follows the user's font
        // scale.
        tv.setTextSize(14);
        tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.ITALIC));

        return view;
    }
}
