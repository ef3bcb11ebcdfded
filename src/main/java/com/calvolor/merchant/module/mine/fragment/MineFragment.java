/*
 * Renders the merchant's "mine" tab: shop and account details, the latest shop notice, a row of
 * store channel icons, the area manager's phone number and the app version state. initData builds
 * the icon list and its adapter and creates a TagPresenter, then fills the screen and starts an
 * upgrade check. When logged in, setUserInfo reads the cached user info and fires two requests;
 * their results return through getNoticeSucess and handlerView. The screen is filled again when
 * the fragment is re-shown, when a SwitchShopBean event arrives and after BusinessStoreActivity
 * returns RESULT_OK.
 */
package com.calvolor.merchant.module.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.ShopNoticesBean;
import com.calvolor.merchant.bean.result.StoreStatusBean;
import com.calvolor.merchant.bean.result.SwitchShopBean;
import com.calvolor.merchant.bean.result.UpgradeAppBean;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.MineContract;
import com.calvolor.merchant.contract.UpgradeAppContact;
import com.calvolor.merchant.module.mine.activity.BusinessStoreActivity;
import com.calvolor.merchant.module.mine.activity.ExtendActivity;
import com.calvolor.merchant.module.mine.activity.LogInActivity;
import com.calvolor.merchant.module.mine.activity.PrinterSettingActivity;
import com.calvolor.merchant.module.mine.activity.SettingActivity;
import com.calvolor.merchant.module.mine.activity.SwitchShopActivity;
import com.calvolor.merchant.presenter.MinePresenter;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.presenter.UpgradePresenter;
import com.calvolor.merchant.stroage.impl.UserInfoCache;
import com.calvolor.merchant.utils.ApkUtil;
import com.calvolor.merchant.utils.DensityUtil;
import com.calvolor.merchant.utils.DialogUtils;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.CustomDialog;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;
import com.calvolor.merchant.widget.UpgradeAppDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callbacks come from three presenters: the base-class MinePresenter
 * (getNoticeSucess/getNoticeFailed), the TagPresenter (the int-tag loading, handlerView and
 * handlerFailed methods) and an UpgradePresenter (checkUpgradeAppSuccess).
 */
public class MineFragment extends BaseFragment<MinePresenter> implements UpgradeAppContact.View,MineContract.MineView {

    /**
     * These view fields are injected by ButterKnife from fragment_mine and are read throughout the
     * class.
     */
    @BindView(R.id.mine_icon)
    ImageView mineIcon;
    @BindView(R.id.mine_shop_num)
    TextView mineShopNum;
    @BindView(R.id.mine_area_text)
    TextView mineAreaText;
    @BindView(R.id.mine_shop_name)
    TextView mineShopName;
    @BindView(R.id.mine_shop_count)
    TextView mineShopCount;
    @BindView(R.id.mine_role)
    TextView mineRole;
    @BindView(R.id.mine_notice)
    TextView mineNotice;
    @BindView(R.id.mine_version)
    TextView mineVersion;
    @BindView(R.id.mine_call)
    TextView mineCall;
    @BindView(R.id.mine_call_layout)
    LinearLayout mineCallLayout;
    @BindView(R.id.mine_open_status_rv)
    RecyclerView statusRv;
    @BindView(R.id.mine_open_status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.mine_extend)
    TextView mineExtendTv;

    /**
     * The adapter reads statusBeanList by position, so every change to that list is followed by
     * notifyDataSetChanged.
     */
    private MyAdapter adapter;
    private ArrayList<StoreStatusBean> statusBeanList;

    /**
     * This tag is passed to getStoreStatusList; handlerView does not check it and treats any
     * non-null data as a status list.
     */
    private int TAG_GET_STORESTATUS = 1;

    /**
     * Matched in onActivityResult so that returning from BusinessStoreActivity with RESULT_OK
     * reloads the channel icons.
     */
    private int REQUEST_CODE_TO_BUSINESSSTOREACTIVITY = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initEvent() {

    }

    private TagPresenter tagPresenter;

    /**
     * The list, adapter and tagPresenter must exist before setUserData runs: the logged-out branch
     * clears the list and notifies the adapter, and setUserInfo calls
     * tagPresenter.getStoreStatusList.
     */
    @Override
    protected void initData() {
        registerEventBus();
        statusBeanList = new ArrayList<>();
        adapter = new MyAdapter();
        // With reverseLayout set to true, the horizontal list fills from its end edge, so position
        // 0 appears at the far end rather than the start.
        statusRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        // The divider colour is fully transparent, so the decoration only adds dp5 of spacing
        // between the icons.
        statusRv.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), RecyclerView.VERTICAL, R.dimen.dp5
                , Color.parseColor("#00000000")).setLastLineVisible(true));
        statusRv.setAdapter(adapter);

        tagPresenter = new TagPresenter(this);
        setUserData();
        setTouchListener();
        checkUpgradeApp();
    }

    private void setTouchListener() {
        // The RecyclerView would otherwise take taps meant for its row. On the ACTION_UP of a tap
        // (not the end of a drag) the row's click is forwarded, so tapping the icons also opens
        // BusinessStoreActivity. Returning false leaves scrolling to the list.
        statusRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_UP && statusRv.getScrollState()!=RecyclerView.SCROLL_STATE_DRAGGING) {
                    statusLayout.performClick();
                }
                return false;
            }
        });
    }

    private UpgradePresenter upgradePresenter;
    /**
     * A new UpgradePresenter is made on each check; its answer arrives in checkUpgradeAppSuccess.
     */
    private void checkUpgradeApp() {
        upgradePresenter=new UpgradePresenter(this);
        upgradePresenter.upgradeApp();
    }

    /**
     * Runs on the main thread when a SwitchShopBean is posted. It calls setUserInfo directly,
     * which re-reads the cache and repeats the notice and status requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(SwitchShopBean shopBean) {
        ToastUtil.showToast(context, "门店切换成功");
        setUserInfo();
    }

    /**
     * With hide/show fragment switching, this refreshes the tab each time it becomes visible, so a
     * login or logout done elsewhere shows up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUserData();
        }
    }

    /**
     * The icon opens login only when logged out. Switching shop and printer settings require a
     * login and otherwise redirect to login. Settings, the extend page, the version check, the
     * phone dialog and store status open either way.
     */
    @OnClick({R.id.mine_icon, R.id.mine_setting, R.id.mine_change, R.id.mine_extend, R.id.mine_version_layout, R.id.mine_print_setting, R.id.mine_open_status_layout, R.id.mine_call_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_icon:
                if (!HeaderValues.IS_LOGIN) {
                    startActivity(new Intent(context, LogInActivity.class));
                }
                break;
            case R.id.mine_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.mine_change:
                if (HeaderValues.IS_LOGIN) {
                    startActivity(new Intent(context, SwitchShopActivity.class));
                } else {
                    startActivity(new Intent(context, LogInActivity.class));
                }
                break;
            case R.id.mine_extend:
                startActivity(new Intent(context, ExtendActivity.class));
                break;
            case R.id.mine_version_layout:
                ToastUtil.showToast(getActivity(),"检查版本中。。。");
                checkUpgradeApp();
                break;
            case R.id.mine_call_layout:
                showPhoneDialog();
                break;
            case R.id.mine_open_status_layout:
                Intent intent = new Intent(view.getContext(), BusinessStoreActivity.class);
                // This is started for a result so that onActivityResult can reload the channel
                // icons afterwards.
                startActivityForResult(intent, REQUEST_CODE_TO_BUSINESSSTOREACTIVITY);
                break;
            case R.id.mine_print_setting:
                if (HeaderValues.IS_LOGIN) {
                    startActivity(new Intent(context, PrinterSettingActivity.class));
                } else {
                    startActivity(new Intent(context, LogInActivity.class));
                }
                break;
        }
    }


    /**
     * Each row is a bare ImageView built in code. It shows the channel icon resource of the
     * StoreStatusBean at the same position in statusBeanList.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(new ImageView(getActivity()));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            StoreStatusBean bean = statusBeanList.get(position);
            imageView.setImageResource(bean.getChannelIconId());
        }

        @Override
        public int getItemCount() {
            return statusBeanList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            public MyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    CustomDialog phoneDialog;
    public BtnClickListener listener;

    /**
     * The number dialled is whatever mineCall shows, which setUserInfo fills with the area
     * manager's phone. ACTION_CALL places the call without going through the dialer, which on
     * Android needs the CALL_PHONE permission.
     */
    public void makePhone(){
        if (phoneDialog != null && phoneDialog.isShowing()) {
            phoneDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mineCall.getText());
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * When logged out, setUserData blanks mineCall, so the method returns before any dialog is
     * built. The dialog is built once and kept in phoneDialog; later calls only show it again.
     */
    public void showPhoneDialog() {
        String phoneNum=String.valueOf(mineCall.getText());
        if (TextUtils.isEmpty(phoneNum)) return;
        if (phoneDialog == null) {
            listener = new BtnClickListener();
            // The dialog width is three quarters of the screen width.
            phoneDialog = DialogUtils.createCommonDialog(R.layout.dialog_take_phone, getActivity(), DensityUtil.getScreenWidth(context) * 3 / 4, 0);
            phoneDialog.findViewById(R.id.recharge_sure).setOnClickListener(listener);
            phoneDialog.findViewById(R.id.recharge_cancle).setOnClickListener(listener);
        } else {
            phoneDialog.show();
        }
    }

    /**
     * This one listener serves both buttons of the phone dialog: cancel dismisses it, and confirm
     * hands off to makePhone.
     */
    public class BtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.recharge_cancle:
                    if (phoneDialog != null && phoneDialog.isShowing()) {
                        phoneDialog.dismiss();
                    }
                    break;
                case R.id.recharge_sure:
                    makePhone();
                    break;
            }
        }
    }

    @Override
    public void getNoticeSucess(List<ShopNoticesBean> beans) {
        if (!beans.isEmpty()){
            ShopNoticesBean noticesBean=beans.get(0);
            if (noticesBean.getBulletinStatus()==2){
                mineNotice.setText(noticesBean.getContent());
            }
        }
    }

    /**
     * On failure the notice text stays unchanged.
     */
    @Override
    public void getNoticeFailed() {

    }

    @Override
    public void showLoadingDialog(int tag) {
        showLoadingDialog();
    }

    @Override
    public void handlerView(int tag, Object data) {
        // Null data leaves the current icons unchanged.
        List<StoreStatusBean> list;
        list = (List<StoreStatusBean>) data;
        if (list != null) {
            statusBeanList.clear();
            statusBeanList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handlerFailed(int tag) {

    }

    @Override
    public void closeLoadingDialog(int tag) {
        closeLoadingDialog();
    }

    @Override
    public void checkUpgradeAppSuccess(UpgradeAppBean upgradeAppBean) {
        // An update value of 2 is treated as already current, and that toast also appears for the
        // automatic check started from initData. Any other value shows the upgrade dialog. The
        // dialog is built from the first such bean and then reused, keeping that bean.
        if (upgradeAppBean.update == 2){
            mineVersion.setText("当前最新版本"+ApkUtil.getVersionName(context));
            ToastUtil.showToast(getActivity(),"已是最新版本");
        }else{
            mineVersion.setText("请去更新最新版本");
            if (updateAppDialog==null){
                updateAppDialog=new UpgradeAppDialog(upgradeAppBean);
            }
            updateAppDialog.setFromSettings(true);
            updateAppDialog.show();
        }
    }

    private UpgradeAppDialog updateAppDialog;

    /**
     * The login flag decides between real cached data and the logged-out placeholder content.
     */
    private void setUserData() {
        if (HeaderValues.IS_LOGIN) {
            setUserInfo();
        } else {
            // Placeholder content shown when logged out, with no trace of a previous login.
            mineCallLayout.setVisibility(View.VISIBLE);
            mineCall.setText("");
            mineNotice.setText("");
            statusBeanList.clear();
            adapter.notifyDataSetChanged();
            mineShopNum.setText("");
            mineShopName.setText("请登录");
            mineShopCount.setText("");
            mineRole.setText("");
            mineAreaText.setText("示例商户");
            mineNotice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads the cached UserInfoBean and writes it into the views. An empty or null area-manager
     * phone becomes "", which makes showPhoneDialog return early.
     */
    public void setUserInfo() {
        UserInfoBean userInfoBean = UserInfoCache.getUserInfoCache(context).getUserInfoBean();
        String areaManagerPhone = userInfoBean.getAreaManagerPhone();
        if (TextUtils.isEmpty(areaManagerPhone)) {
            areaManagerPhone = "";
        }
        mineCall.setText(areaManagerPhone);

        String shopSn=userInfoBean.getShopSn();
        // A shop number that is empty or "0" leaves the label blank; for example "1024" is shown
        // as "门店号:1024".
        if (TextUtils.isEmpty(shopSn)||(TextUtils.equals("0",shopSn))) {
            mineShopNum.setText("");
        }else {
            mineShopNum.setText("门店号:"+userInfoBean.getShopSn());
        }
        // The notice and status requests are only issued here, so both results always match the
        // currently cached shop.
        presenter.getNotice(userInfoBean.getVendorId());
        tagPresenter.getStoreStatusList(TAG_GET_STORESTATUS);
        mineShopName.setText(userInfoBean.getShopName());
        mineShopCount.setText(userInfoBean.getUserName());
        mineAreaText.setText(userInfoBean.getVendorName());
        mineRole.setText(userInfoBean.getUserTypeName());
        // The extend entry is hidden when the user type name is exactly "商家用户" and visible for any
        // other value, including null.
        boolean isShopUser ="商家用户".equals(userInfoBean.getUserTypeName());
        mineExtendTv.setVisibility(isShopUser?View.GONE:View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled return leaves the icons as
        // they were.
        if (resultCode==Activity.RESULT_OK&&requestCode==REQUEST_CODE_TO_BUSINESSSTOREACTIVITY) {
            tagPresenter.getStoreStatusList(TAG_GET_STORESTATUS);
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }
}
