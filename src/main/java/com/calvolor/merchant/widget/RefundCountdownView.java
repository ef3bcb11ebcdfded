/*
 * A horizontal row pairing a label with a CountdownView set to show hours, minutes and seconds in
 * the main colour. start either runs the countdown with the normal label or zeroes and stops it
 * under an expired label. showLayout picks between the arbitration, expired and countdown states,
 * hiding the digits in the first two. The inner view's end event is forwarded to whichever
 * listener was set last.
 */
package com.calvolor.merchant.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.calvolor.merchant.R;
import com.calvolor.merchant.utils.LogUtil;

public class RefundCountdownView extends LinearLayout {
    private CountdownView countdownView;
    private LayoutParams lp;
    private LayoutParams lp1;
    private TextView textView;
    private int color;
    private CountdownView.OnCountdownEndListener endListener;

    public RefundCountdownView(Context context) {
        super(context);
        init();
    }

    public RefundCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefundCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so the label and countdown children are added exactly once per
     * instance, in label-then-countdown order.
     */
    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Read before initCountdownConfig runs, because the digits and suffixes take the same
        // colour as the label.
        color = getResources().getColor(R.color.main_color);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp1.gravity = Gravity.CENTER_VERTICAL;
        textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setTextColor(color);
        textView.setText("审核倒计时：");
        addView(textView, lp);
        countdownView = new CountdownView(getContext());
        initCountdownConfig();
        // A small top margin offsets the digits vertically against the label beside them.
        lp1.topMargin=(int) getResources().getDimension(R.dimen.dp1);
        addView(countdownView,lp1);
        // The inner listener is registered once and delegates to endListener, so callers can set
        // or replace the listener at any time, before or after start.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                if (endListener!=null){
                    endListener.onEnd(cv);
                }
            }
        });
    }

    private void initCountdownConfig() {
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        // Days are hidden, with colons after the hours and minutes, giving a display such as
        // 01:30:05.
        builder.setShowDay(false);
        builder.setShowHour(true);
        builder.setShowMinute(true);
        builder.setShowSecond(true);
        builder.setSuffixHour(":");
        builder.setSuffixMinute(":");
        builder.setSuffixTextColor(color);
        builder.setTimeTextColor(color);
        builder.setSuffixTextSize(14);
        builder.setTimeTextSize(14);
        countdownView.dynamicShow(builder.build());
    }

    /**
     * The tag is stored on the inner CountdownView, so an end callback can tell which item
     * finished. A time of 0 or less never starts the countdown: it shows zeros, stops, and
     * switches to the expired label.
     */
    public void start(long time, int tag) {
        LogUtil.i("==start===time===>" + time);
        countdownView.setTag(tag);
        if (time > 0) {
            countdownView.start(time);
            showLayout(false, false);
        } else {
            countdownView.allShowZero();
            countdownView.stop();
            showLayout(false, true);
        }
    }

    public void setOnCountdownEndListener(CountdownView.OnCountdownEndListener endListener) {
        this.endListener = endListener;
    }

    public void stop() {
        countdownView.stop();
    }

    /**
     * Arbitration takes priority over timeout. Only when both flags are false is the countdown
     * label shown and the digits made visible again.
     */
    public void showLayout(boolean arbitration, boolean isOutTime) {
        if (arbitration) {
            textView.setText("仲裁单，请尽快联系");
            countdownView.setVisibility(View.GONE);
        } else if (isOutTime) {
            textView.setText("已超时");
            countdownView.setVisibility(View.GONE);
        } else {
            textView.setText("审核倒计时：");
            countdownView.setVisibility(View.VISIBLE);
        }

    }

}
