package android.support.v7.a;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragments;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's compat activity under the obfuscated name the app's files
 * use: the real support-v4 FragmentActivity, with the platform's action bar.
 */
public class ah extends FragmentActivity {

    /** getSupportFragmentManager */
    public Fragments f() {
        return new Fragments(getSupportFragmentManager());
    }

    /** getSupportActionBar */
    public ActionBar h() {
        return new ActionBar(getActionBar());
    }

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
