/*
 * Shows the receptionist's car queue in two tabs, waiting (type 1) and arranged (type 2), and lets
 * staff assign a free car to a waiting entry. All data goes through QuickBuyPresenter. The
 * activity requests the arrange list with the current type and start_date, and the answers come
 * back through the QuickBuyView callbacks. Of those callbacks, only the list, free-car and
 * arrange-success ones do any work here. The shared type field drives both the request and how
 * ArrangeCarAdapter draws each row, so it is always set before a list is requested. Tapping
 * arrange on a row opens a bottom dialog of cached free cars; after a successful arrangement,
 * arrangeCarSuccess moves to the arranged tab and refreshes both lists.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.receptionist;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCarEntity;
import com.valtabex.qq.redfoxmanager.service.model.CanUseCouponEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarArrangeListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ConfirmOrderEntity;
import com.valtabex.qq.redfoxmanager.service.model.PhoneLookBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.SaveBabyEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.QuickBuyPresenter;
import com.valtabex.qq.redfoxmanager.service.view.QuickBuyView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/*
车辆安排
 */
public class CarArrangeActivity extends BaseActivity implements QuickBuyView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_waiting_car)
    TextView mTvWaitingCar;
    @BindView(R.id.stv_waiting)
    ShapeTextView mStvWaiting;
    @BindView(R.id.tv_done_car)
    TextView mTvDoneCar;
    @BindView(R.id.stv_done)
    ShapeTextView mStvDone;
    @BindView(R.id.rv_arrange_car)
    RecyclerView mRvArrangeCar;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    private ArrangeCarAdapter mArrangeCarAdapter;
    private int type = 1;//排车状态：1等待中 2已排车
    private QuickBuyPresenter mQuickBuyPresenter;
    /**
     * Free cars from the last getCanUseCarList answer. It is null until that answer arrives, and
     * until then the dialog grid stays empty.
     */
    private List<CanUseCarEntity>mCarNumber;
    /**
     * Holds only the most recently opened dialog, because each popArrangeCar call replaces it.
     */
    private Layer mAnyLayerPopArrangeCar;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    private TimePickerView pvTime;
    /**
     * Date filter sent with every list request for either tab. It is empty until a day is picked
     * in initDate, and switching tabs does not clear it.
     */
    private String start_date = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_arrange;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("车辆安排");
        mQuickBuyPresenter = new QuickBuyPresenter(this);
        mQuickBuyPresenter.onCreate();
        mQuickBuyPresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvArrangeCar.setLayoutManager(manager);
        mArrangeCarAdapter = new ArrangeCarAdapter(R.layout.item_arrange);
        mRvArrangeCar.setAdapter(mArrangeCarAdapter);
        mQuickBuyPresenter.getCarArrangeListData(type,start_date);
        mQuickBuyPresenter.getCanUseCarList();
        if(type==2){
            tv_select_date.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate in init and stops the presenter once the screen is destroyed.
        mQuickBuyPresenter.onStop();
    }


    @OnClick({R.id.iv_back, R.id.rl_waiting_car, R.id.rl_done_car,R.id.tv_select_date})
    public void onViewClicked(View view) {
        // The two tab cases mirror each other. The chosen tab gets the main text colour, bold text
        // and its underline view, and the other tab is dimmed. type is set before the reload so
        // the request and the rows it draws agree. The date button is shown only on the arranged
        // tab.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_waiting_car:
                type = 1;
                mTvWaitingCar.setTextColor(getResources().getColor(R.color.textColor));
                mTvWaitingCar.getPaint().setFakeBoldText(true);
                mStvWaiting.setVisibility(View.VISIBLE);
                tv_select_date.setVisibility(View.GONE);
                mTvDoneCar.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvDoneCar.getPaint().setFakeBoldText(false);
                mStvDone.setVisibility(View.GONE);
                mQuickBuyPresenter.getCarArrangeListData(type,start_date);
                break;
            case R.id.rl_done_car:
                type = 2;
                mTvWaitingCar.setTextColor(getResources().getColor(R.color.textColorTwo));
                mTvWaitingCar.getPaint().setFakeBoldText(false);
                mStvWaiting.setVisibility(View.GONE);
                tv_select_date.setVisibility(View.VISIBLE);
                mTvDoneCar.setTextColor(getResources().getColor(R.color.textColor));
                mTvDoneCar.getPaint().setFakeBoldText(true);
                mStvDone.setVisibility(View.VISIBLE);
                mQuickBuyPresenter.getCarArrangeListData(type,start_date);
                break;
            case R.id.tv_select_date:
                // Opens the picker; the list reloads only after a day is chosen there.
                initDate("请选择日期");
                break;
        }
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void getPhoneLookBabiesDataSuccess(PhoneLookBabyEntity mPhoneLookBabyEntity) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessEntities) {

    }

    @Override
    public void getBabyRelativeDataSuccess(List<String> strings) {

    }

    @Override
    public void getBabyInfoDataSuccess(BabyInfoEntity babyInfoEntity) {

    }

    @Override
    public void getCarArrangeListDataSuccess(List<CarArrangeListEntity> carArrangeListEntities) {
        // Replaces the whole list. Rows are drawn with whatever type is in force when they are
        // bound.
        mArrangeCarAdapter.setList(carArrangeListEntities);
    }

    @Override
    public void fastSalePaySuccess() {

    }

    @Override
    public void getConfirmOrderDataSuccess(ConfirmOrderEntity confirmOrderEntity) {

    }

    @Override
    public void getCanUseCarListSuccess(List<CanUseCarEntity> canUseCarEntities) {
        // Kept so the arrange dialog can use it. It is fetched in init and again after each
        // arrangement, so a car just sent out is no longer offered.
        mCarNumber = canUseCarEntities;
    }

    @Override
    public void getCanUseCouponDataSuccess(CanUseCouponEntity list) {

    }

    @Override
    public void arrangeCarSuccess() {
        // After a car is arranged, the view moves to the arranged tab using the same styling as
        // tapping rl_done_car, then reloads that tab and the free cars, dropping the old pick.
        type = 2;
        mTvWaitingCar.setTextColor(getResources().getColor(R.color.textColorTwo));
        mTvWaitingCar.getPaint().setFakeBoldText(false);
        mStvWaiting.setVisibility(View.GONE);
        tv_select_date.setVisibility(View.VISIBLE);
        mTvDoneCar.setTextColor(getResources().getColor(R.color.textColor));
        mTvDoneCar.getPaint().setFakeBoldText(true);
        mStvDone.setVisibility(View.VISIBLE);

        mQuickBuyPresenter.getCarArrangeListData(type,start_date);
        // Clearing the pick before the free cars reload keeps an old index from pointing at a
        // different car, or past the end, in the new list.
        selectCurrentPosition = -1;
        mQuickBuyPresenter.getCanUseCarList();
    }

    @Override
    public void saveBabyInfoSuccess(SaveBabyEntity saveBabyEntity) {

    }


    /**
     * Draws one queue entry. Each row holds both a waiting layout and an arranged layout, and type
     * decides which one is visible, so the same adapter serves both tabs.
     */
    public class ArrangeCarAdapter extends BaseQuickAdapter<CarArrangeListEntity, BaseViewHolder> {

        public ArrangeCarAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CarArrangeListEntity entity) {
            LinearLayout ll_have_arrange = helper.getView(R.id.ll_have_arrange);
            LinearLayout ll_wait_arrange = helper.getView(R.id.ll_wait_arrange);
            ShapeTextView stv_cancel = helper.getView(R.id.stv_cancel);
            ShapeTextView stv_arrange_car = helper.getView(R.id.stv_arrange_car);
            ShapeTextView stv_call_phone = helper.getView(R.id.stv_call_phone);
            TextView tv_line_up_name = helper.getView(R.id.tv_line_up_name);
            TextView tv_line_up_state = helper.getView(R.id.tv_line_up_state);
            TextView tv_baby_name = helper.getView(R.id.tv_baby_name);
            TextView tv_car_num = helper.getView(R.id.tv_car_num);
            TextView tv_family_phone = helper.getView(R.id.tv_family_phone);
            TextView tv_baby_name_one = helper.getView(R.id.tv_baby_name_one);
            TextView tv_arrange_time = helper.getView(R.id.tv_arrange_time);
            TextView tv_car_num_one = helper.getView(R.id.tv_car_num_one);
            TextView tv_car_index = helper.getView(R.id.tv_car_index);
            TextView tv_family_phone_one = helper.getView(R.id.tv_family_phone_one);
            TextView tv_arrange_car_name = helper.getView(R.id.tv_arrange_car_name);
            TextView tv_good_grade = helper.getView(R.id.tv_good_grade);
            TextView tv_circle_num = helper.getView(R.id.tv_circle_num);
            RelativeLayout rl_family_info = helper.getView(R.id.rl_family_info);
            LinearLayout ll_family_info = helper.getView(R.id.ll_family_info);
            tv_line_up_name.setText(entity.getLine_no());
            // type is read from the activity at bind time rather than stored with the entity, so
            // the label follows the current tab.
            if (type == 1) {
                tv_line_up_state.setText("等待中");
            } else {
                tv_line_up_state.setText("已排车");
            }
            // Both baby lines join name, age with 岁 and sex text with two spaces between them, for
            // example name  5岁  sex.
            tv_baby_name.setText(entity.getBaby().getName() + "  " + entity.getBaby().getAge() + "岁  " + entity.getBaby().getSex_text());
            tv_baby_name_one.setText(entity.getBaby().getName() + "  " + entity.getBaby().getAge() + "岁  " + entity.getBaby().getSex_text());
            // In the waiting layout the count reads as use_times with standar in brackets. The
            // arranged layout joins circle_num and standar with no space between them.
            tv_car_num.setText(entity.getUse_times() + " (" + entity.getStandar() + ")");
            tv_car_num_one.setText(entity.getCircle_num() + entity.getStandar());
            // Without a user, the family block is removed from the waiting layout (GONE). In the
            // arranged layout it is only hidden (INVISIBLE) and keeps its space.
            if (entity.getUser() != null) {
                rl_family_info.setVisibility(View.VISIBLE);
                ll_family_info.setVisibility(View.VISIBLE);
                tv_family_phone.setText(entity.getUser().getMobile());
                tv_family_phone_one.setText(entity.getUser().getMobile());
            } else {
                rl_family_info.setVisibility(View.GONE);
                ll_family_info.setVisibility(View.INVISIBLE);
            }
            // The empty-string prefix turns each value into a String before setText.
            tv_good_grade.setText("" + entity.getBest_grade());
            tv_circle_num.setText("" + entity.getBest_circle());
            tv_car_index.setText(entity.getCar_no() + "号车");
            tv_arrange_car_name.setText(entity.getArrange_admin());
            tv_arrange_time.setText(entity.getStart_time());
            // Passes this entry's user mobile to callPhone.
            stv_call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(entity.getUser().getMobile());
                }
            });
            if (type == 1) {
                ll_wait_arrange.setVisibility(View.VISIBLE);
                ll_have_arrange.setVisibility(View.GONE);
            } else {
                ll_wait_arrange.setVisibility(View.GONE);
                ll_have_arrange.setVisibility(View.VISIBLE);
            }
            // Opens the car dialog for this entry; its id later reaches setArrangeCar as line_id.
            stv_arrange_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popArrangeCar(entity.getId());
                }
            });
            // Hands the entry id as line_id, with type fixed at 2, to CancelArrangeCarActivity.
            stv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CarArrangeActivity.this, CancelArrangeCarActivity.class).putExtra("line_id", entity.getId()).putExtra("type", 2));
                }
            });
        }
    }

    /**
     * Index into mCarNumber of the chosen car, or -1 for none. It belongs to the activity, not the
     * dialog, so a choice carries over when popArrangeCar opens again; it is reset only after an
     * arrangement, when the free cars are loaded again.
     */
    private int selectCurrentPosition = -1;

    /**
     * Builds and shows a new bottom dialog on every call. Its views are looked up and wired in
     * onShow, each time the layer appears, and line_id is captured by the confirm listener. The
     * grid adapter is new for each dialog but reads the shared selectCurrentPosition, so a car
     * picked earlier is still highlighted.
     */
    private void popArrangeCar(int line_id) {
        mAnyLayerPopArrangeCar = AnyLayer.dialog(this)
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
                        RecyclerView rv_car_number = layer.getView(R.id.rv_car_number);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        ShapeTextView tv_confirm = layer.getView(R.id.tv_confirm);
                        // Three cars per row.
                        rv_car_number.setLayoutManager(new GridLayoutManager(CarArrangeActivity.this, 3));
                        final ArrangeCarNumberAdapter mArrangeCarNumberAdapter = new ArrangeCarNumberAdapter(R.layout.item_arrange_car_num);
                        rv_car_number.setAdapter(mArrangeCarNumberAdapter);
                        if (mCarNumber != null) {
                            mArrangeCarNumberAdapter.setNewInstance(mCarNumber);
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm is refused with a toast until a car is picked. Otherwise
                                // the car at the picked index in mCarNumber is sent with the entry
                                // id and the dialog closes at once, without waiting for the
                                // result; arrangeCarSuccess handles the refresh.
                                if (selectCurrentPosition == -1) {
                                    ToastUtil.showToast("请先选择车辆");
                                } else {
                                    mQuickBuyPresenter.setArrangeCar(line_id, mCarNumber.get(selectCurrentPosition).getId());
                                    layer.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    /**
     * Draws one free car as a grid cell, highlighted when its position equals
     * selectCurrentPosition.
     */
    public class ArrangeCarNumberAdapter extends BaseQuickAdapter<CanUseCarEntity, BaseViewHolder> {
        public ArrangeCarNumberAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CanUseCarEntity entity) {
            TextView tv_number_car = helper.getView(R.id.tv_number_car);
            ImageView iv_select_back = helper.getView(R.id.iv_select_back);
            ShapeRelativeLayout sll_change_back = helper.getView(R.id.sll_change_back);
            tv_number_car.setText(entity.getCar_no() + "号车");
            if (selectCurrentPosition == helper.getAdapterPosition()) {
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
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped position and redraws every cell so the earlier pick loses
                    // its highlight. For example, tapping the third cell after the first sets the
                    // field to 2. On rebind the first cell then fails the equality test and goes
                    // back to the unselected colour.
                    selectCurrentPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Shows a year-month-day picker. On selection the day, formatted as yyyy-MM-dd, becomes
     * start_date and is shown on the date button. The list for the current tab is then reloaded
     * with it.
     */
    private void initDate(String title) {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so a month argument of 1 means the second month of the
        // year.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2060, 2, 28);
        // Formatting today and parsing it back drops the time of day, so the picker opens on today
        // at midnight. If parsing failed, selectedDate would keep the current time.
        try {
            long time = System.currentTimeMillis();
            String date = formatter.format(new Date(time));
            selectedDate.setTime(formatter.parse(date));
        } catch (Exception e) {

        }
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String timeString = formatter.format(date);
                start_date = timeString;
                tv_select_date.setText(timeString);
                mQuickBuyPresenter.getCarArrangeListData(type,start_date);
            }
        }).setDate(selectedDate)
                .setTitleText(title)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isCyclic(false)
                .build();
        pvTime.show();
    }
}
