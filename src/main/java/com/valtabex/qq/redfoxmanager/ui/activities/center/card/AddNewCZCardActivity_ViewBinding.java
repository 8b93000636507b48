/*
 * Connects AddNewCZCardActivity to its layout. The constructor finds each annotated view by id,
 * stores it in the matching activity field, and attaches click listeners to the three ids that
 * onViewClicked handles. unbind undoes this: it nulls the fields and removes the listeners. The
 * clickable views are kept in private fields only so that unbind can reach them again.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.card;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class AddNewCZCardActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means this binding has already been
     * released.
     */
    private AddNewCZCardActivity target;

    private View viewSelectCoverImage;
    private View viewBack;
    private View viewSaveCard;

    public AddNewCZCardActivity_ViewBinding(AddNewCZCardActivity target) {
        // Uses the window's decor view as the search root, so any id inside the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddNewCZCardActivity_ViewBinding(final AddNewCZCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different class.
        // The quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        target.mEdtInputComboName = Utils.findRequiredViewAsType(source, R.id.edt_input_combo_name, "field 'mEdtInputComboName'", EditText.class);
        // One lookup serves both the field and the click handler, as the description string says.
        view = Utils.findRequiredView(source, R.id.edt_select_cover_image, "field 'mEdtSelectCoverImage' and method 'onViewClicked'");
        target.mEdtSelectCoverImage = Utils.castView(view, R.id.edt_select_cover_image, "field 'mEdtSelectCoverImage'", TextView.class);
        viewSelectCoverImage = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one. This keeps a fast double tap on save from calling saveConsumeCard twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEdtInputMarketPrice = Utils.findRequiredViewAsType(source, R.id.edt_input_market_price, "field 'mEdtInputMarketPrice'", EditText.class);
        target.mEdtInputVipPrice = Utils.findRequiredViewAsType(source, R.id.edt_input_vip_price, "field 'mEdtInputVipPrice'", EditText.class);
        target.mEdtInputMz = Utils.findRequiredViewAsType(source, R.id.edt_input_mz, "field 'mEdtInputMz'", EditText.class);
        target.mEdtInputPersonOnlyBuy = Utils.findRequiredViewAsType(source, R.id.edt_input_person_only_buy, "field 'mEdtInputPersonOnlyBuy'", EditText.class);
        target.mEdtRemarkDesc = Utils.findRequiredViewAsType(source, R.id.edt_remark_desc, "field 'mEdtRemarkDesc'", EditText.class);
        target.mTvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'mTvCreateName'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mLlEditorCard = Utils.findRequiredViewAsType(source, R.id.ll_editor_card, "field 'mLlEditorCard'", LinearLayout.class);
        // The back and save buttons are not activity fields; only their listeners are needed, so
        // these lookups keep the view just here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_card, "method 'onViewClicked'");
        viewSaveCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddNewCZCardActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the instance counts as spent even if a later step
        // fails.
        this.target = null;

        target.tv_title = null;
        target.mTvCardType = null;
        target.mEdtInputComboName = null;
        target.mEdtSelectCoverImage = null;
        target.mEdtInputMarketPrice = null;
        target.mEdtInputVipPrice = null;
        target.mEdtInputMz = null;
        target.mEdtInputPersonOnlyBuy = null;
        target.mEdtRemarkDesc = null;
        target.mTvCreateName = null;
        target.mTvCreateTime = null;
        target.mLlEditorCard = null;

        // Removing the listeners drops each anonymous listener's reference to the activity, so
        // views that live on don't keep the activity alive.
        viewSelectCoverImage.setOnClickListener(null);
        viewSelectCoverImage = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSaveCard.setOnClickListener(null);
        viewSaveCard = null;
    }
}
