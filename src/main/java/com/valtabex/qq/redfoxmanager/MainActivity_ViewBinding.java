/*
 * Binds MainActivity's four tab buttons and its bottom RadioGroup to the activity's fields by view
 * id, and sets those fields back to null on unbind.
 */
package com.valtabex.qq.redfoxmanager;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root under which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws if the id is not found or the view is not a RadioButton; the quoted field name
        // goes into that error message.
        target.mRbReceptionistPage = Utils.findRequiredViewAsType(source, R.id.rb_receptionist_page, "field 'mRbReceptionistPage'", RadioButton.class);
        target.mRbCarManager = Utils.findRequiredViewAsType(source, R.id.rb_car_manager, "field 'mRbCarManager'", RadioButton.class);
        target.mRbCourseManager = Utils.findRequiredViewAsType(source, R.id.rb_course_manager, "field 'mRbCourseManager'", RadioButton.class);
        target.mRbManagerCenter = Utils.findRequiredViewAsType(source, R.id.rb_manager_center, "field 'mRbManagerCenter'", RadioButton.class);
        target.mBottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'mBottomTab'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbReceptionistPage = null;
        target.mRbCarManager = null;
        target.mRbCourseManager = null;
        target.mRbManagerCenter = null;
        target.mBottomTab = null;
    }
}
