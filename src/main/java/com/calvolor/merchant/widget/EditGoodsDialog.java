/*
 * Dialog for editing a goods item's stock, price or both. A show method must be called after
 * onCreate has found the views, otherwise it returns without doing anything. It picks which rows
 * are visible, fills the fields and records the starting values. On confirm, the visible fields
 * are validated and compared with those starting values, the listener gets one FLAG_* code with
 * only the changed values, and the dialog closes. Stock stays within minStockNum..maxStockNum
 * through the +/- buttons, the min/max shortcuts and the confirm check.
 */
package com.calvolor.merchant.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.GoodsBean;
import com.calvolor.merchant.utils.ToastUtil;

/**
 * 功能：商品库存价格编辑提示框
 */

public class EditGoodsDialog extends BaseDialog {

    private TextView titleTv;
    private TextView minNumTv;
    private TextView maxNumTv;
    private TextView cancelTv;
    private TextView confirmTv;
    private EditText stockEd;
    private TwoDecimalEditText priceEd;
    private RelativeLayout stockLl;
    private RelativeLayout priceLl;
    private boolean isShowStock, isShowPrice;//库存，价格是否显示
    private OnAllStockPriceListener stockPriceListener;
    private String oriStock = "", oriPrice = "";//最初展示时的库存，价格
    private ImageView addIv, decIv;
    /**
     * Codes passed as the first OnStockAndPrice argument: stock changed, price changed, both
     * changed, or nothing changed.
     */
    public static final int FLAG_ONLY_STOCK = 1;
    public static final int FLAG_ONLY_PRICE = 2;
    public static final int FLAG_ALL = 3;
    public static final int FLAG_NONE = 4;

    /**
     * Inclusive stock bounds used by the shortcuts, the +/- buttons and the confirm check.
     */
    private int minStockNum = 0, maxStockNum = 999;

    public EditGoodsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_operation_layout);
        titleTv = findViewById(R.id.operation_title_tv);
        stockLl = findViewById(R.id.operation_stock_rl);
        priceLl = findViewById(R.id.operation_price_rl);
        stockEd = findViewById(R.id.operation_stock_num_ed);
        priceEd = findViewById(R.id.operation_price_ed);
        minNumTv = findViewById(R.id.operation_min_tv);
        maxNumTv = findViewById(R.id.operation_max_tv);
        cancelTv = findViewById(R.id.operation_cancel_tv);
        confirmTv = findViewById(R.id.operation_confirm_tv);
        addIv = findViewById(R.id.operation_stock_num_add_iv);
        decIv = findViewById(R.id.operation_stock_num_dec_iv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are compared as text.
                String stockStr = stockEd.getText().toString();
                String priceStr = priceEd.getText().toString();
                // Without a listener, confirm skips validation and just closes the dialog.
                if (stockPriceListener!=null) {
                    // The three visibility cases exclude each other; if no show method has set a
                    // row visible, no callback is made.
                    if (isShowStock && !isShowPrice) {
                        if (!checkStock(stockStr)) {
                            // Returning before dismiss keeps the dialog open, so the user can
                            // correct the value after the toast.
                            return;
                        }
                        // E.g. original "5" and typed "05" differ as text, so FLAG_ONLY_STOCK is
                        // sent with "05" even though the number is the same.
                        if (stockStr.equals(oriStock)){//库存无改变
                            // An unchanged or unreported field is passed as an empty string.
                            stockPriceListener.OnStockAndPrice(FLAG_NONE, "" ,"");
                        }else {
                          stockPriceListener.OnStockAndPrice(FLAG_ONLY_STOCK, stockStr ,"");
                        }
                    }
                    if (isShowPrice && !isShowStock) {
                        if (!checkPrice(priceStr)) {
                            return;
                        }
                        if (priceStr.equals(oriPrice)){//价格无改变
                            stockPriceListener.OnStockAndPrice(FLAG_NONE, "" ,"");
                        }else {
                           stockPriceListener.OnStockAndPrice(FLAG_ONLY_PRICE, "" ,priceStr);
                        }
                    }
                    if (isShowStock && isShowPrice) {
                        // Stock is checked first; when it fails, the price check and its toast are
                        // skipped.
                        if (!checkStock(stockStr) || !checkPrice(priceStr)) {
                            return;
                        }
                        if (stockStr.equals(oriStock) && priceStr.equals(oriPrice)){//库存，价格都无改变
                            stockPriceListener.OnStockAndPrice(FLAG_NONE, "" ,"");
                        }else if (!stockStr.equals(oriStock) && priceStr.equals(oriPrice)){//库存有改变，价格无改变
                            stockPriceListener.OnStockAndPrice(FLAG_ONLY_STOCK, stockStr ,"");
                        }else if (stockStr.equals(oriStock) && !priceStr.equals(oriPrice)){//库存无改变，价格有改变
                            stockPriceListener.OnStockAndPrice(FLAG_ONLY_PRICE, "" ,priceStr);
                        }else {
                            stockPriceListener.OnStockAndPrice(FLAG_ALL, stockStr ,priceStr);
                        }
                    }
                }
                dismiss();
            }
        });
    }

    public void setStockPriceListener(OnAllStockPriceListener listener) {
        stockPriceListener = listener;
    }

    /**
     * 仅显示库存页面
     */
    public void showStockView(GoodsBean goodsBean) {
        // Reuses the stock-and-price setup for the fields, title and button listeners, then hides
        // the price row. The flags must be set after that call, because it sets both to true.
        if (null == stockLl || null == priceLl || null == titleTv) return;
        showStockAndPriceView(goodsBean);
        stockLl.setVisibility(View.VISIBLE);
        priceLl.setVisibility(View.GONE);
        isShowStock = true;
        isShowPrice = false;
    }

    /**
     * 仅显示价格页面
     */
    public void showPriceView(GoodsBean goodsBean) {
        // Only the price field is filled. The stock buttons and shortcuts are not bound here, and
        // oriStock is recorded though the price-only confirm path does not read it.
        if (null == stockLl || null == priceLl || null == titleTv) return;
        isShowPrice = true;
        isShowStock = false;
        stockLl.setVisibility(View.GONE);
        priceLl.setVisibility(View.VISIBLE);
        if (null != goodsBean && null != goodsBean.shopPrice) {
            priceEd.setText(goodsBean.shopPrice);
            priceEd.setSelection(goodsBean.shopPrice.length());
            oriStock = goodsBean.stock;
            oriPrice = goodsBean.shopPrice;
        } else {
            priceEd.setText("");
            oriStock = "";
            oriPrice = "";
        }
        titleTv.setText("价格");
    }

    /**
     * 显示库存及价格页面
     */
    public void showStockAndPriceView(GoodsBean goodsBean) {
        if (null == stockLl || null == priceLl || null == titleTv) return;
        isShowStock = true;
        isShowPrice = true;
        stockLl.setVisibility(View.VISIBLE);
        priceLl.setVisibility(View.VISIBLE);
        // Both stock and price must be non-null to fill anything. Otherwise both fields are
        // cleared and the starting values become empty, so confirming with an empty stock fails
        // checkStock.
        if (null != goodsBean && null != goodsBean.stock && null != goodsBean.shopPrice) {
            titleTv.setText(goodsBean.name);
            stockEd.setText(goodsBean.stock);
            stockEd.setSelection(goodsBean.stock.length());
            priceEd.setText(goodsBean.shopPrice);
            priceEd.setSelection(goodsBean.shopPrice.length());
            oriStock = goodsBean.stock;
            oriPrice = goodsBean.shopPrice;
        } else {
            titleTv.setText("库存");
            stockEd.setText("");
            priceEd.setText("");
            oriStock = "";
            oriPrice = "";
        }
        // The shortcut labels show the bounds; tapping one writes that bound into the stock field
        // and puts the cursor at its end.
        minNumTv.setText("归" + minStockNum);
        maxNumTv.setText("到" + maxStockNum);
        // Listeners are created again on every call, replacing the previous ones.
        minNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stockEd.setText("" + minStockNum);
                stockEd.setSelection(("" + minStockNum).length());
            }
        });
        maxNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stockEd.setText("" + maxStockNum);
                stockEd.setSelection(("" + maxStockNum).length());
            }
        });

        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String stock = stockEd.getText().toString();
                // An empty field counts as 0, so + on an empty field gives 1. E.g. at 999, + makes
                // 1000, which fails the upper bound and leaves the field unchanged.
                int temp = TextUtils.isEmpty(stock) ? 0 : Integer.parseInt(stockEd.getText().toString());
                temp += 1;
                // + checks only the upper bound.
                if (!isCorrectStock(false, true, temp)) return;
                stockEd.setText("" + temp);
                stockEd.setSelection(("" + temp).length());
            }
        });
        decIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stock = stockEd.getText().toString();
                // E.g. at 0, - makes -1, which is below minStockNum, so a toast shows and the
                // field is left as is.
                int temp = TextUtils.isEmpty(stock) ? 0 : Integer.parseInt(stockEd.getText().toString());
                temp -= 1;
                // - checks only the lower bound.
                if (!isCorrectStock(true, false, temp)) return;
                stockEd.setText("" + temp);
                stockEd.setSelection(("" + temp).length());
            }
        });
    }

    /**
     * Empty input shows a toast and fails. Otherwise the parsed number must lie within both
     * bounds, e.g. 1000 fails and 999 passes.
     */
    private boolean checkStock(String stockStr) {
        if (TextUtils.isEmpty(stockStr)) {
            ToastUtil.showToast(getContext(), "请填写库存");
            return false;
        } else {
            int stock = Integer.parseInt(stockStr);
            return isCorrectStock(true, true, stock);
        }
    }

    /**
     * Only checks that a price was entered; no range or format is checked here.
     */
    private boolean checkPrice(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            ToastUtil.showToast(getContext(), "请填写价格");
            return false;
        } else {
            return true;
        }
    }

    /**
     * isDec enables the lower-bound check and isAdd the upper one. Both bounds are inclusive, and
     * each failure shows its own toast.
     */
    private boolean isCorrectStock(boolean isDec, boolean isAdd, int stock) {
        if (isDec && stock < minStockNum) {
            ToastUtil.showToast(getContext(), "库存不能低于" + minStockNum);
            return false;
        }
        if (isAdd && stock > maxStockNum) {
            ToastUtil.showToast(getContext(), "库存不能大于" + maxStockNum);
            return false;
        }
        return true;
    }

    /**
     * flag is one of the FLAG_* constants; stock and price hold the new text for the fields the
     * flag names and are empty otherwise.
     */
    public interface OnAllStockPriceListener {
        void OnStockAndPrice(int flag, String stock, String price);
    }
}
