package android.support.v7.a;

/**
 * Stand-in for the support library's second compat activity name that the app's files use; it is
 * the same activity as ah.
 */
public class e extends ah {
}
