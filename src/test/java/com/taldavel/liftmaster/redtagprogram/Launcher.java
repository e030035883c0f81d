/*
 * Walks the window's view tree depth first after full start-up and prints each visible text in
 * layout order, one per line.
 */
package com.taldavel.liftmaster.redtagprogram;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavel.liftmaster.redtagprogram.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric, and prints the texts its first screen shows.
 * Not a test: run it with `mvn -q test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        // setup() runs create, start, postCreate, resume and visible, so the views are attached
        // and filled before printing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that isn't VISIBLE cuts off its whole subtree, since the children of a hidden
        // parent aren't shown either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, so inputs print their labels; a view with
            // neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
