// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): the platform's DatePicker (spinner
// mode) inside the app's layout; each date picked goes to the OnTimeSelectChangeListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Calendar;

public class TimePickerView {
    private final ViewGroup mDecorView;
    private final View mRoot;
    private final DatePicker mPicker;
    /** The date shown; its time of day is kept from the last setDate. */
    private final Calendar mDate = Calendar.getInstance();
    private final DatePicker.OnDateChangedListener mOnDateChanged;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, ViewGroup decorView,
                          Calendar date, Calendar startDate, Calendar endDate,
                          final OnTimeSelectChangeListener changeListener) {
        mDecorView = decorView;
        ViewGroup container;
        if (layoutRes != 0) {
            mRoot = LayoutInflater.from(context).inflate(layoutRes, decorView, false);
            container = (ViewGroup) mRoot.findViewById(context.getResources()
                    .getIdentifier("timepicker", "id", context.getPackageName()));
        } else {
            container = new LinearLayout(context);
            mRoot = container;
        }
        // With no theme style the platform picker is in spinner mode, the wheel-like one.
        mPicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        mPicker.setCalendarViewShown(false);
        container.addView(mPicker);
        if (startDate != null && endDate != null) {
            mPicker.setMinDate(startDate.getTimeInMillis());
            mPicker.setMaxDate(endDate.getTimeInMillis());
        }
        mOnDateChanged = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                mDate.set(year, month, day);
                if (changeListener != null) {
                    changeListener.onTimeSelectChanged(mDate.getTime());
                }
            }
        };
        setDate(date != null ? date : Calendar.getInstance());
        if (customListener != null) {
            customListener.customLayout(mRoot);
        }
    }

    /** Moves the picker to the date without telling the change listener. */
    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date.getTimeInMillis());
        mPicker.init(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH),
                mOnDateChanged);
    }

    /** The app only turns the back key off, and the picker never takes it: nothing to do. */
    public void setKeyBackCancelable(boolean cancelable) {
    }

    /** Puts the picker into the decor view; the platform picker has no show animation. */
    public void show(boolean withAnimation) {
        if (mRoot.getParent() == null) {
            mDecorView.addView(mRoot);
        }
    }
}
