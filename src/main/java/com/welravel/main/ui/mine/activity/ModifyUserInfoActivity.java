/*
 * Shows the signed-in user's cached profile (avatar, mobile, nickname, sex, birthday, grade), lets
 * the user edit it, and submits the result through the presenter. initView copies the cached user
 * into mRequestBean, every edit changes that bean, and setBtnClickable recolours the save button
 * after each change. On save, a newly picked avatar goes through getOssKey, getOssKeySuccess,
 * uploadAvatarToOss, uploadAvatarToOssSuccess and then modifySubmit. Without a new avatar,
 * modifySubmit is called directly, or the screen just closes if nothing changed. mFromType decides
 * how back behaves and where the user lands after a successful save.
 */
package com.welravel.main.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.entity.LocalMedia;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.base.BaseApp;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.oss.OssKeys;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.DateUtil;
import com.welravel.component.util.DialogUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.model.bean.UpdateProfileRequestBean;
import com.welravel.main.mvp.manager.ModifyUserInfoMvpManager;
import com.welravel.main.mvp.presenter.IModifyUserInfoPresenter;
import com.welravel.main.picturelib.MyPictureSelector;
import com.welravel.main.presenter.ModifyUserInfoPresenter;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.main.widget.UserInfoEditDialog;
import com.welravel.modulehybird.basewebview.util.WebViewUtils;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@MVP_V(
        key = "ModifyUserInfo",
        packaged = "com.welravel.main.mvp",
        presenters = {ModifyUserInfoPresenter.class}
)
@Route(path = "/main/ModifyUserInfoActivity")
public class ModifyUserInfoActivity extends BaseActivity implements TextWatcher {

    public static final String TYPE_LOGIN = "Login";
    public static final String TYPE_MINE = "Mine";
    // Intent extra key. Its value is TYPE_LOGIN, TYPE_MINE or null, and onCreate reads it into
    // mFromType.
    public static final String INTENT_EXTER_TYPE = "Type";
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R2.id.tv_account)
    TextView tvAccountIdLayout;
    @BindView(R2.id.baby_nickname_button)
    ImageView babyNicknameBtn;
    @BindView(R2.id.baby_nickname)
    EditText babyNickname;
    @BindView(R2.id.ll_radio_boy)
    LinearLayout llRadioBoy;
    @BindView(R2.id.rb_boy)
    RadioButton rbBoy;
    @BindView(R2.id.ll_radio_girl)
    LinearLayout llRadioGirl;
    @BindView(R2.id.baby_birth_button)
    ImageView babyBirthBtn;
    @BindView(R2.id.baby_birth)
    TextView babyBirth;
    @BindView(R2.id.grade_number_button)
    ImageView gradeNumberBtn;
    @BindView(R2.id.grade_number)
    TextView gradeNumber;
    @BindView(R2.id.btn_save)
    TextView btnSave;
    @BindView(R2.id.rb_girl)
    RadioButton rbGirl;
    @BindView(R2.id.layout_of_account_id)
    LinearLayout mLayoutOfAccountId;
    // Launch origin. Only TYPE_MINE counts as coming from the mine page. Any other value,
    // including null, hides the back icon, disables swipe back, blocks the back key and sends the
    // user to MainActivity after saving.
    private String mFromType;
    private IModifyUserInfoPresenter mPresenter;
    // Permission subscription, kept so onDestroy can dispose it.
    private Disposable mPermissDisposable;
    // Compressed path of a newly picked avatar. When it is non-null, save takes the upload path
    // instead of submitting directly.
    private String mFilePath;
    // Working copy of the edits, seeded from userBean. Save validates it and submits it.
    private UpdateProfileRequestBean mRequestBean;
    // Cached user snapshot. It is compared field by field with mRequestBean on save so an
    // unchanged profile is not submitted.
    private LoginBean.UserBean userBean;
    // Chosen birthday. It stays null until a stored birthday is parsed or the calendar is first
    // opened.
    private Date mDate;
    private String BASE_H5_URL;
    // Current grade code, passed to the grade dialog as its preselected value and updated by the
    // dialog's callback.
    private String grade;


    // A null type makes isFromMinePage false, so this builds the login-flow behaviour.
    public static Intent buildIntent(Context context) {
        return buildIntent(context, null);
    }

    /**
     * @param type Mine 从mine完善资料，Login 从登录流程进去
     */
    public static Intent buildIntent(Context context, String type) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(INTENT_EXTER_TYPE, type);
        return intent;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_modify_userinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so mFromType is already set if the base class setup calls
        // setToolbar or isSupportSwipeBack.
        mFromType = getIntent().getStringExtra(ModifyUserInfoActivity.INTENT_EXTER_TYPE);
        super.onCreate(savedInstanceState);
        // Calendar, OSS key, upload and submit calls all go through this presenter, so it must
        // exist before the first click.
        mPresenter = ModifyUserInfoMvpManager.createModifyUserInfoPresenterDelegate(this);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        mRequestBean = new UpdateProfileRequestBean();
        userBean = UserManager.getInstance().getUserEntity();

        // With no cached user this returns early: the bean stays empty, no text watcher is added
        // and the fields stay unfilled.
        if (userBean == null) {
            return;
        }
        // The watcher is added before onDataRead sets the nickname, so filling the field already
        // runs setBtnClickable through afterTextChanged.
        babyNickname.addTextChangedListener(this);
        // The bean is filled before onDataRead, so the setBtnClickable call at its end sees the
        // stored values.
        initRequestBody();
        onDataRead();
    }

    @Override
    protected void setToolbar() {
        // A launch from the mine page shows the back icon; passing 0 shows no icon.
        settingToolbar(R.id.toolbar, R.id.toolbar_title, isFromMinePage() ? R.mipmap.main_icon_back : 0);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return isFromMinePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In the login flow, back logs the user out, routes to the login screen and finishes.
            // It then still falls to the check below and returns true.
            if (TYPE_LOGIN.equals(mFromType)) {
                UserManager.getInstance().logout();
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
                finish();
            }
            // Back is consumed unless the screen came from the mine page.
            if (isFromMinePage()) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isFromMinePage() {
        if (TextUtils.isEmpty(mFromType)) {
            return false;
        }
        return TYPE_MINE.equals(mFromType);
    }


    private void onDataRead() {
        // Glide loads the stored avatar cropped to a circle and falls back to the default head
        // icon on error.
        Glide.with(mContext).load(userBean.getHead()).error(R.mipmap.main_icon_head).apply(RequestOptions.circleCropTransform()).into(ivAvatar);
        tvAccountId.setText(userBean.getMobile());
        babyNickname.setText(userBean.getUsername());
        // Puts the cursor after the loaded nickname.
        babyNickname.setSelection(babyNickname.getText().toString().length());
        // Sex is stored as the localized big_boy or big_girl string. Any other value, such as
        // "DEFAULT", leaves both buttons unchecked.
        if (getString(R.string.big_boy).equals(userBean.getSex())) {
            rbBoy.setChecked(true);
        } else if (getString(R.string.big_girl).equals(userBean.getSex())) {
            rbGirl.setChecked(true);
        }
        //年级信息
        updateGradeNumber(userBean.getGrade());
        // Birthday is stored as epoch seconds in a string, with empty or "0" meaning unset. For
        // example "1500000000" becomes 1500000000000 ms. A non-numeric value makes Long.parseLong
        // throw.
        if (!TextUtils.isEmpty(userBean.getBirthday())) {
            if (!"0".equals(userBean.getBirthday())) {
                long bir = Long.parseLong(userBean.getBirthday()) * 1000;
                mDate = new Date(bir);
                babyBirth.setText(DateUtil.getFormatDateTime(mDate, "yyyy年MM月dd日"));
            }
        }
        setBtnClickable();
    }

    private void updateGradeNumber(String gradeNumberStr) {
        // Maps grade codes to display labels. An unknown code such as "DEFAULT" leaves the current
        // text unchanged.
        if ("GRADE_PRE".equals(gradeNumberStr)) {
            gradeNumber.setText("学龄前");
        } else if ("GRADE_ONE".equals(gradeNumberStr)) {
            gradeNumber.setText("一年级");
        } else if ("GRADE_TWO".equals(gradeNumberStr)) {
            gradeNumber.setText("二年级");
        } else if ("GRADE_THREE".equals(gradeNumberStr)) {
            gradeNumber.setText("三年级");
        } else if ("GRADE_FOUR".equals(gradeNumberStr)) {
            gradeNumber.setText("四年级");
        } else if ("GRADE_FIVE".equals(gradeNumberStr)) {
            gradeNumber.setText("五年级");
        } else if ("GRADE_SIX".equals(gradeNumberStr)) {
            gradeNumber.setText("六年级");
        }
    }

    private void initRequestBody() {
        // Grade is also kept apart from the bean so the grade dialog can preselect it.
        grade = userBean.getGrade();
        mRequestBean.setHead(userBean.getHead());
        mRequestBean.setSex(userBean.getSex());
        mRequestBean.setId(userBean.getId());
        mRequestBean.setUsername(userBean.getUsername());
        mRequestBean.setBirthday(userBean.getBirthday());
        mRequestBean.setGrade(userBean.getGrade());
    }

    @OnClick({R2.id.rb_boy, R2.id.rb_girl, R2.id.baby_nickname_clear, R2.id.iv_avatar, R2.id.baby_birth_button, R2.id.grade_number_button,
            R2.id.baby_birth, R2.id.grade_number, R2.id.btn_save, R2.id.ll_radio_boy, R2.id.ll_radio_girl,
            R2.id.tv_modify_avatar})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every handled click before the branch runs.
        AppUtils.hideKeyboard(this);
        int id = view.getId();
        if (id == R.id.rb_boy || id == R.id.ll_radio_boy) {
            mRequestBean.setSex(getString(R.string.big_boy));
            rbGirl.setChecked(false);
            rbBoy.setChecked(true);
            setBtnClickable();
        } else if (id == R.id.rb_girl || id == R.id.ll_radio_girl) {
            rbGirl.setChecked(true);
            rbBoy.setChecked(false);
            mRequestBean.setSex(getString(R.string.big_girl));
            setBtnClickable();
        } else if (id == R.id.iv_avatar || id == R.id.tv_modify_avatar) {
            // Asks for camera and both storage permissions as one combined result. The picker
            // dialog opens only when all of them are granted.
            mPermissDisposable = new RxPermissions(ModifyUserInfoActivity.this)
                    .requestEachCombined(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            selectorHeadDialog();
                        } else {
                            ToastUtils.show(getString(R.string.no_album_permission));
                        }
                    });
        } else if (id == R.id.baby_birth_button || id == R.id.baby_birth) {
            // With no birthday yet, the calendar starts six years back. The picked date comes back
            // through selectoredCalendar.
            if (mDate == null) {
                mDate = DateUtil.getSixYearAgo();
            }
            mPresenter.selectCalendar(this, mDate);
        } else if (id == R.id.baby_nickname_clear) {
            // Clearing the text triggers afterTextChanged, which greys the save button.
            babyNickname.setText("");
        } else if (id == R.id.grade_number_button || id == R.id.grade_number) {
            UserInfoEditDialog dialog = new UserInfoEditDialog(this, grade);
            // The dialog returns a grade code, which is stored in both grade and the bean before
            // the label and button are refreshed.
            dialog.setOnSelectListener(selectInfo -> {
                grade = selectInfo;
                mRequestBean.setGrade(selectInfo);
                updateGradeNumber(selectInfo);
                setBtnClickable();
            });
            dialog.show();
        } else if (id == R.id.btn_save) {
            if (mRequestBean == null) {
                return;
            }
            // The nickname is copied into the bean only here, trimmed, at save time.
            mRequestBean.setUsername(babyNickname.getText().toString().trim());
            // Checks run in a fixed order: avatar, sex, nickname, birthday, grade. The first
            // failure shows a toast and stops the save.
            if (TextUtils.isEmpty(mRequestBean.getHead()) && TextUtils.isEmpty(mFilePath)) {
                ToastUtils.show("请上传宝贝头像");
                return;
            } else if ("DEFAULT".equals(mRequestBean.getSex())) {
                ToastUtils.show("请选择宝贝性别");
                return;
            } else if (TextUtils.isEmpty(mRequestBean.getUsername())) {
                ToastUtils.show("请填写宝贝昵称");
                return;
            } else if (TextUtils.isEmpty(mRequestBean.getBirthday()) || "0".equals(mRequestBean.getBirthday())) {
                ToastUtils.show("请选择宝贝生日");
                return;
            } else if ("DEFAULT".equals(mRequestBean.getGrade())) {
                ToastUtils.show("请选择宝贝在读年级");
                return;
            } else {

                // The loading dialog shown here is dismissed by each failure callback, by the
                // success callback, or in onDestroy.
                LoadingUtils.getInstance().showLoading(ModifyUserInfoActivity.this, "提交数据中...");
                // A new local avatar has to be uploaded first. The OSS key request starts the
                // chain that ends in modifySubmit.
                if (mFilePath != null) {
                    mPresenter.getOssKey(UserManager.getInstance().getUserEntity().getId());
                } else {
                    // When every field equals the cached user, the screen just finishes without a
                    // request. The loading dialog is then dismissed in onDestroy.
                    if (mRequestBean.getHead().equals(userBean.getHead())
                            && Objects.equals(mRequestBean.getSex(), userBean.getSex())
                            && mRequestBean.getUsername().equals(userBean.getUsername())
                            && Objects.equals(mRequestBean.getBirthday(), userBean.getBirthday())
                            && Objects.equals(mRequestBean.getGrade(), userBean.getGrade())) {
                        finish();
                        return;
                    }
                    mPresenter.modifySubmit(mRequestBean);
                }
            }
        }
    }

    // Bottom dialog with camera, album and cancel actions. Each action dismisses the dialog, and
    // picked images come back through onActivityResult.
    private void selectorHeadDialog() {
        View view = LayoutInflater.from(ModifyUserInfoActivity.this).inflate(R.layout.main_dialog_picture, null, false);
        view.findViewById(R.id.open_camera).setOnClickListener(view1 -> {
            new MyPictureSelector().openCamera(ModifyUserInfoActivity.this);
            DialogUtil.getInstance().dismissDialog(ModifyUserInfoActivity.this);
        });
        view.findViewById(R.id.open_album).setOnClickListener(view1 -> {
            new MyPictureSelector().openAlbum(ModifyUserInfoActivity.this);
            DialogUtil.getInstance().dismissDialog(ModifyUserInfoActivity.this);
        });
        view.findViewById(R.id.cancel).setOnClickListener(view1 -> {
            DialogUtil.getInstance().dismissDialog(ModifyUserInfoActivity.this);
        });
        DialogUtil.getInstance().displayDialog(ModifyUserInfoActivity.this, view, Gravity.BOTTOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            // Request codes 188 and 909 are both treated as picture results. Other codes, and any
            // result other than RESULT_OK, are ignored.
            switch (requestCode) {
                case 188:
                case 909:
                    pictureResult(data);
                    break;
            }
        }
    }

    private void pictureResult(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Only a result with exactly one item is used, and only its compressed path.
        if (selectList.size() == 1) {
            LocalMedia media = selectList.get(0);
            if (media != null) {
                String path = media.getCompressPath();
                if (!TextUtils.isEmpty(path)) {
                    // mFilePath is set only when a compressed path exists and the context is still
                    // available.
                    if (mContext != null) {
                        Glide.with(mContext).load(Uri.fromFile(new File(path))).thumbnail(0.2f).error(R.mipmap.main_icon_head).apply(RequestOptions.circleCropTransform()).into(ivAvatar);
                        mFilePath = path;


                    }
                }
                setBtnClickable();

            }
        }
    }

    @MVP_Itr
    public void selectoredCalendar(Date date) {
        mDate = date;
        babyBirth.setText(DateUtil.getFormatDateTime(date, "yyyy年MM月dd日"));
        // Stored as epoch seconds to match the format onDataRead parses. For example 1500000000123
        // ms becomes "1500000000".
        mRequestBean.setBirthday(String.valueOf((date.getTime() / 1000)));
        setBtnClickable();
    }

    @MVP_Itr
    public void modifySubmitSuccess() {
        // The H5 base URL comes from MMKV when "base_type" is stored; otherwise a built-in default
        // is used.
        if (!TextUtils.isEmpty(MMKVUtil.getInstance().getString("base_type"))) {
            BASE_H5_URL = MMKVUtil.getInstance().getString("base_h5url");
        } else {
            BASE_H5_URL = "https://h5.app.example/h5/";
        }
        // Local storage for web pages is set up before the screen closes.
        WebViewUtils.initLocalStorageData(this, BASE_H5_URL);

        LoadingUtils.getInstance().dismiss();
        try {
            ToastUtils.show("保存成功");
            // Posts true under both tags so subscribers refresh after the profile is saved.
            RxBus.getDefault().posts(true, "refreshMyCourseData", "loginSuccess");

            // In the login flow the user continues to MainActivity with index 0. From the mine
            // page the screen just closes.
            if (!isFromMinePage()) {
                startActivity(MainActivity.buildIntent(this, 0));
            }

            finish();
        } catch (Exception e) {
            RxBus.getDefault().posts(true, "refreshMyCourseData", "loginSuccess");

            if (!isFromMinePage()) {
                startActivity(MainActivity.buildIntent(this, 0));
            }

            finish();
        }
    }

    @MVP_Itr
    public void modifySubmitFaild(String faildReason) {
        // Loading is always hidden, but a toast appears only for a non-empty reason.
        LoadingUtils.getInstance().dismiss();
        if (TextUtils.isEmpty(faildReason)) {
            return;
        }
        ToastUtils.show(faildReason);
    }

    @MVP_Itr
    public void getOssKeySuccess(OssKeys ossInfo) {
        // The second step of the avatar chain, uploading the file picked earlier with the received
        // keys.
        mPresenter.uploadAvatarToOss(ossInfo, mFilePath);
    }

    @MVP_Itr
    public void getOssKeyFaild(String failDetails) {
        LoadingUtils.getInstance().dismiss();
        if (TextUtils.isEmpty(failDetails)) {
            return;
        }
        ToastUtils.show(failDetails);

    }

    @MVP_Itr
    public void uploadAvatarToOssSuccess(String headUrl) {
        // The uploaded URL replaces the old head before the final submit.
        mRequestBean.setHead(headUrl);
        mPresenter.modifySubmit(mRequestBean);
    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void uploadAvatarToOssFaild(String faildDetails) {
        LoadingUtils.getInstance().dismiss();
        ToastUtils.show(TextUtils.isEmpty(faildDetails) ? "头像上传失败" : faildDetails);
    }

    // Only changes the save button's background, not whether it can be clicked; save still runs
    // its own checks. Grey means sex or grade is empty or "DEFAULT", the birthday text is empty,
    // the trimmed nickname is blank, or there is neither a stored head nor a new file. Otherwise
    // the button is green.
    private void setBtnClickable() {
        if (mRequestBean != null) {
            if (TextUtils.isEmpty(mRequestBean.getSex()) ||
                    "DEFAULT".equals(mRequestBean.getSex()) ||
                    TextUtils.isEmpty(mRequestBean.getGrade()) ||
                    "DEFAULT".equals(mRequestBean.getGrade()) ||
                    TextUtils.isEmpty(babyBirth.getText().toString()) ||
                    TextUtils.isEmpty(babyNickname.getText().toString().trim())) {
                btnSave.setBackground(ContextCompat.getDrawable(this, R.drawable.main_shape_grey_small_radius));
            } else {
                if (TextUtils.isEmpty(mRequestBean.getHead()) && TextUtils.isEmpty(mFilePath)) {
                    btnSave.setBackground(ContextCompat.getDrawable(this, R.drawable.main_shape_grey_small_radius));
                } else {
                    btnSave.setBackground(ContextCompat.getDrawable(this, R.drawable.main_rectangle_ff92d639));
                }
            }
        } else {
            btnSave.setBackground(ContextCompat.getDrawable(this, R.drawable.main_shape_grey_small_radius));
        }
        // The nickname button icon is visible only while the trimmed nickname is non-empty.
        // INVISIBLE keeps its space in the layout.
        if (!TextUtils.isEmpty(babyNickname.getText().toString().trim())) {
            babyNicknameBtn.setVisibility(View.VISIBLE);
        } else {
            babyNicknameBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each nickname edit re-runs the button check.
        setBtnClickable();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter's calendar is dismissed before the screen goes away. Loading is
            // dismissed and the permission subscription is disposed too.
            mPresenter.dimissByCaledar();
        }

        LoadingUtils.getInstance().dismiss();
        super.onDestroy();
        if (mPermissDisposable != null) {
            mPermissDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }
}
