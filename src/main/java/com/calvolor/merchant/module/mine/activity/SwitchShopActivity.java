/*
 * Lists the shops from the cached user info and lets the user switch the active shop. A row tap
 * reaches onSwitch through SwitchShopAdapter's listener. onSwitch remembers the chosen
 * SwitchShopBean and asks SwitchShopPresenter to switch, and the presenter answers through
 * switchSucess or switchFailed. On a "true" answer the chosen shop becomes HeaderValues.SHOP_ID
 * and is saved into the cached UserInfoBean. An empty SwitchShopBean is then posted on EventBus,
 * and MainActivity starts before this screen closes.
 */
package com.calvolor.merchant.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.bean.result.SwitchShopBean;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.SwitchShopContract;
import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.module.adapter.SwitchShopAdapter;
import com.calvolor.merchant.presenter.SwitchShopPresenter;
import com.calvolor.merchant.stroage.impl.UserInfoCache;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchShopActivity extends BaseActivity<SwitchShopPresenter> implements SwitchShopContract.ShopView, SwitchShopAdapter.SwitchShopListener {

    @BindView(R.id.common_back)
    ImageView commonBack;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.common_title_layout)
    RelativeLayout commonTitleLayout;
    @BindView(R.id.common_recycle)
    RecyclerView commonRecycle;
    @BindView(R.id.common_refresh_layout)
    OHRefreshLayout commonRefreshLayout;

    private SwitchShopAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so adapter positions index into it directly
     * in onSwitch.
     */
    private List<SwitchShopBean> totalList;
    /**
     * Set by onSwitch before the request goes out and read by switchSucess, so it must hold the
     * shop of the latest request.
     */
    private SwitchShopBean switchShopBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        registerEventBus();
    }

    public void initView() {
        // Both pull gestures are off because the list comes only from the local cache.
        commonRefreshLayout.setEnableRefresh(false);
        commonRefreshLayout.setEnableLoadMore(false);
        commonBack.setImageResource(R.drawable.common_back);
        commonTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        commonTitleText.setTextColor(getResources().getColor(R.color.text_333));
        commonTitleText.setText(R.string.switch_shop);

        commonRecycle.setLayoutManager(new LinearLayoutManager(this));
        // A 0.5dp transparent divider adds spacing between rows without a visible line.
        commonRecycle.addItemDecoration(new RecyclerViewItemDecoration((int) getResources().getDimension(R.dimen.dp0_5), ContextCompat.getColor(this, R.color.transparent)));

        // Any failure while reading the cache, such as a null UserInfoBean, is swallowed; the
        // finally block then substitutes an empty list so the adapter never receives null.
        try {
            UserInfoCache cache = UserInfoCache.getUserInfoCache(this);
            UserInfoBean userInfoBean = cache.getUserInfoBean();
            totalList = userInfoBean.getShopList();
            Log.e(TAG, JSON.toJSONString(totalList));

        } catch (Exception e) {
        } finally {
            if (totalList == null) {
                totalList = new ArrayList<SwitchShopBean>();
            }
        }
        adapter = new SwitchShopAdapter(this, totalList);
        adapter.setShopListener(this);
        commonRecycle.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_shop_layout;
    }

    @Override
    protected SwitchShopPresenter createPresenter() {
        return new SwitchShopPresenter(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(String event) {


    }

    @OnClick(R.id.common_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void switchSucess(String isSucess) {
        // TextUtils.equals is null-safe, so a null reply counts as failure; only the exact string
        // "true" succeeds, and "TRUE" fails.
        if (TextUtils.equals("true", isSucess)) {
            ToastUtil.showToast(this, "切换门店成功");
            // The in-memory header value and the saved user are both updated so they agree on the
            // new shop.
            HeaderValues.SHOP_ID = switchShopBean.getShopSn();
            UserInfoCache cache = UserInfoCache.getUserInfoCache(this);
            UserInfoBean userInfoBean = cache.getUserInfoBean();
            userInfoBean.setShopSn(switchShopBean.getShopSn());
            userInfoBean.setShopName(switchShopBean.getShopName());
            cache.save();

            adapter.notifyImageShow();
            EventBus.getDefault().post(new SwitchShopBean());//通知各个地方更新数据
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();

        } else {
            ToastUtil.showToast(this, "切换门店失败");

        }

    }

    @Override
    public void switchFailed() {
        ToastUtil.showToast(this, "切换门店失败");
    }

    @Override
    public void onSwitch(int position) {
        // Stores the bean before the request so the success callback knows which shop was picked.
        switchShopBean = totalList.get(position);
        presenter.switchShop(switchShopBean.getShopSn());
    }
}
