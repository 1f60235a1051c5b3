package android.support.v7.widget;

/**
 * Stand-in for the support library's search query listener under the obfuscated name the app's
 * files use: a(String) is called when a query is submitted.
 */
public interface da {

    /** onQueryTextSubmit */
    boolean a(String query);
}
