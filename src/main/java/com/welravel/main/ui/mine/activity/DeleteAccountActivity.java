/*
 * Gates the account-deletion action behind a confirmation checkbox. Checking the box enables the
 * delete button, restyles it and attaches a click handler that opens the phone dialog from
 * LogOutUtlis. Unchecking it disables and greys the button again.
 */
package com.welravel.main.ui.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravel.component.base.BaseActivity;
import com.welravel.main.R2;
import com.welravel.main.util.LogOutUtlis;

public class DeleteAccountActivity extends BaseActivity {

    @BindView(R2.id.checkbox)
    CheckBox checkbox;
    @BindView(R2.id.delete_account)
    TextView deleteAccount;

    @Override
    public int initLayoutResId() {
        return com.welravel.main.R.layout.main_delete_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * setOnClickListener keeps one listener per view, so re-checking the box just replaces the
     * same handler.
     */
    private void initClick() {
        deleteAccount.setOnClickListener(v -> {
            LogOutUtlis.showPhoneDialog(DeleteAccountActivity.this);
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initView() {
       // The button's enabled state and look follow the checkbox; the click handler is attached
       // the first time the box becomes checked.
       checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                initClick();
                deleteAccount.setEnabled(true);
                deleteAccount.setBackground(getResources().getDrawable(com.welravel.main.R.drawable.public_dialog_tv_gradientbg));
                deleteAccount.setTextColor(getResources().getColor(com.welravel.main.R.color.public_c_ffffff));
            } else {
                // A disabled view does not deliver taps, so the dialog can only open while the box
                // is checked, even though the listener stays attached.
                deleteAccount.setEnabled(false);
                deleteAccount.setBackground(getResources().getDrawable(com.welravel.main.R.drawable.main_shape_gray_small_radius));
                deleteAccount.setTextColor(getResources().getColor(com.welravel.main.R.color.public_c_999999));
            }
        });
    }
}
