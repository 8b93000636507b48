/*
 * Form for creating or editing a car record through CarManagerPresenter. init fills the form from
 * the passed entity when there is one, then requests the model list and the staff list. The two
 * replies replace mEditionList and mManagerList, which the pickers read each time they open. Picks
 * land in the edition and manager strings, which must be non-empty, together with the car and
 * licence numbers, before saveCar is called. Both pickers share popSelect, SelectAdapter and the
 * selectCurrentPosition field, which holds the highlighted row of whichever picker is open.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.car;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.CarManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarUseRecordEntity;
import com.valtabex.qq.redfoxmanager.service.model.ManagerEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CarManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CarManagerView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 添加/编辑车辆
 * <p>
 * Adds a car, or edits the one passed as the "carEntity" extra. The model comes from the
 * server's edition list and the manager from the staff list; save returns result 201 to the car
 * list (request 200).
 */
public class NewAddCarInfoActivity extends BaseActivity implements CarManagerView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_car_no)
    EditText mEdtInputCarNo;
    @BindView(R.id.edt_input_car_license)
    EditText mEdtInputCarLicense;
    @BindView(R.id.edt_input_car_model)
    EditText mEdtInputCarModel;
    @BindView(R.id.tv_select_edition)
    TextView mTvSelectEdition;
    @BindView(R.id.edt_input_car_color)
    EditText mEdtInputCarColor;
    @BindView(R.id.edt_input_bearing)
    EditText mEdtInputBearing;
    @BindView(R.id.edt_input_use_age)
    EditText mEdtInputUseAge;
    @BindView(R.id.tv_select_manager)
    TextView mTvSelectManager;
    @BindView(R.id.edt_input_device_id)
    EditText mEdtInputDeviceId;
    @BindView(R.id.rb_use)
    RadioButton mRbUse;
    @BindView(R.id.rb_not_use)
    RadioButton mRbNotUse;

    private CarManagerPresenter mCarManagerPresenter;
    /**
     * The car being edited, or null when a new car is added.
     */
    private CarManagerListEntity.DataBean mCarEntity;

    /**
     * Both lists start empty and are replaced whole by the presenter replies. A picker opened
     * before its reply arrives shows no rows and cannot be confirmed.
     */
    private List<String> mEditionList;
    private List<ManagerEntity> mManagerList;

    /**
     * "" until a model is picked (or loaded from the edited car).
     */
    private String edition = "";
    /**
     * The manager's id as text, "" until one is picked.
     */
    private String manager = "";
    /**
     * "" for a new car, else the edited car's id.
     */
    private String carId = "";

    /**
     * Only the latest picker is kept, because each open builds a new layer.
     */
    private Layer mAnyLayerPopSelect;
    /**
     * Highlighted row of the open picker, -1 for none.
     */
    private int selectCurrentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_add_car_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mEditionList = new ArrayList<>();
        mManagerList = new ArrayList<>();
        // This is null when the extra is absent, which is the add case. Edit mode and carId both
        // follow from this one lookup.
        mCarEntity = (CarManagerListEntity.DataBean) getIntent().getSerializableExtra("carEntity");
        if (mCarEntity != null) {
            mTvTitle.setText("编辑车辆");
            // Appending "" turns the numeric id into text. For example, id 17 becomes "17", which
            // is passed to saveCar.
            carId = mCarEntity.getId() + "";
            mEdtInputCarNo.setText(mCarEntity.getCar_no());
            mEdtInputCarLicense.setText(mCarEntity.getCar_license());
            mEdtInputCarModel.setText(mCarEntity.getCar_model());
            mEdtInputCarColor.setText(mCarEntity.getCar_color());
            mEdtInputBearing.setText(mCarEntity.getBearing());
            mEdtInputUseAge.setText(mCarEntity.getUse_age());
            mEdtInputDeviceId.setText(mCarEntity.getDevice_id());
            // An empty edition keeps the placeholder and leaves edition at "", so save will ask
            // for a model.
            if (!TextUtils.isEmpty(mCarEntity.getEdition())) {
                edition = mCarEntity.getEdition();
                mTvSelectEdition.setText(edition);
                mTvSelectEdition.setTextColor(getResources().getColor(R.color.textColor));
            }
            // The manager's name is shown once the staff list has arrived.
            if (!TextUtils.isEmpty(mCarEntity.getManager())) {
                // getCarManagerPeopleSuccess compares this with each staff id as text. For
                // example, "5" matches the member with id 5. If nothing matches, the label stays
                // unset but this value is still sent on save.
                manager = mCarEntity.getManager();
            }
            // Status 0 means disabled, as in the car list.
            if (mCarEntity.getStatus() == 0) {
                mRbNotUse.setChecked(true);
            } else {
                mRbUse.setChecked(true);
            }
        } else {
            mTvTitle.setText("添加车辆");
            // New cars default to in use.
            mRbUse.setChecked(true);
        }

        mCarManagerPresenter = new CarManagerPresenter(this);
        mCarManagerPresenter.onCreate();
        mCarManagerPresenter.attachView(this);
        // The two requests are independent. Each picker works once its own list has arrived,
        // whichever reply comes first.
        mCarManagerPresenter.getCarEditionData();
        mCarManagerPresenter.getManagerPeopleData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCarManagerPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.tv_select_edition, R.id.tv_select_manager, R.id.tv_save_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_edition:
                // indexOf gives -1 when edition is "" or not in the list, so the picker opens with
                // nothing highlighted. For example, edition "B" in [A, B, C] opens with row 1
                // highlighted.
                selectCurrentPosition = mEditionList.indexOf(edition);
                popSelect("选择车辆型号", mEditionList, new OnSelectConfirm() {
                    @Override
                    public void onConfirm(int position) {
                        // The model text is stored rather than its index, so the next open
                        // recomputes the highlight with indexOf.
                        edition = mEditionList.get(position);
                        mTvSelectEdition.setText(edition);
                        mTvSelectEdition.setTextColor(getResources().getColor(R.color.textColor));
                    }
                });
                break;
            case R.id.tv_select_manager:
                // Names are built in staff-list order, so a picker position is also an index into
                // mManagerList.
                List<String> names = new ArrayList<>();
                // This is reset first, so an id absent from the list leaves nothing highlighted
                // instead of the previous picker's row.
                selectCurrentPosition = -1;
                for (int i = 0; i < mManagerList.size(); i++) {
                    names.add(mManagerList.get(i).getName());
                    if (manager.equals(mManagerList.get(i).getId() + "")) {
                        selectCurrentPosition = i;
                    }
                }
                popSelect("选择管理人员", names, new OnSelectConfirm() {
                    @Override
                    public void onConfirm(int position) {
                        // The id becomes the value sent on save, and the name only goes to the
                        // label.
                        manager = mManagerList.get(position).getId() + "";
                        mTvSelectManager.setText(mManagerList.get(position).getName());
                        mTvSelectManager.setTextColor(getResources().getColor(R.color.textColor));
                    }
                });
                break;
            case R.id.tv_save_car:
                String carNo = mEdtInputCarNo.getText().toString();
                String carLicense = mEdtInputCarLicense.getText().toString();
                // The checks run in this order and stop at the first failure with one toast. Model
                // text, colour, bearing, use age and device id may be empty.
                if (TextUtils.isEmpty(carNo)) {
                    ToastUtil.showToast("请输入车号！");
                } else if (TextUtils.isEmpty(carLicense)) {
                    ToastUtil.showToast("请输入车辆编号！");
                } else if (TextUtils.isEmpty(edition)) {
                    ToastUtil.showToast("请选择车辆型号！");
                } else if (TextUtils.isEmpty(manager)) {
                    ToastUtil.showToast("请选择管理人员！");
                } else {
                    // "0" when not-in-use is checked, otherwise "1", which matches how init reads
                    // status 0.
                    String status = mRbNotUse.isChecked() ? "0" : "1";
                    // The arguments are passed in the order DataManager.saveCar puts them under
                    // its keys: car_license, car_no, car_model, edition, car_color, bearing,
                    // use_age, manager, device_id, status, car_id.
                    mCarManagerPresenter.saveCar(carLicense, carNo, mEdtInputCarModel.getText().toString(), edition,
                            mEdtInputCarColor.getText().toString(), mEdtInputBearing.getText().toString(),
                            mEdtInputUseAge.getText().toString(), manager, mEdtInputDeviceId.getText().toString(),
                            status, carId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getCarEditionDataSuccess(List<String> lists) {
        // The list object is replaced, and the edition picker reads mEditionList when it opens, so
        // it sees the new one.
        mEditionList = lists;
    }

    @Override
    public void saveCarSuccess() {
        // 201 makes the car list reload.
        setResult(201);
        finish();
    }

    @Override
    public void getCarManagerPeopleSuccess(List<ManagerEntity> lists) {
        // The label is also set here because in edit mode the manager id is known before the names
        // arrive.
        mManagerList = lists;
        // There is no break, so if two entries share an id the last matching name is shown.
        for (ManagerEntity managerEntity : lists) {
            if (manager.equals(managerEntity.getId() + "")) {
                mTvSelectManager.setText(managerEntity.getName());
                mTvSelectManager.setTextColor(getResources().getColor(R.color.textColor));
            }
        }
    }

    /**
     * The list, state and usage-record callbacks of CarManagerView are not used by this form.
     */
    @Override
    public void getCarManagerListSuccess(CarManagerListEntity carManagerListEntity) {

    }

    @Override
    public void updateCarStateSuccess() {

    }

    @Override
    public void getCarUseRecordSuccess(CarUseRecordEntity carUseRecordEntity) {

    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Receives the confirmed row index within the names list that was shown.
     */
    private interface OnSelectConfirm {
        void onConfirm(int position);
    }

    /**
     * Bottom picker of one choice out of names; confirm hands the highlighted position on.
     */
    private void popSelect(String title, List<String> names, OnSelectConfirm onSelectConfirm) {
        // Each call builds a fresh bottom dialog from pop_arrange_car. Rows and listeners are set
        // up in onShow, once the layer's views exist.
        mAnyLayerPopSelect = AnyLayer.dialog(this)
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
                        // layer.getView searches the dialog content, so these ids belong to
                        // pop_arrange_car, not the activity layout.
                        TextView mTvPopTitle = layer.getView(R.id.tv_title);
                        RecyclerView mRvCarNumber = layer.getView(R.id.rv_car_number);
                        ImageView mIvClose = layer.getView(R.id.iv_close);
                        ShapeTextView mTvConfirm = layer.getView(R.id.tv_confirm);
                        mTvPopTitle.setText(title);
                        // With three columns, position 4 sits in the second row, second column.
                        mRvCarNumber.setLayoutManager(new GridLayoutManager(NewAddCarInfoActivity.this, 3));
                        // A new adapter is made per open. It reads selectCurrentPosition, which
                        // the caller set before calling popSelect.
                        SelectAdapter mSelectAdapter = new SelectAdapter(R.layout.item_arrange_car_num);
                        mRvCarNumber.setAdapter(mSelectAdapter);
                        mSelectAdapter.setNewInstance(names);
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing leaves edition, manager and their labels unchanged, even
                                // if a row was tapped.
                                layer.dismiss();
                            }
                        });
                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // At -1 (no stored pick and no row tapped), confirm keeps the
                                // dialog open and shows a toast.
                                if (selectCurrentPosition > -1) {
                                    onSelectConfirm.onConfirm(selectCurrentPosition);
                                    layer.dismiss();
                                } else {
                                    ToastUtil.showToast("请选择！");
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopSelect.show();
    }

    /**
     * Picker grid; the row at selectCurrentPosition is drawn highlighted.
     */
    private class SelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SelectAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView mTvNumberCar = helper.getView(R.id.tv_number_car);
            ImageView mIvSelectBack = helper.getView(R.id.iv_select_back);
            ShapeRelativeLayout mShapeRelativeLayout = helper.getView(R.id.sll_change_back);
            mTvNumberCar.setText(item);
            // The highlight is decided on each bind from the shared field, so rebinding every row
            // after a tap moves it.
            if (selectCurrentPosition == helper.getAdapterPosition()) {
                mIvSelectBack.setVisibility(View.VISIBLE);
                mShapeRelativeLayout.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_select_color)).into(mShapeRelativeLayout);
            } else {
                mIvSelectBack.setVisibility(View.GONE);
                mShapeRelativeLayout.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_no_select_color)).into(mShapeRelativeLayout);
            }
            // The listener is set on every bind, and the position is read at click time, so it is
            // the row's current index.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCurrentPosition = helper.getAdapterPosition();
                    // Redrawing every row clears the old highlight and draws the new one, so only
                    // one row is highlighted at a time.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
