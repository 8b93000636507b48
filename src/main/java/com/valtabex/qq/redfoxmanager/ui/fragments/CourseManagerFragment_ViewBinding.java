/*
 * Binds the fragment's one list view when constructed and clears it in unbind, which throws if
 * called a second time.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class CourseManagerFragment_ViewBinding implements Unbinder {
    private CourseManagerFragment target;

    public CourseManagerFragment_ViewBinding(CourseManagerFragment target, View source) {
        this.target = target;

        // Throws when rv_course_manager cannot be found in source.
        target.mRvCourseManager = Utils.findRequiredViewAsType(source, R.id.rv_course_manager, "field 'mRvCourseManager'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCourseManager = null;
    }
}
