/*
 * Connects GoodsDescActivity to its layout. The constructor finds the title, the four formatting
 * and image buttons, the editor and the back button by id, and assigns six of them to the
 * activity's fields. Clicks on five of them are routed to the activity's onViewClicked(View).
 * unbind nulls those fields and detaches the listeners, and it may be called only once.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

import jp.wasabeef.richeditor.RichEditor;

public class GoodsDescActivity_ViewBinding implements Unbinder {
    private GoodsDescActivity target;

    /**
     * These views are kept only so unbind can detach their listeners. The back button has no
     * activity field and is held only here.
     */
    private View view7f09004b;
    private View view7f090046;
    private View view7f090053;
    private View view7f09004c;
    private View view7f090171;

    /**
     * Searches the window's decor view, so the activity's content view must be set before this
     * runs.
     */
    public GoodsDescActivity_ViewBinding(GoodsDescActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing from source or the view is of another type,
     * and it names the field or method in the message.
     */
    public GoodsDescActivity_ViewBinding(final GoodsDescActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The view is found once, cast into the field, kept for unbind and given a listener that
        // passes the clicked view on. onViewClicked can then switch on its id;
        // R.id.action_insert_image starts the picker.
        view = Utils.findRequiredView(source, R.id.action_insert_image, "field 'mActionInsertImage' and method 'onViewClicked'");
        target.mActionInsertImage = Utils.castView(view, R.id.action_insert_image, "field 'mActionInsertImage'", ImageButton.class);
        view7f09004b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bold, "field 'mActionBold' and method 'onViewClicked'");
        target.mActionBold = Utils.castView(view, R.id.action_bold, "field 'mActionBold'", ImageButton.class);
        view7f090046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_underline, "field 'mActionUnderline' and method 'onViewClicked'");
        target.mActionUnderline = Utils.castView(view, R.id.action_underline, "field 'mActionUnderline'", ImageButton.class);
        view7f090053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_italic, "field 'mActionItalic' and method 'onViewClicked'");
        target.mActionItalic = Utils.castView(view, R.id.action_italic, "field 'mActionItalic'", ImageButton.class);
        view7f09004c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The editor gets a field but no listener.
        target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
        // Back is bound only for its click; a tap reaches onViewClicked with the view whose id is
        // R.id.iv_back.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDescActivity target = this.target;
        // Calling unbind twice throws, since target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mActionInsertImage = null;
        target.mActionBold = null;
        target.mActionUnderline = null;
        target.mActionItalic = null;
        target.mEditor = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listeners that capture the activity.
        view7f09004b.setOnClickListener(null);
        view7f09004b = null;
        view7f090046.setOnClickListener(null);
        view7f090046 = null;
        view7f090053.setOnClickListener(null);
        view7f090053 = null;
        view7f09004c.setOnClickListener(null);
        view7f09004c = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
    }
}
