/*
 * Manages a single Bluetooth printer connection through public static state and lists bonded
 * devices. connectBluetooth cancels any earlier task and starts ConnectBluetoothTask. That task
 * closes the previous mSocket on a background thread, opens a new socket through connectDevice and
 * stores it in mSocket. Back on the main thread it records BLUETOOTH_ADDR and bluetoothDevice,
 * calls the listener, refreshes the adapter and posts a BluetoothConnectSucess event. The
 * WIFI_PRINTER fields hold a network printer's number and token, filled from WifiPrinterCache via
 * getConnectPrinter and setWifiValue; HeaderUtils.logout clears some of these fields.
 */
package com.calvolor.merchant.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.bean.result.request.BluetoothConnectSucess;
import com.calvolor.merchant.module.adapter.BluetoothPrinterAdapter;
import com.calvolor.merchant.stroage.impl.WifiPrinterCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BluetoothUtil {

	/**
	 * Socket of the current connection. It is replaced on every connect attempt and becomes null
	 * when an attempt fails.
	 */
	public static BluetoothSocket mSocket;
	/** * 连接设备asy任务 */
	public static AsyncTask mConnectTask;
	public static String BLUETOOTH_ADDR = null;
	public static String WIFI_PRINTER_NUM = null;
	public static String WIFI_PRINTER_TOKEN = null;
	public static BluetoothDevice bluetoothDevice = null;

	/**
	 * 连接蓝牙
	 * @param device
	 */
	public static void connectBluetooth(BluetoothPrinterAdapter adapter,BluetoothDevice device, ConnectBluetoothListener listener) {
		// Keeps at most one connect task referenced. A task cancelled this way runs onCancelled
		// instead of onPostExecute, so its listener and event are not delivered.
		if (mConnectTask != null) {
			mConnectTask.cancel(true);
			mConnectTask = null;
		}
		mConnectTask = new ConnectBluetoothTask(adapter,listener).execute(device);
	}

	// 判断蓝牙是否打开
	public static boolean isBluetoothOn() {
		boolean bluetoothOn = false;
		// getDefaultAdapter returns null on hardware without Bluetooth; that case counts as off.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// 确认蓝牙可用
		if (mBluetoothAdapter != null) {
			if (mBluetoothAdapter.isEnabled()) {
				bluetoothOn = true;
			}
		}

		return bluetoothOn;
	}

	/**
	 * 获取绑定设备列表
	 */
	public static List<BluetoothDevice> getPairedDevices() {
		List<BluetoothDevice> pairedDeviceList = new ArrayList<>();
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// 获得已经绑定的蓝牙设备列表
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
		// Copies the bonded set into a list in the set's iteration order. No bonded devices yields
		// an empty list.
		if (pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				pairedDeviceList.add(device);
			}
		}
		return pairedDeviceList;
	}

	/**
	 * 获取已配对打印机列表
	 */
	public static List<BluetoothDevice> getPairedPrinterDevices() {
		// Keeps only bonded devices whose major class is IMAGING; printers reporting another major
		// class are left out.
		return getSpecificDevice(BluetoothClass.Device.Major.IMAGING);
	}
	/**
	 * 获取指定设备
	 * @param majorDeviceClass
	 */
	public static List<BluetoothDevice> getSpecificDevice(int majorDeviceClass){
		List<BluetoothDevice> pairedDevices = getPairedDevices();
		List<BluetoothDevice> pairedPrinterDeviceList = new ArrayList<>();

		int printerDeviceType = 0;
		BluetoothClass deviceClass = null;
		for (BluetoothDevice device : pairedDevices) {
			deviceClass = device.getBluetoothClass();
			// A device is kept when its major class equals the requested one; for example, IMAGING
			// requested and IMAGING reported means it is added.
			printerDeviceType = deviceClass.getMajorDeviceClass();
			if (printerDeviceType == majorDeviceClass) {
				pairedPrinterDeviceList.add(device);
			}
		}
		return pairedPrinterDeviceList;
	}

	/**
	 * 打开蓝牙
	 */
	public static void openBluetooth(Activity mContext) {
		Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		 // The user's answer arrives in the activity's onActivityResult with request code 10.
		 mContext.startActivityForResult(enableBtIntent, 10);
	}

	/**
	 * 连接设备，失败时返回null
	 */
	public static BluetoothSocket connectDevice(BluetoothDevice device) {
		BluetoothSocket mmSocket = null;
		try {
			// connect() blocks until the link is up or fails, so this must run off the main
			// thread, as ConnectBluetoothTask does. On IOException the half-open socket is closed,
			// close errors are ignored, and null is returned.
			mmSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
			mmSocket.connect();
		} catch (IOException e1) {

			try {
				if (mmSocket != null) {
					mmSocket.close();
				}
			} catch (IOException e2) {

			}
			mmSocket = null;
		}
		return  mmSocket;
	}

	static  class ConnectBluetoothTask extends AsyncTask<BluetoothDevice, Integer, BluetoothSocket> {

		private BluetoothPrinterAdapter adapter;
		private BluetoothDevice device;
		private ConnectBluetoothListener listener;

		public ConnectBluetoothTask(BluetoothPrinterAdapter adapter ,ConnectBluetoothListener listener) {
			this.adapter = adapter;
			this.listener = listener;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected BluetoothSocket doInBackground(BluetoothDevice... params) {
			// The previous socket is closed before a new one is opened, so only one link is held
			// at a time.
			if(mSocket != null) {
				try {
					mSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Only the first device is used. It is kept in a field so onPostExecute can record its
			// address.
			device = params[0];
			mSocket = connectDevice(device);
			return  mSocket;
		}

		@Override
		protected void onPostExecute(BluetoothSocket bluetoothSocket) {
			BluetoothConnectSucess bluetoothConnectSucess = new BluetoothConnectSucess();
			// Runs on the main thread. The address and device are recorded only on success; a
			// failure clears the device, as the old socket is closed, and keeps the address for a
			// reconnect. The event is posted in both cases, after the listener has been called.
			if(bluetoothSocket != null && bluetoothSocket.isConnected()) {
				bluetoothConnectSucess.setConnectSuccess(true);
				BLUETOOTH_ADDR = device.getAddress();
				bluetoothDevice = device;
				if(listener != null )
				    listener.onConnectSucess();
				if(adapter != null ) {
					// The adapter is refreshed only on success, so its rows keep their previous
					// state after a failure.
					adapter.notificationPosition();
				}
			}else {
				bluetoothConnectSucess.setConnectSuccess(false);
				bluetoothDevice = null;
				if(listener != null )
					listener.onConnectFailed();
			}

			EventBus.getDefault().post(bluetoothConnectSucess);

			super.onPostExecute(bluetoothSocket);
		}
	}

	public static BindPrinterBean.BindPrinterInnerBean getConnectPrinter(Context context){
		try{
			// Only the first cached printer is considered, and it is returned only if it is marked
			// connected. An empty list or any exception while reading the cache gives null.
			WifiPrinterCache wifiPrinterCache = WifiPrinterCache.getWifiCache(context);
			List<BindPrinterBean.BindPrinterInnerBean> totalList = wifiPrinterCache.getList();
			if(totalList.isEmpty()) return null;
			BindPrinterBean.BindPrinterInnerBean connectPrinterBean = totalList.get(0);
			if(connectPrinterBean.isConnect()) {
				return connectPrinterBean;
			}
		}catch (Exception e){
			return null;
		}
		return null;
	}

	public static void setWifiValue(BindPrinterBean.BindPrinterInnerBean connectPrinterBean){
		try{
			// Exceptions are swallowed; a null bean, for example, leaves both fields unchanged.
			BluetoothUtil.WIFI_PRINTER_NUM = connectPrinterBean.getNumber();
			BluetoothUtil.WIFI_PRINTER_TOKEN = connectPrinterBean.getToken();
		}catch (Exception e){

		}
	}

	/**
	 * Called on the main thread from onPostExecute, once per task that finishes without being
	 * cancelled.
	 */
	public interface ConnectBluetoothListener {
		void onConnectSucess();
		void onConnectFailed();
	}

}
