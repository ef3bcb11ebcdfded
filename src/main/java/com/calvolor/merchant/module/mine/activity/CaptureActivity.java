/*
 * Scans codes with an embedded zxing CaptureFragment and handles the result in one of three modes
 * read from the launching intent. From an order screen, the barcode is returned to the caller as
 * "goodsNum". From order search, it opens OrderDetailActivity with the code as the order id.
 * Otherwise the code is treated as a printer number and bound through CapturePresenter. A
 * successful bind is written to the local Wi-Fi printer cache and, for scanned printers, saved
 * through the presenter before RESULT_OK is set. Manual entry goes to BindPrinterActivity, and its
 * OK result is passed straight back.
 */
package com.calvolor.merchant.module.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.CaptureContact;
import com.calvolor.merchant.module.handlerorder.orderdetail.OrderDetailActivity;
import com.calvolor.merchant.presenter.CapturePresenter;
import com.calvolor.merchant.stroage.impl.WifiPrinterCache;
import com.calvolor.merchant.utils.BluetoothUtil;
import com.calvolor.merchant.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptureActivity extends BaseActivity<CapturePresenter> implements CaptureContact.CaptureView {
    /**
     * Request code for BindPrinterActivity; onActivityResult reacts only to this code.
     */
    private final int ADD_PRINTER = 100;

    /**
     * The most recent scan text, reused when the bind response asks for a print-token retry.
     */
    private String printNum;
    @BindView(R.id.qr_leadtext)
    TextView qrLeadtext;
    @BindView(R.id.input_qrf)
    TextView inputQrf;
    @BindView(R.id.common_back)
    ImageView commonBack;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.common_devider)
    View divider;
    @BindView(R.id.common_title_layout)
    RelativeLayout titleLayout;

    /**
     * Both flags are read from the intent in initView. isOrder is checked first, so it takes
     * priority if both are set.
     */
    private boolean isOrder;
    private boolean isOrderSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_layout;
    }

    @Override
    protected CapturePresenter createPresenter() {
        return new CapturePresenter(this);
    }

    @Override
    public void bindFailed() {
        ToastUtil.showToast(this, "绑定打印机失败!");
    }

    @Override
    public void bindSucess(BindPrinterBean printerBean, boolean isScan) {
        String errno = printerBean.getErrno();
        if (TextUtils.equals("0", errno)) {
            updateLocalCache(printerBean);
            ToastUtil.showToast(this, "绑定打印机成功");
            // A scanned printer goes through savePrint first, and its saveSucess callback sets the
            // result and finishes. A printer bound any other way finishes immediately.
            if (isScan) {
                presenter.savePrint(printerBean.getData().getNumber(), printerBean.getData().getToken());
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (TextUtils.equals("-8", errno)) {
            presenter.getPrintToken(printNum);
        } else {
            ToastUtil.showToast(this, "绑定打印机失败!");
        }
    }

    @Override
    public void saveSucess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The fragment is attached before initView reads the mode flags. This order works because
        // the callback reads the flags only when a scan completes, which is after onCreate.
        initCaptureFragment();
        initView();
    }

    public void initCaptureFragment() {
        // 图像识别处理
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_scanprinter_layout);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                printNum = result;
                if (isOrder) {
                    Intent intent = new Intent();
                    intent.putExtra("goodsNum", result);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (isOrderSearch) {
                    Intent intent = new Intent(CaptureActivity.this, OrderDetailActivity.class);
                    intent.putExtra("isFromScan", true);
                    intent.putExtra("orderId", result);
                    startActivity(intent);
                } else
                    bindPrinter(result);
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });

        // replace swaps in the scanner fragment, so the container holds only one scanner.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    public void initView() {
        isOrder = getIntent().getBooleanExtra("isFromOrder", false);
        isOrderSearch = getIntent().getBooleanExtra("isFromOrderSearch", false);
        // Both barcode modes change the hint text and hide the manual printer-entry link.
        if (isOrder||isOrderSearch) {
            qrLeadtext.setText("请对准商品上的条形码");
            inputQrf.setVisibility(View.GONE);
        }

        divider.setVisibility(View.GONE);
        commonTitleText.setText(R.string.scavenging);
        commonTitleText.setTextColor(Color.WHITE);
        commonBack.setImageResource(R.drawable.icon_member_center_back);
        // Fully transparent, so whatever is drawn behind the title bar shows through.
        titleLayout.setBackgroundColor(Color.parseColor("#00000000"));
    }

    @OnClick({R.id.common_back, R.id.input_qrf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_qrf:
                startActivityForResult(new Intent(this, BindPrinterActivity.class), ADD_PRINTER);
                break;
            case R.id.common_back:
                finish();
                break;
        }
    }

    private void bindPrinter(String printerNum) {
        // An empty scan result stops here with a prompt, and the presenter is not called.
        if (TextUtils.isEmpty(printerNum)) {
            ToastUtil.showToast(this, "请输入打印机编号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The printer number is sent twice, under both "number" and "extends".
        map.put("number", printerNum);
        map.put("app_id", HeaderValues.APPLICATION_APP_ID);
        map.put("pwd", "YOUR_PRINTER_PASSWORD");
        map.put("extends", printerNum);
        presenter.bindPrinter(map);

    }

    public void updateLocalCache(BindPrinterBean printerBean) {
        WifiPrinterCache wifiPrinterCache = WifiPrinterCache.getWifiCache(this);
        List<BindPrinterBean.BindPrinterInnerBean> list = wifiPrinterCache.getList();
        // If the cache has no list yet, an empty one is used.
        if (list == null) {
            list = new ArrayList<>();
        }
        BindPrinterBean.BindPrinterInnerBean innerBean = printerBean.getData();
        BluetoothUtil.setWifiValue(innerBean);
        boolean isInList = false;
        String printNum = innerBean.getNumber();
        // Printers are matched by number. A match is only flagged as connected in place: with
        // cache [A, B], binding B marks B.
        for (BindPrinterBean.BindPrinterInnerBean bean : list) {
            String cacheNum = bean.getNumber();
            if (TextUtils.equals(printNum, cacheNum)) {
                bean.setConnect(true);
                isInList = true;
                break;
            }
        }

        // A new printer is inserted at the front and the cache is saved: with cache [A, B],
        // binding C gives [C, A, B]. setList and save run only on this branch.
        if (!isInList) {
            innerBean.setConnect(true);
            list.add(0, innerBean);
            wifiPrinterCache.setList(list);
            wifiPrinterCache.save();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A printer bound through manual entry ends the scan flow here with the same RESULT_OK.
        if (requestCode == ADD_PRINTER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
