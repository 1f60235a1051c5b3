package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's search view: the platform's android.widget.SearchView under
 * the name the app's files and menus use, with the two members they call in their short form.
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Expands the view so the query field shows. */
    public void a() {
        setIconified(false);
    }

    /** Hands a submitted query on to the listener. */
    public void setOnQueryTextListener(final da listener) {
        super.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.a(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }
}
