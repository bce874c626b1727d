/*
 * Shows a full-screen single-choice picker over seven grade rows, keyed GRADE_PRE through
 * GRADE_SIX. Each row's layout and radio button both feed one onClick. The result field holds the
 * current key: the two-argument constructor seeds it, onCreate highlights the matching row, and
 * each row tap clears all rows, highlights the tapped one and records its key. The sure button
 * passes result to OnSelectListener and dismisses, while cancel dismisses without calling it. Only
 * one row appears selected because updateRadioButtonStatus clears all seven before each selection.
 */
package com.welravel.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.welravel.main.R;

public class UserInfoEditDialog extends Dialog implements View.OnClickListener {
    /**
     * The grade key for the current choice. If the user never taps a row, sure returns the value
     * given to the constructor unchanged, which may be null.
     */
    private String result;
    private LinearLayout layoutPre;
    private LinearLayout layoutOne;
    private LinearLayout layoutTwo;
    private LinearLayout layoutThree;
    private LinearLayout layoutFour;
    private LinearLayout layoutFive;
    private LinearLayout layoutSix;
    private RadioButton radioButtonPre;
    private RadioButton radioButtonOne;
    private RadioButton radioButtonTwo;
    private RadioButton radioButtonThree;
    private RadioButton radioButtonFour;
    private RadioButton radioButtonFive;
    private RadioButton radioButtonSix;

    /**
     * result is set after the chained constructors return. Because onCreate runs later, at show,
     * the initial highlight still sees it.
     */
    public UserInfoEditDialog(@NonNull Context context, String resut) {
        this(context);
        this.result = resut;
    }

    public UserInfoEditDialog(@NonNull Context context) {
        // Without an explicit theme, the dialog uses the public_dialog style.
        this(context, R.style.public_dialog);
    }

    public UserInfoEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field is bound here, so updateGradeNumber, onClick and
        // updateRadioButtonStatus all depend on onCreate having run first.
        setContentView(R.layout.main_dialog_info_grade_select);
        findViewById(R.id.grade_select_cancel).setOnClickListener(this);
        findViewById(R.id.grade_select_sure).setOnClickListener(this);

        layoutPre = findViewById(R.id.grade_select_pre_layout);
        layoutPre.setOnClickListener(this);
        layoutOne = findViewById(R.id.grade_select_one_layout);
        layoutOne.setOnClickListener(this);
        layoutTwo = findViewById(R.id.grade_select_two_layout);
        layoutTwo.setOnClickListener(this);
        layoutThree = findViewById(R.id.grade_select_three_layout);
        layoutThree.setOnClickListener(this);
        layoutFour = findViewById(R.id.grade_select_four_layout);
        layoutFour.setOnClickListener(this);
        layoutFive = findViewById(R.id.grade_select_five_layout);
        layoutFive.setOnClickListener(this);
        layoutSix = findViewById(R.id.grade_select_six_layout);
        layoutSix.setOnClickListener(this);

        radioButtonPre = findViewById(R.id.grade_select_pre_radio);
        radioButtonPre.setOnClickListener(this);
        radioButtonOne = findViewById(R.id.grade_select_one_radio);
        radioButtonOne.setOnClickListener(this);
        radioButtonTwo = findViewById(R.id.grade_select_two_radio);
        radioButtonTwo.setOnClickListener(this);
        radioButtonThree = findViewById(R.id.grade_select_three_radio);
        radioButtonThree.setOnClickListener(this);
        radioButtonFour = findViewById(R.id.grade_select_four_radio);
        radioButtonFour.setOnClickListener(this);
        radioButtonFive = findViewById(R.id.grade_select_five_radio);
        radioButtonFive.setOnClickListener(this);
        radioButtonSix = findViewById(R.id.grade_select_six_radio);
        radioButtonSix.setOnClickListener(this);
        // Highlights the row matching the initial key.
        updateGradeNumber(result);
    }
    /**
     * The parameter shadows the field, so this reads only the key passed in. It clears every row
     * first, then matches the exact key; for example, "GRADE_TWO" checks the second radio button
     * and gives its row the selected background. A null or unrecognised key leaves every row
     * unchecked with the normal background.
     */
    private void updateGradeNumber(String result){
        updateRadioButtonStatus();
        if ("GRADE_PRE".equals(result)){
            radioButtonPre.setChecked(true);
            layoutPre.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
        }else if ("GRADE_ONE".equals(result)){
            radioButtonOne.setChecked(true);
            layoutOne.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
        }else if ("GRADE_TWO".equals(result)){
            radioButtonTwo.setChecked(true);
            layoutTwo.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
        }else if ("GRADE_THREE".equals(result)){
            radioButtonThree.setChecked(true);
            layoutThree.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
        }else if ("GRADE_FOUR".equals(result)){
            radioButtonFour.setChecked(true);
            layoutFour.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
        }else if ("GRADE_FIVE".equals(result)){
            radioButtonFive.setChecked(true);
            layoutFive.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
        }else if ("GRADE_SIX".equals(result)){
            radioButtonSix.setChecked(true);
            layoutSix.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
        }
    }

    @Override
    public void show() {
        // Each show stops outside touches from cancelling and makes the decor background
        // transparent, so only the layout's own drawables are drawn.
        super.show();
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window fills the whole screen in both directions.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Keeps the window contents fully opaque.
        params.alpha = 1f;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the dialog without notifying the listener, and result keeps any tap made.
        if (v.getId() == R.id.grade_select_cancel) {
            dismiss();
        } else if (v.getId() == R.id.grade_select_sure) {
            // The listener receives the last tapped key, or the constructor value if nothing was
            // tapped. Dismiss happens whether or not a listener is set.
            if (listener != null) {
                listener.onSelector(result);
            }
            dismiss();
        }else {
            // The row layout and its radio button share a branch, so tapping anywhere on a row
            // selects it. Every branch clears all rows, checks and highlights the chosen one, then
            // records its key.
            if (v.getId() == R.id.grade_select_pre_layout || v.getId() == R.id.grade_select_pre_radio){
                updateRadioButtonStatus();
                radioButtonPre.setChecked(true);
                layoutPre.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
                // Tapping the pre row's radio button, for example, sets result to "GRADE_PRE",
                // which sure will then report.
                result = "GRADE_PRE";
            }else if (v.getId() == R.id.grade_select_one_layout || v.getId() == R.id.grade_select_one_radio){
                updateRadioButtonStatus();
                radioButtonOne.setChecked(true);
                layoutOne.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
                result = "GRADE_ONE";
            }else if (v.getId() == R.id.grade_select_two_layout || v.getId() == R.id.grade_select_two_radio){
                updateRadioButtonStatus();
                radioButtonTwo.setChecked(true);
                layoutTwo.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
                result = "GRADE_TWO";
            }else if (v.getId() == R.id.grade_select_three_layout || v.getId() == R.id.grade_select_three_radio){
                updateRadioButtonStatus();
                radioButtonThree.setChecked(true);
                layoutThree.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
                result = "GRADE_THREE";
            }else if (v.getId() == R.id.grade_select_four_layout || v.getId() == R.id.grade_select_four_radio){
                updateRadioButtonStatus();
                radioButtonFour.setChecked(true);
                layoutFour.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
                result = "GRADE_FOUR";
            }else if (v.getId() == R.id.grade_select_five_layout || v.getId() == R.id.grade_select_five_radio){
                updateRadioButtonStatus();
                radioButtonFive.setChecked(true);
                layoutFive.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
                result = "GRADE_FIVE";
            }else if (v.getId() == R.id.grade_select_six_layout || v.getId() == R.id.grade_select_six_radio){
                updateRadioButtonStatus();
                radioButtonSix.setChecked(true);
                layoutSix.setBackgroundResource(R.drawable.main_dialog_shape_grade_selector);
                result = "GRADE_SIX";
            }
        }
    }

    /**
     * Resets all seven buttons and backgrounds to the unselected state. Both callers then select
     * one row, so at most one appears chosen.
     */
    private void updateRadioButtonStatus() {
        radioButtonPre.setChecked(false);
        radioButtonOne.setChecked(false);
        radioButtonTwo.setChecked(false);
        radioButtonThree.setChecked(false);
        radioButtonFour.setChecked(false);
        radioButtonFive.setChecked(false);
        radioButtonSix.setChecked(false);
        layoutPre.setBackgroundResource(R.drawable.main_dialog_shape_grade_normal);
        layoutOne.setBackgroundResource(R.drawable.main_dialog_shape_grade_normal);
        layoutTwo.setBackgroundResource(R.drawable.main_dialog_shape_grade_normal);
        layoutThree.setBackgroundResource(R.drawable.main_dialog_shape_grade_normal);
        layoutFour.setBackgroundResource(R.drawable.main_dialog_shape_grade_normal);
        layoutFive.setBackgroundResource(R.drawable.main_dialog_shape_grade_normal);
        layoutSix.setBackgroundResource(R.drawable.main_dialog_shape_grade_normal);
    }

    /**
     * May stay unset; onClick null-checks it before use.
     */
    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        /**
         * Receives one of the seven grade keys, or the untouched initial value if nothing was
         * tapped.
         */
        void onSelector(String grade);
    }
}
