/*
 * Reacts to a choice in the language spinner by saving the chosen position and a language code to
 * preferences and applying that locale through LocaleHelper. Each position maps to one fixed code,
 * except position 0, which saves the device's system language. After saving, the listener compares
 * the chosen position with the fragment's languagePosition and, when they differ, asks the
 * fragment to show its language dialog. In this prefs helper putInt takes the value before the
 * key.
 */
package com.elroren.smartstatusbar;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.elroren.smartstatusbar.Utils.LocaleHelper;


class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Position of the last handled selection; an unmapped position leaves the previous value,
     * which starts at 0, in place for the comparison at the end.
     */
    int selectedPosition;
    final HomeFragment fragment;

    LanguageSelectedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int selectedSpinnerPosition, long id) {
        // Positions follow the spinner's item order: 1 en, 2 vi, 3 de, 4 pt, 5 th, 6 in, 7 it, 8
        // ja, 9 fr, 10 ko; reordering or adding spinner entries needs this table changed in step.
        switch (selectedSpinnerPosition) {
            case 0:
                selectedPosition = 0;

                // Position 0 stores the device language at selection time, not a marker that
                // follows later system changes. It is read from the system, as the default locale
                // is the app's own last pick.
                String language = Resources.getSystem().getConfiguration().locale.getLanguage();
                // The index and the code are saved separately; the code goes under the "Language"
                // key, the key MainActivity.onCreate reads back to set the locale on start.
                fragment.prefs.putInt(fragment.prefsName, 0, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", language);
                new LocaleHelper(fragment.getActivity()).setLocale(language);
                break;
            case 1:
                selectedPosition = 1;
                fragment.prefs.putInt(fragment.prefsName, 1, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "en");
                new LocaleHelper(fragment.getActivity()).setLocale("en");
                break;
            case 2:
                selectedPosition = 2;
                fragment.prefs.putInt(fragment.prefsName, 2, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "vi");
                new LocaleHelper(fragment.getActivity()).setLocale("vi");
                break;
            case 3:
                selectedPosition = 3;
                fragment.prefs.putInt(fragment.prefsName, 3, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "de");
                new LocaleHelper(fragment.getActivity()).setLocale("de");
                break;
            case 4:
                selectedPosition = 4;
                fragment.prefs.putInt(fragment.prefsName, 4, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "pt");
                new LocaleHelper(fragment.getActivity()).setLocale("pt");
                break;
            case 5:
                selectedPosition = 5;
                fragment.prefs.putInt(fragment.prefsName, 5, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "th");
                new LocaleHelper(fragment.getActivity()).setLocale("th");
                break;
            case 6:
                selectedPosition = 6;
                fragment.prefs.putInt(fragment.prefsName, 6, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "in");
                new LocaleHelper(fragment.getActivity()).setLocale("in");
                break;
            case 7:
                selectedPosition = 7;
                fragment.prefs.putInt(fragment.prefsName, 7, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "it");
                new LocaleHelper(fragment.getActivity()).setLocale("it");
                break;
            case 8:
                selectedPosition = 8;
                fragment.prefs.putInt(fragment.prefsName, 8, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "ja");
                new LocaleHelper(fragment.getActivity()).setLocale("ja");
                break;
            case 9:
                selectedPosition = 9;
                fragment.prefs.putInt(fragment.prefsName, 9, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "fr");
                new LocaleHelper(fragment.getActivity()).setLocale("fr");
                break;
            case 10:
                selectedPosition = 10;
                fragment.prefs.putInt(fragment.prefsName, 10, "Spinner_Select_language");
                fragment.prefs.putString(fragment.prefsName, "Language", "ko");
                new LocaleHelper(fragment.getActivity()).setLocale("ko");
                break;
            // Any other position saves nothing and applies no locale.
            default:
                break;
        }

        // Ask for a restart when the language actually changed
        if (fragment.languagePosition != this.selectedPosition) {
            // A spinner also reports its initial selection, so that first call shows no dialog
            // only when it lands on languagePosition.
            fragment.showLanguageDialog(fragment.getActivity());
        }
    }

    /**
     * Nothing is saved or applied when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
