/*
 * Bottom popup that holds adjustment controls for the crop being edited and relays each change to
 * an AdjustListener. The constructor builds the frame colour row and five drag controls once.
 * setCurrentData then loads their values and the selected frame and card paper, and show fills the
 * item list for the given menu type before placing the window at the bottom of the parent. Only
 * the SCENE menu type puts a control into the list, the reflection control.
 */
package com.welravel.componentclassroom.widget.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropCardPaper;
import com.welravel.componentclassroom.module.compose.CropColor;
import com.welravel.componentclassroom.module.compose.CropFrame;
import com.welravel.componentclassroom.module.compose.CurrentCropData;
import com.welravel.componentclassroom.module.compose.MenuType;

public class AdjustMenuWindow extends PopupWindow implements View.OnClickListener {
    private Context mCtx;
    private View mRootView;
    private LinearLayout mItemContentll;
    private DragAdjustView mShadowAdv, mScaleAdv, mCardPaperAdv, mLightAdv;
    // 反光
    private SceneDragAdjustView mRefactAdv;
    private ColorSelectorView mFrameColorView;

    private MenuType mMenuType;
    private DisplayMetrics mMetrics;
    private AdjustListener mListener;
    private CurrentCropData mData;

    private CropFrame mCurrentFrame;
    private CropCardPaper mCurrentCardPaper;


    public AdjustMenuWindow(Context context) {
        super(context);
        setAnimationStyle(R.style.adjustMenuStyle);
        mCtx = context;
        mMetrics = mCtx.getResources().getDisplayMetrics();
        initView();
        initItems();

        // getDimension already returns pixels, so the cast only drops the fraction.
        this.setWidth(mMetrics.widthPixels);
        this.setHeight((int) mCtx.getResources().getDimension(R.dimen.dp_134));
        // initView has already turned outside touches on, and this later call turns them off, so
        // the window ends with outside touchable false.
        this.setOutsideTouchable(false);
        // The interceptor returns false for every event, so it consumes nothing and touches reach
        // the window's views as usual.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        this.setBackgroundDrawable(null);
    }

    void initView() {
        mRootView = LayoutInflater.from(mCtx).inflate(R.layout.room_layout_adjust_menu, null, false);
        mItemContentll = mRootView.findViewById(R.id.adjust_menu_items_parent_ll);

        // 设置SelectPicPopupWindow的View
        this.setContentView(mRootView);
        this.setOutsideTouchable(true);


    }


    /**
     * Each callback checks mListener when it fires, so a listener set later through
     * setAdjustListener still gets events, and events before that are dropped.
     */
    void initItems() {
        // 框颜色
        mFrameColorView = new ColorSelectorView(mCtx);
        mFrameColorView.setType(AdjustType.FRAMECOLOR);
        // Null colours only set the title, so the swatch row stays empty until setCurrentData
        // supplies frame colours.
        mFrameColorView.setData("框色", null);
        mFrameColorView.setItemSelectedListener(new ColorSelectorView.ColorItemSelectedListener() {
            @Override
            public void selectedItem(int position, View v, CropColor color) {
                if (mListener != null) mListener.adjustFrameColor(position, v, color);
            }
        });


        // 阴影
        mShadowAdv = new DragAdjustView(mCtx);
        mShadowAdv.setType(AdjustType.SHADOW);
        mShadowAdv.setData("阴影", 100, 50);
        mShadowAdv.setDragListener(new DragAdjustView.DragListener() {
            @Override
            public void drag(int position, View v, Object data) {
                if (mListener != null) mListener.adjustShadow(position, v, data);
            }
        });

        // 光影
        mLightAdv = new DragAdjustView(mCtx);
        mLightAdv.setType(AdjustType.LIGHT);
        mLightAdv.setData("光影", 100, 0);
        mLightAdv.setDragListener(new DragAdjustView.DragListener() {
            @Override
            public void drag(int position, View v, Object data) {
                if (mListener != null) mListener.adjustLight(position, v, data);
            }

        });

        // 反光
        mRefactAdv = new SceneDragAdjustView(mCtx);
        mRefactAdv.setType(AdjustType.REEFACT);
        mRefactAdv.setData("反光", 100, 50);
        mRefactAdv.setDragListener(new SceneDragAdjustView.DragListener() {
            @Override
            public void drag(int position, View v, Object data) {
                if (mListener != null) mListener.adjustRefact(position, v, data);
            }

        });

        // 卡纸
        mCardPaperAdv = new DragAdjustView(mCtx);
        mCardPaperAdv.setType(AdjustType.CARDWIDTH);
        mCardPaperAdv.setData("卡纸", 80, 20);
        mCardPaperAdv.setDragListener(new DragAdjustView.DragListener() {
            @Override
            public void drag(int position, View v, Object data) {
                if (mListener != null) mListener.adjustCardWidth(position, v, data);
            }

        });

        // 缩放
        mScaleAdv = new DragAdjustView(mCtx);
        mScaleAdv.setType(AdjustType.SCALE);
        mScaleAdv.setData("缩放", 90, 75);
        mScaleAdv.setDragListener(new DragAdjustView.DragListener() {
            @Override
            public void drag(int position, View v, Object data) {
                if (mListener != null) mListener.adjustScale(position, v, data);
            }

        });
    }


    /**
     * setCurrentData must run before this, because addItemsFromMenuType reads mCurrentFrame and
     * only setCurrentData assigns it.
     */
    public void show(View parent, MenuType menuType) {
        mMenuType = menuType;
        addItemsFromMenuType();
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * For SCENE the list is cleared first, since a view can sit in only one parent, and then holds
     * the reflection control alone. Any other menu type leaves the list as the previous show left
     * it.
     */
    void addItemsFromMenuType() {
        boolean hasFrames = mCurrentFrame.mFrameNames != null && mCurrentFrame.mFrameNames.size() > 0;

        if (mMenuType == MenuType.SCENE) {
            mItemContentll.removeAllViews();
            mItemContentll.addView(mRefactAdv, getItemParams());
        }

    }


    /**
     * A new params object per call, so each item owns its own; 5dp margins truncate to pixels,
     * e.g. density 1.5 gives 7.5, stored as 7.
     */
    LinearLayout.LayoutParams getItemParams() {
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.topMargin = (int) (5 * mMetrics.density);
        itemParams.bottomMargin = (int) (5 * mMetrics.density);
        return itemParams;
    }


    @Override
    public void onClick(View v) {


    }

    /**
     * Stores the data object itself and pushes its values into the controls. Frame colours load
     * only when the frame has some, otherwise the row keeps its earlier list; mFrameColorIndex
     * counts the transparent entry as 0, so with three frame colours index 1 is the first of them.
     */
    public void setCurrentData(CurrentCropData data) {
        mData = data;
        mShadowAdv.setCurrentValue((int) data.mShadowAlpha);
        mRefactAdv.setCurrentValue(data.mLightAlpha);
        mLightAdv.setCurrentValue((int) data.mLightValue);
        mScaleAdv.setCurrentValue(data.mSelectedScale.scaleRatio);
        mCardPaperAdv.setCurrentValue(data.mCardPaperWidth);

        mCurrentFrame = data.mSelectedFrameData;
        mCurrentCardPaper = data.mSelectedCardPaper;

        if (mCurrentFrame.frameColors != null && mCurrentFrame.frameColors.size() > 0) {
            mFrameColorView.setColorData(mCurrentFrame.frameColors, data.mFrameColorIndex);
        }

    }

    /**
     * Returns the object passed to setCurrentData, or null before that call.
     */
    public CurrentCropData getCurrentCropData() {
        return mData;
    }

    public void setAdjustListener(AdjustListener listener) {
        mListener = listener;
    }

    public interface AdjustListener {
        // 确认编辑
        void confirm();

        // 关闭编辑
        void closeWin(CurrentCropData curData);

        // 调整背景色
        void adjustBgColor(int position, View v, CropColor color);

        // 调整框颜色
        void adjustFrameColor(int position, View v, CropColor color);

        // 调整阴影
        void adjustShadow(int position, View v, Object data);

        // 调整缩放
        void adjustScale(int position, View v, Object data);

        // 调整光影
        void adjustLight(int position, View v, Object data);

        // 调整卡纸
        void adjustCardWidth(int position, View v, Object data);

        // 调整反光
        void adjustRefact(int position, View v, Object data);

    }


}
