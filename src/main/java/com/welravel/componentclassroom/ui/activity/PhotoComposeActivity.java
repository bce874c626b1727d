/*
 * Shows a cropped photo inside a framed scene, lets the user pick a frame and a scene and tune the
 * lighting, then combines everything into one image and uploads it. Start-up reads the crop path
 * and crop area from the intent and builds the work view in frame mode. After 800 ms it switches
 * to scene mode and asks for location. Saving combines the bitmaps on a background thread and
 * writes a PNG to the cache folder, then chains presenter callbacks: fetch an OSS key, upload the
 * original image, upload the combined image, submit the work record. One shared UploadWorksBean
 * collects user, course, size, location and both uploaded paths on the way, and a 30-second timer
 * reports an upload that stalls.
 */
package com.welravel.componentclassroom.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.oss.OssKeys;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.FileManager;
import com.welravel.component.util.GPSUtil;
import com.welravel.component.util.IoAction;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.ThreadUtils;
import com.welravel.component.util.UiAction;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.model.bean.UploadWorksBean;
import com.welravel.componentclassroom.model.bean.WorksReturnBean;
import com.welravel.componentclassroom.module.compose.CropColor;
import com.welravel.componentclassroom.module.compose.CropFrame;
import com.welravel.componentclassroom.module.compose.CurrentCropData;
import com.welravel.componentclassroom.module.compose.FrameGroupListBean;
import com.welravel.componentclassroom.module.compose.MenuType;
import com.welravel.componentclassroom.module.compose.SceneGroupListBean;
import com.welravel.componentclassroom.mvp.manager.CoursePlayerMvpManager;
import com.welravel.componentclassroom.mvp.manager.PicturePreviewMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.welravel.componentclassroom.mvp.presenter.IPicturePreviewPresenter;
import com.welravel.componentclassroom.presenter.CoursePlayerPresenter;
import com.welravel.componentclassroom.presenter.PicturePreviewPresenter;
import com.welravel.componentclassroom.util.BmpCombineTool;
import com.welravel.componentclassroom.widget.BaseMenuView;
import com.welravel.componentclassroom.widget.CheckTextView;
import com.welravel.componentclassroom.widget.CropScene;
import com.welravel.componentclassroom.widget.FrameActionLayout;
import com.welravel.componentclassroom.widget.FrameMenuView;
import com.welravel.componentclassroom.widget.SceneMenuView;
import com.welravel.componentclassroom.widget.WorkWithBgViewNew;
import com.welravel.componentclassroom.widget.crop.CropAreaData;
import com.welravel.componentclassroom.widget.crop.CropOperation;
import com.welravel.componentclassroom.widget.dialog.AdjustMenuWindow;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 图片合成
 */
@MVP_V(key = "PicturePreview", packaged = "com.welravel.componentclassroom.mvp",
        presenters = {
                PicturePreviewPresenter.class,
                CoursePlayerPresenter.class
        })
public class PhotoComposeActivity extends BaseActivity implements FrameActionLayout.OnMenuClickListener {

    /**
     * 编辑
     */
    public static final int CROP_EDIT = 1;
    /**
     * 边框
     */
    public static final int CROP_FRAME = 2;
    /**
     * 基色
     */
    public static final int CROP_COLOR = 3;
    /**
     * 壁纸
     */
    public static final int CROP_WALL = 4;
    /**
     * 缩放和裁剪
     */
    public static final int CROP_SCALE = 5;
    /**
     * 场景模式
     */
    public static final int CROP_SCENE = 6;

    /**
     * 纸张背景模式
     */
    public static final int CROP_PAPER = 7;
    /**
     * 裁剪后的图片path
     */
    public static final String KEY_CROPED_IMG_PATH = "key_croped_img_path";
    // Intent key for the crop area, read as a Parcelable CropAreaData in init; KEY_CROPED_IMG_PATH
    // carries the cropped image path as a String extra.
    public static final String KEY_CROPED_MODE = "key_croped_mode";

    //getLocationPermission的@SingleClick切面连接点
    private static final JoinPoint.StaticPart LOCATION_PERMISSION_JOIN_POINT;
    // Caches the @SingleClick annotation found by reflection on the first getLocationPermission
    // call, so later calls skip the getDeclaredMethod lookup.
    private static Annotation sLocationPermissionAnnotation;

    static {
        // Builds the static join-point description once, when the class loads: a method execution
        // of getLocationPermission taking one View named view and returning void. Each call only
        // wraps it with its own this and argument.
        Factory factory = new Factory("PhotoComposeActivity.java", PhotoComposeActivity.class);
        LOCATION_PERMISSION_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getLocationPermission",
                        "com.welravel.componentclassroom.ui.activity.PhotoComposeActivity", "android.view.View", "view", "",
                        "void"),
                509);
    }

    // Views bound by Butter Knife from the R2 ids; flCenContainer hosts the work view and
    // flBottomMenuContainer hosts the scene menu.
    @BindView(R2.id.fl_bottom_menu_container)
    FrameLayout flBottomMenuContainer;
    @BindView(R2.id.fl_cen_container)
    FrameLayout flCenContainer;
    @BindView(R2.id.tv_toolbar_right2)
    TextView tvToolbarRight2;

    @BindView(R2.id.viewcheck_view)
    CheckTextView mViewcheckView;

    // Starts at CROP_EDIT so the first showCropFrame and showCropScene calls pass their same-mode
    // guards. Only CROP_FRAME and CROP_SCENE are assigned afterwards, and save reads this to
    // decide whether translation counts.
    private int mCurrentAction = CROP_EDIT, mLastActionIndex = CROP_EDIT;
    private WorkWithBgViewNew mWorkBgView;
    private FrameMenuView mFrameMenu;
    private SceneMenuView mSceneMenu;
    private AdjustMenuWindow mMenuWin;
    private CropAreaData mCropAreaData;
    private CropFrame mCurrentFrame;
    // init also stores the intent's crop type under cropShape. Each put replaces the earlier value
    // for its key, so the map holds the latest choice of each kind.
    private Map<String, CropOperation> mCropOperations = new HashMap<>();//key==frame:边框,color_wall_scene:场景模式
    private String mCropedImgPath;
    // Time of the last accepted save in milliseconds; save ignores presses that come less than
    // 3000 ms after it.
    private long mLastPressedSave = 0;

    // Index of the chosen scene. It is reset to 0 on entering scene mode and updated when a scene
    // is picked while frames exist. It is then passed to the bitmap combine and compared with 10
    // in combineComplete.
    private int mIndex = 0;
    private UploadWorksBean mWorksBean;
    // Holds whichever timer was started last: first the 800 ms start-up delay, then the 30-second
    // upload timer, which replaces the reference. stopUploadTimer and onDestroy dispose the
    // current one.
    private Disposable mTimerDisposable;
    // True until the original image has gone through compressImage; while it stays true, every
    // entry into scene mode calls getOriginalPicPath again.
    private boolean isFrist = true;
    private IPicturePreviewPresenter mPresenter;
    private ICoursePlayerPresenter mClassPlayerPresenter;

    // OSS key from getOssKeySuccess, reused for the second upload; uploadWorks submits only once
    // it is set.
    private OssKeys key;

    /**
     * 原图路径
     */
    private String mOriginalPath;
    /**
     * 合成图路径
     */
    private String complexPath;
    // Course, chapter and user are copied in initRequestBody, then reused by uploadSubmitSuccess
    // and skipUploadSuccessActivity.
    private String mCourseId;
    private ParagraphListBean paragraphListBean;
    private String userId;
    // Set on the background thread by combineResultWork, together with saveFile, and read by
    // combineComplete on the UI thread after the task ends.
    private String mLastWorkPath;
    private File saveFile;

    // Static so it can be set through setOriginalImage before an instance exists; compressImage
    // compares files against it by reference, not by path.
    private static File mOriginalFile;

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_photo_compose;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters. init reads the intent and creates the presenters. showCropFrame creates
        // mWorkBgView, which showCropScene hands to the scene menu before its own null check.
        super.initView(savedInstanceState);
        // Registers this activity so skipUploadSuccessActivity can later close it through
        // ActManager.
        ActManager.Instance().pushActivity(this);
        init();
        showCropFrame();
        initLister();
        //延迟800毫秒后切换到场景模式并申请定位权限
        mTimerDisposable = Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Runs on the main thread after the delay; the subscription is kept in
                    // mTimerDisposable so onDestroy can cancel it if the screen closes first.
                    LoadingUtils.getInstance().dismiss();
                    showCropScene();
                    // tvToolbarRight2 only supplies the view argument the click aspect receives;
                    // the permission body does not use it.
                    getLocationPermission(tvToolbarRight2);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    void init() {
        //拿到裁剪后的图片路径和裁剪区域
        mCropedImgPath = getIntent().getStringExtra(KEY_CROPED_IMG_PATH);
        mCropAreaData = getIntent().getParcelableExtra(KEY_CROPED_MODE);

        //如果传过来的code不为null,添加到操作记录
        CropOperation cropType = (CropOperation) getIntent().getSerializableExtra("crop_type");
        // Only a non-null crop type is recorded, so the cropShape key is absent when the caller
        // sent none.
        if (cropType != null) {
            mCropOperations.put("cropShape", cropType);
        }

        tvToolbarRight2.setVisibility(View.VISIBLE);
        tvToolbarRight2.setText(R.string.room_upload);
        // Both presenter delegates are bound to this view; the upload chain uses mPresenter, and
        // uploadSubmitSuccess uses mClassPlayerPresenter.
        mPresenter = PicturePreviewMvpManager.createPicturePreviewPresenterDelegate(this);
        mClassPlayerPresenter = CoursePlayerMvpManager.createCoursePlayerPresenterDelegate(this);
    }

    public static void setOriginalImage(File originalImage) {
        mOriginalFile = originalImage;
    }

    @Override
    public void onFrameClick() {
        showCropFrame();
    }

    @Override
    public void onSceneClick() {
        showCropScene();
    }

    @OnClick({R2.id.tv_toolbar_right2})
    public void onViewClicked(View view) {
        // Hides any open adjust window and resets the check view to its first tab before saving.
        if (view.getId() == R.id.tv_toolbar_right2) {
            if (mMenuWin != null) {
                mMenuWin.dismiss();
            }
            mViewcheckView.selectText(0);
            save();
        }
    }

    private void initLister() {
        // The left tab returns to scene mode, which does nothing if already there; the right tab
        // opens the adjust window with the scene menu type.
        mViewcheckView.setSelectClickLister(new CheckTextView.SelectClickLister() {
            @Override
            public void clickLeftLister() {
                if (mMenuWin != null) {
                    mMenuWin.dismiss();
                }
                showCropScene();
            }

            @Override
            public void clickRightLister() {
                showAdjustMenuWin(MenuType.SCENE);
            }
        });
    }

    /**
     * 设置边框
     */
    private void showCropFrame() {
        // Re-entering frame mode does nothing; otherwise the previous mode is kept in
        // mLastActionIndex.
        if (mCurrentAction == CROP_FRAME) {
            return;
        }
        mLastActionIndex = mCurrentAction;
        mCurrentAction = CROP_FRAME;
        if (mFrameMenu == null) {
            mFrameMenu = new FrameMenuView(this);
        }
        // On the first call from initView mWorkBgView is still null, so the frame menu gets no
        // work view here; the view is created further down.
        if (mWorkBgView != null) {
            mFrameMenu.setWorkShowView(mWorkBgView);
        }
        // Frame groups come from JSON stored under frame_group in MMKV and are parsed as a list of
        // FrameGroupListBean.
        String frame_group = MMKVUtil.getInstance().getString("frame_group", "");
        List<FrameGroupListBean> frameGroupListBeans = new Gson().fromJson(frame_group, new TypeToken<List<FrameGroupListBean>>() {
        }.getType());
        mFrameMenu.setSourceGroupData(frameGroupListBeans);
        // The default frame is recorded at once, so the map holds a frame even if the user never
        // picks one.
        mCurrentFrame = mFrameMenu.getDefaultFrame();
        mCropOperations.put("frame", new CropOperation(CropOperation.SOURCE_TYPE.FRAME, mCurrentFrame.uniqueCode));
        mFrameMenu.setSourceSelectedListener(new BaseMenuView.SourceSelectedListener<CropFrame>() {
            @Override
            public void selectedSource(CropFrame value, int index) {
                // A picked frame updates the preview and replaces the frame entry in the operation
                // map.
                mCurrentFrame = value;
                mWorkBgView.startChangeFrame(value, false);
                mCropOperations.put("frame", new CropOperation(CropOperation.SOURCE_TYPE.FRAME, value.uniqueCode));
            }

            @Override
            public void showAdjustMenu(CropFrame value) {
            }
        });
        // Both containers are cleared. The frame menu is not added to the bottom container here,
        // and the work view is only attached to the centre container later, by showCropScene.
        flBottomMenuContainer.removeAllViews();
        flBottomMenuContainer.setVisibility(View.VISIBLE);
        flCenContainer.removeAllViews();
        if (mWorkBgView == null) {
            mWorkBgView = new WorkWithBgViewNew(this);
        }
        mWorkBgView.setCanMove(false);
        mWorkBgView.setCanScale(false);
        // Loads the cropped image into the work view with the default frame and the crop area,
        // with move and scale turned off.
        mWorkBgView.setCropFrameBitmapUri(mCropedImgPath, mFrameMenu.getDefaultFrame(), mCropAreaData);
    }


    /**
     * 设置场景模式(背景的大窗口场景)
     */
    private void showCropScene() {
        if (mCurrentAction == CROP_SCENE) {
            return;
        }
        mLastActionIndex = mCurrentAction;
        mCurrentAction = CROP_SCENE;
        if (mSceneMenu == null) {
            mSceneMenu = new SceneMenuView(this);
        }
        // Relies on mWorkBgView having been created by an earlier showCropFrame call.
        mSceneMenu.setWorkShowView(mWorkBgView);
        // Scene groups come from JSON stored under scene_group in MMKV; the default scene is
        // recorded at once, like the default frame.
        String scene_group = MMKVUtil.getInstance().getString("scene_group", "");
        List<SceneGroupListBean> sceneGroupListBeans = new Gson().fromJson(scene_group, new TypeToken<List<SceneGroupListBean>>() {
        }.getType());
        mSceneMenu.setSourceGroupData(sceneGroupListBeans);
        CropScene defaultScene = mSceneMenu.getDefaultScene();
        mCropOperations.put("color_wall_scene", new CropOperation(CropOperation.SOURCE_TYPE.SCENE,
                defaultScene.uniqueCode));
        mSceneMenu.setSourceSelectedListener(new BaseMenuView.SourceSelectedListener<CropScene>() {
            @Override
            public void selectedSource(CropScene value, int index) {
                // Picking a scene sets the background. When frames are loaded, it also switches to
                // the first frame and records it. With no frame data it returns after the scene
                // update, and mIndex keeps its old value.
                mWorkBgView.setSceneModeBg(value, index);
                mCropOperations.put("color_wall_scene", new CropOperation(CropOperation.SOURCE_TYPE.SCENE,
                        value.uniqueCode));
                //边框模式，跟随模式
                if (mFrameMenu.getmSourceData() == null || mFrameMenu.getmSourceData().size() == 0) {
                    return;
                }
                //自动切换成下标为0的边框
                mIndex = index;
                mCurrentFrame = mFrameMenu.getmSourceData().get(0);
                mWorkBgView.startChangeFrame(mCurrentFrame, false);
                mCropOperations.put("frame", new CropOperation(CropOperation.SOURCE_TYPE.FRAME,
                        mCurrentFrame.uniqueCode));
            }

            @Override
            public void showAdjustMenu(CropScene value) {
            }
        });
        flBottomMenuContainer.removeAllViews();
        flBottomMenuContainer.setVisibility(View.VISIBLE);
        // The scene menu fills the container's width and wraps its height.
        flBottomMenuContainer.addView(mSceneMenu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mWorkBgView == null) {
            mWorkBgView = new WorkWithBgViewNew(this);
        }
        // Entering scene mode always shows the default scene at index 0, and mIndex is reset to
        // match it.
        mIndex = 0;
        mWorkBgView.setSceneModeBg(mSceneMenu.getDefaultScene(), 0);
        mWorkBgView.setCanMove(false);
        mWorkBgView.setCanScale(false);
        // Attaches the work view only when it has no parent, so repeated scene entries never add
        // it twice.
        if (mWorkBgView.getParent() == null) {
            flCenContainer.removeAllViews();
            flCenContainer.addView(mWorkBgView);
        }
        // Compresses the original image the first time scene mode is shown; compressImage clears
        // the flag.
        if (isFrist) {
            getOriginalPicPath();
        }
    }


    /**
     * 显示调节窗口
     */
    private void showAdjustMenuWin(MenuType menuType) {
        // The window is built once, and its data is set only then. Later opens reuse the state it
        // kept, and closeWin writes the final data back to the work view.
        if (mMenuWin == null) {
            mMenuWin = new AdjustMenuWindow(this);
            mMenuWin.setCurrentData(mWorkBgView.getCurrentCropData());
            mMenuWin.setAdjustListener(mAdjustListener);
        }
        mMenuWin.show(getWindow().getDecorView(), menuType);
    }

    // Forwards each adjustment from the window to the work view and skips it when the work view is
    // null; the background colour and confirm callbacks do nothing.
    private AdjustMenuWindow.AdjustListener mAdjustListener = new AdjustMenuWindow.AdjustListener() {
        @Override
        public void adjustBgColor(int index, View v, CropColor color) {
        }

        @Override
        public void adjustFrameColor(int index, View v, CropColor color) {
            if (mWorkBgView != null) {
                mWorkBgView.setFrameColor(index, color);
            }
        }

        @Override
        public void adjustShadow(int opacity, View v, Object obj) {
            if (mWorkBgView != null) {
                mWorkBgView.setShadowAlpha(opacity);
            }
        }

        @Override
        public void adjustLight(int opacity, View v, Object obj) {
            if (mWorkBgView != null) {
                mWorkBgView.setLight(opacity);
            }
        }

        @Override
        public void adjustRefact(int opacity, View v, Object obj) {
            if (mWorkBgView != null) {
                mWorkBgView.setRefactLight(opacity);
            }
        }

        @Override
        public void adjustCardWidth(int opacity, View v, Object obj) {
            if (mWorkBgView != null) {
                mWorkBgView.setCardWidth(opacity);
            }
        }

        @Override
        public void adjustScale(int opacity, View v, Object obj) {
            if (mWorkBgView != null) {
                mWorkBgView.setScale(opacity);
            }
        }

        // Stores the window's final crop data on the work view when the window closes.
        @Override
        public void closeWin(CurrentCropData cropData) {
            if (mWorkBgView != null) {
                mWorkBgView.setCurrentCropData(cropData);
            }
        }

        @Override
        public void confirm() {

        }
    };


    //合成并保存图片
    private void save() {
        if (mMenuWin != null && mMenuWin.isShowing()) {
            mMenuWin.dismiss();
        }
        //保存图片3000毫秒内才能点击一次
        if (System.currentTimeMillis() - mLastPressedSave < 3000) {
            return;
        }
        // Updated only when a save goes ahead. Example: a save at 10000 ms blocks presses until
        // 13000 ms, so a press at 12000 ms returns early without moving this timestamp.
        mLastPressedSave = System.currentTimeMillis();
        // Nothing happens without a work view. The loading dialog shown here is dismissed by a
        // failure path, the 30-second timer, or uploadSubmitSuccess.
        if (mWorkBgView != null) {
            LoadingUtils.getInstance().showLoading(this);
            //获取作品展示的View
            View mIvWork = mWorkBgView.getShowWorkIv();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvWork.getLayoutParams();

            int ivBgW = getResources().getDisplayMetrics().widthPixels;
            // Ratio of the work image's width to the screen width; for example, 540 px on a 1080
            // px screen gives 0.5.
            float imgScale = params.width * 1.0f / ivBgW;
            float dx = 0f, dy = 0f;
            // Translation counts only in scene mode; in other modes the margins alone give the
            // position.
            if (mCurrentAction == CROP_SCENE) {
                dx = mIvWork.getTranslationX();
                dy = mIvWork.getTranslationY();
            }
            // Takes the left margin unless it is 0, and then the negated right margin, plus dx.
            // For example, left 0, right 40, dx 10 gives -30. The top and bottom pair works the
            // same way with dy.
            float centerX = (params.leftMargin == 0) ? (-params.rightMargin + dx) : (params.leftMargin + dx);
            float centerY = (params.topMargin == 0) ? (-params.bottomMargin + dy) : (params.topMargin + dy);

            // Crop data and background are read on the UI thread before the hand-off; the
            // background task uses the references captured here.
            CurrentCropData currentCropData = mWorkBgView.getCurrentCropDataForCombine();
            Bitmap mBgBmp = mWorkBgView.getBgBmp();
            LoggerUtil.e("save: centerX = " + centerX + " centerY = " + centerY
                    + " tm = " + params.topMargin + " bm = " + params.bottomMargin
                    + " getTranslationY = " + mIvWork.getTranslationY());

            LoggerUtil.e("save>>>>>>>>>>>>>>" + currentCropData.frameCombineWidth + "::::::::::::::::"
                    + currentCropData.frameCombineHeight);

            // Combining and writing the file run on a background thread; the UiAction then
            // receives the result, or the error that was thrown.
            ThreadUtils.doOnBackThread(new IoAction() {
                @Override
                public Object run() {
                    Bitmap frameBmp = BmpCombineTool.combineFrameBmp(PhotoComposeActivity.this.getApplicationContext(),
                            currentCropData);
                    combineResultWork(mBgBmp, frameBmp, currentCropData.mLightBmp
                            , centerX, centerY, imgScale, ivBgW, currentCropData.mLightValue, currentCropData);
                    return null;
                }
            }, new UiAction() {
                @Override
                public void getResult(Object o, Throwable throwable) {
                    combineComplete(o, throwable, currentCropData);
                }
            });
        }
    }

    //合成场景 &边框 的结果作品
    void combineResultWork(Bitmap bgBitmap, Bitmap workBitmap, Bitmap mLightBmp
            , float centerX, float centerY, float imgScale, int ivBgWidth, float lightValue, CurrentCropData currentCropData) {
        //       合成并且渲染
        Bitmap bitmap = BmpCombineTool.createResultWork(bgBitmap, workBitmap, mLightBmp
                , centerX, centerY, imgScale, lightValue, ivBgWidth, null, mIndex, currentCropData);

        // The name uses the current millisecond time, so each save writes a new PNG in the cache
        // folder.
        String fileName = System.currentTimeMillis() + "_" + "result" + ".png";
        saveFile = new File(FileManager.getCacheLastPath(this.getApplication()), fileName);
        mLastWorkPath = saveFile.getPath();
        // The PNG is written first, then mixCompress runs on the same file with 800 as its limit.
        FileManager.saveImageAsPng(bitmap, saveFile);
        BitmapUtil.mixCompress(bitmap, saveFile, 800);
    }

    void combineComplete(Object o, Throwable throwable, CurrentCropData currentCropData) {
        if (throwable == null) {
            // Goes ahead only if combineResultWork got as far as setting both the path and the
            // file.
            if (!TextUtils.isEmpty(mLastWorkPath) && saveFile != null) {
                //2250,3000
                if (mIndex < 10) {
                    // Width is fixed at 2250. For scene indexes below 10, the height is 3000 less
                    // twice widthAndHeightSize; if that returned 100, the height sent would be
                    // 2800.
                    skipPicturePreviewActivity(saveFile, 2250, 3000 - BmpCombineTool.widthAndHeightSize(currentCropData) * 2);
                } else {
                    skipPicturePreviewActivity(saveFile, 2250, 3000);
                }
            }
        } else {
            // A combine error hides the loading dialog and shows a toast; nothing is uploaded.
            LoadingUtils.getInstance().dismiss();
            ToastUtils.show("合成图片出错");
        }
    }

    /**
     * 初始化上传参数并上传
     *
     * @param file   合成后的图片
     * @param width  作品图片的宽
     * @param height 作品图片的高
     */
    private void skipPicturePreviewActivity(File file, int width, int height) {
        // Goes straight to building the upload request with the given size.
        initRequestBody(width, height, file);
    }

    @SingleClick()
    private void getLocationPermission(View view) {
        //手动织入@SingleClick切面
        try {
            // A fresh join point for each call carries this activity as both this and target, and
            // the view as its one argument.
            JoinPoint joinPoint = Factory.makeJP(LOCATION_PERMISSION_JOIN_POINT, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The state order must match the casts in LocationPermissionClosure.run: activity,
            // then view, then join point.
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new LocationPermissionClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = sLocationPermissionAnnotation;
            if (annotation == null) {
                annotation = PhotoComposeActivity.class.getDeclaredMethod("getLocationPermission", View.class)
                        .getAnnotation(SingleClick.class);
                sLocationPermissionAnnotation = annotation;
            }
            // The aspect uses the annotation to decide whether to proceed; proceeding runs the
            // closure, and so getLocationPermissionBody.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves unwrapped through rethrow; the throw
            // keyword here only tells the compiler the branch ends.
            throw rethrow(throwable);
        }
    }

    static final void getLocationPermissionBody(PhotoComposeActivity activity, View view, JoinPoint joinPoint) {
        // Requests fine and coarse location together. The combined Permission is granted only when
        // both are, and only then does the location lookup start; a denial does nothing.
        new RxPermissions(activity)
                .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    activity.getDeviceLocation();
                }
            }
        });
    }

    /**
     * 获取设备位置
     */
    private void getDeviceLocation() {
        // The first fix and every later change both write to mWorksBean, so the last location
        // received before submission is the one sent.
        GPSUtil.getInstance(this).getLngAndLat(new GPSUtil.OnLocationResultListener() {
            @Override
            public void onLocationResult(Location location) {
                setLocationParameters(location);
            }

            @Override
            public void onLocationChange(Location location) {
                setLocationParameters(location);
            }
        });
    }

    private void initRequestBody(int width, int height, File file) {
        // Passing the combined file here sets complexPath, because it is not the original file.
        compressImage(file);
        // Reuses a bean that a location callback may have created already, so any lat and lng set
        // earlier are kept.
        if (mWorksBean == null) {
            mWorksBean = new UploadWorksBean();
        }
        userId = UserManager.getInstance().getUserEntity().getId();
        // Course and chapter come from static fields of CameraActivity.
        mCourseId = CameraActivity.courseId;
        paragraphListBean = CameraActivity.paragraphListBean;
        // User, course and size are set only when both ids are present; both ids must parse as
        // numbers, or valueOf throws.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mCourseId)) {
            mWorksBean.setStudentId(Long.valueOf(userId));
            mWorksBean.setCourseId(Integer.valueOf(mCourseId));
            mWorksBean.setTaskImageWidth(width);
            mWorksBean.setTaskImageHeight(height);
        }
        //上传任务
        uploadRequest();
    }

    private void setLocationParameters(Location location) {
        // Location can arrive before initRequestBody, so the bean is created here if needed.
        if (mWorksBean == null) {
            mWorksBean = new UploadWorksBean();
        }
        mWorksBean.setLat(location.getLatitude());
        mWorksBean.setLng(location.getLongitude());
    }


    private void uploadRequest() {
        // Needs a network, a presenter and a user id; each failure hides the loading dialog and
        // shows a toast.
        if (NetWorkUtil.isNetworkAvailable(mContext)) {
            if (mPresenter != null && !TextUtils.isEmpty(userId)) {
                // The result comes back through getOssKeySuccess or getOssKeyFailed; the 30-second
                // timer starts at the same moment.
                mPresenter.getOssKey(userId);
                startUploadTimer();
            } else {
                LoadingUtils.getInstance().dismiss();
                showShortToast("用户id为空");
            }
        } else {
            LoadingUtils.getInstance().dismiss();
            showShortToast(getString(R.string.public_no_netconnect));
        }
    }

    private void startUploadTimer() {
        // When it fires, it only hides the loading dialog and shows a toast; requests in progress
        // keep running. Every success or failure callback cancels it through stopUploadTimer.
        mTimerDisposable = Observable.timer(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LoadingUtils.getInstance().dismiss();
                    showShortToast(getString(R.string.room_net_error_upload));
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void stopUploadTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }

    @MVP_Itr
    public void getOssKeySuccess(OssKeys ossKeys) {
        key = ossKeys;
        // Uploads the original image first; the combined image follows from uploadPicToOssSuccess.
        if (!TextUtils.isEmpty(mOriginalPath)) {
            mFirstCallBack = true;
            mPresenter.uploadPicToOss(ossKeys, mOriginalPath);
        } else {
            stopUploadTimer();
            LoadingUtils.getInstance().dismiss();
            showShortToast("原图路径为空，无法上传");
        }
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void getOssKeyFailed(String msg) {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        showShortToast("网络连接超时，获取osskey失败，请重试");
    }

    // Tells the two uploadPicToOssSuccess calls apart: the first is for the original image, the
    // second for the combined one. getOssKeySuccess sets it back to true for each upload.
    private boolean mFirstCallBack = true;

    @MVP_Itr
    public void uploadPicToOssSuccess(String filePath) {
        //请求成功后上传图片
        if (mFirstCallBack) {
            // The first success is the original image. Its remote path becomes the task image, and
            // the combined image's upload starts with the same key.
            LoggerUtil.e("mOriginalPath====" + filePath);
            mWorksBean.setTaskImage(filePath);
            mFirstCallBack = false;
            if (key != null && !TextUtils.isEmpty(complexPath)) {
                mPresenter.uploadPicToOss(key, complexPath);
            } else {
                stopUploadTimer();
                LoadingUtils.getInstance().dismiss();
                showShortToast("合成图路径为空，无法上传");
            }
        } else {
            /**
             * 多次上传   后一次调用该方法
             */
            LoggerUtil.e("complexPath====" + filePath);
            // The second success is the combined image. It is stored as the task box image, and
            // then the record is submitted.
            mWorksBean.setTaskImageBox(filePath);
            uploadWorks();
        }
    }

    /**
     * 上传信息
     */
    private void uploadWorks() {
        // Submits only after a key has been received.
        if (key != null) {
            mPresenter.uploadSubmit(mWorksBean);
        }
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadSubmitSuccess(WorksReturnBean worksReturnBean) {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        LoggerUtil.e("WorksReturnBean===" + new Gson().toJson(worksReturnBean));
        // Posts a refresh event and marks the chapter done. The chapter call runs even when the
        // result is null, while moving to the report screen needs a non-null result.
        RxBus.getDefault().post("refreshMyCourseData", true);
        mClassPlayerPresenter.completedChapter(userId,mCourseId,paragraphListBean.getId());
        if (worksReturnBean != null) {
            skipUploadSuccessActivity();
        }
    }

    private void skipUploadSuccessActivity() {
        Intent intent = new Intent(this, LearningReportActivity.class);
        intent.putExtra("courseId", mCourseId);
        // Sends an empty next-chapter id when no chapter bean is set.
        intent.putExtra("nextChapterId", paragraphListBean != null ? paragraphListBean.getId() : "");
        intent.putExtra("fristUpload", 1);
        startActivity(intent);
        // After the report screen starts, closes the camera screen, the disting screen and this
        // screen.
        ActManager.Instance().popActivity(CameraActivity.class);
        ActManager.Instance().popActivity(DistingActivity.class);
        ActManager.Instance().popActivity(PhotoComposeActivity.class);
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadSubmitFailed(String msg) {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        showShortToast(getString(R.string.room_upload_failed));
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadPicToOssFailed(String message) {
        // Stops the timer and hides the loading dialog, with no toast.
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
    }

    private void getOriginalPicPath() {
        // Does nothing when setOriginalImage was never called, and isFrist then stays true.
        if (mOriginalFile != null) {
            compressImage(mOriginalFile);
        }
    }

    // The original file is compressed on an IO thread and overwritten in place, with limit 800
    // passed to mixCompress; the combined file is already compressed in combineResultWork. The
    // finally block runs once the task is handed off, not when compression ends.
    // File identity picks the slot: the static original file sets mOriginalPath, and any other
    // file sets complexPath.
    private void compressImage(File file) {
        try {
            if (file == mOriginalFile) {
                ThreadUtils.doOnIOThread(() -> {
                    Bitmap mBmp = BitmapUtil.fileToBitmap(PhotoComposeActivity.this, file);
                    BitmapUtil.mixCompress(mBmp, file, 800);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (file == mOriginalFile) {
                mOriginalPath = file.getAbsolutePath();
                isFrist = false;
            } else {
                complexPath = file.getAbsolutePath();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page resume and pause to the analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles each frame bitmap and clears its slot before releasing the work view, then
        // disposes whichever timer is current.
        if (mWorkBgView != null) {
            //所有bmp 释放
            Bitmap[] mFramesBmp = mWorkBgView.getCurrentCropData().mFramesBmp;
            if (mFramesBmp != null) {
                for (int i = 0; i < mFramesBmp.length; i++) {
                    mFramesBmp[i].recycle();
                    mFramesBmp[i] = null;
                }
            }
            mWorkBgView.clear();
        }
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
