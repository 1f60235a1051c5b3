/*
 * ArrayAdapter that restyles the text of the closed spinner as dark, 17sp, italic medium
 * sans-serif. Only getView is overridden, so items in the open dropdown keep the default look.
 */
package com.elroren.smartstatusbar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class StyledSpinnerAdapter extends ArrayAdapter {
    final HomeFragment fragment;

    StyledSpinnerAdapter(HomeFragment fragment, Context context, int resource, CharSequence[] items) {
        super(context, resource, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Needs a row layout with a TextView whose id is android.R.id.text1, as the built-in
        // simple layouts have; otherwise tv is null.
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setTextColor(fragment.getActivity().getResources().getColor(R.color.dark));
        tv.setTextSize(17.0f);
        tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.ITALIC));
        return view;
    }
}
