/*
 * Shows a paged, searchable list of cars and lets the user open a car's use record, edit a car,
 * add a new one, or switch a car between enabled and disabled. initView wires up the list, the
 * presenter and the search box, then getData starts a refresh and installs the refresh and
 * load-more listeners. Both listeners ask the presenter for one page, using the shared keyWord and
 * page fields. The presenter answers through getCarManagerListSuccess, which appends to mCarData
 * and recomputes totalPage. A status change, or a 201 result from the add/edit screen, reloads the
 * list from page one.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseFragment;
import com.valtabex.qq.redfoxmanager.service.model.CarManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CarUseRecordEntity;
import com.valtabex.qq.redfoxmanager.service.model.ManagerEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CarManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CarManagerView;
import com.valtabex.qq.redfoxmanager.ui.activities.car.CarUseRecordActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.car.NewAddCarInfoActivity;
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;
import com.valtabex.qq.redfoxmanager.utils.PopDialogUtils;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CarManagerFragment extends BaseFragment implements CarManagerView {


    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContent;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.rv_car_manager)
    RecyclerView mRvCarManager;
    private CarManagerAdapter mCarManagerAdapter;
    private CarManagerPresenter mCarManagerPresenter;
    /**
     * Page to request next. Every pull-to-refresh resets it to 1, and getCarManagerListSuccess
     * reads it to tell a refresh from a load-more.
     */
    private int page = 1;
    /**
     * Page count derived from the last response. Load-more stops once page passes it. It is 0
     * until a first page arrives.
     */
    private int totalPage = 0;
    /**
     * Search text sent with every page request. It is empty when no search is active.
     */
    private String keyWord = "";

    /**
     * Holds every page fetched since the last refresh. The adapter is always handed this whole
     * list.
     */
    private List<CarManagerListEntity.DataBean> mCarData;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mCarData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvCarManager.setLayoutManager(layoutManager);
        mCarManagerAdapter = new CarManagerAdapter(R.layout.item_car_manager);
        mRvCarManager.setAdapter(mCarManagerAdapter);
        // The presenter is created, started and attached before getData, so the page requests that
        // getData triggers have a presenter to go to.
        mCarManagerPresenter = new CarManagerPresenter(getActivity());
        mCarManagerPresenter.onCreate();
        mCarManagerPresenter.attachView(this);
        getData();

        mEdtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it; any
                // other action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(v);
                    keyWord = mEdtInputContent.getText().toString();
                    // An empty query is rejected with a toast and no request is made. Going back
                    // to an empty box is handled by the text watcher instead.
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtil.showToast("请输入查询条件！");
                    } else {
                        mSmartLayout.autoRefresh();
                    }
                    return true;
                }
                return false;
            }
        });

        mEdtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear icon. When the text becomes empty, by typing it
                // away or through iv_delete, keyWord is reset and the unfiltered list is reloaded.
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                    keyWord = "";
                    mSmartLayout.autoRefresh();//重新初始化。
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter that was started in initView.
        mCarManagerPresenter.onStop();
    }

    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and drops earlier pages before requesting, so
                // results for an old keyword are not mixed in.
                page = 1;
                mCarData.clear();
                mCarManagerPresenter.getCarListData(keyWord, page);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the check. With totalPage 3 and page 3, page becomes
                // 4, no request is made, and the footer is closed with a toast.
                page++;
                if (page > totalPage) {
                    //没有更多
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多车辆了！");
                } else {
                    mCarManagerPresenter.getCarListData(keyWord, page);
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_car_manager;
    }

    @OnClick({R.id.iv_delete, R.id.iv_add_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Emptying the text fires the text watcher, which resets the search and refreshes.
                mEdtInputContent.setText("");
                break;
            case R.id.iv_add_car:
                // Request code 200 is the one checked in onActivityResult. The adapter's edit
                // button uses the same code.
                startActivityForResult(new Intent(getActivity(), NewAddCarInfoActivity.class), 200);
                break;

        }
    }

    @Override
    public void getCarManagerListSuccess(CarManagerListEntity result) {
        // page still holds the number just requested. Page 1 closes the refresh header; any other
        // page closes the load-more footer.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        //计算分页,10条数据
        totalPage = (result.getTo() / 10) + 1;
        // The new page is appended, and the whole accumulated list is set on the adapter.
        mCarData.addAll(result.getData());
        mCarManagerAdapter.setList(mCarData);
    }

    /**
     * Left empty. This screen only uses the list and status-change callbacks of CarManagerView.
     */
    @Override
    public void getCarManagerPeopleSuccess(List<ManagerEntity> result) {

    }

    @Override
    public void getCarUseRecordSuccess(CarUseRecordEntity result) {

    }

    @Override
    public void getCarEditionDataSuccess(List<String> result) {

    }

    @Override
    public void updateCarStateSuccess() {
        // Reloads from page 1 so the changed car shows its new status.
        mSmartLayout.autoRefresh();
    }

    @Override
    public void saveCarSuccess() {

    }


    @Override
    public void showProgress() {
        // Uses the progress dialog inherited from BaseFragment.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * 车辆管理适配器
     */
    private class CarManagerAdapter extends BaseQuickAdapter<CarManagerListEntity.DataBean, BaseViewHolder> {
        /**
         * Binds one car per row from the given layout. The click handlers in each row use the item
         * captured in convert.
         */
        public CarManagerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, @NonNull CarManagerListEntity.DataBean item) {
            TextView tvCarLineUp = helper.getView(R.id.tv_car_line_up);
            TextView tvCarState = helper.getView(R.id.tv_car_state);
            TextView tvCarNumber = helper.getView(R.id.tv_car_number);
            ShapeTextView stvUseRecord = helper.getView(R.id.stv_use_record);
            ShapeTextView stvEditor = helper.getView(R.id.stv_editor);
            ShapeTextView stvNotUse = helper.getView(R.id.stv_not_use);
            tvCarLineUp.setText(item.getCar_no() + "号");
            tvCarNumber.setText("车辆编号 " + item.getCar_license());
            // Status 0 means disabled, so the action button offers to enable. Any other value is
            // treated as enabled, and the button offers to disable.
            if (item.getStatus() == 0) {
                //禁用中
                tvCarState.setText("禁用中");
                stvNotUse.setText("启用");
            } else {
                tvCarState.setText("启用中");
                stvNotUse.setText("禁用");
            }
            stvUseRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the use-record screen for this car by its id. No result is expected
                    // back.
                    startActivity(new Intent(getActivity(), CarUseRecordActivity.class).putExtra("carId",item.getId()));
                }
            });
            stvEditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Editing passes the whole item and shares request code 200 with adding, so a
                    // 201 result refreshes the list in both cases.
                    startActivityForResult(new Intent(getActivity(), NewAddCarInfoActivity.class).putExtra("carEntity", item), 200);
                }
            });
            stvNotUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirmation dialog comes first; then the presenter is asked to set status
                    // 1 (enable) or 0 (disable). Success comes back through updateCarStateSuccess.
                    if (item.getStatus() == 0) {
                        //当前处于禁用状态，可以启用
                        PopDialogUtils.popCommonDialog(getActivity(), "您确定要上架当前车辆吗？", new PopDialogUtils.OnConfirmClick() {
                            @Override
                            public void OnConfirmClickListener() {
                                //更改车辆状态
                                mCarManagerPresenter.updateCarState(item.getId(), 1);
                            }
                        });
                    } else {
                        //当前处于启用状态
                        PopDialogUtils.popCommonDialog(getActivity(), "您确定要下架当前车辆吗？", new PopDialogUtils.OnConfirmClick() {
                            @Override
                            public void OnConfirmClickListener() {
                                //更改车辆状态
                                mCarManagerPresenter.updateCarState(item.getId(), 0);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add/edit request code together with result 201 reloads the list. Any other
        // result leaves the list as it is.
        if (requestCode == 200 && resultCode == 201) {
            mSmartLayout.autoRefresh();
        }
    }
}
