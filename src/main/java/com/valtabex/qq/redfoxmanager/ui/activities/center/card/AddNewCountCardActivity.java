/*
 * Runs the screen that creates or edits a consume card, either a count card or a period card, and
 * sends the entered fields to ConsumeCardPresenter. When started with a "ConsumeCard" extra it
 * fills the form from that card and locks several fields; otherwise it starts empty. Two AnyLayer
 * popups and a date picker write into shared String fields (start_day, end_day, week, no_limit,
 * circle_type). The save click copies every input into the remaining fields, checks the required
 * ones and passes them all to saveConsumeCard. The cover comes back from SelectCoverImageActivity
 * through onActivityResult, and circle types arrive through getCircleTypeDataSuccess.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.card;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.AddCardBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.CircleTypeModel;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ConsumeCardListData;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.WeekSelectEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ConsumeCardPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ConsumeCardView;
import com.valtabex.qq.redfoxmanager.utils.StringToListUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class AddNewCountCardActivity extends BaseActivity implements ConsumeCardView {

    @BindView(R.id.edt_input_combo_name)
    EditText mEdtInputComboName;
    @BindView(R.id.edt_input_market_price)
    EditText mEdtInputMarketPrice;
    @BindView(R.id.edt_input_total_count)
    EditText mEdtInputTotalCount;
    @BindView(R.id.tv_select_can_use_date)
    TextView mTvSelectCanUseDate;
    @BindView(R.id.edt_input_vip_price)
    EditText mEdtInputVipPrice;
    @BindView(R.id.edt_input_total_price)
    EditText mEdtInputTotalPrice;
    @BindView(R.id.edt_input_play_method_count)
    EditText mEdtInputPlayMethodCount;
    @BindView(R.id.cb_valid)
    CheckBox mCbValid;
    @BindView(R.id.edt_input_valid_days)
    EditText mEdtInputValidDays;
    @BindView(R.id.edt_input_day_up_level)
    EditText mEdtInputDayUpLevel;
    @BindView(R.id.edt_input_person_only_buy)
    EditText mEdtInputPersonOnlyBuy;
    @BindView(R.id.edt_remark_desc)
    EditText edt_remark_desc;
    @BindView(R.id.edt_input_can_return_num)
    EditText mEdtInputCanReturnNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.edt_select_cover_image)
    TextView mEdtSelectCoverImage;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_hx_core)
    EditText mTvHxCore;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_create_name)
    TextView mTvCreateName;
    @BindView(R.id.ll_editor_card)
    LinearLayout mLlEditorCard;
    @BindView(R.id.ll_valid)
    LinearLayout ll_valid;
    @BindView(R.id.ll_total_count)
    LinearLayout mLlTotalCount;
    @BindView(R.id.v_total_count)
    View mVTotalCount;
    @BindView(R.id.v_hj)
    View mVHj;
    @BindView(R.id.ll_hj)
    LinearLayout mLlHj;
    @BindView(R.id.tv_circle_type)
    TextView tv_circle_type;

    /**
     * Holds the date-range dialog most recently built by popCardCanUse; each call builds a fresh
     * dialog and replaces it.
     */
    private Layer mAnyLayerPopCanUse;
    private String businessName;
    private int businessId;
    private ConsumeCardPresenter mConsumeCardPresenter;
    /**
     * Read from the intent, then replaced by the card's own type in edit mode. The value 2 gives
     * the period-card title and hides the total-count and hj rows; any other value gives the
     * count-card title.
     */
    private int type;
    /**
     * Non-null only in edit mode. It decides the titles, the locked fields and which circle type
     * getCircleTypeDataSuccess picks.
     */
    private ConsumeCardListData.ListBean.DataBean mDataBean;
    /**
     * Filled by getCircleTypeDataSuccess and shown by popMoreSelect; it stays null until the
     * presenter answers.
     */
    private List<CircleTypeModel> mCircleTypeModelList;
    private TimePickerView pvTime;
    /**
     * Weekday names in the order they were tapped. WeekAdapter clicks change it, the confirm
     * button checks it is non-empty, and the save call sends this same list.
     */
    private List<String> week;
    private Layer mAnyLayerMoreSelect;

    /**
     * Request fields for saveConsumeCard. Most are copied from the inputs on save, so the initial
     * values matter only for fields that no input overwrites.
     */
    private String business_id = "";
    private String card_name;
    private String kind_of = "";
    private String vip_price;
    private String market_price;
    private String person_limit = "";
    private String use_times;
    private String avg_price = "";
    private String circle_num;
    private String circle_type;
    private String valid_day;
    private String day_limit = "";
    private String is_long;
    /**
     * Stays "0" unless save reads a value from mTvHxCore, which it does on every save, even when
     * that text is empty.
     */
    private String check_points = "0";
    private String refund_percent = "";
    private String remarks = "";
    /**
     * Month-day strings in "MM-dd" form, written by the picker callback in initDate and read by
     * the date dialog and the save call.
     */
    private String start_day = "";
    private String end_day = "";
    /**
     * "0" means the card has a date range, which the confirm button requires; "1" means no date
     * limit. Only the two options in the date dialog change it.
     */
    private String no_limit = "0";
    /**
     * Stays 0 for a new card and holds the edited card's id otherwise; it is passed as the last
     * argument of saveConsumeCard.
     */
    private int cardId = 0;
    /**
     * Tells the shared picker callback in initDate which day to fill: 1 for the start day, 2 for
     * the end day. It is set just before initDate is called.
     */
    private int dateType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_count_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extras are read first. The card extra checked below overrides type and fills the
        // form.
        type = getIntent().getIntExtra("type", 0);
        businessName = getIntent().getStringExtra("businessName");
        businessId = getIntent().getIntExtra("businessId", 0);
        mDataBean = (ConsumeCardListData.ListBean.DataBean) getIntent().getSerializableExtra("ConsumeCard");
        // Edit mode: each input is filled from the card. Numeric getters are joined with "" so
        // that setText receives text rather than an int resource id.
        if (mDataBean != null) {
            type = mDataBean.getType();
            cardId = mDataBean.getId();
            business_id = mDataBean.getBusiness_id() + "";
            mTvBusinessType.setText(mDataBean.getBusiness().getBusiness_name());
            mEdtInputComboName.setText(mDataBean.getCard_name());
            kind_of = mDataBean.getKind_of() + "";
            mEdtSelectCoverImage.setText(mDataBean.getCard_type().getName());
            mEdtSelectCoverImage.setTextColor(getResources().getColor(R.color.textColor));
            mEdtInputMarketPrice.setText(mDataBean.getMarket_price());
            mEdtInputVipPrice.setText(mDataBean.getVip_price());
            mEdtInputTotalCount.setText(mDataBean.getUse_times() + "");
            mEdtInputTotalPrice.setText(mDataBean.getAvg_price());
            mEdtInputPlayMethodCount.setText(mDataBean.getCircle_num() + "");
            tv_circle_type.setText(mDataBean.getCircle_type() + "");
            // is_long is kept as a string, so only a value that prints exactly as "1" checks the
            // long-term box.
            is_long = mDataBean.getIs_long() + "";
            if ("1".equals(is_long)) {
                mCbValid.setChecked(true);
            } else {
                mCbValid.setChecked(false);
            }
            mEdtInputValidDays.setText(mDataBean.getValid_day() + "");
            mEdtInputDayUpLevel.setText(mDataBean.getDay_limit() + "");
            mEdtInputPersonOnlyBuy.setText(mDataBean.getPerson_limit() + "");
            edt_remark_desc.setText(mDataBean.getRemarks());
            mEdtInputCanReturnNum.setText(mDataBean.getRefund_percent());
            mTvHxCore.setText(mDataBean.getCheck_points() + "");
            mLlEditorCard.setVisibility(View.VISIBLE);
            mTvCreateTime.setText(mDataBean.getCreated_at());
            mTvCreateName.setText(mDataBean.getSub_user_name());
            // An existing card keeps its cover, total count, play count, circle type, daily limit
            // and refund amount. Those views stop taking clicks or edits; the other inputs stay
            // editable.
            mEdtSelectCoverImage.setClickable(false);
            noEdit(mEdtInputTotalCount);
            noEdit(mEdtInputPlayMethodCount);
            tv_circle_type.setClickable(false);
            noEdit(mEdtInputDayUpLevel);
            noEdit(mEdtInputCanReturnNum);
        }
        // Runs after the edit block, so the label ends up showing the "businessName" extra,
        // replacing the card's business name set above.
        mTvBusinessType.setText(businessName);
        // The view is attached before getCircleTypeData is called, so the result can reach
        // getCircleTypeDataSuccess on this activity.
        mConsumeCardPresenter = new ConsumeCardPresenter(this);
        mConsumeCardPresenter.onCreate();
        mConsumeCardPresenter.attachView(this);
        mConsumeCardPresenter.getCircleTypeData();
        // business_id comes from the "businessId" extra in both modes. An extra of 0 or a missing
        // one leaves it "", which save then sends.
        if (businessId == 0) {
            business_id = "";
        } else {
            business_id = String.valueOf(businessId);
        }
        // Starts empty even when editing, so weekdays are chosen again in the date dialog.
        week = new ArrayList<>();
        if (type == 2) {
            if (mDataBean != null) {
                tvTitle.setText("编辑期限卡");
            } else {
                tvTitle.setText("新建期限卡");
            }
            mVTotalCount.setVisibility(View.GONE);
            mLlTotalCount.setVisibility(View.GONE);
            mVHj.setVisibility(View.GONE);
            mLlHj.setVisibility(View.GONE);
        } else {
            if (mDataBean != null) {
                tvTitle.setText("编辑次数卡");
            } else {
                tvTitle.setText("新建次数卡");
            }

        }
        // A checked box marks the card long-term and hides the valid-days row; unchecking shows
        // the row again. The save click reads the box state directly.
        mCbValid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_valid.setVisibility(View.GONE);
                } else {
                    ll_valid.setVisibility(View.VISIBLE);
                }
            }
        });
        mEdtInputDayUpLevel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact text "0" is rejected. Clearing the field calls this watcher again
                // with empty text, and the isEmpty check stops that second pass from showing the
                // toast again.
                if (!TextUtils.isEmpty(s.toString())) {
                    if ("0".equals(s.toString())) {
                        mEdtInputDayUpLevel.setText("");
                        ToastUtil.showToast("每日上限不可为0");
                    }
                }
            }
        });
        mEdtInputPersonOnlyBuy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if ("0".equals(s.toString())) {
                        mEdtInputPersonOnlyBuy.setText("");
                        ToastUtil.showToast("每人限购不可为0");
                    }
                }
            }
        });
        mEdtInputCanReturnNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if ("0".equals(s.toString())) {
                        mEdtInputCanReturnNum.setText("");
                        ToastUtil.showToast("可退余量不可填0，不退可不填写！");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped here, after super.onDestroy, to match the onCreate call made in
        // init.
        mConsumeCardPresenter.onStop();
    }

    /**
     * Makes a field read-only in edit mode. Focus is removed, and the field's filters are replaced
     * by one that blocks every change.
     */
    public void noEdit(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A typed or pasted insert has a non-empty source and is replaced by "". A
                // deletion has an empty source, so the text it would remove,
                // dest.subSequence(dstart, dend), is put back; deleting "5" from "15" leaves "15".
                return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
            }
        }});
    }

    /**
     * 选择可使用的日期
     */
    private void popCardCanUse(String start_day, String end_day) {

        // All listeners and the weekday grid are wired in onShow, so they are set up again each
        // time the dialog appears. The start_day and end_day parameters only prefill the two date
        // labels.
        mAnyLayerPopCanUse = AnyLayer.dialog(this)
                .contentView(R.layout.pop_select_can_use_date)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        ShapeRelativeLayout sll_have_date_back = layer.getView(R.id.sll_have_date_back);
                        ShapeRelativeLayout sll_no_date_back = layer.getView(R.id.sll_no_date_back);
                        TextView tv_have_date = layer.getView(R.id.tv_have_date);
                        ImageView iv_select_have_back = layer.getView(R.id.iv_select_have_back);
                        TextView tv_no_date = layer.getView(R.id.tv_no_date);
                        ImageView iv_select_no_back = layer.getView(R.id.iv_select_no_back);
                        TextView tvSelectStartTime = layer.getView(R.id.tv_select_start_time);
                        TextView tvEndTime = layer.getView(R.id.tv_end_time);
                        RecyclerView rvCanUse = layer.getView(R.id.rv_can_use);
                        ImageView ivClosePop = layer.getView(R.id.iv_close_pop);
                        View v_back = layer.getView(R.id.v_back);
                        ShapeTextView stvConfirm = layer.getView(R.id.stv_confirm);
                        stvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With a date range the confirm button needs a start day, an end
                                // day and at least one weekday, checked in that order; the first
                                // gap shows a toast and keeps the dialog open. These checks read
                                // the fields, not the parameters.
                                if (no_limit.equals("0")) {
                                    if (TextUtils.isEmpty(AddNewCountCardActivity.this.start_day)) {
                                        ToastUtil.showToast("请选择开始时间");
                                    } else if (TextUtils.isEmpty(AddNewCountCardActivity.this.end_day)) {
                                        ToastUtil.showToast("请选择结束时间");
                                    } else if (AddNewCountCardActivity.this.week.size() == 0) {
                                        ToastUtil.showToast("请选择可用星期");
                                    } else {
                                        // Label format: start, "至", end, three spaces, then the
                                        // weekdays joined by StringToListUtil, for example
                                        // "03-01至03-31   " followed by the joined days.
                                        mTvSelectCanUseDate.setText(AddNewCountCardActivity.this.start_day + "至" + AddNewCountCardActivity.this.end_day + "   " + StringToListUtil.listToStr(week));
                                        layer.dismiss();
                                    }
                                } else {
                                    layer.dismiss();
                                    mTvSelectCanUseDate.setText("无日期限制");
                                }


                            }
                        });
                        // Selecting "has date" marks it in red, shows its tick, hides v_back and
                        // sets no_limit to "0".
                        sll_have_date_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sll_have_date_back.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.red));
                                sll_no_date_back.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.textColor));
                                tv_have_date.setTextColor(getResources().getColor(R.color.red));
                                tv_no_date.setTextColor(getResources().getColor(R.color.textColor));
                                iv_select_have_back.setVisibility(View.VISIBLE);
                                iv_select_no_back.setVisibility(View.GONE);
                                v_back.setVisibility(View.GONE);
                                no_limit = "0";
                            }
                        });
                        sll_no_date_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sll_have_date_back.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.textColor));
                                sll_no_date_back.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.red));
                                tv_have_date.setTextColor(getResources().getColor(R.color.textColor));
                                tv_no_date.setTextColor(getResources().getColor(R.color.red));
                                iv_select_have_back.setVisibility(View.GONE);
                                iv_select_no_back.setVisibility(View.VISIBLE);
                                // v_back has an empty click listener, so while it is visible it
                                // takes any tap that reaches it. It appears only with the no-date
                                // option.
                                v_back.setVisibility(View.VISIBLE);
                                no_limit = "1";
                            }
                        });
                        // Prefill happens only for non-empty parameters; otherwise the labels keep
                        // their layout text.
                        if (!TextUtils.isEmpty(start_day)) {
                            tvSelectStartTime.setText(start_day);
                        }
                        if (!TextUtils.isEmpty(end_day)) {
                            tvEndTime.setText(end_day);
                        }
                        // Picking a date closes this dialog. The picker callback in initDate then
                        // reopens it with the chosen days, and that is how the labels get updated.
                        tvSelectStartTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dateType = 1;
                                initDate("请选择开始日期");
                                layer.dismiss();
                            }
                        });
                        tvEndTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dateType = 2;
                                initDate("请选择结束日期");
                                layer.dismiss();
                            }
                        });
                        ivClosePop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        v_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // The weekday grid is rebuilt every time the dialog is shown, with all
                        // seven entries, Monday to Sunday, four per row. Days already in week
                        // are shown as selected.
                        rvCanUse.setLayoutManager(new GridLayoutManager(AddNewCountCardActivity.this, 4));
                        WeekAdapter weekAdapter = new WeekAdapter(R.layout.item_select_week);
                        rvCanUse.setAdapter(weekAdapter);
                        List<WeekSelectEntity> weekSelectEntities = new ArrayList<>();
                        // Builds the seven weekdays, Monday to Sunday; index i picks the name.
                        for (int i = 0; i < 7; i++) {
                            WeekSelectEntity weekSelectEntity = new WeekSelectEntity();
                            weekSelectEntity.setSelect(false);
                            if (i == 0) {
                                weekSelectEntity.setWeekName("周一");
                            } else if (i == 1) {
                                weekSelectEntity.setWeekName("周二");
                            } else if (i == 2) {
                                weekSelectEntity.setWeekName("周三");
                            } else if (i == 3) {
                                weekSelectEntity.setWeekName("周四");
                            } else if (i == 4) {
                                weekSelectEntity.setWeekName("周五");
                            } else if (i == 5) {
                                weekSelectEntity.setWeekName("周六");
                            } else if (i == 6) {
                                weekSelectEntity.setWeekName("周日");
                            }
                            // The name is compared with the week list, so days chosen earlier stay
                            // selected when initDate's callback reopens the dialog.
                            weekSelectEntity.setSelect(week.contains(weekSelectEntity.getWeekName()));
                            weekSelectEntities.add(weekSelectEntity);
                        }
                        weekAdapter.setNewInstance(weekSelectEntities);
                    }


                    @Override
                    public void onDismiss(Layer layer) {
                    }
                })
                .show();
    }


    /**
     * Click handler, bound by ButterKnife, for save, the date label, the cover label, back and the
     * circle-type label.
     */
    @OnClick({R.id.tv_save_card, R.id.tv_select_can_use_date, R.id.edt_select_cover_image, R.id.iv_back, R.id.tv_circle_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_select_cover_image:
                // With no cover chosen yet the picker starts without a preselection; otherwise the
                // current cover id is passed as "coverId". Request code 100 must match the check
                // in onActivityResult.
                if (TextUtils.isEmpty(kind_of)) {
                    startActivityForResult(new Intent(this, SelectCoverImageActivity.class), 100);
                } else {
                    startActivityForResult(new Intent(this, SelectCoverImageActivity.class).putExtra("coverId", Integer.parseInt(kind_of)), 100);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_circle_type:
                popMoreSelect(tv_circle_type);
                break;
            case R.id.tv_save_card:
                // Every input is read fresh at save time, so the last text in each field is what
                // gets sent.
                card_name = mEdtInputComboName.getText().toString();
                use_times = mEdtInputTotalCount.getText().toString();
                market_price = mEdtInputMarketPrice.getText().toString();
                vip_price = mEdtInputVipPrice.getText().toString();
                avg_price = mEdtInputTotalPrice.getText().toString();
                circle_num = mEdtInputPlayMethodCount.getText().toString();
                valid_day = mEdtInputValidDays.getText().toString();
                day_limit = mEdtInputDayUpLevel.getText().toString();
                person_limit = mEdtInputPersonOnlyBuy.getText().toString();
                refund_percent = mEdtInputCanReturnNum.getText().toString();
                remarks = edt_remark_desc.getText().toString();
                check_points = mTvHxCore.getText().toString();
                // The checkbox is turned into the "1"/"0" string that saveConsumeCard takes.
                if (mCbValid.isChecked()) {
                    is_long = "1";
                } else {
                    is_long = "0";
                }
                // Only the name, cover, market price, VIP price and play count are required,
                // checked in that order; only the first missing one is reported. Total count,
                // valid days and the limits may be empty.
                if (TextUtils.isEmpty(card_name)) {
                    ToastUtil.showToast("请输入卡名称！");
                } else if (TextUtils.isEmpty(kind_of)) {
                    ToastUtil.showToast("请选择卡封面！");
                } else if (TextUtils.isEmpty(market_price)) {
                    ToastUtil.showToast("请输入市场价！");

                } else if (TextUtils.isEmpty(vip_price)) {
                    ToastUtil.showToast("请输入会员价！");

                } else if (TextUtils.isEmpty(circle_num)) {
                    ToastUtil.showToast("请输入玩法标准！");
                } else {
                    // circle_type is still null here if no circle types have arrived. The week
                    // list is passed as the live field, not a copy.
                    mConsumeCardPresenter.saveConsumeCard(card_name, business_id, type, use_times, kind_of, vip_price,
                            market_price, person_limit, valid_day, is_long, avg_price, circle_num, day_limit, check_points, refund_percent, remarks, start_day, end_day, week, circle_type, no_limit, cardId);
                }
                break;
            case R.id.tv_select_can_use_date:
                // Opened with empty parameters, so the date labels are not prefilled, although
                // start_day, end_day and week keep their earlier values for the confirm checks.
                popCardCanUse("", "");
                break;
        }
    }

    /**
     * Progress callbacks and the other ConsumeCardView results are not used on this screen, so
     * these overrides do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntities) {

    }

    @Override
    public void getAddCardBusinessSuccess(List<AddCardBusinessEntity> addCardBusinessEntities) {

    }

    /**
     * The first circle type becomes the default, both in circle_type and in the label; a card
     * being edited keeps its own circle type. An empty list leaves circle_type null.
     */
    @Override
    public void getCircleTypeDataSuccess(List<CircleTypeModel> mCircleTypeModelList) {
        // The list is kept for popMoreSelect. An edited card's circle type is matched by id; if no
        // id matches, the first entry stays selected.
        this.mCircleTypeModelList = mCircleTypeModelList;
        if (mCircleTypeModelList.size() > 0) {
            CircleTypeModel circleType = mCircleTypeModelList.get(0);
            for (CircleTypeModel model : mCircleTypeModelList) {
                if (mDataBean != null && model.getId() == mDataBean.getCircle_type()) {
                    circleType = model;
                }
            }
            circle_type = "" + circleType.getId();
            tv_circle_type.setText(circleType.getName());
        }
    }

    /**
     * Rows for the circle-type popup. A tap stores the row's id in circle_type, shows its name on
     * the activity's label and closes the popup.
     */
    private class CircleTypeAdapter extends BaseQuickAdapter<CircleTypeModel, BaseViewHolder> {
        public CircleTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleTypeModel s) {
            TextView tv_circle_type= helper.getView(R.id.tv_circle_type);
            tv_circle_type.setText(s.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    circle_type= ""+s.getId();
                    // Qualified with AddNewCountCardActivity.this because the local tv_circle_type
                    // above refers to the row's own view.
                    AddNewCountCardActivity.this.tv_circle_type.setText(s.getName());
                    mAnyLayerMoreSelect.dismiss();
                }
            });
        }
    }


    /**
     * Drops a list of circle types just below the given view. The adapter is built in onShow each
     * time the popup appears.
     */
    private void popMoreSelect(View view) {

        mAnyLayerMoreSelect = AnyLayer.popup(view)
                .direction(Align.Direction.VERTICAL)
                .horizontal(Align.Horizontal.CENTER)
                .vertical(Align.Vertical.BELOW)
                .inside(true)
                .contentView(R.layout.pop_circle_type)
                .backgroundColorRes(R.color.transparent)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);

                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        RecyclerView rvMore = layer.getView(R.id.rv_circle_type);
                        rvMore.setLayoutManager(new LinearLayoutManager(AddNewCountCardActivity.this, RecyclerView.VERTICAL, false));
                        CircleTypeAdapter moreAdapter = new CircleTypeAdapter(R.layout.item_circle_type);
                        rvMore.setAdapter(moreAdapter);
                        // If the presenter has not answered yet, the list opens empty rather than
                        // failing.
                        if (mCircleTypeModelList != null) {
                            moreAdapter.setNewInstance(mCircleTypeModelList);
                        }
                    }


                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    /**
     * 选择日期
     */
    private void initDate(String title) {
        // Uses month and day only. The chosen date is formatted with this same formatter into
        // start_day or end_day, so stored values look like "03-15" and have no year.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 2, 28);
        try {
            // Formatting today and parsing it back keeps today's month and day but drops the
            // current year. If parsing fails, the picker starts at the current time.
            selectedDate.setTime(formatter.parse(formatter.format(new Date(System.currentTimeMillis()))));
        } catch (Exception e) {
        }
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The callback is shared by the start and end pickers; dateType, set before
                // initDate is called, decides which field gets the value.
                String dateStrs = formatter.format(date);

                if (dateType == 1) {
                    start_day = dateStrs;
                    // The date dialog is reopened with both days, so the label that was not just
                    // picked keeps its earlier value.
                    popCardCanUse(start_day, end_day);
                } else {
                    end_day = dateStrs;
                    popCardCanUse(start_day, end_day);
                }
                long time = date.getTime();
            }
        })
                .setDate(selectedDate)
                .setTitleText(title)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{false, true, true, false, false, false})
                .setLabel("", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Weekday cells for the date dialog. A tap flips the entity's flag, updates the shared week
     * list and redraws the grid.
     */
    private class WeekAdapter extends BaseQuickAdapter<WeekSelectEntity, BaseViewHolder> {
        public WeekAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeekSelectEntity s) {
            TextView tvNumberWeek = helper.getView(R.id.tv_number_week);
            tvNumberWeek.setText(s.getWeekName());
            if (s.isSelect()) {
                tvNumberWeek.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvNumberWeek.setTextColor(getResources().getColor(R.color.textColor));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting removes the matching name from week; selecting appends it, so
                    // week follows the order of taps.
                    if (s.isSelect()) {
                        for (int i = 0; i < week.size(); i++) {
                            if (week.get(i).equals(s.getWeekName())) {
                                week.remove(i);
                            }
                        }
                        s.setSelect(false);
                    } else {
                        s.setSelect(true);
                        week.add(s.getWeekName());
                    }

                    // The whole grid is redrawn, so the tapped cell's colour follows its new flag.
                    WeekAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 100 with result code 108 is accepted; any other result, such
        // as backing out of the picker, leaves the cover unchanged.
        if (requestCode == 100 && resultCode == 108) {
            // A missing "coverId" extra becomes "0", which passes the non-empty cover check on
            // save.
            kind_of = String.valueOf(data.getIntExtra("coverId", 0));
            mEdtSelectCoverImage.setText(data.getStringExtra("name"));
            mEdtSelectCoverImage.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

    @Override
    public void getAllConsumeCardListSuccess(ConsumeCardListData consumeCardListData) {

    }

    @Override
    public void getConsumeCardDetailDataSuccess(ConsumeCardDetailData consumeCardDetailData) {

    }

    @Override
    public void deleteConsumeCardSuccess() {

    }

    @Override
    public void upOrDownCardSuccess() {

    }
}
