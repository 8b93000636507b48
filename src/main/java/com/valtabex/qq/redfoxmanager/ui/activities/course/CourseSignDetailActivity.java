/*
 * Shows the sign-up and sign-in details for one class session. It reads the class id, date and
 * state from the launching Intent, asks CourseManagerPresenter for the sign list, and fills the
 * header counts and a RecyclerView of joiners when getCourseSignInfoDataSuccess is called back.
 * Tapping the state row flips the sort between "desc" and "asc" and reloads the list. When the
 * state is "进行中" (in progress), a right-hand button opens ScanActivity. Its QR result is parsed
 * into a ScanCourseJson and the joiner is looked up through the presenter. getJoinerInfoSuccess
 * then shows a dialog whose confirm button submits the sign-in along with the current class id,
 * date and sort.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanCourseJson;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CourseManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CourseManagerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class CourseSignDetailActivity extends BaseActivity implements CourseManagerView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_course_time)
    TextView mTvCourseTime;
    @BindView(R.id.tv_total_apply_level)
    TextView mTvTotalApplyLevel;
    @BindView(R.id.tv_have_apply)
    TextView mTvHaveApply;
    @BindView(R.id.tv_have_sign)
    TextView mTvHaveSign;
    @BindView(R.id.tv_no_sign)
    TextView mTvNoSign;
    @BindView(R.id.rv_user_sign_list)
    RecyclerView mRvUserSignList;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private CourseManagerPresenter mCourseManagerPresenter;
    /**
     * date, classId and sort are passed to every list request, including the sign-in request, so
     * each call uses the same session and the order the user last chose.
     */
    private String date;
    private int classId;
    /**
     * Starts as "desc", so the first load is in descending order; each ll_state click toggles it.
     */
    private String sort = "desc";
    private CourseSignAdapter mCourseSignAdapter;
    /**
     * Only read in init, where it is compared with "进行中" to decide whether the scan button is
     * shown.
     */
    private String state;
    /**
     * Holds the most recent scan dialog; each successful joiner lookup replaces it with a newly
     * built layer.
     */
    private Layer mAnyScanInfo;
    /**
     * Matched in onActivityResult to pick out the result coming back from ScanActivity.
     */
    final private int REQUEST_SCAN_QRCODE = 999;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_sign_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Missing extras give null for date and state and 0 for classId. A null state hides the
        // scan button, because "进行中".equals(null) is false.
        date = getIntent().getStringExtra("date");
        classId = getIntent().getIntExtra("classId", 0);
        state = getIntent().getStringExtra("state");
        if ("进行中".equals(state)) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText("扫码核销");
        } else {
            mTvRight.setVisibility(View.GONE);
        }
        mTvTitle.setText("报名详情");
        // The presenter is created, started and attached before the first request is made.
        mCourseManagerPresenter = new CourseManagerPresenter(this);
        mCourseManagerPresenter.onCreate();
        mCourseManagerPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvUserSignList.setLayoutManager(linearLayoutManager);
        mCourseSignAdapter = new CourseSignAdapter(R.layout.item_course_sign);
        mRvUserSignList.setAdapter(mCourseSignAdapter);
        // First load; the data arrives in getCourseSignInfoDataSuccess and any progress UI goes
        // through showProgress and hideProgress.
        mCourseManagerPresenter.getCourseSignInfoData(classId, date, sort);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call made on the presenter in init.
        mCourseManagerPresenter.onStop();
    }


    /**
     * Wired through CourseSignDetailActivity_ViewBinding to the back arrow, the state row and the
     * right-hand scan button.
     */
    @OnClick({R.id.iv_back, R.id.ll_state, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, ScanActivity.class);
                // The scanned text comes back in onActivityResult under REQUEST_SCAN_QRCODE.
                startActivityForResult(intent, REQUEST_SCAN_QRCODE);
                break;
            case R.id.ll_state:
                // "desc" becomes "asc", and any other value becomes "desc". For example, desc →
                // asc → desc on two taps, with a fresh fetch after each tap.
                if ("desc".equals(sort)) {
                    sort = "asc";
                } else {
                    sort = "desc";
                }
                mCourseManagerPresenter.getCourseSignInfoData(classId, date, sort);
                break;
        }
    }

    /**
     * Left empty: this screen only acts on the sign list, the joiner lookup and the progress
     * callbacks.
     */
    @Override
    public void getFirstCourseDataSuccess(List<FirstCourseListEntity> firstCourseListEntities) {

    }

    @Override
    public void getCourseArrangeDetailDataSuccess(CourseArrangeDetailEntity courseArrangeDetailEntity) {

    }

    @Override
    public void getJoinerInfoSuccess(ScanSignEntity scanSignEntity) {
        // Reached after onActivityResult calls getJoinerInfo with the scanned number.
        popScanInfo(scanSignEntity);

    }

    @Override
    public void getCourseSignInfoDataSuccess(CourseSignDetailEntity courseSignDetailEntity) {
        mTvCourseName.setText(courseSignDetailEntity.getClass_name());
        mTvCourseTime.setText(courseSignDetailEntity.getTimes());
        mCourseSignAdapter.setNewInstance(courseSignDetailEntity.getJoiner());
        // Concatenating with "" turns each count into a String, so setText treats it as text. For
        // example, a limit of 20 displays as "20".
        mTvTotalApplyLevel.setText(courseSignDetailEntity.getCount().getLimit() + "");
        mTvHaveApply.setText(courseSignDetailEntity.getCount().getJoinNum() + "");
        mTvHaveSign.setText(courseSignDetailEntity.getCount().getSignNum() + "");
        mTvNoSign.setText(courseSignDetailEntity.getCount().getNotSign() + "");
        mCourseSignAdapter.setNewInstance(courseSignDetailEntity.getJoiner());

    }

    @Override
    public void getCourseDetailDataSuccess(CourseDetailEntity courseDetailEntity) {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne is inherited from BaseActivity; the presenter drives it through these
        // two callbacks.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Binds each JoinerBean to an item_course_sign row: the child's name, the parent's mobile, a
     * sex label and a sign-state label with a matching background.
     */
    private class CourseSignAdapter extends BaseQuickAdapter<CourseSignDetailEntity.JoinerBean, BaseViewHolder> {
        public CourseSignAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CourseSignDetailEntity.JoinerBean joinerBean) {
            TextView tvUserName = baseViewHolder.getView(R.id.tv_user_name);
            TextView tvUserPhone = baseViewHolder.getView(R.id.tv_user_phone);
            TextView tvUserSex = baseViewHolder.getView(R.id.tv_user_sex);
            TextView tvSignState = baseViewHolder.getView(R.id.tv_sign_state);
            LinearLayout llSign = baseViewHolder.getView(R.id.ll_sign);
            tvUserName.setText(joinerBean.getBaby().getName());
            tvUserPhone.setText(joinerBean.getUser().getMobile());
            // Sex codes: 0 shows 未知 (unknown), 1 shows 男 (male), 2 shows 女 (female).
            if (joinerBean.getBaby().getSex() == 0) {
                tvUserSex.setText("未知");
            } else if (joinerBean.getBaby().getSex() == 1) {
                tvUserSex.setText("男");
            } else if (joinerBean.getBaby().getSex() == 2) {
                tvUserSex.setText("女");
            }
            // Status codes: 0 is not signed in, 1 is signed in, 2 is passed and 3 is failed.
            // Statuses 0 and 3 get the no_sign_in_color background; statuses 1 and 2 get white.
            if (joinerBean.getStatus() == 0) {
                tvSignState.setText("未签到");
                llSign.setBackgroundColor(getResources().getColor(R.color.no_sign_in_color));
            } else if (joinerBean.getStatus() == 1) {
                tvSignState.setText("签到成功");
                llSign.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (joinerBean.getStatus() == 2) {
                tvSignState.setText("合格");
                llSign.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (joinerBean.getStatus() == 3) {
                tvSignState.setText("不合格");
                llSign.setBackgroundColor(getResources().getColor(R.color.no_sign_in_color));
            }
        }
    }


    /**
     * Builds and shows a centred AnyLayer dialog from pop_course_scan on the dialog_bg backdrop,
     * animated in and out from the bottom. Its views are looked up through the layer in onShow and
     * filled from scanSignEntity there.
     */
    private void popScanInfo(ScanSignEntity scanSignEntity) {
        mAnyScanInfo = AnyLayer.dialog(this)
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
                    public void onShow(final Layer layer) {
                        ImageView ivIcon = layer.getView(R.id.iv_user_head_icon);
                        TextView tvName = layer.getView(R.id.tv_user_name);
                        TextView tvFamilyInfo = layer.getView(R.id.tv_family_info);
                        TextView tvScanSignInfo = layer.getView(R.id.tv_sign_time);
                        ShapeTextView stvBabySex = layer.getView(R.id.stv_baby_sex);
                        ShapeTextView stvBabyAge = layer.getView(R.id.stv_baby_age);
                        ShapeTextView stvBabyLevel = layer.getView(R.id.stv_baby_level);
                        ShapeTextView stvConfirm = layer.getView(R.id.stv_confirm_sign);
                        ImageView ivClose = layer.getView(R.id.iv_close_pop);
                        //设置数据
                        loadImage(scanSignEntity.getBaby().getHeader(), ivIcon);
                        tvName.setText(scanSignEntity.getBaby().getName());
                        // The parent's name and mobile are joined with no separator between them.
                        tvFamilyInfo.setText("家长信息：" + scanSignEntity.getUser().getName() + scanSignEntity.getUser().getMobile());
                        tvScanSignInfo.setText("报名时间：" + scanSignEntity.getBook_time());
                        // Here only code 1 maps to 男; every other code, 0 included, shows 女.
                        if (scanSignEntity.getBaby().getSex() == 1) {
                            stvBabySex.setText("男");
                        } else {
                            stvBabySex.setText("女");
                        }
                        // Age is shown with the suffix 岁 (years old), for example 5 becomes "5岁".
                        stvBabyAge.setText(scanSignEntity.getBaby().getAge()+"岁");
                        stvBabyLevel.setText(scanSignEntity.getBaby().getLevel().getLevel_name());

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        stvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the joiner id as a string together with the screen's
                                // classId, date and sort, then closes the dialog without waiting
                                // for the result.
                                mCourseManagerPresenter.goToJoinerSign(scanSignEntity.getId() + "", classId, date, sort);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the scan request is handled; cancelled scans and other request
        // codes fall through and do nothing.
        if (requestCode == REQUEST_SCAN_QRCODE && resultCode == RESULT_OK) {

            // The scanned text is read from the "ResultQRCode" extra.
            String ResultQrCode = data.getExtras().getString("ResultQRCode");
            final ScanCourseJson scanCourseJson = ScanCourseJson.from(ResultQrCode);
            // When ScanCourseJson.from returns null, handling stops with no lookup request and no
            // message.
            if (scanCourseJson == null) {
                return;
            }
            mCourseManagerPresenter.getJoinerInfo(scanCourseJson.getNo());

        }
    }
}
