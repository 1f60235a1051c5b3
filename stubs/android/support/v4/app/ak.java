package android.support.v4.app;

/**
 * Stand-in for the support library's fragment transaction under the obfuscated name the app's
 * files use; it hands each call on to the real support-v4 FragmentTransaction.
 */
public class ak {

    private final FragmentTransaction transaction;

    ak(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace */
    public ak a(int containerViewId, o fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** commit */
    public int a() {
        return transaction.commit();
    }
}
