/*
 * Stand-in for Android-PickerView's TimePickerView (see TimePickerBuilder): the platform's date
 * picker in a dialog; its submit button hands the chosen day to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final DatePickerDialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, String cancelText, String submitText) {
        Calendar shown = date == null ? Calendar.getInstance() : date;
        mDialog = new DatePickerDialog(context, null, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            mDialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            mDialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (dialog, which) -> dialog.dismiss());
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, (dialog, which) -> {
            // The chosen date always carries midnight as its time, since only year, month and day
            // are picked here; the library's wheels can also set hours, minutes and seconds.
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(mDialog.getDatePicker().getYear(), mDialog.getDatePicker().getMonth(), mDialog.getDatePicker().getDayOfMonth());
            listener.onTimeSelect(chosen.getTime(), mDialog.getDatePicker());
        });
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
