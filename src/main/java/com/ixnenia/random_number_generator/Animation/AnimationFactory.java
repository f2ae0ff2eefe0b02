package com.ixnenia.random_number_generator.Animation;

import android.view.animation.Animation;
import android.widget.ViewAnimator;

/**
 * Flips a ViewAnimator to its next child: the shown child turns away to edge-on in the first half
 * of the duration, and the next one turns in from edge-on in the second half.
 */
public class AnimationFactory {

    public enum FlipDirection {
        LEFT_RIGHT, BOTTOM_TOP
    }

    public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction, long duration) {
        float centerX = viewAnimator.getWidth() / 2.0f;
        float centerY = viewAnimator.getHeight() / 2.0f;
        // FlipCardAnimation turns about the horizontal axis for axis 2, the vertical one otherwise
        int axis = direction == FlipDirection.BOTTOM_TOP ? 2 : 1;

        Animation outAnimation = new FlipCardAnimation(0, 90, centerX, centerY, axis);
        outAnimation.setDuration(duration / 2);
        Animation inAnimation = new FlipCardAnimation(-90, 0, centerX, centerY, axis);
        inAnimation.setDuration(duration / 2);
        inAnimation.setStartOffset(duration / 2);

        viewAnimator.setOutAnimation(outAnimation);
        viewAnimator.setInAnimation(inAnimation);
        viewAnimator.showNext();
    }
}
