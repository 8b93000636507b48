/*
 * Builds the manager's home screen. It shows the signed-in user's profile and two order counts,
 * sends taps on menu entries to the matching activity, and handles QR-code verification. Three
 * presenters are created, started and attached to this fragment in initView, and stopped in
 * onDestroyView. The fragment is the view for all three, so most of their callbacks are left empty
 * here. A scan started from tv_scan_hx comes back through onActivityResult and is parsed into a
 * ScanCourseJson. Its type picks either the course presenter or the goods presenter, and the
 * matching success callback opens an AnyLayer dialog whose confirm button sends the request back
 * to that presenter.
 */
package com.valtabex.qq.redfoxmanager.ui.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseFragment;
import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsClassifyEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsSaleDataEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsScanResultEntity;
import com.valtabex.qq.redfoxmanager.service.model.GoodsStatisticsEntity;
import com.valtabex.qq.redfoxmanager.service.model.MessageEntity;
import com.valtabex.qq.redfoxmanager.service.model.MyInfoEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanCourseJson;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CourseManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.presenter.GoodsPresenter;
import com.valtabex.qq.redfoxmanager.service.presenter.MyInfoPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CourseManagerView;
import com.valtabex.qq.redfoxmanager.service.view.GoodsView;
import com.valtabex.qq.redfoxmanager.service.view.MyInfoView;
import com.valtabex.qq.redfoxmanager.ui.activities.center.card.CardManagerFirstActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.client.CustomManagerFirstActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.combo.ComboManagerFirstActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.coupon.CouponManagerFirstActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.goods.GoodsManagerActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.msg.MessageNoticeActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.payorder.PayOrderListActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.person.PersonalInfoActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.person.SystemSetActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.statistics.CardStatisticsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.statistics.ComboStatisticsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.statistics.CouponStatisticsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.statistics.FinanceStatisticsActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.center.system.SystemUserFirstManagerActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.course.ScanActivity;
import com.valtabex.qq.redfoxmanager.ui.activities.receptionist.LineUpActivity;
import com.valtabex.qq.redfoxmanager.utils.KeyboardUtils;

import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements three view interfaces so that one instance can be attached to MyInfoPresenter,
 * GoodsPresenter and CourseManagerPresenter alike.
 */
public class ManagerCenterFragment extends BaseFragment implements MyInfoView, GoodsView, CourseManagerView {

    /**
     * ButterKnife fills the fields below from fragment_manager_center. getMyInfoDataSuccess and
     * onResume write into them.
     */
    @BindView(R.id.iv_user_head)
    ImageView mIvUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;
    @BindView(R.id.stv_msg_num)
    ShapeTextView mStvMsgNum;
    /**
     * Shows the order_num count from the profile response. Tapping ll_qy_order opens
     * PayOrderListActivity.
     */
    @BindView(R.id.tv_qy_order)
    TextView tv_qy_order;
    /**
     * Shows the check_num count from the profile response. Tapping ll_hx_order opens
     * LineUpActivity.
     */
    @BindView(R.id.tv_hx_order)
    TextView tv_hx_order;
    /**
     * The three presenters are created in initView and stopped in onDestroyView. onResume also
     * uses mMyInfoPresenter, so it relies on initView having run first.
     */
    private MyInfoPresenter mMyInfoPresenter;
    private GoodsPresenter mGoodsPresenter;
    private CourseManagerPresenter mCourseManagerPresenter;
    /**
     * Each call to popScanHxPrompt builds a new layer and overwrites this reference. mAnyScanInfo
     * is handled the same way by popScanInfo.
     */
    private Layer mAnyLayerPopScanHx;
    private Layer mAnyScanInfo;


    @Override
    public int initLayout() {
        return R.layout.fragment_manager_center;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Each presenter goes through the same steps: it is built with the host activity, then
        // onCreate runs, then attachView(this) makes this fragment the target of its callbacks.
        mMyInfoPresenter = new MyInfoPresenter(getActivity());
        mMyInfoPresenter.onCreate();
        mMyInfoPresenter.attachView(this);

        mGoodsPresenter = new GoodsPresenter(getActivity());
        mGoodsPresenter.onCreate();
        mGoodsPresenter.attachView(this);

        mCourseManagerPresenter = new CourseManagerPresenter(getActivity());
        mCourseManagerPresenter.onCreate();
        mCourseManagerPresenter.attachView(this);

        // Loads the profile once when the view is set up. onResume reloads it only when the shared
        // flag asks for it.
        mMyInfoPresenter.getMyInfoData();

    }

    @Override
    public void onDestroyView() {
        // Stops each presenter that was started in initView, pairing with the three onCreate calls
        // there.
        super.onDestroyView();
        mMyInfoPresenter.onStop();
        mGoodsPresenter.onStop();
        mCourseManagerPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the badge view straight to the presenter rather than taking a count through a view
        // callback. This runs on every resume, not only the first.
        mMyInfoPresenter.getMessageNum(mStvMsgNum);
        // ConstantInfo.userInfoUpdate is a static flag shared across the app. When it is true, the
        // profile is fetched again here.
        if (ConstantInfo.userInfoUpdate) {
            mMyInfoPresenter.getMyInfoData();
            // The flag is cleared right after the request is made. Later resumes then skip the
            // reload until something sets the flag to true again.
            ConstantInfo.userInfoUpdate = false;
        }
    }

    /**
     * One handler serves every listed id, and the switch on view.getId() picks the target. Every
     * case except tv_scan_hx uses plain startActivity. The scan uses startActivityForResult so
     * that its result comes back through onActivityResult.
     */
    @OnClick({R.id.iv_msg, R.id.iv_system_set, R.id.rl_user_info, R.id.ll_system_user, R.id.tv_scan_hx, R.id.ll_tcgl, R.id.ll_spgl, R.id.ll_tctj, R.id.ll_yhtj, R.id.ll_yhqgl, R.id.ll_cwtj, R.id.ll_clgl, R.id.ll_xfktj, R.id.ll_khgl, R.id.ll_qy_order, R.id.ll_hx_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_msg:
                startActivity(new Intent(getActivity(), MessageNoticeActivity.class));
                break;
            case R.id.iv_system_set:
                startActivity(new Intent(getActivity(), SystemSetActivity.class));
                break;
            case R.id.rl_user_info:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.ll_system_user:
                startActivity(new Intent(getActivity(), SystemUserFirstManagerActivity.class));
                break;
            case R.id.ll_tcgl:
                startActivity(new Intent(getActivity(), ComboManagerFirstActivity.class));
                break;
            case R.id.ll_spgl:
                startActivity(new Intent(getActivity(), GoodsManagerActivity.class));
                break;
            case R.id.ll_tctj:
                startActivity(new Intent(getActivity(), ComboStatisticsActivity.class));
                break;
            case R.id.ll_yhtj:
                startActivity(new Intent(getActivity(), CouponStatisticsActivity.class));
                break;
            case R.id.ll_yhqgl:
                startActivity(new Intent(getActivity(), CouponManagerFirstActivity.class));
                break;
            case R.id.ll_cwtj:
                startActivity(new Intent(getActivity(), FinanceStatisticsActivity.class));
                break;

            case R.id.ll_clgl:
                startActivity(new Intent(getActivity(), CardManagerFirstActivity.class));
                break;
            case R.id.ll_xfktj:
                startActivity(new Intent(getActivity(), CardStatisticsActivity.class));
                break;
            case R.id.ll_khgl:
                startActivity(new Intent(getActivity(), CustomManagerFirstActivity.class));
                break;
            case R.id.tv_scan_hx:
                // REQUEST_SCAN_QRCODE tags this launch. onActivityResult acts only when this same
                // code comes back together with RESULT_OK.
                startActivityForResult(new Intent(getActivity(), ScanActivity.class), REQUEST_SCAN_QRCODE);
                break;
            case R.id.ll_qy_order:
                startActivity(new Intent(getActivity(), PayOrderListActivity.class));
                break;
            case R.id.ll_hx_order:
                startActivity(new Intent(getActivity(), LineUpActivity.class));
                break;
            // Every id in the annotation has its own case above, so this branch runs only if the
            // method is called with some other view.
            default:
                break;
        }
    }

    /**
     * The presenters' progress callbacks do nothing, so this fragment shows no loading indicator
     * while a request is running.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getMyInfoDataSuccess(MyInfoEntity entity) {
        // Fills the header from the user part of the response and the two counters from the count
        // part.
        loadImage(entity.getUser().getAvatar(), mIvUserHead);
        mTvUserName.setText(entity.getUser().getName());
        // mTvUserId shows the shop name, not an id.
        mTvUserId.setText(entity.getUser().getShop_name());
        // Appending "" turns the value into a string. If the getters return int, passing them
        // directly would call setText(int), which expects a string resource id.
        tv_qy_order.setText(entity.getCount().getOrder_num()+"");
        tv_hx_order.setText(entity.getCount().getCheck_num()+"");
    }

    /**
     * Password and avatar changes are not handled on this screen, so these callbacks are empty.
     */
    @Override
    public void modifyPasswordSuccess() {

    }

    @Override
    public void modifyUserHeadSuccess() {

    }

    /**
     * Request code for the scan activity. It only has to differ from any other request code this
     * fragment uses. As an instance field, it is set before any method can run, even though it is
     * declared after onViewClicked.
     */
    private final int REQUEST_SCAN_QRCODE = 999;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result for some other request, falls through with no action.
        if (requestCode == REQUEST_SCAN_QRCODE && resultCode == Activity.RESULT_OK) {
            // Reads the raw scanned text from the "ResultQRCode" extra.
            String qrCodeResult = data.getExtras().getString("ResultQRCode");
            // The scanned text must be JSON that maps onto ScanCourseJson. Malformed JSON, a null
            // or empty string, or a missing type is ignored.
            ScanCourseJson scanCourseJson = ScanCourseJson.from(qrCodeResult);
            if (scanCourseJson == null || scanCourseJson.getType() == null) {
                return;
            }
            // Only the exact type "check_class" goes to the course sign-in lookup. Every other
            // type value, including other class-related strings, is treated as a goods order
            // number.
            if (scanCourseJson.getType().equals("check_class")) {
                // Example: a type of "check_class" sends the no field to getJoinerInfo, while a
                // type of "goods" sends the same field to getGoodsScanResult.
                mCourseManagerPresenter.getJoinerInfo(scanCourseJson.getNo());
            } else {
                mGoodsPresenter.getGoodsScanResult(scanCourseJson.getNo());
            }
        }
    }

    /**
     * None of the GoodsView callbacks except getGoodsScanResultSuccess do anything on this screen.
     */
    @Override
    public void getGoodsClassifyDataSuccess(List<GoodsClassifyEntity> data) {

    }

    @Override
    public void getGoodsListDataSuccess(GoodsManagerListEntity data) {

    }

    @Override
    public void getGoodsDetailDataSuccess(GoodsDetailEntity data) {

    }

    @Override
    public void goodsDownSuccess() {

    }

    @Override
    public void getGoodsStatisticsSuccess(GoodsStatisticsEntity data) {

    }

    @Override
    public void getGoodsSaleDataSuccess(GoodsSaleDataEntity data) {

    }

    @Override
    public void getGoodsScanResultSuccess(GoodsScanResultEntity data) {
        // Each scan result opens a new verification dialog showing the returned order.
        popScanHxPrompt(data);
    }

    /**
     * 弹出核销订单
     */
    private void popScanHxPrompt(GoodsScanResultEntity data) {
        // A fresh dialog is built for each result. Its views are looked up and filled in the
        // onShow callback, through the layer passed to it.
        mAnyLayerPopScanHx = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_goods_scan_hx)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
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
                        ImageView iv_pic = layer.getView(R.id.iv_pic);
                        TextView tv_goods_desc = layer.getView(R.id.tv_goods_desc);
                        TextView tv_source = layer.getView(R.id.tv_source);
                        TextView tv_goods_inventory = layer.getView(R.id.tv_goods_inventory);
                        ShapeTextView stv_copy = layer.getView(R.id.stv_copy);
                        ImageView iv_user_head_icon = layer.getView(R.id.iv_user_head_icon);
                        TextView tv_user_nickname = layer.getView(R.id.tv_user_nickname);
                        TextView tv_user_phone = layer.getView(R.id.tv_user_phone);
                        TextView tv_order_time = layer.getView(R.id.tv_order_time);
                        ShapeTextView stv_confirm_hx = layer.getView(R.id.stv_confirm_hx);
                        ImageView iv_close = layer.getView(R.id.iv_close);

                        // Only the first image is shown. An empty list leaves iv_pic as the layout
                        // defines it.
                        if (data.getGoods().getImg().size() > 0) {
                            loadImage(data.getGoods().getImg().get(0), iv_pic);
                        }

                        // The labels read "Order no.:", "Source:" and "Order time:", each followed
                        // by the value.
                        tv_goods_inventory.setText("订单号：" + data.getOrder_no());
                        tv_goods_desc.setText(data.getGoods().getName());
                        // The source label comes from the combination's comb_name.
                        tv_source.setText("来源：" + data.getCombination().getComb_name());
                        loadImage(data.getUser().getAvatar(), iv_user_head_icon);
                        tv_user_nickname.setText(data.getUser().getName());
                        tv_user_phone.setText(data.getUser().getMobile());
                        tv_order_time.setText("下单时间：" + data.getCreated_at());


                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                        stv_copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the order number, the same text shown in
                                // tv_goods_inventory, to KeyboardUtils.copyText.
                                KeyboardUtils.copyText(data.getOrder_no(), getActivity());
                            }
                        });

                        stv_confirm_hx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirms by the record id returned from getId, not by the order
                                // number shown. The dialog closes at once, without waiting for the
                                // request's result.
                                mGoodsPresenter.confirmHXGoods(data.getId());
                                layer.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopScanHx.show();
    }

    /**
     * The course-list, detail, arrangement, sign-info and message callbacks are unused here. Of
     * CourseManagerView, only getJoinerInfoSuccess does anything on this screen.
     */
    @Override
    public void getFirstCourseDataSuccess(List<FirstCourseListEntity> data) {

    }

    @Override
    public void getCourseDetailDataSuccess(CourseDetailEntity data) {

    }

    @Override
    public void getCourseArrangeDetailDataSuccess(CourseArrangeDetailEntity data) {

    }

    @Override
    public void getCourseSignInfoDataSuccess(CourseSignDetailEntity data) {

    }

    @Override
    public void getMessageListDataSuccess(MessageEntity data) {

    }

    @Override
    public void getJoinerInfoSuccess(ScanSignEntity data) {
        // Opens the sign-in dialog for the student found by the course scan.
        popScanInfo(data);
    }


    /**
     * 扫码弹窗用户信息
     */
    private void popScanInfo(ScanSignEntity scanSignEntity) {
        // Built the same way as the goods dialog: the layout is pop_course_scan, it slides from
        // the bottom, and its views are filled in onShow.
        mAnyScanInfo = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_course_scan)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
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
                        ImageView iv_user_head_icon = layer.getView(R.id.iv_user_head_icon);
                        TextView tv_user_name = layer.getView(R.id.tv_user_name);
                        TextView tv_family_info = layer.getView(R.id.tv_family_info);
                        TextView tv_sign_time = layer.getView(R.id.tv_sign_time);
                        ShapeTextView stv_baby_sex = layer.getView(R.id.stv_baby_sex);
                        ShapeTextView stv_baby_age = layer.getView(R.id.stv_baby_age);
                        ShapeTextView stv_baby_level = layer.getView(R.id.stv_baby_level);
                        ShapeTextView stv_confirm_sign = layer.getView(R.id.stv_confirm_sign);
                        ImageView iv_close_pop = layer.getView(R.id.iv_close_pop);

                        loadImage(scanSignEntity.getBaby().getHeader(), iv_user_head_icon);
                        tv_user_name.setText(scanSignEntity.getBaby().getName());
                        // The label reads "Parent info:". The parent's name and mobile are joined
                        // with no separator, so a name "Li" and mobile "138…" show as "Li138…".
                        tv_family_info.setText("家长信息：" + scanSignEntity.getUser().getName() + scanSignEntity.getUser().getMobile());
                        // The label reads "Sign-up time:", followed by book_time.
                        tv_sign_time.setText("报名时间：" + scanSignEntity.getBook_time());
                        // Only a sex value of exactly 1 shows 男 (male). Any other value, such as 0
                        // or 2, shows 女 (female).
                        if (scanSignEntity.getBaby().getSex() == 1) {
                            stv_baby_sex.setText("男");
                        } else {
                            stv_baby_sex.setText("女");
                        }
                        // The age is followed by 岁 (years old); for example, an age of 4 shows
                        // "4岁".
                        stv_baby_age.setText(scanSignEntity.getBaby().getAge() + "岁");
                        // The level label comes from the nested level object's level_name.
                        stv_baby_level.setText(scanSignEntity.getBaby().getLevel().getLevel_name());

                        iv_close_pop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                        stv_confirm_sign.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the record id as a string, then classes_id, then
                                // book_time, with an empty string as the last argument. The dialog
                                // closes right away, without waiting for the sign-in result.
                                mCourseManagerPresenter.goToJoinerSign(scanSignEntity.getId() + "", scanSignEntity.getClasses_id(), scanSignEntity.getBook_time(), "");
                                layer.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyScanInfo.show();
    }
}
