/*
 * Static helpers that run property animations on a View: scale with translation, fade, rotation,
 * scale up and back down, and an 80-pixel vertical slide. Each helper builds ObjectAnimators on
 * named View properties and starts them at once; all but the rotation helper run them through an
 * AnimatorSet. The zoom and fade helpers return without starting anything if a view Animation is
 * attached. The scale and slide helpers cancel and clear it, then go on and return the started
 * set.
 */
package com.elrazo.hkshanghutong.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimationUtils {

    /**
     * The duration in milliseconds for the zoom and fade helpers. The boxed Long is unboxed when
     * it is passed to setDuration.
     */
    public static final Long ANIMA_TIME = 300L;

    /**
     * 缩放并平移动画
     */
    public static void startZoomAnim(final View view, final float scaleFrom, final float scaleTo,
                                     float translationXFrom, float translationXTo, float translationYFrom, float translationYTo
            , Animator.AnimatorListener animationListener) {
        // A null view is ignored without error.
        if (view == null) {
            return;
        }
        //如果在动画中则停止当前动画
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            // Because of this return, a call that finds an attached Animation only stops it. A
            // second call is needed to run the zoom.
            return;
        }
        AnimatorSet animatorSets = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, scaleTo);
        scaleX.setDuration(ANIMA_TIME);
        scaleX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, scaleTo);
        scaleY.setDuration(ANIMA_TIME);
        scaleY.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", translationXFrom, translationXTo);
        translationX.setDuration(ANIMA_TIME);
        translationX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", translationYFrom, translationYTo);
        translationY.setDuration(ANIMA_TIME);
        translationY.setInterpolator(new DecelerateInterpolator());
        // All four animators run in parallel with the same 300 ms duration and interpolator, so
        // scale and position arrive together.
        animatorSets.playTogether(scaleX, scaleY, translationX, translationY);
        if (animationListener != null) {
            // The listener is attached to the set, so onAnimationEnd fires once, after all four
            // children finish.
            animatorSets.addListener(animationListener);
        }
        animatorSets.start();
    }


    /**
     * 透明度动画
     *
     * @param view
     * @param fromAlpha
     * @param toAlpha
     */
    public static void startAlphaAnima(final View view, final float fromAlpha, final float toAlpha) {
        if (view == null) {
            return;
        }
        //如果在动画中则停止当前动画
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        animatorSet.play(objectAnimator);
        // The duration and interpolator set on the set are pushed down to its single child.
        animatorSet.setDuration(ANIMA_TIME);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * 取消View动画
     *
     * @param view
     */
    public static void clearAnimation(final View view) {
        if (view == null) {
            return;
        }

        // There is nothing to cancel when no view Animation is attached, so the call does nothing.
        if (view.getAnimation() == null) {
            return;
        }
        view.getAnimation().cancel();
        view.clearAnimation();
    }


    /**
     * Example: with fromDegrees 0, toDegrees 360 and duration 1000, the view turns once in one
     * second and plays only once.
     */
    public static void startRotateAnimation(View target, int duration, float fromDegrees, float toDegrees) {
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(target, "rotation", fromDegrees, toDegrees);
        rotateAnimation.setDuration(duration);
        // A null interpolator makes ValueAnimator use linear timing, so the rotation runs at
        // constant speed.
        rotateAnimation.setInterpolator(null);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.start();
    }


    /**
     * scaleFrom is the end value here: the view grows from 1 to scaleFrom over 240 ms, so 1.2
     * enlarges it by 20 percent. startScaleToSmallAnimation runs the reverse. target must not be
     * null, because getAnimation is called on it.
     */
    public static AnimatorSet startScaleToBigAnimation(View target, float scaleFrom, Animator.AnimatorListener animationListener) {
        if (target.getAnimation() != null) {
            target.getAnimation().cancel();
        }
        // This is called whether or not an Animation was attached, and unlike the zoom and fade
        // helpers the method then goes on to animate.
        target.clearAnimation();
        AnimatorSet animatorSets = new AnimatorSet();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, scaleFrom);
        scaleY.setDuration(240);
        scaleY.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, scaleFrom);
        scaleX.setDuration(240);
        scaleX.setInterpolator(new DecelerateInterpolator());
        animatorSets.playTogether(scaleY, scaleX);
        if (animationListener != null) {
            animatorSets.addListener(animationListener);
        }
        animatorSets.start();
        return animatorSets;
    }

    /**
     * This reverses startScaleToBigAnimation: it scales from scaleFrom back to 1 over 140 ms, so
     * 1.2 shrinks the view back to normal size.
     */
    public static AnimatorSet startScaleToSmallAnimation(View target, float scaleFrom, Animator.AnimatorListener animationListener) {
        if (target.getAnimation() != null) {
            target.getAnimation().cancel();
        }
        target.clearAnimation();
        AnimatorSet animatorSets = new AnimatorSet();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", scaleFrom, 1f);
        scaleY.setDuration(140);
        scaleY.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", scaleFrom, 1f);
        scaleX.setDuration(140);
        scaleX.setInterpolator(new DecelerateInterpolator());
        animatorSets.playTogether(scaleY, scaleX);
        if (animationListener != null) {
            animatorSets.addListener(animationListener);
        }
        animatorSets.start();
        return animatorSets;
    }

    public static AnimatorSet startTranlateDownAnimation(View target) {
        if (target.getAnimation() != null) {
            target.getAnimation().cancel();
        }
        target.clearAnimation();
        AnimatorSet animatorSets = new AnimatorSet();
        // The view starts 80 pixels above its layout position and ends at translationY 1, one
        // pixel below it, over 240 ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", -80f, 1f);
        translationY.setDuration(240);
        translationY.setInterpolator(new DecelerateInterpolator());
        animatorSets.play(translationY);
        animatorSets.start();
        return animatorSets;
    }

    public static AnimatorSet startTranlateUpAnimation(View target) {
        if (target.getAnimation() != null) {
            target.getAnimation().cancel();
        }
        target.clearAnimation();
        AnimatorSet animatorSets = new AnimatorSet();
        // This reverses the downward slide, going from translationY 1 to -80 and leaving the view
        // 80 pixels above its layout position.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", 1f, -80f);
        translationY.setDuration(240);
        translationY.setInterpolator(new DecelerateInterpolator());
        animatorSets.play(translationY);
        animatorSets.start();
        return animatorSets;
    }
}
