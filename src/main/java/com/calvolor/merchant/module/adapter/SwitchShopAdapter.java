/*
 * Lists the merchant's shops with a check mark on the shop whose shopSn equals
 * HeaderValues.SHOP_ID. Clicking a different shop only reports its position through
 * SwitchShopListener and remembers that row's check mark. The mark moves only when the caller
 * later invokes notifyImageShow, so that call must follow a successful switch.
 */
package com.calvolor.merchant.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.adapter.BaseRecyclerViewAdapter;
import com.calvolor.merchant.base.adapter.BaseRecyclerViewHolder;
import com.calvolor.merchant.bean.result.SwitchShopBean;
import com.calvolor.merchant.content.HeaderValues;

import java.util.List;

public class SwitchShopAdapter extends BaseRecyclerViewAdapter<SwitchShopBean> implements View.OnClickListener {

    /**
     * The check mark of the row clicked last; set in onClick and shown by notifyImageShow.
     */
    private ImageView curClickImageView;
    /**
     * The check mark currently shown, first found during binding and then moved by
     * notifyImageShow.
     */
    private ImageView curSelectView;
    private SwitchShopListener shopListener;

    public SwitchShopAdapter(Context context, List<SwitchShopBean> datas) {
        super(context, datas);
    }

    public interface SwitchShopListener {
        void onSwitch(int position);
    }

    public void setShopListener(SwitchShopListener shopListener) {
        this.shopListener = shopListener;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position) {
        SwitchShopViewHolder viewHolder = (SwitchShopViewHolder) holder;
        SwitchShopBean bean = mDatas.get(position);
        String shopId = bean.getShopSn();
        viewHolder.shopName.setText(bean.getShopName());
        // The current shop is the one whose shopSn equals HeaderValues.SHOP_ID. Its check mark is
        // kept in curSelectView so notifyImageShow can hide it later.
        if (TextUtils.equals(shopId, HeaderValues.SHOP_ID)) {
            viewHolder.shopSelect.setVisibility(View.VISIBLE);
            curSelectView = viewHolder.shopSelect;
        } else {
            viewHolder.shopSelect.setVisibility(View.INVISIBLE);
        }
        // One shared listener serves all rows, so onClick identifies the row from the view's tags.
        viewHolder.itemView.setOnClickListener(this);
        // Item position and its check mark travel with the clicked view
        viewHolder.itemView.setTag(R.id.shop_name, Integer.valueOf(position));
        viewHolder.itemView.setTag(R.id.shop_select, viewHolder.shopSelect);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the root layout params in the XML.
        View mainView = mInflater.inflate(R.layout.adapter_switch_shop_layout, null);
        return new SwitchShopViewHolder(mainView);
    }

    @Override
    public void onClick(View view) {
        // The position was stored as a tag during onBind; the check mark comes from a second tag.
        int position = (Integer) view.getTag(R.id.shop_name);
        curClickImageView = (ImageView) view.getTag(R.id.shop_select);
        SwitchShopBean switchShopBean = mDatas.get(position);
        // Clicking the current shop does nothing, and so does any click while no listener is set.
        if (!TextUtils.equals(HeaderValues.SHOP_ID, switchShopBean.getShopSn()) && shopListener != null) {
            shopListener.onSwitch(position);
        }
    }

    /**
     * 隐藏当前门店的选中标记，显示被点击门店的选中标记
     */
    public void notifyImageShow() {
        // Both null checks let this run before any bind or click without failing.
        if (curSelectView != null) {
            curSelectView.setVisibility(View.INVISIBLE);
        }
        if (curClickImageView != null) {
            curClickImageView.setVisibility(View.VISIBLE);
            curSelectView = curClickImageView;
        }
    }

    class SwitchShopViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.shop_select)
        ImageView shopSelect;

        public SwitchShopViewHolder(View view) {
            super(view);
        }
    }
}
