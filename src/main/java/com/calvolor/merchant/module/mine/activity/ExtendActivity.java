/*
 * Shows one of three promotion pages under a row of tabs: a QR code fragment and two
 * RegisterVipFragment instances created with 1 and 2. Each tab click passes its index (0, 1 or 2)
 * to switchFragment. That method moves the indicator bar under the chosen tab and asks
 * FragmentUtil to show the fragment at the same index of fragmentList in the container. No
 * presenter is used.
 */
package com.calvolor.merchant.module.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.module.mine.fragment.QrCodeFragment;
import com.calvolor.merchant.module.mine.fragment.RegisterVipFragment;
import com.calvolor.merchant.utils.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

public class ExtendActivity extends BaseActivity {

    @BindView(R.id.common_back)
    ImageView commonBack;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.extend_code_rb)
    RadioButton extendCodeRb;
    @BindView(R.id.extend_register_rb)
    RadioButton extendRegisterRb;
    @BindView(R.id.extend_vip_rb)
    RadioButton extendVipRb;
    @BindView(R.id.extend_code_view)
    View extendCodeView;
    @BindView(R.id.extend_register_view)
    View extendRegisterView;
    @BindView(R.id.extend_vip_view)
    View extendVipView;

    /**
     * Order matters: positions 0, 1 and 2 must match the tab indexes used in onViewClicked and
     * setViewVisible.
     */
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonTitleText.setText("推广");

        // Built before the first switchFragment call, which reads it.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(QrCodeFragment.newInstance());
        fragmentList.add(RegisterVipFragment.newInstance(1));
        fragmentList.add(RegisterVipFragment.newInstance(2));

//默认显示邀请二维码
        switchFragment(0);
    }

    private void switchFragment(int pos) {
        // The indicator is updated first, then the fragment is shown; both use the same index.
        setViewVisible(pos);
        FragmentUtil.showFragment(getSupportFragmentManager(), pos, fragmentList, R.id.extend_container_fl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extend;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null leaves this screen without a presenter, so no code here may call one.
        return null;
    }


    @OnClick({R.id.common_back, R.id.extend_code_rb, R.id.extend_register_rb, R.id.extend_vip_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.extend_code_rb:
                switchFragment(0);
                break;
            case R.id.extend_register_rb:
                switchFragment(1);
                break;
            case R.id.extend_vip_rb:
                switchFragment(2);
                break;
        }
    }

    private void setViewVisible(int flag) {
        // Exactly one of the three indicator views is visible at a time. INVISIBLE rather than
        // GONE keeps each tab's space, so the row does not shift. An index outside 0–2 leaves the
        // indicators unchanged.
        switch (flag) {
            case 0:
                extendCodeView.setVisibility(View.VISIBLE);
                extendRegisterView.setVisibility(View.INVISIBLE);
                extendVipView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                extendCodeView.setVisibility(View.INVISIBLE);
                extendRegisterView.setVisibility(View.VISIBLE);
                extendVipView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                extendCodeView.setVisibility(View.INVISIBLE);
                extendRegisterView.setVisibility(View.INVISIBLE);
                extendVipView.setVisibility(View.VISIBLE);
                break;
        }
    }

}
