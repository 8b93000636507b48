/*
 * Shows a searchable, paged list of clients: a SmartRefreshLayout drives loading, and
 * ClientManagerPresenter fetches each page and reports back through getClientManagerListData.
 * Pull-to-refresh resets the page counter and the accumulated clientData list. Load-more advances
 * the page until it passes totalPage, which each response recomputes. The current keyWord goes
 * with every request, and a search action or clearing the input starts a fresh refresh. Rows are
 * drawn by the inner adapter, and tapping one opens ClientManagerDetailActivity with that row's
 * data; of the ClientManagerView callbacks, only the list callback does any work here.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.client;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.BabyInfoDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.BalanceEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientCardEntity;
import com.valtabex.qq.redfoxmanager.service.model.ClientHXRecord;
import com.valtabex.qq.redfoxmanager.service.model.ClientManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ReturnCardDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.ShopBusinessEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.UserCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ClientManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ClientManagerView;
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CustomManagerFirstActivity extends BaseActivity implements ClientManagerView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContent;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_all_client_data)
    TextView mTvAllClientData;
    @BindView(R.id.rv_client_manager)
    RecyclerView mRvClientManager;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    private ClientManagerPresenter mClientManagerPresenter;
    private ClientManagerAdapter mClientManagerAdapter;
    /**
     * Holds the rows from every page loaded so far; it is cleared on refresh and passed whole to
     * the adapter after each response.
     */
    private List<ClientManagerListEntity.DataBeanX.DataBean> clientData;
    /**
     * Page number of the latest request; it starts at 1, and getClientManagerListData reads it to
     * decide which loading indicator to stop.
     */
    private int page = 1;
    /**
     * Page count taken from the last response; it stays 0 until the first response arrives.
     */
    private int totalPage = 0;
    /**
     * Filter sent with every request; only the search action and clearing the input change it.
     */
    private String keyWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_manager_first;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("客户管理");
        clientData = new ArrayList<>();
        // The presenter is created and started, then given this view so its results arrive in the
        // callbacks below; onDestroy stops it.
        mClientManagerPresenter = new ClientManagerPresenter(this);
        mClientManagerPresenter.onCreate();
        mClientManagerPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvClientManager.setLayoutManager(linearLayoutManager);
        mClientManagerAdapter = new ClientManagerAdapter(R.layout.item_client_manager);
        mRvClientManager.setAdapter(mClientManagerAdapter);
        // Starts the first load and installs the refresh and load-more listeners.
        getData();
        mEdtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled here; returning true consumes it, and
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(v);
                    keyWord = mEdtInputContent.getText().toString();
                    // An empty query only shows a toast and leaves the current list as it is.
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
                // Emptying the field, whether by typing or through the delete icon, hides the icon
                // and reloads with an empty keyword.
                if (s.toString().equals("")) {
                    mIvDelete.setVisibility(View.GONE);
                    keyWord = "";
                    mSmartLayout.autoRefresh();
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter so it does not keep working for a destroyed screen.
        mClientManagerPresenter.onStop();
    }

    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 and drops earlier rows, so the response
                // replaces the list instead of extending it.
                page = 1;
                clientData.clear();
                mClientManagerPresenter.getUserList(keyWord, page);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the check: with totalPage 3 and page 3, page becomes 4,
                // so loading stops with a toast and no request is sent.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有数据了！");
                } else {
                    mClientManagerPresenter.getUserList(keyWord, page);
                }
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which resets the keyword and reloads.
                mEdtInputContent.setText("");
                break;
        }
    }

    @Override
    public void getUserCardListDataSuccess(List<ClientCardEntity> userCardList) {

    }

    @Override
    public void getUserCourseListData(List<UserCourseListEntity> userCourseListData) {

    }

    @Override
    public void getUserCouponListData(List<UserCouponListEntity> userCouponListData) {

    }

    @Override
    public void getClientManagerListData(ClientManagerListEntity clientManagerListData) {
        // page is still 1 only after a refresh request, so this picks which indicator to stop.
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // Uses integer division: a getTo() of 25 gives 25 / 10 + 1 = 3 pages.
        totalPage = clientManagerListData.getData().getTo() / 10 + 1;
        // Appends the new page and rebinds the adapter with the whole accumulated list.
        clientData.addAll(clientManagerListData.getData().getData());
        mClientManagerAdapter.setList(clientData);
        mTvAllClientData.setText("共" + clientManagerListData.getAll_user() + "条数据，" + "其中会员" + clientManagerListData.getVip_count() + "条，" + "非会员" + clientManagerListData.getNip_count() + "条");
    }

    @Override
    public void bindBabyManagerSuccess() {

    }

    @Override
    public void getBabyInfoDetail(BabyInfoDetailEntity babyInfoDetailData) {

    }

    @Override
    public void getCheckLogDataSuccess(ClientHXRecord checkLogData) {

    }

    @Override
    public void getShopBusinessSuccess(List<ShopBusinessEntity> shopBusinessData) {

    }

    @Override
    public void getBalanceDetailSuccess(BalanceEntity balanceData) {

    }

    @Override
    public void getReturnCardDetailData(ReturnCardDetailEntity returnCardDetailData) {

    }

    @Override
    public void returnCardSuccess(int count) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Binds one client row; its data comes through setList in the list callback.
     */
    private class ClientManagerAdapter extends BaseQuickAdapter<ClientManagerListEntity.DataBeanX.DataBean, BaseViewHolder> {

        public ClientManagerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClientManagerListEntity.DataBeanX.DataBean dataBean) {
            ImageView mIvPic = holder.getView(R.id.iv_pic);
            TextView mTvUserName = holder.getView(R.id.tv_user_name);
            ShapeTextView mStvUserFlag = holder.getView(R.id.stv_user_flag);
            TextView mTvUserId = holder.getView(R.id.tv_user_id);
            TextView mTvUserPhone = holder.getView(R.id.tv_user_phone);
            TextView mTvBabyNum = holder.getView(R.id.tv_baby_num);
            TextView mTvUserRegisterTime = holder.getView(R.id.tv_user_register_time);

            loadImage(dataBean.getAvatar(), mIvPic);
            mTvUserName.setText(dataBean.getName());
            // An is_vip of 0 hides the member badge, and any other value shows it.
            if (dataBean.getIs_vip() == 0) {
                mStvUserFlag.setVisibility(View.GONE);
            } else {
                mStvUserFlag.setVisibility(View.VISIBLE);
            }
            mTvUserId.setText("ID：" + dataBean.getUser_no());
            mTvUserPhone.setText(dataBean.getMobile());
            mTvBabyNum.setText("宝宝：" + dataBean.getBabys() + "个");
            mTvUserRegisterTime.setText(dataBean.getCreated_at() + "注册");
            // The listener is set again on every bind, so a recycled row opens the client it
            // currently shows; the row's entity is sent as the customBean extra, which putExtra
            // accepts only for Serializable or Parcelable types.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CustomManagerFirstActivity.this, ClientManagerDetailActivity.class).putExtra("customBean", dataBean));
                }
            });
        }
    }
}
