/*
 * Shows an existing goods item loaded by id, lets the user edit its title, price, score, stock,
 * category, description and pictures, and sends the result through GoodsPresenter. init reads
 * goodsId from the Intent and asks the presenter for the category list and the detail. The
 * GoodsView callbacks then fill the form and the picture lists. The picture grid draws from
 * mDataPath, which holds server image URLs (also kept in mPicEditor) followed by newly picked
 * local paths (also kept in mData), and deletions must keep the three lists in step. Release
 * validates the inputs and calls updateImages when new pictures exist, otherwise saveGoods. The
 * warehouse button lists or delists the item depending on the loaded status.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.valtabex.qq.redfoxmanager.service.model.UpGoodsEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.GoodsPresenter;
import com.valtabex.qq.redfoxmanager.service.view.GoodsView;
import com.valtabex.qq.redfoxmanager.ui.widgets.MyGridView;
import com.valtabex.qq.redfoxmanager.utils.GlideEngine;
import com.valtabex.qq.redfoxmanager.utils.GlideImageEngine;
import com.valtabex.qq.redfoxmanager.utils.GlideUtil;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class EditorNewGoodsActivity extends BaseActivity implements GoodsView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_goods_title)
    EditText mEdtInputGoodsTitle;
    @BindView(R.id.srl_goods_desc)
    ShapeRelativeLayout mSrlGoodsDesc;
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
    private Layer mAnyLayerPopBusinessType;
    /**
     * Index of the highlighted tile in the category popup, or -1 when none is highlighted. It
     * outlives each popup, so reopening the dialog keeps the last highlight.
     */
    private int selectCurrentPosition = -1;
    @BindView(R.id.gv_pic)
    MyGridView mGvPic;
    @BindView(R.id.stv_enter_warehouse)
    ShapeTextView stv_enter_warehouse;
    private UriAdapter mUriAdapter;
    /**
     * Paths drawn by the picture grid: server images first, then newly picked compressed files.
     * Its size drives getCount and the picture check on release.
     */
    private List<String> mDataPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_new_goods;
    }

    @Override
    public void getGoodsListDataSuccess(GoodsManagerListEntity mGoodsManagerListEntity) {

    }

    @Override
    public void getGoodsDetailDataSuccess(GoodsDetailEntity mGoodsDetailEntity) {
        // status keeps the numeric status as text. onViewClicked compares it with "0" to choose
        // between goodsUp and goodsDown, and it is passed back unchanged on release.
        status = mGoodsDetailEntity.getStatus() + "";
        if (mGoodsDetailEntity.getStatus()==0){
            stv_enter_warehouse.setText("上架");
        }else{
            stv_enter_warehouse.setText("下架");
        }
        content=mGoodsDetailEntity.getContent();
        // Loading cateId here lets release pass the cateId check without the user reopening the
        // category popup.
        cateId=mGoodsDetailEntity.getCate();
        mEdtInputGoodsTitle.setText(mGoodsDetailEntity.getName());
        mTvGoodsNumber.setText(mGoodsDetailEntity.getGoods_no());
        mTvSelectClassify.setText(mGoodsDetailEntity.getCate_text());
        mTvGoodsState.setText(mGoodsDetailEntity.getStatus_text());
        mTvCreateTime.setText(mGoodsDetailEntity.getCreated_at());
        mEdtInputSalePrice.setText(mGoodsDetailEntity.getPrice());
        mEdtInputScore.setText(mGoodsDetailEntity.getExchange_score()+"");
        mEdtInputInventory.setText(mGoodsDetailEntity.getStock() + "");
        mTvGoodsUpTime.setText(mGoodsDetailEntity.getCreated_at());
        // The same server URLs go into both mDataPath and mPicEditor, so the first
        // mPicEditor.size() grid cells line up one to one with mPicEditor. The delete handler in
        // UriAdapter maps positions on that assumption.
        mDataPath.addAll(mGoodsDetailEntity.getImg());
        mPicEditor.addAll(mGoodsDetailEntity.getImg());
        mUriAdapter.setData();

    }

    @Override
    public void getGoodsScanResultSuccess(GoodsScanResultEntity mGoodsScanResultEntity) {

    }

    @Override
    public void getGoodsSaleDataSuccess(GoodsSaleDataEntity mGoodsSaleDataEntity) {

    }

    @Override
    public void getGoodsStatisticsSuccess(GoodsStatisticsEntity mGoodsStatisticsEntity) {

    }

    @Override
    public void goodsDownSuccess() {
        setResult(201);
        finish();
    }

    @BindView(R.id.tv_goods_number)
    TextView mTvGoodsNumber;
    @BindView(R.id.tv_goods_state)
    TextView mTvGoodsState;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_goods_up_time)
    TextView mTvGoodsUpTime;

    private GoodsPresenter mGoodsPresenter;
    private List<GoodsClassifyEntity> mGoodsClassifyEntityList;

    /**
     * 0 means no category is chosen, and release refuses to submit while it stays 0.
     */
    private int cateId=0;
    private String name = "";
    private String stock = "";
    private String price = "";
    private String exchange_score = "";
    /**
     * Set at release time: 1 when the yes radio button is checked, otherwise 0.
     */
    private int can_gift; //礼品
    private String content = "";
    private String status = "";

    /**
     * Entries sent to goodsUp, each carrying the goods id and the stock typed at the moment of the
     * tap.
     */
    private List<UpGoodsEntity> mGoodsUp=new ArrayList<>();

    /**
     * Local paths picked on this screen. A non-empty list routes release through updateImages
     * instead of saveGoods.
     */
    private List<String> mData;

    /**
     * Server image URLs the user has not deleted. They are sent with both updateImages and
     * saveGoods, so kept pictures stay on the item.
     */
    private List<String> mPicEditor;
    @Override
    public void getGoodsClassifyDataSuccess(List<GoodsClassifyEntity> goodsClassifyEntityList) {
        mGoodsClassifyEntityList = goodsClassifyEntityList;
    }

    /**
     * Id from the goodsId extra, 0 if the extra is absent. It is used for the detail request, for
     * saving, and for listing or delisting.
     */
    private int mGoodsId;

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("商品明细");
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        // The presenter is created, started and attached before any request is made, so its
        // callbacks can reach this activity as the view.
        mGoodsPresenter = new GoodsPresenter(this);
        mGoodsPresenter.onCreate();
        mGoodsPresenter.attachView(this);
        mGoodsPresenter.getGoodsClassifyData();
        mGoodsPresenter.getGoodsDetailData(mGoodsId);
        mUriAdapter = new UriAdapter();
        mDataPath = new ArrayList<>();
        mData = new ArrayList<>();
        mPicEditor = new ArrayList<>();
        mGvPic.setAdapter(mUriAdapter);
        mGvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last child opens the picker. With fewer than 9 pictures, that child is
                // the add tile appended by getCount.
                if (position == parent.getChildCount() - 1) {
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

    @OnClick({R.id.iv_back, R.id.srl_goods_desc, R.id.tv_select_classify, R.id.stv_enter_warehouse,R.id.stv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.srl_goods_desc:
                // Request code 110 pairs with result code 111 in onActivityResult, which is how
                // the edited description comes back into content.
                startActivityForResult(new Intent(this, GoodsDescActivity.class).putExtra("content",content), 110);
                break;
            case R.id.tv_select_classify:
                popBusinessType();
                break;
            case R.id.stv_release:
                // The inputs are read at tap time, so edits made after the detail loaded are the
                // values that get sent.
                name = mEdtInputGoodsTitle.getText().toString();
                price = mEdtInputSalePrice.getText().toString();
                exchange_score = mEdtInputScore.getText().toString();
                stock = mEdtInputInventory.getText().toString();
                if (mRbYes.isChecked()){
                    can_gift=1;
                }else{
                    can_gift=0;
                }
                // The checks run in this order, and only the first failing one shows a toast. For
                // example, an empty title with no pictures reports only the picture message.
                if (mDataPath.size()==0){
                    ToastUtil.showToast("请先上传真题图片！");
                }else if (TextUtils.isEmpty(name)){
                    ToastUtil.showToast("请输入商品标题！");
                }else if (TextUtils.isEmpty(price)){
                    ToastUtil.showToast("请输入商品价格！");
                }else if (TextUtils.isEmpty(exchange_score)){
                    ToastUtil.showToast("请输入积分！");
                }else if (TextUtils.isEmpty(stock)){
                    ToastUtil.showToast("请输入库存！");
                }else if (cateId==(0)){
                    ToastUtil.showToast("请选择分类！");
                }else if (mData.size()>0){
                    mGoodsPresenter.updateImages(mData,cateId,name,stock,price,exchange_score,can_gift,content,status,mGoodsId+"",mPicEditor);
                }else {
                    mGoodsPresenter.saveGoods(cateId,name,mPicEditor,stock,price,exchange_score,can_gift,content,status,mGoodsId+"");
                }
                break;
            case R.id.stv_enter_warehouse:
                stock = mEdtInputInventory.getText().toString();
                // Status "0" lists the item with the typed stock. Any other status delists it by
                // id alone, so stock is checked only on the listing path.
                if ("0".equals(status)) {
                    if (TextUtils.isEmpty(stock)) {
                        ToastUtil.showToast("请输入库存！");
                        break;
                    }
                    UpGoodsEntity mUpGoodsEntity=new UpGoodsEntity();
                    mUpGoodsEntity.setGoods_id(mGoodsId);
                    // Stock must be whole-number text here, because parseInt throws
                    // NumberFormatException otherwise and only emptiness is checked above.
                    mUpGoodsEntity.setNum(Integer.parseInt(stock));
                    mGoodsUp.add(mUpGoodsEntity);
                    mGoodsPresenter.goodsUp(mGoodsUp);
                } else {
                    List<Integer> goods_ids=new ArrayList<>();
                    goods_ids.add(mGoodsId);
                    mGoodsPresenter.goodsDown(goods_ids);
                }
                break;
        }
    }

    /**
     * Draws one category tile per entry and marks the tile at selectCurrentPosition with the check
     * image and the selected colour.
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
            // Every bind sets both the check image visibility and the background colour, because a
            // reused holder still shows the previous tile's state.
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
                    // Refreshing the whole list redraws both the old and the new tile, so only one
                    // tile stays highlighted.
                    selectCurrentPosition = helper.getAdapterPosition();
                    BusinessTypeAdapter.this.notifyDataSetChanged();
                }
            });
        }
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
     * Builds a new bottom dialog on each call, with a fresh BusinessTypeAdapter. The tiles are
     * filled in onShow from the category list.
     */
    private void popBusinessType() {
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
                        TextView mTvTitle = layer.getView(R.id.tv_title);
                        RecyclerView mRvCarNumber = layer.getView(R.id.rv_car_number);
                        ImageView mIvClose = layer.getView(R.id.iv_close);
                        ShapeTextView mShapeTextView = layer.getView(R.id.tv_confirm);
                        mTvTitle.setText("选择商品分类");

                        mRvCarNumber.setLayoutManager(new GridLayoutManager(EditorNewGoodsActivity.this, 3));
                        BusinessTypeAdapter mBusinessTypeAdapter = new BusinessTypeAdapter(R.layout.item_arrange_car_num);
                        mRvCarNumber.setAdapter(mBusinessTypeAdapter);
                        // The categories arrive through getGoodsClassifyDataSuccess, and until
                        // then the grid stays empty.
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
                                // Confirm sets cateId from the highlighted tile and updates the
                                // label and colour.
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
     * Opens the gallery for 1 to 9 compressed images per pick, and the results return under
     * request code 188.
     */
    public void SelectUpdatePic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)// 每行显示个数
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)// 最大图片选择数量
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
        // Picker results require RESULT_OK. The description screen answers with its own code 111
        // instead, which the else branch handles.
        if (resultCode == RESULT_OK) {
            //图片选择
            if (requestCode == 188) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < result.size(); i++) {
                    // The compressed path is taken because isCompress(true) is set in
                    // SelectUpdatePic.
                    String path = result.get(i).getCompressPath();
                    Log.i("path123", path);
                    // Each path goes to both lists, so mDataPath stays as server URLs followed by
                    // new paths in pick order.
                    mDataPath.add(path);
                    mData.add(path);
                }
                mUriAdapter.setData();
            }
        }else if (requestCode == 110 && resultCode == 111) {
            content = data.getStringExtra("content");
        }
    }

    /**
     * 适配器
     */
    private class UriAdapter extends BaseAdapter {
        private GlideUtil mGlideUtil = new GlideUtil();

        public UriAdapter() {
        }

        public void setData() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Below 9 pictures, one extra cell is added for the add tile. For example, 3 pictures
            // give 4 cells, the fourth being the add tile. At 9 or more pictures there is no add
            // tile.
            if (mDataPath.size() < 9) {
                return mDataPath != null ? mDataPath.size() + 1 : 0;
            } else {
                return mDataPath != null ? mDataPath.size() : 0;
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
            // A new holder and a new view are inflated on every call, and convertView is not
            // reused.
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            holder.imgUrl = view.findViewById(R.id.img_url);
            holder.deleteImg = view.findViewById(R.id.delete_picture);
            // Positions below mDataPath.size() show a picture. The position equal to the size is
            // the add tile, whose delete icon is hidden.
            if (position < mDataPath.size()) {
                mGlideUtil.attach(holder.imgUrl)
                        .loadRectangleWithNull(mDataPath.get(position), EditorNewGoodsActivity.this);
                Log.i("uri", mDataPath.get(position));
            } else {
                holder.imgUrl.setImageResource(R.mipmap.add_goods_pic);
                holder.deleteImg.setVisibility(View.GONE);
            }
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the grid position onto the backing lists. With 2 server images and 3
                    // new ones, position 1 removes mPicEditor[1], while position 3 removes
                    // mData[3-2], which is mData[1].
                    if (position < mPicEditor.size()){
                        mDataPath.remove(position);
                        mPicEditor.remove(position);
                    }else{
                        mDataPath.remove(position);
                        mData.remove(position-mPicEditor.size());
                    }
                    notifyDataSetChanged();
                }
            });
            // Only picture cells open the image browser. The add tile is handled by the grid's
            // item click instead.
            if (position < mDataPath.size()) {
                holder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MNImageBrowser.with(EditorNewGoodsActivity.this)
                                .setCurrentPosition(position)
                                .setImageEngine(new GlideImageEngine())
                                .setImageList((ArrayList<String>) mDataPath)
                                .show(holder.imgUrl); // 卡片式效果时传入被点击的ImageView

                    }
                });
            }
            return view;
        }

        class ViewHolder {
            ImageView imgUrl;
            ImageView deleteImg;
        }
    }
}
