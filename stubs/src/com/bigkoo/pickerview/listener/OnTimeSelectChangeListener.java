// Stand-in for Android-PickerView's OnTimeSelectChangeListener (com.bigkoo.pickerview): told each date the
// picker moves to.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
