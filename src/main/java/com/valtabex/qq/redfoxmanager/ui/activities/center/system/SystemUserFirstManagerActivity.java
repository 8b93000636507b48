/*
 * Shows a searchable, paged list of system users and lets the operator freeze or unfreeze, reset,
 * edit or add them. A SystemUserPresenter fetches the pages. Each fetch starts from the refresh
 * layout's refresh or load-more callbacks, and results come back through the SystemUserView
 * methods, which append to mSystemUserData and hand that list to the adapter. The search box, the
 * paging callbacks and the success callback share page, totalPage and keyWord, so a refresh resets
 * page to 1 and empties the list before it asks again. Add and edit open AddSystemUserActivity for
 * a result, and a matching result reloads the list.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.system;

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
import com.valtabex.qq.redfoxmanager.service.model.RoleListEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemUserManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.SystemUserPresenter;
import com.valtabex.qq.redfoxmanager.service.view.SystemUserView;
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

public class SystemUserFirstManagerActivity extends BaseActivity implements SystemUserView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_content)
    EditText mEdtInputContent;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.rv_system_user_manager)
    RecyclerView mRvSystemUserManager;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;

    /**
     * Starts at 1 and is set back to 1 by each refresh; totalPage stays 0 until the first page
     * arrives.
     */
    private int page = 1;
    private int totalPage = 0;
    /**
     * Sent with each request; an empty string is passed when no search is active.
     */
    private String keyWord = "";
    private List<SystemUserManagerListEntity.DataBean> mSystemUserData;
    private SystemUserAdapter mSystemUserAdapter;
    private SystemUserPresenter mSystemUserPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_user_first_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mSystemUserData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvSystemUserManager.setLayoutManager(linearLayoutManager);
        mSystemUserAdapter = new SystemUserAdapter(R.layout.item_system_user);
        mRvSystemUserManager.setAdapter(mSystemUserAdapter);

        // The presenter is created and then attached before any refresh can ask it for data.
        mSystemUserPresenter = new SystemUserPresenter(this);
        mSystemUserPresenter.onCreate();
        mSystemUserPresenter.attachView(this);

        mEdtInputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled here; returning false for other actions leaves
                // them to the editor's default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(v);
                    keyWord = mEdtInputContent.getText().toString();
                    // An empty query only shows a prompt and does not refresh; clearing the box is
                    // handled by the text watcher below instead.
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
                // Emptying the box, whether by typing or by the delete icon, hides the icon, drops
                // the keyword and reloads the unfiltered list.
                if (s.toString().equals("")) {
                    mIvDelete.setVisibility(View.GONE);
                    keyWord = "";
                    mSmartLayout.autoRefresh();
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the activity itself has been torn down.
        mSystemUserPresenter.onStop();
    }

    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page, and the list is cleared before the
                // request so that the success callback can simply append.
                page = 1;
                mSystemUserData.clear();
                mSystemUserPresenter.getSysUserList(page, keyWord);
            }
        });

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the check and stays past totalPage when the load is
                // refused: with totalPage 3 and page 3, page becomes 4, no request is sent and the
                // toast shows, until a refresh sets it back to 1.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                } else {
                    mSystemUserPresenter.getSysUserList(page, keyWord);
                }
            }
        });
    }

    /**
     * The add button starts the edit screen without extras, under the same request code 210 that
     * the row clicks use.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_system_user, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Setting empty text triggers afterTextChanged, which does the reload.
                mEdtInputContent.setText("");
                break;
            case R.id.tv_add_system_user:
                Intent intent = new Intent(this, AddSystemUserActivity.class);
                startActivityForResult(intent,210);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getSysUserListSuccess(SystemUserManagerListEntity systemUserManagerListEntity) {
        // page tells which gesture is pending: page 1 came from a refresh, and any higher page
        // came from load-more.
        if(page==1) {
            mSmartLayout.finishRefresh();
        }else {
            mSmartLayout.finishLoadMore();
        }
        // Integer division, then plus one: a getTo of 25 gives 25/10 = 2, so totalPage is 3, and a
        // getTo of 20 also gives 3.
        totalPage=systemUserManagerListEntity.getTo()/10+1;
        // Appends to the list that the refresh emptied, then hands the whole accumulated list to
        // the adapter.
        mSystemUserData.addAll(systemUserManagerListEntity.getData());

        mSystemUserAdapter.setList(mSystemUserData);

    }

    @Override
    public void getRoleOptionListSuccess(List<RoleListEntity> roleListEntityList) {

    }

    @Override
    public void freezeOrNotAccount() {
        // autoRefresh fires the refresh listener, so the list reloads from page 1 with the current
        // keyword and shows the new status.
        mSmartLayout.autoRefresh();
    }

    private class SystemUserAdapter extends BaseQuickAdapter<SystemUserManagerListEntity.DataBean, BaseViewHolder> {
        public SystemUserAdapter(int layout) {
            super(layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SystemUserManagerListEntity.DataBean item) {
            final ImageView iv_pic = helper.getView(R.id.iv_pic);
            TextView tv_user_name = helper.getView(R.id.tv_user_name);
            TextView tv_user_id = helper.getView(R.id.tv_user_id);
            ShapeTextView stv_user_flag = helper.getView(R.id.stv_user_flag);
            TextView tv_user_phone = helper.getView(R.id.tv_user_phone);
            ShapeTextView stvReset = helper.getView(R.id.stv_reset);
            ShapeTextView stvEditor = helper.getView(R.id.stv_editor);
            ShapeTextView stv_stop = helper.getView(R.id.stv_stop);

            loadImage(item.getAvatar(),iv_pic);
            tv_user_name.setText(item.getName());
            tv_user_id.setText("账号：" + item.getAccount());
            stv_user_flag.setText(item.getRole_name());
            tv_user_phone.setText(item.getMobile());

            stvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            stvEditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Status 0 gives the button one label and sends 1 when it is pressed; any other status
            // shows the other label and sends 0.
            if (item.getStatus() == 0) {
                stv_stop.setText("解冻");
            } else {
                stv_stop.setText("冻结");
            }
            stv_stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getStatus() == 0) {
                       mSystemUserPresenter.FreezeOrNotAccount(item.getId(),1);
                    } else {
                        mSystemUserPresenter.FreezeOrNotAccount(item.getId(),0);
                    }
                }
            });

            // Tapping the row and tapping the editor button both open the edit screen with the
            // row's entity under "systemInfo" and type 1.
            helper. itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SystemUserFirstManagerActivity.this, AddSystemUserActivity.class);
                    intent.putExtra("systemInfo",item);
                    intent.putExtra("type",1);
                    startActivityForResult(intent, 210);
                }
            });
            // A view holds one click listener, so this replaces the empty one set above.
            stvEditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SystemUserFirstManagerActivity.this, AddSystemUserActivity.class);
                    intent.putExtra("systemInfo",item);
                    intent.putExtra("type",1);
                    startActivityForResult(intent, 210);
                }
            });
            stvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The admin id is sent as text, built by concatenating it with an empty
                    // string.
                    mSystemUserPresenter.resetManagerPass(item.getAdmin_id()+"");

                }
            });

        }
    }
    // Reload the list when the add/edit screen reports a change.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 211 for request 210 triggers the reload; any other result leaves the
        // list as it was.
        if (requestCode==210&&resultCode==211){
            mSmartLayout.autoRefresh();
        }
    }
}
