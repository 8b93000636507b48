/*
 * Lets the user pick one cover from a two-column grid whose contents come from
 * ComboDetailPresenter. init() reads the preset id, sets up the grid and requests the list. The
 * presenter answers through getCardCoverImageDataListSuccess, which fills the adapter. Row taps
 * rewrite coverId and coverName, the only shared selection state, and then redraw every row so the
 * tick follows the choice. The other ComboDetailView callbacks are empty, since init() requests
 * only the cover list.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.AddGoodsListEntity;
import com.valtabex.qq.redfoxmanager.service.model.AllCouponListEntity;
import com.valtabex.qq.redfoxmanager.service.model.CardCoverImageEntity;
import com.valtabex.qq.redfoxmanager.service.model.ComboDetailData;
import com.valtabex.qq.redfoxmanager.service.model.ComboListEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.ComboDetailPresenter;
import com.valtabex.qq.redfoxmanager.service.view.ComboDetailView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 选择封面
 * <p>
 * Grid of the cover images a card or combo can use. The "coverId" extra marks the current one;
 * confirm hands the chosen cover back as "coverId" (int) and "name" with result code 108.
 */
public class SelectCoverImageActivity extends BaseActivity implements ComboDetailView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_cover_image)
    RecyclerView mRvCoverImage;

    private ComboDetailPresenter mComboDetailPresenter;
    private CoverImageAdapter mCoverImageAdapter;
    /**
     * Id of the ticked cover, 0 for none.
     */
    private int coverId = 0;
    /**
     * Paired with coverId and returned as "name" on confirm; it is filled either by the list
     * callback for the preset cover or by a row tap.
     */
    private String coverName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cover_image;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("选择封面");
        // 0 when the caller passes no "coverId", which the confirm button treats as nothing
        // picked.
        coverId = getIntent().getIntExtra("coverId", 0);
        mRvCoverImage.setLayoutManager(new GridLayoutManager(this, 2));
        mCoverImageAdapter = new CoverImageAdapter(R.layout.item_cover_image);
        mRvCoverImage.setAdapter(mCoverImageAdapter);

        // The presenter is created, started and given this view before the request is made, so its
        // callbacks have a view to reach.
        mComboDetailPresenter = new ComboDetailPresenter(this);
        mComboDetailPresenter.onCreate();
        mComboDetailPresenter.attachView(this);
        mComboDetailPresenter.getCardCoverImageDataList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate() in init(); the presenter is not used again after this.
        mComboDetailPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.stv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_confirm:
                // With no pick the screen stays open and only a toast appears; the caller gets no
                // result.
                if (coverId == 0) {
                    ToastUtil.showToast("请选择封面！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("coverId", coverId);
                    intent.putExtra("name", coverName);
                    // 108 is a plain result code rather than RESULT_OK, so the caller must test
                    // for 108 to read the extras.
                    setResult(108, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void getCardCoverImageDataListSuccess(List<CardCoverImageEntity> cardCoverImageEntities) {
        // The name of the cover passed in is taken from the list, so confirming without a new
        // pick returns it unchanged.
        for (CardCoverImageEntity entity : cardCoverImageEntities) {
            // The loop has no break, so if ids repeat, the last match supplies the name; if no
            // entry matches, coverName keeps its previous value.
            if (entity.getId() == coverId) {
                coverName = entity.getName();
            }
        }
        // Replaces any earlier list instead of appending to it; the grid has no paging.
        mCoverImageAdapter.setNewInstance(cardCoverImageEntities);
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void getComboDetailDataSuccess(ComboDetailData comboDetailData) {

    }

    @Override
    public void getAllCouponsListSuccess(AllCouponListEntity allCouponListEntity) {

    }

    @Override
    public void getAllGoodsListSuccess(AddGoodsListEntity addGoodsListEntity) {

    }

    @Override
    public void comboUpDownJiaSuccess() {

    }

    @Override
    public void deleteComboDataSuccess() {

    }

    @Override
    public void getComboListSuccess(ComboListEntity comboListEntity) {

    }

    //封面列表
    private class CoverImageAdapter extends BaseQuickAdapter<CardCoverImageEntity, BaseViewHolder> {

        public CoverImageAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardCoverImageEntity item) {
            ImageView iv_cover_image = helper.getView(R.id.iv_cover_image);
            TextView tv_cover_name = helper.getView(R.id.tv_cover_name);
            ImageView iv_select_card = helper.getView(R.id.iv_select_card);
            // loadImage is inherited from BaseActivity and fills the thumbnail from the item's
            // image reference.
            loadImage(item.getImg(), iv_cover_image);
            tv_cover_name.setText(item.getName());
            // The tick is derived from coverId on every bind rather than stored in the item, so
            // redrawing the rows is enough to move it.
            if (item.getId() == coverId) {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_select_card.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One cover at a time: the tapped one replaces the earlier pick.
                    coverId = item.getId();
                    coverName = item.getName();
                    // Rebinds all rows, because the previously ticked row must switch back to the
                    // empty icon.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
