/*
 * Tests that FunctionIndexReader maps each gesture's saved function name to its position in
 * arrFunction. The test writes names under the gesture keys from arrAction and compares all seven
 * getters, read in arrAction order, with the expected indexes.
 */
package com.elroren.smartstatusbar.Utils;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.content.Context;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunctionIndexReaderTest {

    // Each getter reads its own gesture's saved function and gives its index in arrFunction;
    // an unknown or missing function gives -1.
    @Test
    public void eachGetterMapsItsGesturesFunctionToItsIndex() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper prefs = new PreferenceHelper(app);
        String[] functions = app.getResources().getStringArray(R.array.arrFunction);
        String[] gestures = app.getResources().getStringArray(R.array.arrAction);
        FunctionIndexReader reader = new FunctionIndexReader(app);

        // Rotating by shift gives gesture g function (shift + g) mod n, so over the loop every
        // gesture meets every function; with shift 2, gesture 3 expects index 5 mod n.
        for (int shift = 0; shift < functions.length; shift++) {
            int[] expected = new int[gestures.length];
            for (int g = 0; g < gestures.length; g++) {
                expected[g] = (shift + g) % functions.length;
                prefs.putString(PreferenceHelper.prefsName, gestures[g], functions[expected[g]]);
            }
            assertArrayEquals(expected, read(reader));
        }
        // A name that is not in arrFunction must give -1 for every gesture.
        for (String gesture : gestures) prefs.putString(PreferenceHelper.prefsName, gesture, "Fly Away");
        assertArrayEquals(new int[]{-1, -1, -1, -1, -1, -1, -1}, read(reader));
        // Clearing the file removes the keys, so this checks the missing-value case, which also
        // gives -1.
        app.getSharedPreferences(PreferenceHelper.prefsName, Context.MODE_PRIVATE).edit().clear().commit();
        assertArrayEquals(new int[]{-1, -1, -1, -1, -1, -1, -1}, read(reader));
    }

    /**
     * The order must match arrAction, because expected was built by gesture position.
     */
    private static int[] read(FunctionIndexReader r) {
        return new int[]{r.getSwipeDownFunctionIndex(), r.getSwipeRightFunctionIndex(), r.getSwipeLeftFunctionIndex(),
                r.getTapFunctionIndex(), r.getDoubleTapFunctionIndex(), r.getLongPressFunctionIndex(),
                r.getShakeFunctionIndex()};
    }
}
