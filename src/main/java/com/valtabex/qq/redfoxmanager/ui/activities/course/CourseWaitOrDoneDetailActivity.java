/*
 * Shows the sign-up details of one class on one date and lets a grade be entered for a tapped row.
 * On start it reads "date" and "classId" from the launching Intent, connects a
 * CourseManagerPresenter to itself as the view, and asks it for the sign info. The presenter
 * answers through getCourseSignInfoDataSuccess, which fills the count fields and hands the joiner
 * list to the inner adapter. Tapping a row marks it selected and opens a dialog whose two buttons
 * send the typed grade back through the presenter with flag 0 or 1.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.course;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.CourseArrangeDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.CourseSignDetailEntity;
import com.valtabex.qq.redfoxmanager.service.model.FirstCourseListEntity;
import com.valtabex.qq.redfoxmanager.service.model.ScanSignEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.CourseManagerPresenter;
import com.valtabex.qq.redfoxmanager.service.view.CourseManagerView;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class CourseWaitOrDoneDetailActivity extends BaseActivity implements CourseManagerView {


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
    @BindView(R.id.tv_total_exam)
    TextView mTvTotalExam;
    @BindView(R.id.tv_have_exam)
    TextView mTvHaveExam;
    @BindView(R.id.tv_wait_exam)
    TextView mTvWaitExam;
    @BindView(R.id.rv_user_sign_list)
    RecyclerView mRvUserSignList;

    /**
     * Class date and id from the Intent, reused for every presenter call including grade saves;
     * classId falls back to 0 when the extra is absent.
     */
    private String date;
    private int classId;
    private CourseManagerPresenter mCourseManagerPresenter;

    @Override
    protected void init(Bundle mSavedInstanceState) {
        date = getIntent().getStringExtra("date");
        classId = getIntent().getIntExtra("classId", 0);
        mTvTitle.setText("报名详情");
        // The presenter is created, started and then given this view, in that order, before any
        // request below is made.
        mCourseManagerPresenter = new CourseManagerPresenter(this);
        mCourseManagerPresenter.onCreate();
        mCourseManagerPresenter.attachView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvUserSignList.setLayoutManager(linearLayoutManager);
        mCourseSignAdapter = new CourseSignAdapter(R.layout.item_course_sign_wait);
        mRvUserSignList.setAdapter(mCourseSignAdapter);
        // The empty third argument is passed as is; the reply arrives later in
        // getCourseSignInfoDataSuccess, so the list starts empty.
        mCourseManagerPresenter.getCourseSignInfoData(classId, date, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter started in init; no presenter call is made after this.
        mCourseManagerPresenter.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_wait_or_done_detail;
    }


    /**
     * iv_back closes the screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_done_kp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Created in init and given the joiner list from each sign-info reply.
     */
    private CourseSignAdapter mCourseSignAdapter;

    /**
     * The CourseManagerView callbacks with empty bodies take no action on this screen.
     */
    @Override
    public void getFirstCourseDataSuccess(List<FirstCourseListEntity> entityList) {

    }

    @Override
    public void getCourseDetailDataSuccess(CourseDetailEntity entity) {

    }

    @Override
    public void getCourseArrangeDetailDataSuccess(CourseArrangeDetailEntity entity) {

    }

    @Override
    public void getCourseSignInfoDataSuccess(CourseSignDetailEntity entity) {
        // Fills the header from the reply; entity.getCount() must be non-null, since every count
        // line reads it.
        mTvCourseName.setText(entity.getClass_name());
        mTvCourseTime.setText("上课时间：" + entity.getTimes());
        // Appending "" turns each count into text; if a count is an int, passing it straight to
        // setText would make Android look it up as a string resource id.
        mTvTotalApplyLevel.setText(entity.getCount().getLimit() + "");
        mTvHaveApply.setText(entity.getCount().getJoinNum() + "");
        mTvHaveSign.setText(entity.getCount().getSignNum() + "");
        mTvNoSign.setText(entity.getCount().getNotSign() + "");
        mTvTotalExam.setText(entity.getCount().getCheckNum() + "");
        mTvHaveExam.setText(entity.getCount().getHasCheck() + "");
        mTvWaitExam.setText(entity.getCount().getWaitCheck() + "");
        // setNewInstance replaces the adapter's whole list and redraws it.
        mCourseSignAdapter.setNewInstance(entity.getJoiner());
    }

    /**
     * The progress callbacks are left empty, so no loading indicator is shown.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void getJoinerInfoSuccess(ScanSignEntity information) {

    }

    /**
     * Adapter position of the row last tapped; -1 means no row shows the selected icon until the
     * first tap. It is not reset when the list is replaced.
     */
    private int currentSelectPos = -1;

    /**
     * Holds the dialog built most recently; each call to popAddGrade builds a new one and
     * overwrites this.
     */
    private Layer mAnyAddGrade;

    /**
     * Opens a centered grade-input dialog for the joiner whose id is jonId; that id, classId and
     * date travel with the grade to the presenter.
     */
    private void popAddGrade(String jonId) {
        mAnyAddGrade = AnyLayer.dialog(this)
                .contentView(R.layout.pop_add_grade)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    // Slides the dialog in from the bottom and out the same way.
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
                        // The buttons are wired in onShow, when the layer's content view exists,
                        // and they read the field at click time, so the latest typed text is sent.
                        EditText edt_input_grade = layer.getView(R.id.edt_input_grade);
                        TextView tv_cancel = layer.getView(R.id.tv_cancel);
                        TextView tv_confirm = layer.getView(R.id.tv_confirm);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String grade = edt_input_grade.getText().toString();
                                // An empty field shows a toast and keeps the dialog open; nothing
                                // is sent.
                                if (TextUtils.isEmpty(grade)) {
                                    ToastUtil.showToast("请先填写成绩！");
                                    return;
                                } else {
                                    // tv_cancel sends the grade with flag 0 and tv_confirm below
                                    // sends it with flag 1; both then dismiss. Example: typing 85
                                    // and tapping tv_confirm calls saveUserGrade(id, 1, "85",
                                    // classId, date).
                                    mCourseManagerPresenter.saveUserGrade(jonId, 0, grade, classId, date);
                                    layer.dismiss();
                                }
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String grade = edt_input_grade.getText().toString();
                                if (TextUtils.isEmpty(grade)) {
                                    ToastUtil.showToast("请先填写成绩！");
                                    return;
                                } else {
                                    mCourseManagerPresenter.saveUserGrade(jonId, 1, grade, classId, date);
                                    layer.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyAddGrade.show();
    }

    /**
     * Binds one JoinerBean to each row of item_course_sign_wait, using the activity's
     * currentSelectPos and popAddGrade.
     */
    private class CourseSignAdapter extends BaseQuickAdapter<CourseSignDetailEntity.JoinerBean, BaseViewHolder> {

        public CourseSignAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final CourseSignDetailEntity.JoinerBean joiner) {

            RelativeLayout ll_sign = holder.getView(R.id.ll_sign);
            TextView tv_user_name = holder.getView(R.id.tv_user_name);
            TextView tv_user_phone = holder.getView(R.id.tv_user_phone);
            TextView tv_user_sex = holder.getView(R.id.tv_user_sex);
            TextView tv_user_grade = holder.getView(R.id.tv_user_grade);
            TextView tv_sign_state = holder.getView(R.id.tv_sign_state);
            ImageView iv_user_select = holder.getView(R.id.iv_user_select);
            LinearLayout ll_kp = holder.getView(R.id.ll_kp);

            // Stripes rows by position, even rows white and odd rows no_sign_in_color. The status
            // block below sets the colour again for statuses 0 to 3, so the stripe stays only for
            // other statuses; for example, row 2 with status 0 ends up no_sign_in_color.
            if (holder.getAdapterPosition() % 2 == 0) {
                ll_sign.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                ll_sign.setBackgroundColor(getResources().getColor(R.color.no_sign_in_color));
            }

            // Only the row whose position equals currentSelectPos shows the selected icon; every
            // other row is reset to the plain one, which matters because rows are recycled.
            if (currentSelectPos == holder.getAdapterPosition()) {
                iv_user_select.setBackgroundResource(R.mipmap.btn_xuanze_s);
            } else {
                iv_user_select.setBackgroundResource(R.mipmap.btn_xuanze_n);
            }

            tv_user_name.setText(joiner.getBaby().getName());
            tv_user_phone.setText(joiner.getUser().getMobile());
            tv_user_grade.setText(joiner.getGrade());
            // Sex codes: 0 unknown, 1 male, 2 female, as the labels set here show.
            if (joiner.getBaby().getSex() == 0) {
                tv_user_sex.setText("未知");
            } else if (joiner.getBaby().getSex() == 1) {
                tv_user_sex.setText("男");
            } else if (joiner.getBaby().getSex() == 2) {
                tv_user_sex.setText("女");
            }

            // Status 0 and the result states 2 and 3 show label text and hide ll_kp; only status 1
            // hides the label and shows ll_kp. Statuses 0 and 3 get the no_sign_in_color
            // background, and 1 and 2 get white.
            if (joiner.getStatus() == 0) {//未签到
                tv_sign_state.setVisibility(View.VISIBLE);
                ll_kp.setVisibility(View.GONE);
                tv_sign_state.setText("未签到");
                ll_sign.setBackgroundColor(getResources().getColor(R.color.no_sign_in_color));
            } else if (joiner.getStatus() == 1) {//已签到
                tv_sign_state.setVisibility(View.GONE);
                ll_kp.setVisibility(View.VISIBLE);
                ll_sign.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (joiner.getStatus() == 2) {//合格
                tv_sign_state.setVisibility(View.VISIBLE);
                ll_kp.setVisibility(View.GONE);
                tv_sign_state.setText("合格");
                ll_sign.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (joiner.getStatus() == 3) {//不合格
                tv_sign_state.setVisibility(View.VISIBLE);
                ll_kp.setVisibility(View.GONE);
                tv_sign_state.setText("不合格");
                ll_sign.setBackgroundColor(getResources().getColor(R.color.no_sign_in_color));
            }

            // The position is read from the holder at click time, not captured at bind, so it is
            // still correct after items move.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelectPos = holder.getAdapterPosition();
                    popAddGrade("" + joiner.getId());
                    // Rebinds every row so the old selection loses its icon and the tapped row
                    // gains it.
                    notifyDataSetChanged();
                }
            });
        }
    }

}
