/*
 * ArrayAdapter over the animation names that restyles each stock dropdown row: dark colour, 17 sp
 * size and an italic medium sans-serif typeface.
 */
package com.elroren.smartstatusbar.Anim;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elroren.smartstatusbar.R;

class AnimListAdapter extends ArrayAdapter {

    final AnimDialog owner;

    AnimListAdapter(AnimDialog animDialog, Context context, int resource, CharSequence[] items) {
        //noinspection unchecked
        super(context, resource, items);
        owner = animDialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Super inflates a new row or reuses convertView and sets its text; the styling below runs
        // on every call, so recycled rows stay consistent.
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);

        // The colour is resolved through the owning dialog's context on each row.
        textView.setTextColor(owner.context.getResources().getColor(R.color.dark));
        //Set text size
        textView.setTextSize(17.f);
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.ITALIC));

        return view;
    }
}
