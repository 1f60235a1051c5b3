package android.support.v4.app;

/**
 * Stand-in for the support library's fragment manager as the app's files call it (the type that
 * ah.f() returns); it hands each call on to the real support-v4 FragmentManager.
 */
public class Fragments {

    private final FragmentManager manager;

    public Fragments(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public ak a() {
        return new ak(manager.beginTransaction());
    }

    /** findFragmentById */
    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }
}
