/*
 * Plays entrance animations on a view: fade in, slide in from the left, slide in from the right,
 * or slide up from below. animateByStyle picks one by number. Each animation first resets the view
 * to a hidden start state (alpha 0, plus an offset for slides). It then runs an AnimatorSet whose
 * start delay grows with the position argument, so items lower in a list appear later. A position
 * of -1 selects fixed timing instead.
 */
package com.galranix.movies.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

    /**
     * style picks the animation: 1 slides vertically, 2 fades, 3 slides from the left and 4 from
     * the right. Other values leave the view untouched. A position of -1 uses each style's fixed
     * timing instead of a per-position stagger.
     */
    public static void animateByStyle(View view, int position, int style) {
        if (style != 1) {
            if (style != 2) {
                if (style != 3) {
                    if (style == 4) {
                        slideInFromRight(view, position);
                        return;
                    }
                    return;
                }
                slideInFromLeft(view, position);
                return;
            }
            fadeIn(view, position);
            return;
        }
        slideVertical(view, position);
    }

    public static void fadeIn(View view, int position) {
        boolean fixedTiming = position == -1;
        view.setAlpha(0f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator o = ObjectAnimator.ofFloat(view, "alpha", 0f, .5f, 1f);
        ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "alpha", 0f);
        o1.start();
        // With per-position timing, the delay is 500*(position+1)/3 ms. Position 0 waits 166 ms
        // and position 2 waits 500 ms.
        o.setStartDelay(fixedTiming ? 250L : (500L * (position + 1)) / 3L);
        o.setDuration(500);
        animatorSet.play(o);
        animatorSet.start();
    }

    private static void slideInFromLeft(View view, int position) {
        boolean fixedTiming = position == -1;
        float translation = -400f;
        view.setTranslationX(translation);
        view.setAlpha(0f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "translationX", translation, 0f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "alpha", 1f);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(view, "alpha", 0f);
        a3.start();
        // Only the slide carries the delay and explicit duration. The alpha animator has no delay,
        // so the fade starts at once while the slide waits. Position 0 waits 150 ms and position 3
        // waits 600 ms.
        a1.setStartDelay(fixedTiming ? 150L : (150L * (position + 1)));
        a1.setDuration(fixedTiming ? 300 : 150);
        animatorSet.playTogether(a1, a2);
        animatorSet.start();
    }

    private static void slideInFromRight(View view, int position) {
        boolean fixedTiming = position == -1;
        // The offset adds the view's current x, so views further right start further off-screen
        // before sliding back to translation 0.
        float translation = view.getX() + 400f;
        view.setTranslationX(translation);
        view.setAlpha(0f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "translationX", translation, 0f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "alpha", 1f);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(view, "alpha", 0f);
        a3.start();
        a1.setStartDelay(fixedTiming ? 150L : (150L * (position + 1)));
        a1.setDuration(fixedTiming ? 300 : 150);
        animatorSet.playTogether(a1, a2);
        animatorSet.start();

    }

    private static void slideVertical(View view, int position) {
        boolean fixedTiming = position == -1;
        // fixedTiming is taken before the increment, so -1 is tested on the original value.
        // Position 0 then waits 150 ms and position 2 waits 450 ms.
        position += 1;
        // Fixed timing uses a longer 800 px drop, a 450 ms duration and no delay. Otherwise the
        // drop is 500 px over 150 ms, delayed per position.
        float translation = fixedTiming ? 800f : 500f;
        view.setTranslationY(translation);
        view.setAlpha(0f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "translationY", translation, 0f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "alpha", 1f);
        a1.setStartDelay(fixedTiming ? 0L : (150L * (position)));
        a1.setDuration(fixedTiming ? 450 : 150);
        animatorSet.playTogether(a1, a2);
        animatorSet.start();

    }


}
