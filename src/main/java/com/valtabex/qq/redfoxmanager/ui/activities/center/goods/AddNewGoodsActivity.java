/*
 * Collects a new goods item and sends it to GoodsPresenter. init requests the category list, which
 * later fills the category popup. Picking pictures, choosing a category and writing the
 * description each fill fields that saveGoods reads. saveGoods reads the form, checks it in a
 * fixed order, shows one toast for the first gap found, and only then passes everything to
 * updateImages. The picture grid draws straight from mDataPath, so every addition or removal
 * changes that list and then calls notifyDataSetChanged.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsClassifyEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsSaleDataEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsScanResultEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.GoodsPresenter;
import com.valtabex.qq.redfoxmanager.service.view.GoodsView;
import com.valtabex.qq.redfoxmanager.ui.widgets.MyGridView;
import com.valtabex.qq.redfoxmanager.utils.GlideEngine;
import com.valtabex.qq.redfoxmanager.utils.GlideUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 新增商品
 * <p>
 * Adds a goods item: pictures picked from the gallery are uploaded first, then the goods is
 * saved with their URLs. 入库 saves it off shelf (status 0), 发布 on shelf (status 1); the
 * presenter returns result 201 to the goods list.
 */
public class AddNewGoodsActivity extends BaseActivity implements GoodsView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_goods_title)
    EditText mEdtInputGoodsTitle;
    @BindView(R.id.edt_input_sale_price)
    EditText mEdtInputSalePrice;
    @BindView(R.id.edt_input_score)
    EditText mEdtInputScore;
    @BindView(R.id.tv_select_classify)
    TextView mTvSelectClassify;
    @BindView(R.id.edt_input_inventory)
    EditText mEdtInputInventory;
    @BindView(R.id.rb_yes)
    RadioButton mRbYes;
    @BindView(R.id.rb_no)
    RadioButton mRbNo;
    @BindView(R.id.rg_select)
    RadioGroup mRgSelect;
    @BindView(R.id.gv_pic)
    MyGridView gv_pic;

    private GoodsPresenter mGoodsPresenter;
    /**
     * Null until getGoodsClassifyDataSuccess runs. The popup and its confirm button both read it.
     */
    private List<GoodsClassifyEntity> mGoodsClassifyEntityList;
    private Layer mAnyLayerPopBusinessType;
    /**
     * Index into mGoodsClassifyEntityList of the highlighted category, -1 for none.
     */
    private int selectCurrentPosition = -1;
    private UriAdapter mUriAdapter;
    /**
     * Local (compressed) paths of the picked pictures, in grid order.
     */
    private List<String> mDataPath;

    /**
     * Category id taken from the popup. 0 means none has been chosen, and saveGoods refuses to
     * save in that case.
     */
    private int cateId = 0;
    /**
     * These four strings are re-read from the inputs on every save tap, so the last values typed
     * are the ones sent.
     */
    private String name = "";
    private String stock = "";
    private String price = "";
    private String exchange_score = "";
    /**
     * Set at save time: 1 when mRbYes is checked, otherwise 0.
     */
    private int can_gift; //礼品
    /**
     * HTML description from GoodsDescActivity, "" until one is written.
     */
    private String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("新增商品");
        mGoodsPresenter = new GoodsPresenter(this);
        mGoodsPresenter.onCreate();
        mGoodsPresenter.attachView(this);
        // Categories are requested at start so the popup already has data by the time the user
        // opens it.
        mGoodsPresenter.getGoodsClassifyData();
        mDataPath = new ArrayList<>();
        mUriAdapter = new UriAdapter();
        gv_pic.setAdapter(mUriAdapter);
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While fewer than 9 pictures are shown, the last cell is the add tile.
                if (mDataPath.size() < 9 && position == mDataPath.size()) {
                    // Example: with 4 pictures the grid has 5 cells, and only position 4 opens the
                    // gallery. With 9 pictures there is no add cell, so no tap opens it.
                    SelectUpdatePic();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoodsPresenter.onStop();
    }

    @OnClick({R.id.iv_back, R.id.srl_goods_desc, R.id.tv_select_classify, R.id.stv_enter_warehouse, R.id.stv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Passes the current description so the editor opens with it, using request code 110.
            case R.id.srl_goods_desc:
                // GoodsDescActivity answers with result code 111 and the edited "content".
                startActivityForResult(new Intent(this, GoodsDescActivity.class).putExtra("content", content), 110);
                break;
            case R.id.tv_select_classify:
                popBusinessType();
                break;
            case R.id.stv_enter_warehouse:
                //入库
                saveGoods("0");
                break;
            case R.id.stv_release:
                //发布
                saveGoods("1");
                break;
        }
    }

    /**
     * Checks the form and, when it is complete, uploads the pictures and saves the goods with the
     * given status.
     */
    private void saveGoods(String status) {
        name = mEdtInputGoodsTitle.getText().toString();
        price = mEdtInputSalePrice.getText().toString();
        exchange_score = mEdtInputScore.getText().toString();
        stock = mEdtInputInventory.getText().toString();
        if (mRbYes.isChecked()) {
            can_gift = 1;
        } else {
            can_gift = 0;
        }
        // Checks run in this order and stop at the first failure, so pictures are required before
        // any text field is examined.
        if (mDataPath.size() == 0) {
            ToastUtil.showToast("请先上传商品图片！");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入商品标题！");
        } else if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请输入商品价格！");
        } else if (TextUtils.isEmpty(exchange_score)) {
            ToastUtil.showToast("请输入积分！");
        } else if (TextUtils.isEmpty(stock)) {
            ToastUtil.showToast("请输入库存！");
        } else if (cateId == 0) {
            ToastUtil.showToast("请选择分类！");
        } else {
            // No goods id and no earlier images: the presenter saves a new goods with the
            // uploaded URLs.
            mGoodsPresenter.updateImages(mDataPath, cateId, name, stock, price, exchange_score, can_gift, content, status, "", new ArrayList<>());
        }
    }

    @Override
    public void getGoodsClassifyDataSuccess(List<GoodsClassifyEntity> goodsClassifyEntityList) {
        // Stored as it comes; the popup reads it the next time it opens.
        mGoodsClassifyEntityList = goodsClassifyEntityList;
    }

    @Override
    public void getGoodsListDataSuccess(GoodsManagerListEntity goodsManagerListEntity) {

    }

    @Override
    public void getGoodsDetailDataSuccess(GoodsDetailEntity goodsDetailEntity) {

    }

    @Override
    public void getGoodsSaleDataSuccess(GoodsSaleDataEntity goodsSaleDataEntity) {

    }

    @Override
    public void goodsDownSuccess() {

    }

    @Override
    public void getGoodsStatisticsSuccess(GoodsStatisticsEntity goodsStatisticsEntity) {

    }

    @Override
    public void getGoodsScanResultSuccess(GoodsScanResultEntity goodsScanResultEntity) {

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
     * Category grid inside the popup. The row at selectCurrentPosition is drawn highlighted.
     */
    public class BusinessTypeAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {
        public BusinessTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsClassifyEntity item) {
            TextView mTvNumberCar = helper.getView(R.id.tv_number_car);
            ImageView mIvSelectBack = helper.getView(R.id.iv_select_back);
            ShapeRelativeLayout mShapeRelativeLayout = helper.getView(R.id.sll_change_back);
            mTvNumberCar.setText(item.getName());
            // The position is compared on every bind, so notifyDataSetChanged after a tap redraws
            // both the old choice and the new one.
            if (selectCurrentPosition == helper.getAdapterPosition()) {
                mIvSelectBack.setVisibility(View.VISIBLE);
                mShapeRelativeLayout.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_select_color)).into(mShapeRelativeLayout);
            } else {
                mIvSelectBack.setVisibility(View.GONE);
                mShapeRelativeLayout.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.car_no_select_color)).into(mShapeRelativeLayout);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only moves the highlight. cateId and the label change only when the
                    // confirm button is tapped.
                    selectCurrentPosition = helper.getAdapterPosition();
                    BusinessTypeAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    private void popBusinessType() {
        // A new popup is built on every open, but selectCurrentPosition is a field, so the last
        // highlighted category is highlighted again.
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
                        TextView mTvPopTitle = layer.getView(R.id.tv_title);
                        RecyclerView mRvCarNumber = layer.getView(R.id.rv_car_number);
                        ImageView mIvClose = layer.getView(R.id.iv_close);
                        ShapeTextView mShapeTextView = layer.getView(R.id.tv_confirm);
                        mTvPopTitle.setText("选择商品分类");

                        // Categories are laid out three per row.
                        mRvCarNumber.setLayoutManager(new GridLayoutManager(AddNewGoodsActivity.this, 3));
                        BusinessTypeAdapter mBusinessTypeAdapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        mRvCarNumber.setAdapter(mBusinessTypeAdapter);
                        // The category list may still be loading, in which case the grid stays
                        // empty.
                        if (mGoodsClassifyEntityList != null) {
                            mBusinessTypeAdapter.setNewInstance(mGoodsClassifyEntityList);
                        }
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        mShapeTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Example: highlighting the second category sets
                                // selectCurrentPosition to 1, and confirm copies that entry's id
                                // into cateId and its name into the label.
                                if (selectCurrentPosition > -1) {
                                    cateId = mGoodsClassifyEntityList.get(selectCurrentPosition).getId();
                                    mTvSelectClassify.setText(mGoodsClassifyEntityList.get(selectCurrentPosition).getName());
                                    mTvSelectClassify.setTextColor(getResources().getColor(R.color.textColor));
                                    layer.dismiss();
                                } else {
                                    ToastUtil.showToast("请选择分类！");
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopBusinessType.show();
    }

    /**
     * Opens the gallery for up to the pictures still missing to 9, compressed; request code 188.
     */
    public void SelectUpdatePic() {
        // Example: with 6 pictures already picked, maxSelectNum is 9 - 6 = 3, so the total never
        // goes past 9.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)// 每行显示个数
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9 - mDataPath.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .isPreviewImage(true)// 是否可预览图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is treated as pictures. The description editor answers with code
        // 111, not RESULT_OK, so its result goes to the else branch.
        if (resultCode == RESULT_OK) {
            //图片选择
            if (requestCode == 188) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < result.size(); i++) {
                    // Compression is switched on in the picker, so the compressed path is the one
                    // stored and later uploaded.
                    mDataPath.add(result.get(i).getCompressPath());
                }
                mUriAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 110 && resultCode == 111) {
            content = data.getStringExtra("content");
        }
    }

    /**
     * Picture grid: the picked pictures, then an add tile while fewer than 9 are picked.
     */
    private class UriAdapter extends BaseAdapter {
        private GlideUtil mGlideUtil = new GlideUtil();

        @Override
        public int getCount() {
            // Example: 5 pictures give 6 cells, the last one being the add tile; 9 pictures give
            // exactly 9 cells.
            if (mDataPath.size() < 9) {
                return mDataPath.size() + 1;
            } else {
                return mDataPath.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return mDataPath.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is inflated fresh, so no image or listener from an earlier cell carries
            // over.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            ImageView imgUrl = view.findViewById(R.id.img_url);
            ImageView deleteImg = view.findViewById(R.id.delete_picture);
            // Cells below mDataPath.size() show a picture with a delete button; the cell at
            // mDataPath.size() is the add tile.
            if (position < mDataPath.size()) {
                mGlideUtil.attach(imgUrl).loadRectangleWithNull(mDataPath.get(position), AddNewGoodsActivity.this);
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing moves later pictures down one place. If there were 9, the count
                        // drops to 8 and the add tile comes back.
                        mDataPath.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                // The add tile keeps its delete button hidden, so only real pictures can be
                // removed.
                imgUrl.setImageResource(R.mipmap.add_goods_pic);
                deleteImg.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
