/*
 * Bottom popup with close and confirm buttons over a list of adjustment controls for the crop
 * being edited. The constructor builds the frame colour row and five drag controls once.
 * setCurrentData loads their values along with the selected frame and card paper, and show then
 * picks which controls to list, and in what order, from the menu type, frame names, frame class,
 * card paper and background mode. Drags and colour picks go straight to the AdjustListener, while
 * close and confirm report through it and dismiss the window.
 */
package com.welravel.componentclassroom.widget.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropCardPaper;
import com.welravel.componentclassroom.module.compose.CropColor;
import com.welravel.componentclassroom.module.compose.CropFrame;
import com.welravel.componentclassroom.module.compose.CurrentCropData;
import com.welravel.componentclassroom.module.compose.MenuType;

public class DragAdjustMenuWindow extends PopupWindow implements View.OnClickListener {
    private Context mCtx;
    private View mRootView;
    private LinearLayout mItemContentll;
    private ImageView mCloseIv, mConfirmIv;
    /**
     * These five drag controls and the colour row are built once and reused; each show re-adds a
     * subset of them to mItemContentll.
     */
    private DragAdjustView mShadowAdv, mScaleAdv, mCardPaperAdv, mLightAdv, mRefactAdv;
    private ColorSelectorView mFrameColorView;

    private MenuType mMenuType;
    private DisplayMetrics mMetrics;
    private AdjustListener mListener;
    private CurrentCropData mData;
    private CropFrame mCurrentFrame;
    private CropCardPaper mCurrentCardPaper;

    public DragAdjustMenuWindow(Context ctx) {
        super(ctx);
        setAnimationStyle(R.style.adjustMenuStyle);
        mCtx = ctx;
        mMetrics = mCtx.getResources().getDisplayMetrics();
        initView();
        initItems();

        this.setWidth(mMetrics.widthPixels);
        // 228dp in pixels, e.g. density 2.0 gives 456; the cast drops any fraction.
        this.setHeight((int) (mMetrics.density * 228));
        // Runs after initView turned outside touches on, so the window ends up with them off.
        this.setOutsideTouchable(false);
        // Returning false for every event means the interceptor consumes nothing and touches reach
        // the buttons and controls as usual.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        this.setBackgroundDrawable(null);
    }

    /**
     * Close and confirm clicks both route to this window's onClick.
     */
    void initView() {
        mRootView = LayoutInflater.from(mCtx).inflate(R.layout.room_layout_drag_adjust_menu, null, false);
        mCloseIv = mRootView.findViewById(R.id.adjust_menu_close);
        mConfirmIv = mRootView.findViewById(R.id.adjust_menu_confirm);
        mItemContentll = mRootView.findViewById(R.id.adjust_menu_items_parent_ll);
        mCloseIv.setOnClickListener(this);
        mConfirmIv.setOnClickListener(this);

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
        // Null colours only set the title; the swatches arrive later through setCurrentData.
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
        mRefactAdv = new DragAdjustView(mCtx);
        mRefactAdv.setType(AdjustType.REEFACT);
        mRefactAdv.setData("反光", 100, 75);
        mRefactAdv.setDragListener(new DragAdjustView.DragListener() {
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
     * setCurrentData must run before this, because addItemsFromMenuType reads mCurrentFrame,
     * mCurrentCardPaper and mData, which only setCurrentData assigns.
     */
    public void show(View parent, MenuType menuType) {
        mMenuType = menuType;
        addItemsFromMenuType();
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * hasFrames, true when the frame lists names, gates shadow, reflection and card paper;
     * frameClass 1 adds the colour row; background mode 6 hides light and scale. Each branch
     * clears the list first, since a view can sit in only one parent. Menu types not handled here
     * leave the list unchanged.
     */
    void addItemsFromMenuType() {
        boolean hasFrames = mCurrentFrame.mFrameNames != null && mCurrentFrame.mFrameNames.size() > 0;

        // For example, frameClass 1, named frames, an opaque card paper and mode 6 list colour,
        // card paper, shadow and reflection, in that order.
        if (mMenuType == MenuType.FRAME) {
            mItemContentll.removeAllViews();
            if (mCurrentFrame.frameClass == 1) {
                mItemContentll.addView(mFrameColorView, getItemParams());
            }

            if (mCurrentCardPaper != null && hasFrames && !mCurrentCardPaper.isTransparent) {
                mItemContentll.addView(mCardPaperAdv, getItemParams());
            }
            if (hasFrames)
                mItemContentll.addView(mShadowAdv, getItemParams());
            if (mData.mBgMode != 6)
                mItemContentll.addView(mLightAdv, getItemParams());
            if (hasFrames)
                mItemContentll.addView(mRefactAdv, getItemParams());

            if (mData.mBgMode != 6)
                mItemContentll.addView(mScaleAdv, getItemParams());
        }
        else if (mMenuType == MenuType.CARDPAPER) {
            // Card paper comes first here and shows even when transparent, as long as one is set
            // and frames exist.
            mItemContentll.removeAllViews();

            if (mCurrentCardPaper != null && hasFrames) {
                mItemContentll.addView(mCardPaperAdv, getItemParams());
            }
            if (mCurrentFrame.frameClass == 1) {
                mItemContentll.addView(mFrameColorView, getItemParams());
            }

            if (hasFrames)
                mItemContentll.addView(mShadowAdv, getItemParams());

            if (mData.mBgMode != 6)
                mItemContentll.addView(mLightAdv, getItemParams());

            if (hasFrames)
                mItemContentll.addView(mRefactAdv, getItemParams());

            if (mData.mBgMode != 6)
                mItemContentll.addView(mScaleAdv, getItemParams());
        }
        else if (mMenuType == MenuType.COLOR || mMenuType == MenuType.WALL) {
            // Scale always shows here, and first, whatever the background mode; the colour row
            // comes last.
            mItemContentll.removeAllViews();
            mItemContentll.addView(mScaleAdv, getItemParams());
            if (hasFrames)
                mItemContentll.addView(mShadowAdv, getItemParams());

            if (mData.mBgMode != 6)
                mItemContentll.addView(mLightAdv, getItemParams());

            if (hasFrames)
                mItemContentll.addView(mRefactAdv, getItemParams());
            if (mCurrentCardPaper != null && hasFrames && !mCurrentCardPaper.isTransparent) {
                mItemContentll.addView(mCardPaperAdv, getItemParams());
            }
            if (mCurrentFrame.frameClass == 1) {
                mItemContentll.addView(mFrameColorView, getItemParams());
            }


        }
        else if (mMenuType == MenuType.SCENE) {
            // Scene never lists light or scale; shadow, reflection and card paper still need
            // frames.
            mItemContentll.removeAllViews();
            if (hasFrames)
                mItemContentll.addView(mShadowAdv, getItemParams());
            if (hasFrames)
                mItemContentll.addView(mRefactAdv, getItemParams());
            if (mCurrentCardPaper != null && hasFrames && !mCurrentCardPaper.isTransparent) {
                mItemContentll.addView(mCardPaperAdv, getItemParams());
            }
            if (mCurrentFrame.frameClass == 1) {
                mItemContentll.addView(mFrameColorView, getItemParams());
            }
        }

    }


    /**
     * The listener runs before dismiss, and close hands back the data object from setCurrentData.
     * The window dismisses even without a listener; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.adjust_menu_close) {
            if (mListener != null) mListener.closeWin(mData);
            this.dismiss();
        } else if (id == R.id.adjust_menu_confirm) {
            if (mListener != null) mListener.confirm();
            this.dismiss();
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

    /**
     * Stores the data object itself and pushes its values, cast to int, into the drag controls.
     * Frame colours reload only when the frame has some, otherwise the row keeps its earlier list;
     * mFrameColorIndex counts the transparent entry as 0.
     */
    public void setCurrentData(CurrentCropData data) {
        mData = data;
        mShadowAdv.setCurrentValue((int) data.mShadowAlpha);
        mRefactAdv.setCurrentValue((int) data.mRefactAlpha);
        mLightAdv.setCurrentValue((int) data.mLightValue);
        mScaleAdv.setCurrentValue(data.mSelectedScale.scaleRatio);
        mCardPaperAdv.setCurrentValue(data.mCardPaperWidth);

        // These two fields decide which controls addItemsFromMenuType lists.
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

    /**
     * Host callbacks: the close and confirm buttons report through closeWin and confirm, and the
     * controls through the matching adjust method.
     */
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
