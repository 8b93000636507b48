/*
 * Form for creating or editing a system account. init fills the fields from the passed account or
 * leaves them blank, attaches the presenter and asks it for the role options. The save click
 * checks the inputs in a fixed order before handing them to the presenter. The role popup reads
 * mRoleList and role_id and writes role_id back on confirm. The gallery result sets pathPic, which
 * decides whether saving sends a photo first. Freeze and password reset act on mSystemInfo, and a
 * successful freeze flips its status locally so the button stays in step.
 */
package com.valtabex.qq.redfoxmanager.ui.activities.center.system;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.redfoxmanager.R;
import com.valtabex.qq.redfoxmanager.base.BaseActivity;
import com.valtabex.qq.redfoxmanager.service.model.RoleListEntity;
import com.valtabex.qq.redfoxmanager.service.model.SystemUserManagerListEntity;
import com.valtabex.qq.redfoxmanager.service.presenter.SystemUserPresenter;
import com.valtabex.qq.redfoxmanager.service.view.SystemUserView;
import com.valtabex.qq.redfoxmanager.utils.GlideEngine;
import com.valtabex.qq.redfoxmanager.utils.GlideUtil;
import com.valtabex.qq.redfoxmanager.utils.PopDialogUtils;
import com.valtabex.qq.redfoxmanager.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 添加/编辑系统用户
 * <p>
 * "type" 1 with the "systemInfo" extra edits that account (and offers freeze and password
 * reset); otherwise a new account is added. A newly picked photo is uploaded first, then the
 * account is saved; the presenter returns result 211 to the account list (request 210).
 */
public class AddSystemUserActivity extends BaseActivity implements SystemUserView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.edt_input_account)
    EditText mEdtInputAccount;
    @BindView(R.id.edt_input_password)
    EditText mEdtInputPassword;
    @BindView(R.id.tv_select_role)
    TextView mTvSelectRole;
    @BindView(R.id.edt_input_real_name)
    EditText mEdtInputRealName;
    @BindView(R.id.edt_input_phone)
    EditText mEdtInputPhone;
    @BindView(R.id.cb_first_password)
    CheckBox cb_first_password;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_pass)
    LinearLayout ll_pass;
    @BindView(R.id.stv_freeze)
    ShapeTextView stv_freeze;

    private SystemUserPresenter mSystemUserPresenter;
    /**
     * Draws the newly picked local photo into the head icon.
     */
    private GlideUtil mGlideUtil = new GlideUtil();
    /**
     * 1 edits the account in mSystemInfo, anything else adds one.
     */
    private int type = 0;
    private SystemUserManagerListEntity.DataBean mSystemInfo;
    private List<RoleListEntity> mRoleList;
    /**
     * 0 until a role is picked (or loaded from the edited account).
     */
    private int role_id = 0;
    /**
     * Local path of a newly picked photo, null when none was picked.
     */
    private String pathPic;
    /**
     * URL of the edited account's photo, sent again when no new photo is picked.
     */
    private String avatar = "";

    /**
     * Rebuilt on every tap of the role field; only the latest popup is kept here.
     */
    private Layer mAnyLayerPopRole;
    /**
     * Index into mRoleList of the highlighted tile, -1 for none. It is shared by the popup's
     * confirm button and RoleAdapter, and recomputed from role_id each time the popup opens.
     */
    private int selectCurrentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_system_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra gives 0, which is the add mode.
        type = getIntent().getIntExtra("type", 0);
        mSystemInfo = (SystemUserManagerListEntity.DataBean) getIntent().getSerializableExtra("systemInfo");
        // Both must hold; type 1 without a passed account falls through to the add layout.
        if (type == 1 && mSystemInfo != null) {
            tvTitle.setText("编辑账号");
            // Preloading role_id lets an edit be saved without reopening the role popup, and makes
            // the popup highlight this role.
            role_id = mSystemInfo.getRole_id();
            // An empty stored photo leaves avatar as "" and the layout's default icon in place.
            if (!TextUtils.isEmpty(mSystemInfo.getAvatar())) {
                avatar = mSystemInfo.getAvatar();
                loadImage(avatar, mIvHeadIcon);
            }
            mEdtInputAccount.setText(mSystemInfo.getAccount());
            // The save request carries no account id, so the account name stays as it is.
            mEdtInputAccount.setEnabled(false);
            mTvSelectRole.setText(mSystemInfo.getRole_name());
            // Same colour change the popup's confirm applies once a role is chosen.
            mTvSelectRole.setTextColor(getResources().getColor(R.color.textColor));
            mEdtInputRealName.setText(mSystemInfo.getName());
            mEdtInputPhone.setText(mSystemInfo.getMobile());
            // The password is changed with the reset button, not here.
            ll_pass.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            // Reads mSystemInfo's status, so it must run after mSystemInfo is set; add mode never
            // calls it.
            showFreezeState();
        } else {
            tvTitle.setText("添加账号");
            ll_pass.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
        }
        cb_first_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticked shows the password as plain text.
                if (isChecked) {
                    mEdtInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEdtInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mEdtInputPassword.setSelection(mEdtInputPassword.getText().length());
            }
        });

        // The view is attached before the role request, so the result can reach
        // getRoleOptionListSuccess. mRoleList stays null until that callback runs.
        mSystemUserPresenter = new SystemUserPresenter(this);
        mSystemUserPresenter.onCreate();
        mSystemUserPresenter.attachView(this);
        mSystemUserPresenter.getRoleOptionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSystemUserPresenter.onStop();
    }

    /**
     * Status 0 is frozen, so the button offers 解冻; otherwise it offers 冻结.
     */
    private void showFreezeState() {
        if (mSystemInfo.getStatus() == 0) {
            stv_freeze.setText("解冻");
        } else {
            stv_freeze.setText("冻结");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_head_icon, R.id.tv_select_role, R.id.tv_save_baby, R.id.stv_freeze, R.id.stv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head_icon:
                SelectUpdatePic();
                break;
            case R.id.tv_select_role:
                popSelectRole();
                break;
            case R.id.stv_freeze:
                // The prompt follows the current status, which freezeOrNotAccount flips after each
                // success, so repeated uses alternate between freeze and unfreeze.
                String msg = mSystemInfo.getStatus() == 0 ? "您确定要解冻该账号吗？" : "您确定要冻结该账号吗？";
                PopDialogUtils.popCommonDialog(this, msg, new PopDialogUtils.OnConfirmClick() {
                    @Override
                    public void OnConfirmClickListener() {
                        // Sends the target status: 0 becomes 1 (unfreeze), and any other value
                        // becomes 0 (freeze).
                        mSystemUserPresenter.FreezeOrNotAccount(mSystemInfo.getId(), mSystemInfo.getStatus() == 0 ? 1 : 0);
                    }
                });
                break;
            case R.id.stv_reset:
                PopDialogUtils.popCommonDialog(this, "您确定要重置该账号的密码吗？", new PopDialogUtils.OnConfirmClick() {
                    @Override
                    public void OnConfirmClickListener() {
                        // Like the account list, the reset goes by admin_id.
                        mSystemUserPresenter.resetManagerPass(mSystemInfo.getAdmin_id() + "");
                    }
                });
                break;
            case R.id.tv_save_baby:
                String account = mEdtInputAccount.getText().toString();
                String password = mEdtInputPassword.getText().toString();
                String name = mEdtInputRealName.getText().toString();
                String mobile = mEdtInputPhone.getText().toString();
                // Same test as init, so the password checks below follow the mode the form was
                // opened in.
                boolean isEdit = type == 1 && mSystemInfo != null;
                // Checks run in order and only the first failure shows its toast; nothing is sent
                // then. The password checks apply only in add mode, where "12345" fails the
                // six-character rule. In edit mode the hidden, empty password field passes.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showToast("请输入账号！");
                } else if (!isEdit && TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入初始密码！");
                } else if (!isEdit && password.length() < 6) {
                    ToastUtil.showToast("初始密码不能小于6位！");
                } else if (role_id == 0) {
                    ToastUtil.showToast("请选择角色！");
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入真实姓名！");
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast("请输入手机号！");
                } else if (pathPic != null) {
                    // Uploads the photo, then saves with its URL.
                    mSystemUserPresenter.updateSinglePic(name, mobile, account, password, pathPic, role_id);
                } else {
                    // avatar is the stored URL in edit mode and "" in add mode. In edit mode,
                    // password is the empty text of the hidden field.
                    mSystemUserPresenter.saveAdminPeople(name, mobile, account, password, avatar, role_id);
                }
                break;
        }
    }

    @Override
    public void getSysUserListSuccess(SystemUserManagerListEntity systemUserManagerListEntity) {

    }

    @Override
    public void freezeOrNotAccount() {
        // Mirrors the value sent in the request, so the button text and the next prompt match the
        // new status.
        mSystemInfo.setStatus(mSystemInfo.getStatus() == 0 ? 1 : 0);
        showFreezeState();
        // The account list reloads when this screen closes.
        setResult(211);
    }

    @Override
    public void getRoleOptionListSuccess(List<RoleListEntity> lists) {
        // Kept for the role popup, which reads it each time it is shown; a popup that is already
        // open is not refilled.
        mRoleList = lists;
    }

    @Override
    public void showProgress() {
        // Shown while a presenter request runs; hideProgress dismisses it.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Opens the gallery for one compressed picture; request code 188.
     */
    public void SelectUpdatePic() {
        // MULTIPLE mode with maxSelectNum 1 still limits the pick to one image. Cropping is off
        // and compression is on.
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
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 188 counts. A cancelled pick leaves pathPic and the icon
        // as they were.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.size() > 0) {
                // This compressed file's path is what the save step sends; a later pick replaces
                // it.
                pathPic = images.get(0).getCompressPath();
                // Preview only; nothing is sent until save.
                mGlideUtil.attach(mIvHeadIcon).loadRectangleWithNull(pathPic, this);
            }
        }
    }

    private void popSelectRole() {
        // A new bottom dialog is built on each tap, reusing the pop_arrange_car layout for a role
        // grid.
        mAnyLayerPopRole = AnyLayer.dialog(this)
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
                        // Views are looked up and wired inside onShow, so every showing gets a
                        // fresh adapter and listeners.
                        TextView mTvPopTitle = layer.getView(R.id.tv_title);
                        RecyclerView mRvCarNumber = layer.getView(R.id.rv_car_number);
                        ImageView mIvClose = layer.getView(R.id.iv_close);
                        ShapeTextView mTvConfirm = layer.getView(R.id.tv_confirm);
                        mTvPopTitle.setText("选择角色");
                        // Three tiles per row.
                        mRvCarNumber.setLayoutManager(new GridLayoutManager(AddSystemUserActivity.this, 3));
                        RoleAdapter mRoleAdapter = new RoleAdapter(R.layout.item_arrange_car_num);
                        mRvCarNumber.setAdapter(mRoleAdapter);
                        // The role list may still be loading, in which case the grid stays empty.
                        if (mRoleList != null) {
                            // Finds the index of the current role_id. With role_id 0 and no role
                            // whose id is 0, it stays -1 and nothing is highlighted. When ids
                            // repeat, the last match wins.
                            selectCurrentPosition = -1;
                            for (int i = 0; i < mRoleList.size(); i++) {
                                if (mRoleList.get(i).getId() == role_id) {
                                    selectCurrentPosition = i;
                                }
                            }
                            // Set after the index is found, so the first draw already highlights
                            // the current role.
                            mRoleAdapter.setNewInstance(mRoleList);
                        }
                        mIvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // -1 means no tile was tapped and no role matched. This also keeps
                                // mRoleList from being read while it is still null.
                                if (selectCurrentPosition > -1) {
                                    // role_id and the label change only here; closing with the X
                                    // keeps the earlier role.
                                    role_id = mRoleList.get(selectCurrentPosition).getId();
                                    mTvSelectRole.setText(mRoleList.get(selectCurrentPosition).getName());
                                    mTvSelectRole.setTextColor(getResources().getColor(R.color.textColor));
                                    layer.dismiss();
                                } else {
                                    ToastUtil.showToast("请选择角色！");
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerPopRole.show();
    }

    /**
     * Role grid inside the popup. The row at selectCurrentPosition is drawn highlighted.
     */
    private class RoleAdapter extends BaseQuickAdapter<RoleListEntity, BaseViewHolder> {
        public RoleAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoleListEntity item) {
            TextView mTvNumberCar = helper.getView(R.id.tv_number_car);
            ImageView mIvSelectBack = helper.getView(R.id.iv_select_back);
            ShapeRelativeLayout mShapeRelativeLayout = helper.getView(R.id.sll_change_back);
            mTvNumberCar.setText(item.getName());
            // The adapter position is compared with the shared index, so the highlight follows the
            // order of mRoleList.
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
                    // Records the tap and redraws every row so the previous highlight clears.
                    // role_id is not touched until confirm.
                    selectCurrentPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
