// Stand-in for the AnyLayer dialog library: the slide animators the app gives its layers.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slide animators for a layer's content. They are created once the content has been laid out,
 * so the distances come from its position in its parent.
 */
public final class AnimatorHelper {

    private static final long DURATION = 300;

    private AnimatorHelper() {
    }

    /** Slides the target up from below the parent's bottom edge into place. */
    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, distanceToBottom(target), 0f)
                .setDuration(DURATION);
    }

    /** Slides the target down out of the parent's bottom edge. */
    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, distanceToBottom(target))
                .setDuration(DURATION);
    }

    /** Slides the target down from above the parent's top edge into place. */
    public static Animator createTopInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -target.getBottom(), 0f)
                .setDuration(DURATION);
    }

    /** Slides the target up out of the parent's top edge. */
    public static Animator createTopOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, -target.getBottom())
                .setDuration(DURATION);
    }

    private static float distanceToBottom(View target) {
        if (target.getParent() instanceof View) {
            return ((View) target.getParent()).getHeight() - target.getTop();
        }
        return target.getHeight();
    }
}
