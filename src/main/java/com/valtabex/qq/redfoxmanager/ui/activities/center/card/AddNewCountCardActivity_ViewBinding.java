/*
 * Connects AddNewCountCardActivity to its layout. Each annotated field is filled by finding its id
 * under the root view, and five ids get click listeners that forward to the activity's
 * onViewClicked. Every lookup must find a view of the expected class or the constructor throws, so
 * the layout must contain every id used here. unbind nulls the fields, detaches the listeners, and
 * may run only once per instance.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.card;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.redfoxmanager.R;

public class AddNewCountCardActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; null once unbind has run, which is how a repeat call is
     * detected.
     */
    private AddNewCountCardActivity target;

    /**
     * These five views are kept only so unbind can remove their listeners. Three of them are also
     * activity fields; back and save are not.
     */
    private View viewSelectCoverImage;
    private View viewSelectCanUseDate;
    private View viewCircleType;
    private View viewBack;
    private View viewSaveCard;

    public AddNewCountCardActivity_ViewBinding(AddNewCountCardActivity target) {
        // The one-argument form binds against the decor view, which covers the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public AddNewCountCardActivity_ViewBinding(final AddNewCountCardActivity target, View source) {
        this.target = target;

        View view;
        // Field names and view ids can differ: tvTitle binds R.id.tv_title. The quoted string
        // gives the field name for the error thrown when the view is missing.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
        target.mEdtInputComboName = Utils.findRequiredViewAsType(source, R.id.edt_input_combo_name, "field 'mEdtInputComboName'", EditText.class);
        // The view is found once with findRequiredView and then type-checked by castView, so the
        // same object fills the field and gets the listener.
        view = Utils.findRequiredView(source, R.id.edt_select_cover_image, "field 'mEdtSelectCoverImage' and method 'onViewClicked'");
        target.mEdtSelectCoverImage = Utils.castView(view, R.id.edt_select_cover_image, "field 'mEdtSelectCoverImage'", TextView.class);
        viewSelectCoverImage = view;
        // Every listener calls the same onViewClicked, so that method must tell the views apart by
        // their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEdtInputTotalCount = Utils.findRequiredViewAsType(source, R.id.edt_input_total_count, "field 'mEdtInputTotalCount'", EditText.class);
        target.mEdtInputMarketPrice = Utils.findRequiredViewAsType(source, R.id.edt_input_market_price, "field 'mEdtInputMarketPrice'", EditText.class);
        target.mEdtInputVipPrice = Utils.findRequiredViewAsType(source, R.id.edt_input_vip_price, "field 'mEdtInputVipPrice'", EditText.class);
        target.mEdtInputTotalPrice = Utils.findRequiredViewAsType(source, R.id.edt_input_total_price, "field 'mEdtInputTotalPrice'", EditText.class);
        target.mEdtInputPlayMethodCount = Utils.findRequiredViewAsType(source, R.id.edt_input_play_method_count, "field 'mEdtInputPlayMethodCount'", EditText.class);
        target.mEdtInputValidDays = Utils.findRequiredViewAsType(source, R.id.edt_input_valid_days, "field 'mEdtInputValidDays'", EditText.class);
        target.mCbValid = Utils.findRequiredViewAsType(source, R.id.cb_valid, "field 'mCbValid'", CheckBox.class);
        // Same pattern as the cover view: the date selector is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_select_can_use_date, "field 'mTvSelectCanUseDate' and method 'onViewClicked'");
        target.mTvSelectCanUseDate = Utils.castView(view, R.id.tv_select_can_use_date, "field 'mTvSelectCanUseDate'", TextView.class);
        viewSelectCanUseDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEdtInputDayUpLevel = Utils.findRequiredViewAsType(source, R.id.edt_input_day_up_level, "field 'mEdtInputDayUpLevel'", EditText.class);
        target.mEdtInputPersonOnlyBuy = Utils.findRequiredViewAsType(source, R.id.edt_input_person_only_buy, "field 'mEdtInputPersonOnlyBuy'", EditText.class);
        target.mEdtInputCanReturnNum = Utils.findRequiredViewAsType(source, R.id.edt_input_can_return_num, "field 'mEdtInputCanReturnNum'", EditText.class);
        // mTvHxCore is cast to EditText, so the view with id tv_hx_core must be an EditText or
        // binding throws.
        target.mTvHxCore = Utils.findRequiredViewAsType(source, R.id.tv_hx_core, "field 'mTvHxCore'", EditText.class);
        target.edt_remark_desc = Utils.findRequiredViewAsType(source, R.id.edt_remark_desc, "field 'edt_remark_desc'", EditText.class);
        // findRequiredView does no type check, so any View subclass in the layout fits this field
        // and mVHj.
        target.mVTotalCount = Utils.findRequiredView(source, R.id.v_total_count, "field 'mVTotalCount'");
        target.mLlTotalCount = Utils.findRequiredViewAsType(source, R.id.ll_total_count, "field 'mLlTotalCount'", LinearLayout.class);
        target.mVHj = Utils.findRequiredView(source, R.id.v_hj, "field 'mVHj'");
        target.mLlHj = Utils.findRequiredViewAsType(source, R.id.ll_hj, "field 'mLlHj'", LinearLayout.class);
        target.ll_valid = Utils.findRequiredViewAsType(source, R.id.ll_valid, "field 'll_valid'", LinearLayout.class);
        // tv_circle_type follows the field-plus-listener pattern and is kept in viewCircleType for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.tv_circle_type, "field 'tv_circle_type' and method 'onViewClicked'");
        target.tv_circle_type = Utils.castView(view, R.id.tv_circle_type, "field 'tv_circle_type'", TextView.class);
        viewCircleType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'mTvCreateName'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mLlEditorCard = Utils.findRequiredViewAsType(source, R.id.ll_editor_card, "field 'mLlEditorCard'", LinearLayout.class);
        // Back and save get only a listener. They are kept in private fields because the activity
        // holds no reference to them.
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
        AddNewCountCardActivity target = this.target;
        // A second call throws rather than nulling fields of an activity it no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding views after unbinding. Each line is
        // independent, so their order does not matter.
        target.tvTitle = null;
        target.mTvCardType = null;
        target.mTvBusinessType = null;
        target.mEdtInputComboName = null;
        target.mEdtSelectCoverImage = null;
        target.mEdtInputTotalCount = null;
        target.mEdtInputMarketPrice = null;
        target.mEdtInputVipPrice = null;
        target.mEdtInputTotalPrice = null;
        target.mEdtInputPlayMethodCount = null;
        target.mEdtInputValidDays = null;
        target.mCbValid = null;
        target.mTvSelectCanUseDate = null;
        target.mEdtInputDayUpLevel = null;
        target.mEdtInputPersonOnlyBuy = null;
        target.mEdtInputCanReturnNum = null;
        target.mTvHxCore = null;
        target.edt_remark_desc = null;
        target.mVTotalCount = null;
        target.mLlTotalCount = null;
        target.mVHj = null;
        target.mLlHj = null;
        target.ll_valid = null;
        target.tv_circle_type = null;
        target.mTvCreateName = null;
        target.mTvCreateTime = null;
        target.mLlEditorCard = null;

        // Each listener is removed before its field is nulled, because that field is the only
        // reference this class has to the view.
        viewSelectCoverImage.setOnClickListener(null);
        viewSelectCoverImage = null;
        viewSelectCanUseDate.setOnClickListener(null);
        viewSelectCanUseDate = null;
        viewCircleType.setOnClickListener(null);
        viewCircleType = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSaveCard.setOnClickListener(null);
        viewSaveCard = null;
    }
}
