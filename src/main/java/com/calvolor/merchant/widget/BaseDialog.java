package com.calvolor.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.calvolor.merchant.R;

/**
 * Dialog on the app's Dialog style. Keeps the context it was made with, which subclasses may
 * check for the Activity that opened them.
 */
public class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }
}
