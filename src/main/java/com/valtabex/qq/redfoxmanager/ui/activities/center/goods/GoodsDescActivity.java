/*
 * Screen for editing a goods description as HTML in a RichEditor. init loads the HTML passed in
 * the 'content' extra into the editor and starts a GoodsPresenter. The toolbar buttons apply bold,
 * italic or underline, or open a one-image gallery picker whose result is passed, together with
 * the editor, to the presenter's updateSinglePic. Pressing back returns the editor's current HTML
 * to the caller under the same 'content' key with result code 111 and closes the screen.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.goods;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.valtabex.qq.redfoxmanager.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class GoodsDescActivity extends BaseActivity implements GoodsView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.action_insert_image)
    ImageButton mActionInsertImage;
    @BindView(R.id.action_bold)
    ImageButton mActionBold;
    @BindView(R.id.action_underline)
    ImageButton mActionUnderline;
    @BindView(R.id.action_italic)
    ImageButton mActionItalic;
    @BindView(R.id.editor)
    RichEditor mEditor;
    private GoodsPresenter mGoodsPresenter;
    /**
     * HTML received from the caller; it is read only once, in init.
     */
    private String content;
    /**
     * Compressed path of the last picked image, set in onActivityResult.
     */
    private String pathPic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_desc;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("商品描述");
        content = getIntent().getStringExtra("content");

        // The presenter is created, started with onCreate and given this view before any request
        // is made; onDestroy calls onStop on it.
        mGoodsPresenter = new GoodsPresenter(this);
        mGoodsPresenter.onCreate();
        mGoodsPresenter.attachView(this);

        mEditor.setHtml(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoodsPresenter.onStop();
    }


    /**
     * One handler serves all five buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_back,
            R.id.action_insert_image,
            R.id.action_bold,
            R.id.action_underline,
            R.id.action_italic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The HTML is read at the moment back is pressed, so any formatting or image added
                // so far is included.
                String editHtml = mEditor.getHtml();
                Log.i("content_one", editHtml);
                Intent intent = new Intent();
                intent.putExtra("content", editHtml);
                // The result code is 111, not RESULT_OK, so the caller has to check for 111 to
                // pick up the 'content' extra.
                setResult(111, intent);
                finish();
                break;
            case R.id.action_bold:
                mEditor.setBold();
                break;
            case R.id.action_insert_image:
                SelectUpdatePic();
                break;
            case R.id.action_italic:
                mEditor.setItalic();
                break;
            case R.id.action_underline:
                mEditor.setUnderline();
                break;
        }
    }

    /**
     * 处理PictureSelector图片选择器
     */
    public void SelectUpdatePic() {
        // Opens the gallery for images only, in a 3-column grid. Minimum and maximum selection are
        // both 1, so exactly one image comes back even though the mode is MULTIPLE. Cropping is
        // off and compression is on, so the result carries a compressed path. The outcome arrives
        // in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isEnableCrop(false)
                .isCompress(true)
                .isPreviewImage(true)
                .minimumCompressSize(100)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection does nothing. Otherwise only the first item is used,
                    // which with maxSelectNum(1) is the single picked image.
                    if (selectList.size() > 0) {
                        pathPic = selectList.get(0).getCompressPath();
                        // The presenter receives the editor along with the path; this activity
                        // inserts nothing into the editor itself.
                        mGoodsPresenter.updateSinglePic(pathPic, mEditor);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showProgress() {
        // The GoodsView progress callbacks show and dismiss mCustomDialogOne, which is inherited
        // from BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * The remaining GoodsView callbacks are empty; the only presenter request this screen makes is
     * updateSinglePic.
     */
    @Override
    public void getGoodsScanResultSuccess(GoodsScanResultEntity goodsScanResultEntity) {

    }

    @Override
    public void getGoodsSaleDataSuccess(GoodsSaleDataEntity goodsSaleDataEntity) {

    }

    @Override
    public void getGoodsListDataSuccess(GoodsManagerListEntity goodsManagerListEntity) {

    }

    @Override
    public void getGoodsDetailDataSuccess(GoodsDetailEntity goodsDetailEntity) {

    }

    @Override
    public void getGoodsStatisticsSuccess(GoodsStatisticsEntity goodsStatisticsEntity) {

    }

    @Override
    public void getGoodsClassifyDataSuccess(List<GoodsClassifyEntity> goodsClassifyEntities) {

    }

    @Override
    public void goodsDownSuccess() {

    }
}
