/*
 * Shows the store order cash screen by inflating its layout on creation; it has no other behavior
 * or state.
 */
package com.calvolor.merchant.module.storeoperation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calvolor.merchant.R;

public class StoreOrderCashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order_cash);
    }
}
