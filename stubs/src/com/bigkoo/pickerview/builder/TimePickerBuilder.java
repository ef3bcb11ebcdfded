// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview): collects the options and builds a
// TimePickerView on the platform's date picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private int mLayoutRes;
    private CustomListener mCustomListener;
    private Calendar mDate;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private ViewGroup mDecorView;
    private OnTimeSelectChangeListener mChangeListener;

    /** The select listener is for the library's own confirm button, which the app's layout does not have. */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
    }

    /** The layout must hold a ViewGroup with the id "timepicker"; the picker goes into it. */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener listener) {
        mLayoutRes = layoutRes;
        mCustomListener = listener;
        return this;
    }

    /** The platform picker shows year, month and day, the fields the app asks for. */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /** The platform picker draws its own labels, divider, colours, sizes and spacing. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins,
                                      String seconds) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** The picker lies inside the decor view, so there is no outside to tap. */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    /** The view the picker is shown in. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        mDecorView = decorView;
        return this;
    }

    /** Colour of the mask the library lays round a picker shown as a dialog; shown in a decor view, none. */
    public TimePickerBuilder setBackgroundId(int color) {
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mChangeListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mLayoutRes, mCustomListener, mDecorView, mDate, mStartDate,
                mEndDate, mChangeListener);
    }
}
