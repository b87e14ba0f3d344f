/*
 * Runs the app from its launcher screen under Robolectric and prints what ends up in front, rather
 * than checking anything. It starts the shared stub server, builds the splash activity and
 * advances the main looper by three seconds. If the splash started another screen, it builds that
 * screen from the recorded intent. It then prints the application class, the front screen and
 * whether it is finishing, every visible non-empty text in its view tree, and the latest toast.
 */
package com.valnevo.miyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevo.miyuan.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start command (not a test; surefire runs it only by name): runs the server stand-in, starts
 * the manifest's launcher under the real application, lets the splash run its course and prints
 * what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // StandIn.server() also sets the miyuan.server system property, so it must run before any
        // screen of the app is built.
        System.out.println("server stand-in at " + StandIn.server().baseUrl());
        Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric's main looper is paused, so the splash's posted and delayed messages run
        // only as this call advances the clock by three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only the first intent started since launch is taken. If the splash started none, the
        // splash itself is reported as the front screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            front = Robolectric.buildActivity(loadClass(next), next).setup().get();
        }
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("in front: " + front.getClass().getSimpleName() + (front.isFinishing() ? " (closing)" : ""));
        StringBuilder texts = new StringBuilder();
        collectTexts(front.getWindow().getDecorView(), texts);
        System.out.println("texts: " + texts);
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> loadClass(Intent intent) {
        try {
            // The intent names its target only as a class name, so the class is loaded by
            // reflection to hand to buildActivity.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE is skipped together with all its
     * children, so texts inside hidden or gone containers never appear. Each non-empty TextView
     * adds "[text] " to the output.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
