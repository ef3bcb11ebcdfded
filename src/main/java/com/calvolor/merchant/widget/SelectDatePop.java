/*
 * A drop-down popup for choosing a start and an end date, using two radio buttons and a
 * year-month-day wheel picker embedded in a frame inside the popup. Each wheel change updates the
 * date and text of whichever radio button is checked. Confirm rejects an end earlier than the
 * start; otherwise it marks the session confirmed and dismisses. The dismiss listener reports the
 * confirm flag and both current dates on every close. initStartAndEndDate seeds both dates after
 * the view exists, and both dates must be non-null before confirm is tapped.
 */
package com.calvolor.merchant.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calvolor.merchant.R;
import com.calvolor.merchant.utils.DateUtil;
import com.calvolor.merchant.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class SelectDatePop extends BasePopupWindow {

    private FrameLayout mFrameLayout;
    private RadioButton startDayTv;
    private RadioButton endDayTv;
    private TextView confirmTv;
    private String initDate;
    /**
     * 点击确认再关闭
     */
    private boolean isConfirm;
    /**
     * Set by initStartAndEndDate and then overwritten by wheel changes. Changes made in a
     * cancelled session are not rolled back.
     */
    private Date startDateTime;
    private Date endDateTime;

    public SelectDatePop(Context context) {
        super(context);
    }

    private TimePickerView pvTime;
    private OnDateSelectListener listener;

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_search_order_select_date_layout;
    }

    @Override
    public void createView(View contentView) {
        mFrameLayout = (FrameLayout) contentView.findViewById(R.id.date_select_fragment);
        startDayTv = (RadioButton) contentView.findViewById(R.id.search_order_start_day_ed);
        endDayTv = (RadioButton) contentView.findViewById(R.id.search_order_end_day_ed);
        confirmTv = (TextView) contentView.findViewById(R.id.search_order_date_confirm_tv);

        // Needs mFrameLayout assigned first, since the picker is built with that frame as its
        // decor view.
        initDateSelectView(getContext());

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束日期小于开始日期
                if (endDateTime.getTime() < startDateTime.getTime()){
                    ToastUtil.showToast(getContext(),"截止日期有误");
                    return;
                }
                isConfirm = true;
                dismiss();
            }
        });

        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Called on every close. The dates are the last picked ones even when isConfirm is
                // false.
                if (listener != null) {
                    // Reports isConfirm false for outside taps or other closes, so the listener
                    // must decide whether to use these dates.
                    listener.OnDateSelect(isConfirm, startDateTime, endDateTime);
                }
            }
        });
    }

    /**
     * 初始化时间选择框
     */
    private void initDateSelectView(Context context) {
        // The current time serves as both the initial wheel position and the latest selectable
        // date.
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2018, 11, 31);

        // Shows only the year, month and day wheels, inside mFrameLayout rather than as a separate
        // window. The range runs from startDate up to now, and outside taps do not cancel the
        // picker.
        pvTime = new TimePickerBuilder(context, null)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(ContextCompat.getColor(context, R.color.line_color))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.text_333))
                .setContentTextSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView(mFrameLayout)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier((float) 2.0)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The checked radio button decides which end of the range the wheel edits.
                        // Since showAsDropDown checks the start button, the start date is edited
                        // first on each open.
                        if (startDayTv.isChecked()) {
                            startDayTv.setText(DateUtil.getDate(date, "yyyy-MM-dd"));
                            startDateTime = date;
                        } else {
                            endDayTv.setText(DateUtil.getDate(date, "yyyy-MM-dd"));
                            endDateTime = date;
                        }
                    }
                })
                .build();
        // The back key does not close the embedded picker, so it stays visible while the popup is
        // open.
        pvTime.setKeyBackCancelable(false);
        pvTime.show(false);

    }

    public void initStartAndEndDate(Date startDateTime,Date endDateTime){
        // Before createView runs, the views are null and the call is ignored, leaving both dates
        // unset.
        if (startDayTv == null || endDayTv == null){
            return;
        }
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;

        startDayTv.setText(DateUtil.getDate(startDateTime,"yyyy-MM-dd"));
        endDayTv.setText(DateUtil.getDate(endDateTime,"yyyy-MM-dd"));

        final Calendar selectedDate = Calendar.getInstance();
        // The wheel jumps to the start date, matching the start button, which is the one checked
        // on opening.
        selectedDate.setTime(startDateTime);
        pvTime.setDate(selectedDate);
    }

    @Override
    public void showAsDropDown(View view) {
        super.showAsDropDown(view);
        // Each opening resets editing to the start date and clears the confirm flag from the
        // previous session.
        startDayTv.setChecked(true);
        isConfirm = false;
    }

    public interface OnDateSelectListener {
        void OnDateSelect(boolean isConfirm,Date startDate,Date endDate);
    }
}
