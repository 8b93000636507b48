/*
 * Lists the user's messages page by page in a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh and load-more both call MyInfoPresenter.getMessageListData with the current page
 * and a page size of 10. The presenter answers through the MyInfoView callbacks, where
 * getMessageListDataSuccess appends the rows to mDataBeanList and hands that list to the adapter,
 * with page and totalPage shared between the listeners and the callback. Tapping a row asks the
 * presenter to mark it read and opens MessageDetailActivity with that row.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.MessageEntity;
import com.valtabex.qq.redfoxmanager.service.model.MyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.MyInfoPresenter;
import com.valtabex.qq.redfoxmanager.service.view.MyInfoView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeActivity extends BaseActivity implements MyInfoView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    private MyInfoPresenter mMyInfoPresenter;
    /**
     * Holds the page number of the latest request, starting at 1. getMessageListDataSuccess uses
     * it to tell whether a refresh or a load-more has just finished.
     */
    private int page = 1;
    private MessageAdapter mMessageAdapter;
    /**
     * Accumulates all loaded pages, and the adapter is given this same list after each response.
     */
    private List<MessageEntity.DataBean> mDataBeanList;

    /**
     * Set from each response. It stays 0 until the first response arrives, so any load-more before
     * then stops at once.
     */
    private int totalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("消息通知");
        mDataBeanList = new ArrayList<>();
        // The presenter is created and attached before getData triggers the first request, and
        // onDestroy stops it.
        mMyInfoPresenter = new MyInfoPresenter(this);
        mMyInfoPresenter.onCreate();
        mMyInfoPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MessageNoticeActivity.this, LinearLayoutManager.VERTICAL, false);
        mRvMessage.setLayoutManager(linearLayoutManager);
        mMessageAdapter = new MessageAdapter(R.layout.item_message);
        mRvMessage.setAdapter(mMessageAdapter);
        getData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMyInfoPresenter.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mSmartLayout != null) {
            // Coming back to this screen, for example from the detail screen, reloads the list
            // from page one.
            mSmartLayout.autoRefresh();
        }
    }

    private void getData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over by setting page back to 1 and clearing the old rows, so
                // the response replaces the list instead of adding to it.
                page = 1;
                mDataBeanList.clear();
                mMyInfoPresenter.getMessageListData(page, 10);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the check. Once it exceeds totalPage, no request is sent
                // and the footer is closed with a toast.
                page++;
                if (page > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多数据了！");
                } else {
                    mMyInfoPresenter.getMessageListData(page, 10);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMessageListDataSuccess(MessageEntity messageEntity) {
        if (page == 1) {
            mSmartLayout.finishRefresh();
        } else {
            mSmartLayout.finishLoadMore();
        }
        // For example, if getTo() returns 25, totalPage is 25 / 10 + 1 = 3. Load-more then
        // requests pages 2 and 3, and the next attempt, page 4, stops.
        totalPage = messageEntity.getTo() / 10 + 1;
        mDataBeanList.addAll(messageEntity.getData());
        mMessageAdapter.setList(mDataBeanList);
    }

    @Override
    public void getMyInfoDataSuccess(MyInfoEntity myInfoEntity) {

    }

    @Override
    public void modifyPasswordSuccess() {

    }

    @Override
    public void modifyUserHeadSuccess() {

    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();

    }


    private class MessageAdapter extends BaseQuickAdapter<MessageEntity.DataBean, BaseViewHolder> {
        public MessageAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, MessageEntity.DataBean item) {
            ImageView ivIcon = holder.getView(R.id.iv_message_icon);
            TextView tvType = holder.getView(R.id.tv_message_type);
            TextView tvTime = holder.getView(R.id.tv_message_time);
            TextView tvContent = holder.getView(R.id.tv_message_content);
            ShapeTextView stvIsRead = holder.getView(R.id.stv_is_read);
            // An is_read of 0 shows the unread marker and any other value hides it. Both branches
            // set the visibility because rows are reused.
            if (item.getIs_read() == 0) {
                stvIsRead.setVisibility(View.VISIBLE);
            } else {
                stvIsRead.setVisibility(View.GONE);
            }
            // Type 1 gets the first icon and label, and every other type falls to the second.
            if (item.getType() == 1) {
                ivIcon.setBackgroundResource(R.mipmap.icon_zngg);
                tvType.setText("站内公告");
            } else {
                ivIcon.setBackgroundResource(R.mipmap.icon_jctx);
                tvType.setText("进程提醒");
            }
            tvTime.setText(item.getCreated_at());
            tvContent.setText(item.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id goes to the presenter as a string, and the row itself travels to
                    // MessageDetailActivity as the serializable "message" extra.
                    mMyInfoPresenter.readMessage(item.getId() + "");
                    startActivity(new Intent(MessageNoticeActivity.this, MessageDetailActivity.class).putExtra("message", item));
                }
            });
        }
    }

}
