/*
 * Lists bound Wi-Fi printers by number and marks the row whose number equals the shared
 * BluetoothUtil.WIFI_PRINTER_NUM. A tap only reports the row's position through OnConnectListener
 * and leaves the connecting to the owner, which must call notifyDataSetChanged afterwards for the
 * status texts to change.
 */
package com.calvolor.merchant.module.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.utils.BluetoothUtil;

import java.util.List;

/**
 * Bound Wi-Fi printers. The active one (its number is BluetoothUtil.WIFI_PRINTER_NUM) shows as
 * connected. A tap on a row asks the listener to connect that printer.
 */
public class WifiPrinterAdapter extends RecyclerView.Adapter<WifiPrinterAdapter.PrinterHolder> {

    private Context context;
    /**
     * Held by reference and indexed directly by position, so it must not be null.
     */
    private List<BindPrinterBean.BindPrinterInnerBean> list;
    /**
     * Optional: with no listener set, taps on rows do nothing.
     */
    private OnConnectListener listener;

    public WifiPrinterAdapter(Context context, List<BindPrinterBean.BindPrinterInnerBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PrinterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context, not the parent's, so the row gets that
        // context's theme.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wifi_printer_layout, parent, false);
        return new PrinterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrinterHolder holder, final int position) {
        BindPrinterBean.BindPrinterInnerBean bean = list.get(position);
        holder.numberTv.setText(bean.getNumber());
        // The null test comes first and equals is called on the shared number, so a bean whose
        // number is null simply does not match; for example, with WIFI_PRINTER_NUM null every row
        // shows the connect text.
        boolean connected = BluetoothUtil.WIFI_PRINTER_NUM != null && BluetoothUtil.WIFI_PRINTER_NUM.equals(bean.getNumber());
        holder.statusTv.setText(connected ? "已连接" : "连接");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the index is sent; the owner looks the printer up in its own list.
                    listener.onConnect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PrinterHolder extends RecyclerView.ViewHolder {
        private TextView numberTv;
        private TextView statusTv;

        public PrinterHolder(View itemView) {
            super(itemView);
            // The number is shown in the view whose id is item_printer_name_tv.
            numberTv = (TextView) itemView.findViewById(R.id.item_printer_name_tv);
            statusTv = (TextView) itemView.findViewById(R.id.item_printer_status_tv);
        }
    }

    public interface OnConnectListener {
        void onConnect(int position);
    }
}
