/*
 * Drives the app's start in Robolectric and prints, rather than asserts, what each screen and each
 * showing dialog fragment displays. start builds the splash screen and hands it to launch. launch
 * follows the one screen the splash started, if the splash is also finishing. It then gives the
 * main looper time, and prints the window's visible text through the recursive print. After the
 * first start, the consent dialog's yes button is tapped and launch runs again on the same splash
 * to follow what the tap started. A fresh splash then shows the second start.
 */
package com.bj.zhidian.wuliu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher in Robolectric as a device would,
 * prints what each screen shows, taps 同意 on the consent dialog, then starts the app a second time.
 * Set -Dwuliu.server to a server root on this machine for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("== first start");
        // setup() takes the activity through create, start and resume. launch may hand back the
        // started screen instead of the splash, so the consent tap below only happens when the
        // splash is still the current screen.
        Activity first = launch(Robolectric.buildActivity(SplashActivity.class).setup().get());
        if (first instanceof SplashActivity) {
            Fragment f = ((FragmentActivity) first).getSupportFragmentManager().findFragmentByTag("PermissionConfirmFragment");
            System.out.println("== tap 同意");
            // performClick runs the button's own click listener, so the app's consent handling
            // runs just as it would after a touch.
            f.getView().findViewById(R.id.lg_tv_yes).performClick();
            // Passing the same splash makes launch take the intent the tap started, because that
            // intent is now first in the shadow's started-activity queue.
            launch(first);
        }
        System.out.println("== second start");
        launch(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Shows the screen, and follows it to the next one the screen starts. */
    private Activity launch(Activity activity) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a later call on the same
        // activity sees the next one, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A screen is replaced only when it both started another and is finishing; one that
        // started something but stays open is printed itself.
        if (next != null && activity.isFinishing()) {
            // The class comes from the intent's component name, so only explicit intents can be
            // followed. The new activity is built with that intent, so it receives the same
            // extras.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Forty rounds of idle plus a 50 ms sleep give background work about two seconds of real
        // time to post results to the main thread. Each idle runs only the tasks already due.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("[" + activity.getClass().getSimpleName() + "]");
        print(activity.getWindow().getDecorView(), "  ");
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // A dialog's views live in its own window, not the activity's decor view, so each
                // showing dialog fragment is printed from its dialog's window, indented one level
                // deeper.
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d != null && d.isShowing()) {
                    System.out.println("  [dialog " + f.getClass().getSimpleName() + "]");
                    print(d.getWindow().getDecorView(), "    ");
                }
            }
        }
        return activity;
    }

    private void print(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree. Only the view's
        // own flag is checked, and parents already filter their children on the way down.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        // Adapter views print one freshly built row per adapter position, with null as the convert
        // view, and each nesting adds a "- " to the indent. The return stops the attached child
        // views from printing a second time.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "- ");
            }
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
