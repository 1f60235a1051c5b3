package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment under the obfuscated name the app's files use.
 * It is the real support-v4 Fragment; its lifecycle calls the short-named bridges that the app's
 * fragments override.
 */
public class o extends Fragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    /** onAttach */
    public void a(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    /** onCreate */
    public void a(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        b();
    }

    /** onDetach */
    public void b() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        e();
    }

    /** onDestroy */
    public void e() {
    }

    @Override
    public void onResume() {
        super.onResume();
        p();
    }

    /** onResume */
    public void p() {
    }

    @Override
    public void onPause() {
        super.onPause();
        q();
    }

    /** onPause */
    public void q() {
    }

    /** getActivity */
    public final FragmentActivity h() {
        return getActivity();
    }

    /** getResources */
    public final Resources i() {
        return getResources();
    }

    /** startActivity */
    public void a(Intent intent) {
        startActivity(intent);
    }
}
