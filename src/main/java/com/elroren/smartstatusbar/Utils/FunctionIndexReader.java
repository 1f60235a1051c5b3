/*
 * Turns a gesture's saved action string into its position in the R.array.arrFunction string
 * resource, so callers can act on an integer instead of display text. Each of the seven public
 * methods reads one preference key from the PreferenceHelper.prefsName store, scans the array and
 * returns the matching position, or -1 when nothing matches or the lookup throws. Every call
 * builds a fresh PreferenceHelper into the shared prefs field and reloads the array, so the
 * methods need no set-up call and can run in any order.
 */
package com.elroren.smartstatusbar.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class FunctionIndexReader {

    /**
     * Used for both preference access and resource lookup in every method.
     */
    Context context;

    /**
     * Overwritten at the start of every lookup method rather than once in the constructor, so it
     * holds the helper from the most recent call.
     */
    PreferenceHelper prefs;



    /**
     * Stores the context only; preferences and resources are read later, inside each lookup.
     */
    public FunctionIndexReader(Context context) {
        this.context = context;
    }

    /**
     * Returns the position of the saved swipe-down action within arrFunction, from 0 to 9, or -1.
     * Example: if the array is {A, B, C} and the saved value is "C", the loop matches at counter 2
     * and returns 2; a saved "D" matches nothing and returns -1.
     */
    public int getSwipeDownFunctionIndex(){
        // -1 is both the "no match" result and what the method returns after a caught exception.
        int functionIndex=-1;
        prefs = new PreferenceHelper(context);
        // If getString returns null, the equals call below throws, the catch logs it, and the
        // method returns -1.
        String savedFunction = prefs.getString(PreferenceHelper.prefsName, PreferenceHelper.swipeDownAction);
        Resources resources =null;
        int counter=0;

        try {

            resources=context.getResources();
            // The order of entries in arrFunction defines the returned numbers, so reordering or
            // inserting entries changes what every saved action maps to for callers that switch on
            // the index.
            String[] resourceStringArray = resources.getStringArray(R.array.arrFunction);

            // The loop does not stop at the first match; with duplicate entries the last matching
            // position from 0 to 9 wins.
            for (counter=0; counter<resourceStringArray.length; counter++) {
                if (savedFunction.equals(resourceStringArray[counter])) {
                    // Only positions 0 to 9 have a case, so a match at position 10 or later leaves
                    // functionIndex at its previous value, usually -1.
                    switch (counter) {
                        case 0:
                            functionIndex = 0;
                            break;
                        case 1:
                            functionIndex = 1;
                            break;
                        case 2:
                            functionIndex = 2;
                            break;
                        case 3:
                            functionIndex = 3;
                            break;
                        case 4:
                            functionIndex = 4;
                            break;
                        case 5:
                            functionIndex = 5;
                            break;
                        case 6:
                            functionIndex = 6;
                            break;
                        case 7:
                            functionIndex = 7;
                            break;
                        case 8:
                            functionIndex = 8;
                            break;
                        case 9:
                            functionIndex = 9;
                            break;
                    }
                }
            }

        }catch (Exception ex){
            // Any failure, from a missing array to a null saved value, is logged under the tag
            // "Log", and -1 is returned because the failure happens before any match is recorded.
            Log.d("Log",ex.getMessage());
        }

        return functionIndex;

    }

    /**
     * Same lookup as getSwipeDownFunctionIndex, keyed by the swipe-right action.
     */
    public int getSwipeRightFunctionIndex(){
        int functionIndex=-1;
        // Replaces the prefs field left by any earlier lookup; nothing is carried over between
        // calls.
        prefs = new PreferenceHelper(context);
        // Reads the swipe-right key from the same store the other lookups use.
        String savedFunction = prefs.getString(PreferenceHelper.prefsName, PreferenceHelper.swipeRightAction);
        Resources resources =null;
        int counter=0;

        try {
            resources=context.getResources();
            // Fetched against the current configuration on every call, so if arrFunction has
            // per-language versions, a saved string only matches while the same language is
            // active, for example after LocaleHelper.setLocale.
            String[] resourceStringArray = resources.getStringArray(R.array.arrFunction);

            for (counter=0; counter<resourceStringArray.length; counter++) {
                if (savedFunction.equals(resourceStringArray[counter])) {
                    // Example: with entries X, Y, Z and a saved swipe-right value Y, the match
                    // happens at counter 1 and case 1 sets functionIndex to 1.
                    switch (counter) {
                        case 0:
                            functionIndex = 0;
                            break;
                        case 1:
                            functionIndex = 1;
                            break;
                        case 2:
                            functionIndex = 2;
                            break;
                        case 3:
                            functionIndex = 3;
                            break;
                        case 4:
                            functionIndex = 4;
                            break;
                        case 5:
                            functionIndex = 5;
                            break;
                        case 6:
                            functionIndex = 6;
                            break;
                        case 7:
                            functionIndex = 7;
                            break;
                        case 8:
                            functionIndex = 8;
                            break;
                        case 9:
                            functionIndex = 9;
                            break;
                    }
                }
            }

        } catch (Exception ex) {
            // Logged at debug level only; the caller just sees -1 and cannot tell a failure from
            // an unmatched value.
            Log.d("Log", ex.getMessage());
        }
        return functionIndex;
    }

    /**
     * Same lookup as getSwipeDownFunctionIndex, keyed by the swipe-left action.
     */
    public int getSwipeLeftFunctionIndex(){
        int functionIndex=-1;
        prefs = new PreferenceHelper(context);
        // The saved value is compared with equals, so case and spacing must match the array entry
        // exactly; "x" does not match "X".
        String savedFunction = prefs.getString(PreferenceHelper.prefsName, PreferenceHelper.swipeLeftAction);
        Resources resources =null;
        int counter=0;

        try {

            resources=context.getResources();
            String[] resourceStringArray = resources.getStringArray(R.array.arrFunction);

            for (counter=0; counter<resourceStringArray.length; counter++) {
                // There is no break after a match, so the scan always runs to the end of the
                // array.
                if (savedFunction.equals(resourceStringArray[counter])) {
                    switch (counter) {
                        case 0:
                            functionIndex = 0;
                            break;
                        case 1:
                            functionIndex = 1;
                            break;
                        case 2:
                            functionIndex = 2;
                            break;
                        case 3:
                            functionIndex = 3;
                            break;
                        case 4:
                            functionIndex = 4;
                            break;
                        case 5:
                            functionIndex = 5;
                            break;
                        case 6:
                            functionIndex = 6;
                            break;
                        case 7:
                            functionIndex = 7;
                            break;
                        case 8:
                            functionIndex = 8;
                            break;
                        case 9:
                            functionIndex = 9;
                            break;
                    }
                }
            }

        }catch (Exception ex){
            // The exception message goes to the log and the method falls through to return -1.
            Log.d("Log",ex.getMessage());
        }

        return functionIndex;
    }

    /**
     * Same lookup as getSwipeDownFunctionIndex, keyed by the tap action.
     */
    public int getTapFunctionIndex(){
        int functionIndex=-1;
        prefs = new PreferenceHelper(context);
        // Reads the tap key; an empty saved string matches only an empty array entry.
        String savedFunction = prefs.getString(PreferenceHelper.prefsName, PreferenceHelper.tapAction);
        Resources resources =null;
        int counter=0;

        try{

            resources=context.getResources();
            String[] resourceStringArray = resources.getStringArray(R.array.arrFunction);

            for(counter=0; counter<resourceStringArray.length; counter++){
                if(savedFunction.equals(resourceStringArray[counter])){
                    // The switch only copies counter into functionIndex for 0 through 9, so this
                    // method never returns a value above 9 and its result range is -1 to 9.
                    switch (counter){
                        case 0:
                            functionIndex=0;
                            break;
                        case 1:
                            functionIndex=1;
                            break;
                        case 2:
                            functionIndex=2;
                            break;
                        case 3:
                            functionIndex=3;
                            break;
                        case 4:
                            functionIndex=4;
                            break;
                        case 5:
                            functionIndex=5;
                            break;
                        case 6:
                            functionIndex=6;
                            break;
                        case 7:
                            functionIndex=7;
                            break;
                        case 8:
                            functionIndex=8;
                            break;
                        case 9:
                            functionIndex=9;
                            break;
                    }
                }
            }

        }catch (Exception ex){
            Log.d("Log",ex.getMessage());
        }

        return  functionIndex;

    }

    /**
     * Same lookup as getSwipeDownFunctionIndex, keyed by the double-tap action.
     */
    public int getDoubleTapFunctionIndex(){
        int functionIndex=-1;
        // Each call constructs its own PreferenceHelper and reloads the array, so repeated
        // double-tap lookups repeat both steps every time.
        prefs = new PreferenceHelper(context);
        String savedFunction = prefs.getString(PreferenceHelper.prefsName, PreferenceHelper.doubleTapAction);
        Resources resources =null;
        int counter=0;

        try {

            resources=context.getResources();
            String[] resourceStringArray = resources.getStringArray(R.array.arrFunction);

            for (counter=0; counter<resourceStringArray.length; counter++) {
                // If the same text appears at positions 2 and 5, the scan records 2 and then 5,
                // and 5 is returned.
                if (savedFunction.equals(resourceStringArray[counter])) {
                    switch (counter) {
                        case 0:
                            functionIndex = 0;
                            break;
                        case 1:
                            functionIndex = 1;
                            break;
                        case 2:
                            functionIndex = 2;
                            break;
                        case 3:
                            functionIndex = 3;
                            break;
                        case 4:
                            functionIndex = 4;
                            break;
                        case 5:
                            functionIndex = 5;
                            break;
                        case 6:
                            functionIndex = 6;
                            break;
                        case 7:
                            functionIndex = 7;
                            break;
                        case 8:
                            functionIndex = 8;
                            break;
                        case 9:
                            functionIndex = 9;
                            break;
                    }
                }
            }

        }catch (Exception ex){
            Log.d("Log",ex.getMessage());
        }

        return functionIndex;
    }

    /**
     * Same lookup as getSwipeDownFunctionIndex, keyed by the long-press action.
     */
    public int getLongPressFunctionIndex(){
        int functionIndex=-1;
        prefs = new PreferenceHelper(context);
        // Reads the long-press key; the result is -1 when no entry matches.
        String savedFunction = prefs.getString(PreferenceHelper.prefsName, PreferenceHelper.longPressAction);
        Resources resources =null;
        int counter=0;

        try {

            resources=context.getResources();
            String[] resourceStringArray = resources.getStringArray(R.array.arrFunction);

            for (counter=0; counter<resourceStringArray.length; counter++) {
                if (savedFunction.equals(resourceStringArray[counter])) {
                    // Positions beyond 9 are ignored: with a match only at position 12, the result
                    // stays -1.
                    switch (counter) {
                        case 0:
                            functionIndex = 0;
                            break;
                        case 1:
                            functionIndex = 1;
                            break;
                        case 2:
                            functionIndex = 2;
                            break;
                        case 3:
                            functionIndex = 3;
                            break;
                        case 4:
                            functionIndex = 4;
                            break;
                        case 5:
                            functionIndex = 5;
                            break;
                        case 6:
                            functionIndex = 6;
                            break;
                        case 7:
                            functionIndex = 7;
                            break;
                        case 8:
                            functionIndex = 8;
                            break;
                        case 9:
                            functionIndex = 9;
                            break;
                    }
                }
            }

        }catch (Exception ex){
            Log.d("Log",ex.getMessage());
        }

        return  functionIndex;
    }

    /**
     * Same lookup as getSwipeDownFunctionIndex, keyed by the shake action.
     */
    public int getShakeFunctionIndex(){
        int functionIndex=-1;
        prefs = new PreferenceHelper(context);
        // Reads the shake key; every gesture indexes the same arrFunction array, so one index
        // means the same function whichever gesture produced it.
        String savedFunction = prefs.getString(PreferenceHelper.prefsName, PreferenceHelper.shakeAction);
        Resources resources =null;
        int counter=0;

        try{

            resources=context.getResources();
            String[] resourceStringArray = resources.getStringArray(R.array.arrFunction);

            for(counter=0; counter<resourceStringArray.length; counter++){
                if(savedFunction.equals(resourceStringArray[counter])){
                    switch (counter){
                        case 0:
                            functionIndex=0;
                            break;
                        case 1:
                            functionIndex=1;
                            break;
                        case 2:
                            functionIndex=2;
                            break;
                        case 3:
                            functionIndex=3;
                            break;
                        case 4:
                            functionIndex=4;
                            break;
                        case 5:
                            functionIndex=5;
                            break;
                        case 6:
                            functionIndex=6;
                            break;
                        case 7:
                            functionIndex=7;
                            break;
                        case 8:
                            functionIndex=8;
                            break;
                        case 9:
                            functionIndex=9;
                            break;
                    }
                }
            }

        }catch (Exception ex){
            Log.d("Log",ex.getMessage());
        }

        // Returns -1, or the last matching position from 0 to 9.
        return  functionIndex;
    }
}
