/*
 * Shows each device's name, address and one of three status texts, worked out on every bind from
 * the static state in BluetoothUtil and the device's bond state. Taps cast the adapter's context
 * to BluetoothPrinterActivity, so the adapter must be built with that activity. The device list is
 * held by reference, so the owner adds found devices to it and calls notifyDataSetChanged or
 * notificationPosition to redraw.
 */
package com.calvolor.merchant.module.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.module.mine.activity.BluetoothPrinterActivity;
import com.calvolor.merchant.stroage.impl.WifiPrinterCache;
import com.calvolor.merchant.utils.BluetoothUtil;
import com.calvolor.merchant.utils.Sqlitehelper;

import java.util.List;

/**
 * Found Bluetooth printers. A tap on a paired printer connects to it; on an unpaired one it
 * starts pairing, and the activity connects once the bond is made. Either way the activity shows
 * its loading dialog.
 */
public class BluetoothPrinterAdapter extends RecyclerView.Adapter<BluetoothPrinterAdapter.PrinterHolder> {

    private Context context;
    /**
     * Used directly, not copied, and must not be null, since getItemCount calls size() on it.
     */
    private List<BluetoothDevice> list;

    public BluetoothPrinterAdapter(Context context, List<BluetoothDevice> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Redraws the rows after the connected printer changed, and saves its address with the
     * vendor's printers, so that the next start reconnects it.
     */
    public void notificationPosition() {
        // Rebinds every row so the status texts are worked out again from the new connection
        // state.
        notifyDataSetChanged();
        Sqlitehelper.updateUserPrinter(context, WifiPrinterCache.getWifiCache(context).getList(), false);
    }

    @NonNull
    @Override
    public PrinterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_printer_layout, parent, false);
        return new PrinterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrinterHolder holder, int position) {
        final BluetoothDevice device = list.get(position);
        holder.nameTv.setText(device.getName());
        holder.addressTv.setText(device.getAddress());
        // Checked before the bond state because this adapter only connects bonded devices, so a
        // connected printer would otherwise show as merely paired; both the device object and a
        // matching address are needed, so with bluetoothDevice null the row falls through to the
        // bond test.
        if (BluetoothUtil.bluetoothDevice != null && device.getAddress().equals(BluetoothUtil.BLUETOOTH_ADDR)) {
            holder.statusTv.setText("已连接");
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            holder.statusTv.setText("已配对");
        } else {
            holder.statusTv.setText("未配对");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the adapter was built with any context other than
                // BluetoothPrinterActivity.
                BluetoothPrinterActivity activity = (BluetoothPrinterActivity) context;
                // Bond state is read again at tap time, so a device that finished pairing since
                // the last bind is connected rather than paired a second time.
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    BluetoothUtil.connectBluetooth(BluetoothPrinterAdapter.this, device, activity);
                } else {
                    // createBond only starts pairing and returns at once; the result arrives later
                    // by system broadcast, not from this call.
                    device.createBond();
                }
                // Runs after either branch, so the loading dialog shows both while connecting and
                // while pairing.
                activity.adapterShowLoadingDialog();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PrinterHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView addressTv;
        private TextView statusTv;

        public PrinterHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused when the row is rebound.
            nameTv = (TextView) itemView.findViewById(R.id.item_printer_name_tv);
            addressTv = (TextView) itemView.findViewById(R.id.item_printer_address_tv);
            statusTv = (TextView) itemView.findViewById(R.id.item_printer_status_tv);
        }
    }
}
