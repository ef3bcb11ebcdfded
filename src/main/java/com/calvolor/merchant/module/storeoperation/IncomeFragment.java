/*
 * Income summary panel: initData fills two of its bound text views with styled text built by
 * TextSpanUtil, and the other text views are left as the layout defines them; no presenter is
 * attached.
 */
package com.calvolor.merchant.module.storeoperation;

import android.text.Spannable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.base.BasePresenter;
import com.calvolor.merchant.utils.LogUtil;
import com.calvolor.merchant.utils.TextSpanUtil;

public class IncomeFragment extends BaseFragment {

    @BindView(R.id.total_income_tv)
    TextView totalIncomeTv;
    @BindView(R.id.valid_total_price_tv)
    TextView validTotalPriceTv;
    @BindView(R.id.valid_change_num_tv)
    TextView validChangeNumTv;
    @BindView(R.id.valid_order_tv)
    TextView validOrderTv;
    @BindView(R.id.order_change_num_tv)
    TextView orderChangeNumTv;
    @BindView(R.id.valid_unit_price_tv)
    TextView validUnitPriceTv;
    @BindView(R.id.unValid_order_tv)
    TextView unValidOrderTv;
    @BindView(R.id.loss_price_tv)
    TextView lossPriceTv;
    @BindView(R.id.order_cash_tv)
    TextView orderCashTv;
    @BindView(R.id.sale_total_price_tv)
    TextView saleTotalPriceTv;
    @BindView(R.id.sale_change_num_tv)
    TextView saleChangeNumTv;
    @BindView(R.id.trade_num_tv)
    TextView tradeNumTv;
    @BindView(R.id.trade_change_num_tv)
    TextView tradeChangeNumTv;
    @BindView(R.id.unit_price_tv)
    TextView unitPriceTv;

    /**
     * Hold the spans from the most recent setData call, which overwrites both on every run.
     */
    private Spannable sizeSpan, colorSpan;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_layout;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        LogUtil.i("====initData====>");
        setData();
    }

    /**
     * Public so a host can refill the views, but it reads resources and bound views, so it is only
     * valid between binding and unbind. The total income line combines the text_333 colour, a
     * label and the RMB-prefixed amount. The valid total passes font size 16 along with the RMB
     * prefix and the number.
     */
    public void setData() {
        colorSpan = TextSpanUtil.getLeftColorSpan(getResources().getColor(R.color.text_333), "今日总收入：", RMB + "123456");
        totalIncomeTv.setText(colorSpan);
        sizeSpan = TextSpanUtil.getLeftFontSizeSpan(16, RMB, "154752");
        validTotalPriceTv.setText(sizeSpan);
    }

    @OnClick(R.id.click_see_tv)
    public void onViewClicked() {

    }
}
