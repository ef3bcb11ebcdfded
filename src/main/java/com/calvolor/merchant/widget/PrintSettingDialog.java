/*
 * A dialog that, once created, sets the print-setting layout as its content and gives its left and
 * right text views each a click listener.
 */
package com.calvolor.merchant.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.calvolor.merchant.R;

public class PrintSettingDialog extends BaseDialog {
    private TextView noTipsTv;
    private TextView toSettingsTv;
    public PrintSettingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before the findViewById calls, because both views are
        // looked up inside this layout.
        setContentView(R.layout.dialog_printsetting_layout);
        noTipsTv = (TextView) findViewById(R.id.dialog_print_left);
        toSettingsTv = (TextView) findViewById(R.id.dialog_print_right);

        noTipsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        toSettingsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
