/*
 * A form screen that either creates a coupon or edits an existing one, depending on whether the
 * launching intent carries a coupon object. Field state (dates, acquisition way, register days,
 * spend threshold, chosen project ids and names) is gathered through AnyLayer dialogs and a date
 * picker, which write into shared activity fields. CouponPresenter loads the selectable projects
 * for the coupon type, and the result comes back through getAddCardBusinessSuccess. The save
 * button then sends either the full field set or, when editing, only the coupon id and per-person
 * limit. The date dialog and picker hand control back and forth: picking a date dismisses the
 * dialog, and the picker's callback reopens it with the stored values.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.coupon;

import android.animation.Animator;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.valtabex.qq.redfoxmanager.service.model.CouponListDataEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CouponPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CouponView;
import com.valtabex.qq.redfoxmanager.utils.StringToListUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * <p>新增优惠券</p>
 */
public class AddNewCouponActivity extends BaseActivity implements CouponView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_user_condition)
    LinearLayout ll_user_condition;
    @BindView(R.id.tv_use_project)
    TextView mTvUseProject;
    /**
     * Created in init and used for both loading projects and saving; onDestroy calls onStop on it,
     * so it must exist before the activity can be destroyed.
     */
    private CouponPresenter mCouponPresenter;
    @BindView(R.id.tv_can_use_date)
    TextView mTvCanUseDate;
    @BindView(R.id.tv_get_way)
    TextView mTvGetWay;
    @BindView(R.id.tv_get_time)
    TextView mTvGetTime;
    @BindView(R.id.edt_input_person_only_number)
    EditText mEdtInputPersonOnlyNumber;
    /**
     * Project entities returned by the presenter; null until the load finishes, and their select
     * flags carry the popup's selection state between openings.
     */
    private List<AddCardBusinessEntity> mAddCardBusinessEntityList;
    private TimePickerView pvTime;
    private int type;//1-代金券，2-折扣券，3-体验券

    private String name = "";//卡券名称
    private String min_consume = "";//使用金额
    private String start_time = "";//开始时间
    private String end_time = "";//结束时间
    private String worth = "";//价值
    private String discount = "";
    private String person_limit = "";//限制领取次数
    private String register_days = "";//注册多少天
    private String standard = "";//实付满多少元
    private String give_start_time = "";//赠送开始时间
    private String give_end_time = "";//赠送结束时间
    /**
     * Stays 0 until a way is chosen or loaded from an edited coupon; the get-time row refuses to
     * open while it is 0.
     */
    private int get_way;//获取方式 固定时段-1，新用户-2，满额-3

    /**
     * Names shown in the use-project field, kept index-aligned with mBusinessList by the adapter's
     * click handler, which adds and removes both lists at the same position.
     */
    private List<String> mBusinessName;
    /**
     * Project ids sent with a new coupon; in edit mode this starts as the edited coupon's id list.
     */
    private List<Integer> mBusinessList;
    private Layer mAnyLayerPopCanUse;
    private Layer mAnyLayerPopGetWay;
    private Layer mAnyLayerPopBusinessType;
    @BindView(R.id.edt_input_coupon_name)
    EditText mEdtInputCouponName;
    @BindView(R.id.edt_input_reduce_price)
    EditText mEdtInputReducePrice;
    @BindView(R.id.edt_input_use_price)
    EditText mEdtInputUsePrice;
    @BindView(R.id.ll_daijin_type)
    LinearLayout mLlDaijinType;
    @BindView(R.id.ll_zhekou_type)
    LinearLayout mLlZhekouType;
    @BindView(R.id.edt_input_discount)
    EditText mEdtInputDiscount;
    @BindView(R.id.tv_coupon_type)
    TextView mTvCouponType;

    private int selectCurrentPosition = -1;//convert中的选择位置

    /**
     * Non-null only when editing; its presence switches init to prefill-and-lock mode and save to
     * the change request.
     */
    private CouponListDataEntity.DataBeanX.DataBean couponDataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Defaults to 0 when no extra is given, in which case none of the type branches below run
        // and the sections keep their layout visibility.
        type = getIntent().getIntExtra("type", 0);
        couponDataBean = (CouponListDataEntity.DataBeanX.DataBean) getIntent().getSerializableExtra("couponBean");
        // Edit mode: prefill every field from the coupon and copy its values into the same fields
        // a new coupon would fill through the dialogs.
        if (couponDataBean != null) {
            tv_title.setText("编辑优惠券");
            type = couponDataBean.getType();
            mEdtInputCouponName.setText(couponDataBean.getName());
            mEdtInputReducePrice.setText(couponDataBean.getWorth());
            mEdtInputUsePrice.setText(couponDataBean.getMin_consume());
            start_time = couponDataBean.getStart_time();
            end_time = couponDataBean.getEnd_time();
            mTvCanUseDate.setText(start_time + "至" + end_time);
            mTvCanUseDate.setTextColor(getResources().getColor(R.color.textColor));
            get_way = couponDataBean.getGet_way();
            // Rebuilds the acquisition summary text per way: 1 shows the giving date range, 2 the
            // register days, 3 the spend threshold, matching the text the confirm button writes in
            // popCardCanUse.
            if (get_way == 1) {
                mTvGetWay.setText("固定时段");
                give_start_time = String.valueOf(couponDataBean.getGive_start_time());
                give_end_time = String.valueOf(couponDataBean.getGive_end_time());
                mTvGetTime.setText(give_start_time + "至" + give_end_time);
            } else if (get_way == 2) {
                mTvGetWay.setText("新用户");
                register_days = couponDataBean.getRegister_days() + "";
                mTvGetTime.setText("注册成功后" + register_days + "天");
            } else if (get_way == 3) {
                mTvGetWay.setText("满额");
                standard = String.valueOf(couponDataBean.getStandard());
                mTvGetTime.setText("实付金额满" + standard + "元");
            }
            mTvGetWay.setTextColor(getResources().getColor(R.color.textColor));
            mTvGetTime.setTextColor(getResources().getColor(R.color.textColor));

            // Concatenation with an empty string turns the numeric limit into text; this field is
            // left editable because it is the one value the change request sends.
            mEdtInputPersonOnlyNumber.setText(couponDataBean.getPerson_limit() + "");
            // Assigned before the null check below so the edited coupon's ids are kept instead of
            // replaced by an empty list.
            mBusinessList = couponDataBean.getBusiness_id();
            mEdtInputDiscount.setText(String.valueOf(couponDataBean.getDiscount()));


            //文本不可编辑
            noEdit(mEdtInputCouponName);
            noEdit(mEdtInputReducePrice);
            noEdit(mEdtInputUsePrice);
            noEdit(mEdtInputDiscount);
            // Together with noEdit on the text fields this leaves only the per-person limit
            // changeable while editing.
            mTvCanUseDate.setClickable(false);
            mTvGetWay.setClickable(false);
            mTvGetTime.setClickable(false);
            mTvUseProject.setClickable(false);
        }
        // Uses the coupon's own type in edit mode because type was overwritten above; each branch
        // picks which input section is visible.
        if (type == 1) {//代金券
            mTvCouponType.setText("代金券");
            mLlDaijinType.setVisibility(View.VISIBLE);
            mLlZhekouType.setVisibility(View.GONE);
        } else if (type == 2) {//折扣
            mTvCouponType.setText("折扣券");
            mLlDaijinType.setVisibility(View.GONE);
            mLlZhekouType.setVisibility(View.VISIBLE);
        } else if (type == 3) {//体验忽略条件
            mTvCouponType.setText("体验券");
            mLlDaijinType.setVisibility(View.GONE);
            mLlZhekouType.setVisibility(View.GONE);
            // Experience coupons hide the use-condition block as well as both value sections.
            ll_user_condition.setVisibility(View.GONE);

        }
        // keep the project ids loaded from the coupon being edited
        if (mBusinessList == null) {
            mBusinessList = new ArrayList<>();
        }
        // Always starts empty; in edit mode getAddCardBusinessSuccess fills it by matching the
        // loaded ids.
        mBusinessName = new ArrayList<>();

        // Setup order: create, attach this view, then request projects, so the response can reach
        // getAddCardBusinessSuccess.
        mCouponPresenter = new CouponPresenter(this);
        mCouponPresenter.onCreate();
        mCouponPresenter.attachView(this);
        mCouponPresenter.getCouponsProjectData(type);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the activity's own teardown.
        mCouponPresenter.onStop();
    }

    /*
     * 设置不可编辑
     * */
    public void noEdit(EditText editText) {
        // Locks an EditText: focus is disabled and the filter rejects every change. For an
        // insertion the filter returns an empty string, dropping the typed text.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // An empty source means a deletion; returning the slice of dest being
                        // removed puts that text back, so deletes are blocked too. For example
                        // deleting the last character of 12 replaces it with 2, leaving 12
                        // unchanged.
                        if (source.length() < 1) {
                            return dest.subSequence(dstart, dend);
                        }
                        return "";
                    }
                },
        });
    }


    @OnClick({R.id.tv_can_use_date, R.id.iv_back, R.id.tv_save_coupon, R.id.tv_use_project, R.id.tv_get_way, R.id.tv_get_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_can_use_date://使用日期
                popCardCanUse(4, "", "");
                break;
            case R.id.tv_get_way://获取方式
                popGetWay();
                break;
            case R.id.tv_get_time://获取时间
                // 0 means no acquisition way has been chosen, so there is no dialog mode to open.
                if (get_way == 0) {
                    ToastUtil.showToast("请先选择获取方式！");
                    return;
                }
                // The dialog mode equals get_way here: 1 fixed period, 2 new user, 3 spend
                // threshold.
                popCardCanUse(get_way, "", "");
                break;
            case R.id.tv_use_project://使用项目
                popProjectType();
                break;
            case R.id.tv_save_coupon://保存
                // Editing sends only the id and the per-person limit; every other field is
                // ignored.
                if (couponDataBean != null) {
                    person_limit = mEdtInputPersonOnlyNumber.getText().toString();
                    mCouponPresenter.changeCoupon(couponDataBean.getId(),person_limit);
                } else {
                    // Create mode reads the text inputs now, while dates, get_way, register_days,
                    // standard and project ids were already stored by the dialogs; the presenter
                    // receives them unchecked by this method.
                    name = mEdtInputCouponName.getText().toString();
                    worth = mEdtInputReducePrice.getText().toString();
                    discount = mEdtInputDiscount.getText().toString();
                    person_limit = mEdtInputPersonOnlyNumber.getText().toString();
                    min_consume = mEdtInputUsePrice.getText().toString();
                    mCouponPresenter.saveCoupon(name, type, start_time, end_time, worth, discount, person_limit, get_way, min_consume, register_days, standard, give_start_time, give_end_time, mBusinessList);
                }
                break;
        }
    }


    /*------------------选择可用日期-------------*/
    private void popCardCanUse(int type, String startTime, String endTime) {
        // Shows one shared dialog layout in four modes selected by the type parameter, which
        // shadows the type field: 4 picks the usable date range, 1 to 3 match get_way. startTime
        // and endTime only prefill the two date labels.
        mAnyLayerPopCanUse = AnyLayer.dialog(this)
                .contentView(R.layout.pop_select_add_coupon)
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
                        TextView pop_tv_title = layer.getView(R.id.tv_title);
                        RelativeLayout rl_select_date = layer.getView(R.id.rl_select_date);
                        TextView pop_tv_start_time = layer.getView(R.id.tv_select_start_time);
                        TextView pop_tv_end_time = layer.getView(R.id.tv_end_time);
                        RelativeLayout rl_new_user = layer.getView(R.id.rl_new_user);
                        EditText edt_input_days = layer.getView(R.id.edt_input_days);
                        EditText edt_input_money = layer.getView(R.id.edt_input_money);
                        RelativeLayout rl_money_limit = layer.getView(R.id.rl_money_limit);
                        ShapeTextView stv_confirm = layer.getView(R.id.stv_confirm);
                        ImageView iv_close_pop = layer.getView(R.id.iv_close_pop);

                        // Empty strings leave the layout's default date labels, so a first opening
                        // shows placeholders.
                        if (!TextUtils.isEmpty(startTime))
                            pop_tv_start_time.setText(startTime);
                        if (!TextUtils.isEmpty(endTime))
                            pop_tv_end_time.setText(endTime);

                        // Modes 4 and 1 both show the date row and differ only in title and which
                        // fields the date picker writes.
                        if (type == 4) {
                            pop_tv_title.setText("可用日期");
                            rl_select_date.setVisibility(View.VISIBLE);
                            rl_new_user.setVisibility(View.GONE);
                            rl_money_limit.setVisibility(View.GONE);

                        } else if (type == 1) {
                            pop_tv_title.setText("获取时机");
                            rl_select_date.setVisibility(View.VISIBLE);
                            rl_new_user.setVisibility(View.GONE);
                            rl_money_limit.setVisibility(View.GONE);
                        } else if (type == 2) {
                            pop_tv_title.setText("获取时机");
                            rl_select_date.setVisibility(View.GONE);
                            rl_new_user.setVisibility(View.VISIBLE);
                            rl_money_limit.setVisibility(View.GONE);
                        } else if (type == 3) {
                            pop_tv_title.setText("获取时机");
                            rl_new_user.setVisibility(View.GONE);
                            rl_select_date.setVisibility(View.GONE);
                            rl_money_limit.setVisibility(View.VISIBLE);
                        }


                        //开始时间
                        pop_tv_start_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Picker codes 1 and 2 write start_time and end_time; 3 and 4
                                // write give_start_time and give_end_time.
                                if (type == 4) {
                                    initDate("选择可用开始日期", 1);
                                } else {
                                    initDate("选择发放开始日期", 3);
                                }
                                // The dialog is closed while the picker is up; the picker's
                                // callback builds a fresh one with the new values.
                                layer.dismiss();
                            }
                        });
                        //结束时间
                        pop_tv_end_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type == 4) {
                                    initDate("选择可用结束日期", 2);
                                } else {
                                    initDate("选择发放结束日期", 4);
                                }
                                layer.dismiss();
                            }
                        });

                        //关闭
                        iv_close_pop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        //确定
                        stv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm checks the fields filled for the current mode and only
                                // then writes the summary text and closes; on a missing value it
                                // shows a toast and stays open.
                                if (type == 1) {//固定时段
                                    if (TextUtils.isEmpty(give_start_time))
                                        ToastUtil.showToast("请先选择发放开始时间");
                                    else if (TextUtils.isEmpty(give_end_time))
                                        ToastUtil.showToast("请先选择发放结束时间");
                                    else {
                                        mTvGetTime.setText(give_start_time + "至" + give_end_time);
                                        mTvGetTime.setTextColor(getResources().getColor(R.color.textColor));
                                        layer.dismiss();
                                    }
                                } else if (type == 2) {//新用户
                                    // The typed value is stored before validation, so an empty
                                    // entry still overwrites register_days.
                                    register_days = edt_input_days.getText().toString();
                                    if (TextUtils.isEmpty(register_days))
                                        ToastUtil.showToast("请先输入注册多少天");
                                    else {
                                        mTvGetTime.setText("注册成功后" + register_days + "天");
                                        mTvGetTime.setTextColor(getResources().getColor(R.color.textColor));
                                        layer.dismiss();
                                    }
                                } else if (type == 3) {//满额
                                    standard = edt_input_money.getText().toString();
                                    if (TextUtils.isEmpty(standard))
                                        ToastUtil.showToast("请先输入满额额度");
                                    else {
                                        mTvGetTime.setText("实付金额满" + standard + "元");
                                        mTvGetTime.setTextColor(getResources().getColor(R.color.textColor));
                                        layer.dismiss();
                                    }

                                } else if (type == 4) {
                                    // Usable range: both dates must already be set by the picker
                                    // before the summary is written.
                                    if (TextUtils.isEmpty(start_time))
                                        ToastUtil.showToast("请先选择可用开始时间");
                                    else if (TextUtils.isEmpty(end_time))
                                        ToastUtil.showToast("请先选择可用结束时间");
                                    else {
                                        mTvCanUseDate.setText(start_time + "至" + end_time);
                                        mTvCanUseDate.setTextColor(getResources().getColor(R.color.textColor));
                                        layer.dismiss();
                                    }
                                }
                            }
                        });
                    }
                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopCanUse.show();
    }

    /*-------------选择时间-------------*/
    private void initDate(String title, int type) {

        // Opens a year-month-day picker titled by title; type says which date field receives the
        // result, as listed in popCardCanUse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month arguments here select the month after the
        // one their digits suggest.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 2, 28);
        // Formatting now as yyyy-MM-dd and parsing it back yields today at midnight; if parsing
        // throws, selectedDate keeps the current time from getInstance.
        try {
            String d = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            Date date = simpleDateFormat.parse(d);
            selectedDate.setTime(date);
        } catch (Exception e) {
        }
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() { //选中事件回调
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the picked day as yyyy-MM-dd and reopens the dialog: codes 1 and 2 in
                // usable-date mode 4, codes 3 and 4 in fixed-period mode 1, passing both stored
                // dates so the earlier choice stays visible.
                String time = simpleDateFormat.format(date);
                if (type == 1) {
                    start_time = time;
                    popCardCanUse(4, start_time, end_time);
                } else if (type == 2) {
                    end_time = time;
                    popCardCanUse(4, start_time, end_time);
                }else if (type == 3) {
                    give_start_time = time;
                    popCardCanUse(1, give_start_time, give_end_time);
                } else if (type == 4) {
                    give_end_time = time;
                    popCardCanUse(1, give_start_time, give_end_time);
                }
                long timeStamp = date.getTime();
            }
        })
                .setDate(selectedDate)//设置当前时间
                .setTitleText(title)//哪一项要选择时间
                .setRangDate(startDate, endDate)//设置可选时间范围
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)
                .build();
        pvTime.show();

    }

    /*----获取方式-----*/
    private void popGetWay() {
        // Bottom sheet with three acquisition choices; each sets get_way, updates the label and
        // closes.
        mAnyLayerPopGetWay = AnyLayer.dialog(this)
                .contentView(R.layout.pop_get_way)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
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
                        TextView pop_tv_gdsd = layer.getView(R.id.tv_gdsd);
                        TextView pop_tv_new_user = layer.getView(R.id.tv_new_user);
                        TextView pop_tv_mane = layer.getView(R.id.tv_mane);
                        TextView pop_tv_cancel = layer.getView(R.id.tv_cancel);

                        //固定时间段
                        pop_tv_gdsd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Changing the way does not clear values stored for another way,
                                // such as register_days or standard.
                                get_way = 1;
                                mTvGetWay.setText("固定时段");
                                mTvGetWay.setTextColor(getResources().getColor(R.color.textColor));
                                layer.dismiss();
                            }
                        });
                        //新用户
                        pop_tv_new_user.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                get_way = 2;
                                mTvGetWay.setText("新用户");
                                mTvGetWay.setTextColor(getResources().getColor(R.color.textColor));
                                layer.dismiss();
                            }
                        });
                        //满额
                        pop_tv_mane.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                get_way = 3;
                                mTvGetWay.setText("满额");
                                mTvGetWay.setTextColor(getResources().getColor(R.color.textColor));
                                layer.dismiss();
                            }
                        });

                        //取消
                        pop_tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopGetWay.show();
    }


    /*------------------适用项目-------------------*/
    private void popProjectType() {
        // Bottom sheet listing projects in a three-column grid; tapping items updates the id and
        // name lists directly, and confirm writes the joined names into the use-project field.
        mAnyLayerPopBusinessType = AnyLayer.dialog(this)
                .contentView(R.layout.pop_arrange_car)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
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
                        TextView pop_tv_title = layer.getView(R.id.tv_title);
                        RecyclerView pop_rv_car = layer.getView(R.id.rv_car_number);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        ShapeTextView pop_tv_confirm = layer.getView(R.id.tv_confirm);


                        pop_tv_title.setText("适用项目");
                        pop_rv_car.setLayoutManager(new GridLayoutManager(AddNewCouponActivity.this, 3));
                        // A new adapter is built at each opening, but selection survives because
                        // it is stored on the shared entity objects.
                        BusinessTypeAdapter businessTypeAdapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        pop_rv_car.setAdapter(businessTypeAdapter);
                        // Before the project load has returned the grid stays empty.
                        if (mAddCardBusinessEntityList != null) {
                            businessTypeAdapter.setNewInstance(mAddCardBusinessEntityList);
                        }

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        pop_tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The field text comes from mBusinessName as it stands, including
                                // taps made before closing without confirm.
                                mTvUseProject.setText(StringToListUtil.listToStr(mBusinessName));
                                layer.dismiss();
                            }
                        });


                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopBusinessType.show();
    }


    @Override
    public void getAddCardBusinessSuccess(List<AddCardBusinessEntity> data) {
        // In edit mode rebuilds the display names by matching every loaded entity id against every
        // kept id; names follow the loaded list's order. For ids [5, 3] and entities with ids 3
        // then 5, the names come out in the order of entity 3, entity 5.
        mAddCardBusinessEntityList = data;
        if (couponDataBean != null) {
            for(int i = 0;i<mAddCardBusinessEntityList.size();i++){
                for(int j = 0;j<mBusinessList.size();j++){
                    if(mAddCardBusinessEntityList.get(i).getId()==mBusinessList.get(j))
                         mBusinessName.add(mAddCardBusinessEntityList.get(i).getBusiness_name());
                }
            }
            mTvUseProject.setText(StringToListUtil.listToStr(mBusinessName));
        }
    }

    @Override
    public void showProgress() {
        // mCustomDialogOne is a progress dialog provided by BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Part of CouponView; this screen has no coupon list to update.
     */
    @Override
    public void getAllCouponsListSuccess(CouponListDataEntity data) {

    }

    @Override
    public void upOrDownCardSuccess() {

    }

    /**
     * Grid adapter for project items; tapping an item toggles its select flag and keeps
     * mBusinessList and mBusinessName in step.
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<AddCardBusinessEntity, BaseViewHolder> {

        public BusinessTypeAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, AddCardBusinessEntity item) {
            TextView tv_number_car = holder.getView(R.id.tv_number_car);
            ImageView iv_select_back = holder.getView(R.id.iv_select_back);
            ShapeRelativeLayout sll_change_back = holder.getView(R.id.sll_change_back);
            tv_number_car.setText(item.getBusiness_name());
            // Selected items show the check image and the selected background color; others hide
            // it and use the unselected color.
            if (item.isSelect()) {
                iv_select_back.setVisibility(View.VISIBLE);
                sll_change_back.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_select_color))
                        .into(sll_change_back);
            } else {
                iv_select_back.setVisibility(View.GONE);
                sll_change_back.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_no_select_color))
                        .into(sll_change_back);
            }

            //item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped position; the selection itself lives on the item.
                    selectCurrentPosition = holder.getAdapterPosition();
                    if (item.isSelect()) {
                        // Deselect removes the matching id and the name at the same index, relying
                        // on the two lists being parallel.
                        for (int i = 0; i < mBusinessList.size(); i++) {
                            if (item.getId() == mBusinessList.get(i)){
                                mBusinessList.remove(i);
                                mBusinessName.remove(i);
                            }
                        }
                        item.setSelect(false);
                    } else {
                        // Select appends both id and name, so both lists grow by one together.
                        item.setSelect(true);
                        mBusinessList.add(item.getId());
                        mBusinessName.add(item.getBusiness_name());
                    }
                    // Redraws all items so the toggled item's color and check image update.
                    notifyDataSetChanged();
                }
            });
        }
    }

}
