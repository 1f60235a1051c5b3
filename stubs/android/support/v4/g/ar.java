package android.support.v4.g;

import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's menu item helper under the obfuscated name the app's files
 * use; it hands on to the platform's MenuItem.
 */
public class ar {

    /** getActionView */
    public static View a(MenuItem item) {
        return item.getActionView();
    }
}
