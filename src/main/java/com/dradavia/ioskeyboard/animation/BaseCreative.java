/*
 * Collects animators and hands them all to one AnimatorSet at start, so they begin together and a
 * listener on the set hears the whole group end.
 */
package com.dradavia.ioskeyboard.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;

/**
 * One set of animators played together; a listener added after the start still hears its end.
 */
public class BaseCreative {
    private final AnimatorSet animatorSet = new AnimatorSet();
    private final ArrayList<Animator> animators = new ArrayList<>();

    public void addAnimator(Animator animator) {
        animators.add(animator);
    }

    public void startAnimationTogether() {
        // Animators added to the list after this call are not part of the set.
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    public void addListener(Animator.AnimatorListener listener) {
        animatorSet.addListener(listener);
    }
}
