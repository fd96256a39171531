/*
 * Hides the app bar when the nested content scrolls down and shows it again when it scrolls up, by
 * animating the bar's translationY between its negative height and zero. The visible flag
 * remembers the last target, so repeated scroll events in one direction start no new animation.
 * Each animation step is also reported to an optional listener.
 */
package com.cydanix.singlewikia.ui.homefeed;

import android.animation.ValueAnimator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.View;

public class HomeFeedAppBarBehaviour extends CoordinatorLayout.Behavior<AppBarLayout> {

    private boolean visible = true;
    private ValueAnimator animator;
    private HomeFeedAppBarTranslationListener translationListener;

    public void setTranslationListener(HomeFeedAppBarTranslationListener translationListener) {
        this.translationListener = translationListener;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
            View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts nested scrolls on any axis; only the consumed vertical distance is acted on
        // later.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final AppBarLayout child,
            View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        // Only the sign of the consumed vertical scroll matters, and zero is ignored.
        if (dyConsumed > 0) {
            handleScroll(child, ScrollDirection.DOWN);
        } else if (dyConsumed < 0) {
            handleScroll(child, ScrollDirection.UP);
        }
    }

    private void handleScroll(final AppBarLayout child, ScrollDirection scrollDirection) {
        if (scrollDirection == ScrollDirection.DOWN && visible) {
            visible = false;
            animateOffset(child, -child.getHeight());
        } else if (scrollDirection == ScrollDirection.UP && !visible) {
            visible = true;
            animateOffset(child, 0);
        }
    }

    private void animateOffset(final AppBarLayout child, final int offset) {
        if (animator != null) {
            // A running animation is cancelled so that two animators never drive the translation
            // at once.
            animator.cancel();
        }

        // Starts from the current translation, so a reversal mid-way continues from there; for
        // example, a 168 px bar hidden halfway goes from -84 back to 0 over 150 ms.
        animator = ValueAnimator.ofInt((int) child.getTranslationY(), offset);
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                final int translationY = (int) animation.getAnimatedValue();

                child.setTranslationY(translationY);

                // The listener is optional and receives every intermediate whole-pixel value.
                if (translationListener != null) {
                    translationListener.onAppBarLayoutTranslationYChanged(translationY);
                }
            }
        });
        animator.start();
    }

    private enum ScrollDirection {
        UP, DOWN
    }

    public interface HomeFeedAppBarTranslationListener {
        void onAppBarLayoutTranslationYChanged(float translationY);
    }
}
