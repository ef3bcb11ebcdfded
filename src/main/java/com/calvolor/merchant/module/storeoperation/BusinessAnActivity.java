/*
 * Screen that sets its title, preselects the yesterday option, and places IncomeFragment and
 * AreaManagerDataFragment into two containers of its layout; it has no presenter, and the back
 * button goes through the normal back handling.
 */
package com.calvolor.merchant.module.storeoperation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.base.BasePresenter;

public class BusinessAnActivity extends BaseActivity {

    @BindView(R.id.common_back)
    ImageView commonBack;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.yesterday_business_rb)
    RadioButton yesterdayBusinessRb;
    private StoreDataFragment dataFragment;
    private IncomeFragment incomeFragment;
    private AreaManagerDataFragment areaFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title view and radio button are used right after this call, so the views must
        // already be bound when super.onCreate returns.
        super.onCreate(savedInstanceState);
        commonTitleText.setText("营业统计");
        yesterdayBusinessRb.setChecked(true);

        incomeFragment = new IncomeFragment();
        dataFragment = new StoreDataFragment();
        areaFragment = new AreaManagerDataFragment();
        // Each commit is queued and runs later on the main thread, so neither fragment is attached
        // yet when onCreate finishes. replace also removes any fragment already in that container.
        getSupportFragmentManager().beginTransaction().replace(R.id.data_container_layout1, incomeFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.data_container_layout2, areaFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_an;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.common_back, R.id.week_business_rb, R.id.month_business_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }
}
