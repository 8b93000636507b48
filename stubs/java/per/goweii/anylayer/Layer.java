// Stand-in for the AnyLayer dialog library: a layout shown over the activity's content, with a
// background colour, a gravity or an anchor view, and in/out animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layer: when shown, a full-size frame painted with the background colour is added on top of
 * the activity's content view ({@code android.R.id.content}) and the content layout is placed in
 * it, by gravity for a dialog or next to the anchor for a popup. Touching the frame outside the
 * content dismisses the layer. The content is inflated once and kept between shows.
 */
public class Layer {

    private final Activity mActivity;
    private final View mAnchor;

    private int mContentLayoutId;
    private int mBackgroundColorRes;
    private int mGravity = Gravity.CENTER;
    private AnimatorCreator mAnimatorCreator;
    private OnVisibleChangeListener mOnVisibleChangeListener;
    private Align.Direction mDirection;
    private Align.Horizontal mHorizontal;
    private Align.Vertical mVertical;
    private boolean mInside;

    private FrameLayout mContainer;
    private View mContent;
    private Animator mAnimator;
    private View.OnLayoutChangeListener mInAnimatorStarter;
    private boolean mShow;

    Layer(Activity activity, View anchor) {
        mActivity = activity;
        mAnchor = anchor;
    }

    public Layer contentView(int layoutId) {
        mContentLayoutId = layoutId;
        return this;
    }

    public Layer backgroundColorRes(int colorRes) {
        mBackgroundColorRes = colorRes;
        return this;
    }

    /** Gravity of the content inside the activity's content view (dialogs). */
    public Layer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public Layer contentAnimator(AnimatorCreator animatorCreator) {
        mAnimatorCreator = animatorCreator;
        return this;
    }

    public Layer onVisibleChangeListener(OnVisibleChangeListener listener) {
        mOnVisibleChangeListener = listener;
        return this;
    }

    /** Popups: the side of the anchor the content is aligned on. */
    public Layer direction(Align.Direction direction) {
        mDirection = direction;
        return this;
    }

    public Layer horizontal(Align.Horizontal horizontal) {
        mHorizontal = horizontal;
        return this;
    }

    public Layer vertical(Align.Vertical vertical) {
        mVertical = vertical;
        return this;
    }

    /** Popups: when true the content is moved to lie wholly inside the content view. */
    public Layer inside(boolean inside) {
        mInside = inside;
        return this;
    }

    /**
     * Returns the view with the given id inside the content layout.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        ensureViews();
        return (V) mContent.findViewById(id);
    }

    /**
     * Adds the layer over the activity, tells the listener, then runs the in animator once the
     * content has been laid out. Showing a layer that is already shown does nothing.
     */
    public Layer show() {
        if (mShow) {
            return this;
        }
        ensureViews();
        if (mAnimator != null) {
            // Still sliding out from the last dismiss: finish that first.
            mAnimator.cancel();
        }
        ViewGroup parent = mActivity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContent.getLayoutParams();
        if (mAnchor != null) {
            placeByAnchor(parent, lp);
        } else {
            lp.gravity = mGravity;
        }
        mContent.setLayoutParams(lp);
        parent.addView(mContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShow = true;
        if (mOnVisibleChangeListener != null) {
            mOnVisibleChangeListener.onShow(this);
        }
        if (mAnimatorCreator != null) {
            mInAnimatorStarter = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    mInAnimatorStarter = null;
                    mAnimator = mAnimatorCreator.createInAnimator(v);
                    if (mAnimator != null) {
                        mAnimator.start();
                    }
                }
            };
            mContent.addOnLayoutChangeListener(mInAnimatorStarter);
        }
        return this;
    }

    /**
     * Runs the out animator, then takes the layer off the activity and tells the listener.
     */
    public void dismiss() {
        if (!mShow) {
            return;
        }
        mShow = false;
        if (mInAnimatorStarter != null) {
            mContent.removeOnLayoutChangeListener(mInAnimatorStarter);
            mInAnimatorStarter = null;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        Animator out = mAnimatorCreator != null && mContent.isLaidOut()
                ? mAnimatorCreator.createOutAnimator(mContent) : null;
        if (out == null) {
            remove();
            return;
        }
        mAnimator = out;
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                remove();
            }
        });
        out.start();
    }

    private void remove() {
        ViewGroup parent = (ViewGroup) mContainer.getParent();
        if (parent != null) {
            parent.removeView(mContainer);
        }
        if (mOnVisibleChangeListener != null) {
            mOnVisibleChangeListener.onDismiss(this);
        }
    }

    private void ensureViews() {
        if (mContainer != null) {
            return;
        }
        mContainer = new FrameLayout(mActivity);
        if (mBackgroundColorRes != 0) {
            mContainer.setBackgroundColor(mActivity.getColor(mBackgroundColorRes));
        }
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mContent = LayoutInflater.from(mActivity).inflate(mContentLayoutId, mContainer, false);
        // Touches on the content must not reach the frame behind it.
        mContent.setClickable(true);
        mContainer.addView(mContent);
    }

    /**
     * Puts the content at the anchor, as set by direction/horizontal/vertical, in coordinates of
     * the activity's content view.
     */
    private void placeByAnchor(ViewGroup parent, FrameLayout.LayoutParams lp) {
        int[] anchorPos = new int[2];
        int[] parentPos = new int[2];
        mAnchor.getLocationInWindow(anchorPos);
        parent.getLocationInWindow(parentPos);
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        mContent.measure(
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parentWidth,
                        View.MeasureSpec.EXACTLY), 0, lp.width),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parentHeight,
                        View.MeasureSpec.EXACTLY), 0, lp.height));
        int width = mContent.getMeasuredWidth();
        int height = mContent.getMeasuredHeight();
        int x = anchorPos[0] - parentPos[0];
        int y = anchorPos[1] - parentPos[1];
        if (mDirection == Align.Direction.VERTICAL) {
            if (mHorizontal == Align.Horizontal.CENTER) {
                x += (mAnchor.getWidth() - width) / 2;
            }
            if (mVertical == Align.Vertical.BELOW) {
                y += mAnchor.getHeight();
            }
        }
        if (mInside) {
            x = Math.max(0, Math.min(x, parentWidth - width));
            y = Math.max(0, Math.min(y, parentHeight - height));
        }
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = x;
        lp.topMargin = y;
    }

    static Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("The anchor view is not in an activity");
    }

    /**
     * Makes the animators that bring the content in when shown and take it out when dismissed.
     */
    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    /**
     * Told when the layer has been added (its views can be looked up) and when it has gone.
     */
    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }
}
