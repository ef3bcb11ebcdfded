/*
 * Shows the goods of one order in a list with its price breakdown, and lets the merchant change
 * quantities or add goods by a typed or scanned UPC. newInstance packs the order and a flag into
 * the arguments, onCreate unpacks them, and initData builds the adapter over goodsBeanList before
 * the first fill through updateGoodsData. Quantity changes and additions both go to
 * presenter.changeProduct, and the reply comes back through handlerView, which updates the list
 * and the compensation label. The public show, hide and update methods do nothing until initData
 * has set isInit, so the host may call them before the views exist.
 */
package com.calvolor.merchant.module.handlerorder.orderdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.ChangeProductBean;
import com.calvolor.merchant.bean.result.OrderDetailBean;
import com.calvolor.merchant.bean.result.OrderDetailBean.OrderDetailGoodsBean;
import com.calvolor.merchant.bean.result.request.ChangeProductRequestBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.adapter.OrderDetailGoodsAdapter;
import com.calvolor.merchant.module.mine.activity.CaptureActivity;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.KeyboardUtil;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailGoodsFragment extends BaseFragment<TagPresenter>implements CommonTagContact.CommonTagView {

    private final int TAG_CHANGE_PRODUCT = -2;//修改订单商品
    private final int TAG_ADD_PRODUCT = -3; //添加商品

    @BindView(R.id.order_detail_scan_rl)
    RelativeLayout orderDetailScanRl;
    @BindView(R.id.order_detail_shop_code_ed)
    EditText orderDetailShopCodeEd;
    @BindView(R.id.order_detail_add_tv)
    TextView orderDetailAddTv;
    @BindView(R.id.order_detail_search_rl)
    LinearLayout orderDetailSearchRl;
    @BindView(R.id.order_detail_product_rv)
    RecyclerView orderDetailProductRv;
    @BindView(R.id.order_detail_total_price_tv)
    TextView orderDetailTotalPriceTv;
    @BindView(R.id.order_detail_discount_price_tv)
    TextView orderDetailDiscountPriceTv;
    @BindView(R.id.order_detail_freight_price_tv)
    TextView orderDetailFreightPriceTv;
    @BindView(R.id.order_detail_replacement_tv)
    TextView orderDetailReplacementTv;
    @BindView(R.id.order_detail_package_price_tv)
    TextView orderDetailPackagePriceTv;
    @BindView(R.id.order_detail_nozero_price_tv)
    TextView orderDetailNoZeroPriceTv;
    @BindView(R.id.order_detail_pay_price_tv)
    TextView orderDetailPayPriceTv;

    private OrderDetailBean orderDetailBean;
    private OrderDetailGoodsAdapter goodsAdapter;
    /**
     * Backs the adapter directly, so every change to it must be followed by a notify call on
     * goodsAdapter before the list redraws.
     */
    private List<OrderDetailGoodsBean> goodsBeanList;
    /**
     * Any value other than 0 takes the refund branch in updateGoodsData.
     */
    private int flag; //0在单 1退单
    private String orderId;
    /**
     * Matched in onActivityResult to pick out the scan result from other returns.
     */
    private final int CODE_TO_CAPTUREACTIVITY = 1;

    /**
     * Set only at the end of initData, after the adapter exists; guards every public method that
     * touches views or the adapter.
     */
    private boolean isInit;

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    /**
     * Arguments survive fragment re-creation, so the order and flag travel in the Bundle; the bean
     * must be Serializable and is read back in onCreate.
     */
    public static OrderDetailGoodsFragment newInstance( OrderDetailBean orderDetailBean, int flag) {
        Bundle args = new Bundle();
        args.putSerializable("orderDetailBean", orderDetailBean);
        args.putInt("flag", flag);
        OrderDetailGoodsFragment fragment = new OrderDetailGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderdetail_goods_layout;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance: without them getArguments() returns null and
        // this line throws before orderId can be read.
        orderDetailBean = (OrderDetailBean) getArguments().getSerializable("orderDetailBean");
        flag = getArguments().getInt("flag", 0);
        orderId = orderDetailBean.orderId;
    }

    @Override
    protected void initData() {
        goodsBeanList = new ArrayList<>();
        goodsAdapter = new OrderDetailGoodsAdapter(goodsBeanList, flag);
        orderDetailProductRv.setHasFixedSize(true);
        orderDetailProductRv.setNestedScrollingEnabled(false);
        orderDetailProductRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderDetailProductRv.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), ContextCompat.getColor(getActivity(),R.color.transparent)).setLastLineVisible(true));
        orderDetailProductRv.setAdapter(goodsAdapter);
        initListener();
        // Must be set before updateGoodsData runs, because that method does nothing while isInit
        // is false.
        isInit = true;
        updateGoodsData(orderDetailBean);
    }

    private void initListener() {
        goodsAdapter.setOnProductNumChangeListener(new OrderDetailGoodsAdapter.OnProductNumChangeListener() {
            @Override
            public void onProductNumChange(boolean isAdd, OrderDetailGoodsBean productBean) {
                ChangeProductRequestBean bean = new ChangeProductRequestBean();
                bean.orderId = orderId;
                // Rows without a server id are identified by UPC instead; only one of the two keys
                // is filled in the request.
                if(TextUtils.isEmpty(productBean.id)){
                    bean.upc = productBean.upc;
                }else{
                    bean.id = productBean.id;
                }
                // count carries the new quantity, not a delta. At 0 the row leaves the local list,
                // and the list is redrawn, before the request is sent.
                bean.count = productBean.qty + "";
                if(productBean.qty == 0){
                    goodsBeanList.remove(productBean);
                    goodsAdapter.notifyDataSetChanged();
                }
                // Sent whether or not the row was removed; the reply is handled in the
                // TAG_CHANGE_PRODUCT branch of handlerView.
                presenter.changeProduct(TAG_CHANGE_PRODUCT,
                        bean);
            }
        });
    }

    /**
     * Hides the code entry row, clears any typed code and turns the adapter's update mode off,
     * then redraws so the rows pick up the new mode.
     */
    public void hideScanGoodsLayout(){
        if(isInit){
            orderDetailSearchRl.setVisibility(View.GONE);
            orderDetailShopCodeEd.setText("");
            goodsAdapter.setUpdate(false);
            goodsAdapter.notifyDataSetChanged();
        }

    }

    public void showScanGoodsLayout(){
        if(isInit){
            orderDetailSearchRl.setVisibility(View.VISIBLE);
            goodsAdapter.setUpdate(true);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the list from orderProducts when flag is 0 and from orderRefunds otherwise; if the
     * chosen list is null the old rows stay, but the price labels are still rewritten from bean.
     */
    public void updateGoodsData(OrderDetailBean bean){
        if(isInit){
            if(flag == 0){
                if(bean.orderProducts != null){
                    goodsBeanList.clear();
                    goodsBeanList.addAll(bean.orderProducts);
                }
            }else{
                if(bean.orderRefunds != null){
                    goodsBeanList.clear();
                    goodsBeanList.addAll(bean.orderRefunds);
                }
            }
            goodsAdapter.notifyDataSetChanged();
            orderDetailTotalPriceTv.setText(RMB + bean.productAmount);//商品金额
            orderDetailDiscountPriceTv.setText(RMB + bean.actAmount);//活动价格
            orderDetailFreightPriceTv.setText(RMB + bean.sendPrice);//运费
            orderDetailReplacementTv.setText(RMB + bean.cashAmount);//差额赔付
            orderDetailPackagePriceTv.setText(RMB + bean.bagAmount);//包装费
            orderDetailNoZeroPriceTv.setText(RMB + bean.cashAmountNoOver);//差额
            //订单实收
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(),R.color.main_color));
            String str = "实付：" + RMB + bean.paidAmount;
            SpannableStringBuilder textBuilder = new SpannableStringBuilder(str);
            // Only the amount is coloured: the span starts at index 3, the length of "实付：", and
            // runs to the end, so the label keeps its default colour and everything after it takes
            // main_color.
            textBuilder.setSpan(redSpan,"实付：".length(),str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderDetailPayPriceTv.setText(textBuilder);
        }
    }

    @Override
    public void showLoadingDialog(int tag) {
        showLoadingDialog();
    }

    @Override
    public void handlerView(int tag, Object o) {
        switch (tag){
            case TAG_CHANGE_PRODUCT:
                ChangeProductBean productBean = (ChangeProductBean) o;
                orderDetailReplacementTv.setText(RMB + productBean.caseAmount);
                goodsAdapter.notifyDataSetChanged();
                break;
            case TAG_ADD_PRODUCT:
                ChangeProductBean addedBean = (ChangeProductBean) o;
                if(addedBean.orderChangePros != null){
                    goodsBeanList.addAll(addedBean.orderChangePros);
                    goodsAdapter.notifyDataSetChanged();
                    orderDetailReplacementTv.setText(RMB + addedBean.caseAmount);
                    ToastUtil.showToast(getActivity(), "商品添加成功");
                }
                break;
        }
    }

    @Override
    public void handlerFailed(int tag) {

    }

    @Override
    public void closeLoadingDialog(int tag) {
        closeLoadingDialog();
    }

    @OnClick({R.id.order_detail_scan_rl, R.id.order_detail_shop_code_ed, R.id.order_detail_add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_scan_rl:
                Intent intent = new Intent(view.getContext(), CaptureActivity.class);
                intent.putExtra("isFromOrder",true);
                startActivityForResult(intent,CODE_TO_CAPTUREACTIVITY);
                break;
            case R.id.order_detail_add_tv:
                addProduct(orderDetailShopCodeEd.getText().toString());
                break;
            case R.id.order_detail_shop_code_ed:
                if(getActivity() instanceof  OrderDetailActivity){
                    OrderDetailActivity activity = (OrderDetailActivity) getActivity();
                    // Letting descendants take focus again allows the code field to gain focus
                    // before the keyboard is requested for it.
                    activity.orderDetailRootLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }
                KeyboardUtil.showKeyboard(orderDetailShopCodeEd);
                break;
        }
    }

    /**
     * Typed and scanned codes both pass through here, so a UPC already in the list is refused
     * locally with a toast and never sent. For example, with rows of UPC "A" and "B", adding "B"
     * shows the toast and adding "C" sends a request for one unit.
     */
    private void addProduct(String upc) {
        boolean isSameProduct = false;
        // A match needs exactly equal UPCs; rows with a null UPC never match.
        for (int i = 0; i < goodsBeanList.size(); i++) {
            OrderDetailGoodsBean dataBean = goodsBeanList.get(i);
            if(dataBean.upc != null && dataBean.upc.equals(upc)){
                isSameProduct = true;
                break;
            }else {
                // This reset does not change the result: isSameProduct stays true only when the
                // loop breaks on a match.
                isSameProduct = false;
                continue;
            }
        }
        if(isSameProduct){
            ToastUtil.showToast(getActivity(), "商品已经存在");
        }else {
            addProductByUpc(upc);
        }
    }

    private void addProductByUpc(String upc) {
        ChangeProductRequestBean bean = new ChangeProductRequestBean();
        bean.orderId = orderId;
        // New goods are always requested with a quantity of one; the rows themselves are added
        // only from the server reply in handlerView.
        bean.count = "1";
        bean.upc = upc;
        presenter.changeProduct(TAG_ADD_PRODUCT, bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes are ignored; data is read only for an OK result
        // of the scan request.
        if(resultCode == Activity.RESULT_OK && requestCode == CODE_TO_CAPTUREACTIVITY){
            // The scanned code returns under the "goodsNum" extra and goes through the same
            // duplicate check as a typed code.
            String upc = data.getStringExtra("goodsNum");
            addProduct(upc);
        }
    }
}
