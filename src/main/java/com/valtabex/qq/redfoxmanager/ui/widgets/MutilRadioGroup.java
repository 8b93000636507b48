/*
 * Keeps at most one RadioButton checked among all buttons found in the subtrees added to it. Each
 * button found gets the shared child listener, and an id if it had none. When a button becomes
 * checked, the previously checked one is looked up by id with findViewById and unchecked, and the
 * new id is stored and reported. mProtectFromCheckedChange is raised around every programmatic
 * setChecked so the resulting callback does not start another round.
 */
package com.valtabex.qq.redfoxmanager.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A RadioGroup whose RadioButtons may sit inside nested layouts: checking one button unchecks the
 * others anywhere below this group, and the listener is told the checked button's id.
 */
public class MutilRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, or View.NO_ID when none is checked.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored, so only a button becoming checked drives the group;
            // events caused by the group's own setChecked calls are dropped by the flag.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
        }
    };

    public MutilRadioGroup(Context context) {
        super(context);
    }

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children are inflated into their own layouts before being added here, so the whole added
     * subtree is searched for RadioButtons.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload, including those used by XML inflation, ends in this one, so all
        // children pass through here. Only buttons already inside the subtree at the moment it is
        // added are tracked.
        super.addView(child, index, params);
        trackRadioButtons(child);
    }

    private void trackRadioButtons(View child) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            // A generated id lets the group find the button again through findViewById and report
            // it.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            // A button that arrives already checked takes over the selection, so among several
            // pre-checked buttons the last one added wins.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                trackRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with this id and unchecks the previous one.
     */
    public void check(int id) {
        // Checking the id that is already checked does nothing and does not notify; passing
        // View.NO_ID clears the selection and notifies with NO_ID.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (mCheckedId != View.NO_ID) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        // The only place the stored id changes; the listener is told after the field is updated.
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are found; ids that resolve
        // to nothing or to a view that is not a RadioButton are ignored.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MutilRadioGroup group, int checkedId);
    }
}
