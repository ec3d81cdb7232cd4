/*
 * Static helpers that slide a view vertically with a linear ViewPropertyAnimator; the first two
 * replace a negative duration with 500 ms, while the momentum overload uses its duration as given.
 */
package com.example.billyphan.gamelayout.animate;

import android.view.View;
import android.view.animation.LinearInterpolator;

public class TranslateAnim {
    public static void slideUp(View view, long duration) {
        if (duration < 0) {
            duration = 500;
        }
        // Moves the view up by its own height, which is 0 before layout.
        view.animate().setDuration(duration).translationY(-view.getHeight()).setInterpolator(new LinearInterpolator());
    }

    public static void slideDown(View view, long duration) {
        if (duration < 0) {
            duration = 500;
        }
        view.animate().setDuration(duration).translationY(0).setInterpolator(new LinearInterpolator());
    }

    public static void slideUp(View view, int momentumY, long duration) {
        view.animate().setDuration(duration).translationY(-momentumY).setInterpolator(new LinearInterpolator());
    }
}
