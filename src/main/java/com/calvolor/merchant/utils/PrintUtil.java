/*
 * Builds printer output from ticket line beans and sends an order ticket to a Wi-Fi printer, a
 * Bluetooth printer or POS printing. The choice rests on static printer settings read from
 * BluetoothUtil. toPrintOrderTicket asks the presenter either for ticket data, when a printer is
 * set, or for POS printing. useWifiBlePrintOrderTicket takes ticket data and encodes it with
 * printWifiTicket for the Wi-Fi request, or hands it to BluetoothPrintUtil over the open socket.
 * Both paths report to the view under TAG_USE_WIFI_BLE_PRINTER_OPERATION, and showPrintDialog
 * shows a one-button notice about printer problems.
 */
package com.calvolor.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.PrintTicketInfoBean;
import com.calvolor.merchant.content.HeaderValues;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.handlerorder.listener.OnOperationListener;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.widget.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintUtil {

    /**
     * Encodes the beans as one markup string in which "*" ends a printed line. Tags are chosen
     * from each bean's type and font size, and "#" is escaped at the end.
     */
    public static String printWifiTicket(List<PrintTicketInfoBean> mPrintTicketInfoBeans) {
        StringBuffer mStringBuffer = new StringBuffer();

        // With no beans, or with no Wi-Fi printer number or token, nothing is appended and the
        // result is an empty string.
        if (mPrintTicketInfoBeans != null && mPrintTicketInfoBeans.size() > 0 && !TextUtils.isEmpty(BluetoothUtil
                .WIFI_PRINTER_NUM) && !TextUtils
                .isEmpty(BluetoothUtil.WIFI_PRINTER_TOKEN)) {
            for (int i = 0; i < mPrintTicketInfoBeans.size(); i++) {
                PrintTicketInfoBean mPrintTicketInfoBean = mPrintTicketInfoBeans.get(i);
                int type = mPrintTicketInfoBean.getType();
                int fontSize = mPrintTicketInfoBean.getFontSize();
                int printLine = mPrintTicketInfoBean.getSplitLine();
                String content = mPrintTicketInfoBean.getContent();
                // Types 1 and 2 print the same way and type 3 is plain text. Any other type
                // appends no text, but its split lines are still added below.
                switch (type) {
                    case 1:
                    case 2:
                        // The barcode tag and its content are closed by "*", and the content is
                        // then printed again as text after nine spaces.
                        mStringBuffer.append("<BARC-112>" + content + "*");
                        mStringBuffer.append("<S010>         " + content);
                        break;
                    case 3:
                        // Font tag choice: fontSize 1 and 2 each get their own tag, and any other
                        // value, 0 included, gets the third.
                        if (fontSize == 1) {
                            mStringBuffer.append("<S010>");
                        } else if (fontSize == 2) {
                            mStringBuffer.append("<S001>");
                        } else {
                            mStringBuffer.append("<S121>");
                        }

                        // A literal "*" would end the line early, so it is escaped. For example
                        // "A*B" becomes "A\*B", and with fontSize 1 and splitLine 2 the bean adds
                        // "<S010>A\*B**".
                        if (content.contains("*")) {
                            content = content.replaceAll("\\*", "\\\\*");
                        }
                        mStringBuffer.append(content);
                        break;
                }
                // Runs for every bean, including unhandled types, so each bean adds splitLine
                // extra line endings.
                addSpace(mStringBuffer, printLine);
            }
        }
        Log.e("PrintUtils", mStringBuffer.toString());
        // The log shows the string before "#" is escaped. The returned string has every "#" turned
        // into "\#".
        return mStringBuffer.toString().replace("#", "\\#");
    }

    /**
     * Appends one "*" per line, so zero or a negative count appends nothing.
     */
    public static void addSpace(StringBuffer mStringBuffer, int printLine) {
        for (int i = 0; i < printLine; i++) {
            mStringBuffer.append("*");
        }
    }

    /**
     * 打印小票
     */
    public static void bluetoothPrint(List<PrintTicketInfoBean> mPrintTicketInfoBeans, Context mContext,
                                      final BluetoothPrintSucess sucess) {
        // With no open socket nothing happens and the callback is never called. An empty list
        // shows a toast and also skips the callback.
        if (BluetoothUtil.mSocket != null) {
            if (mPrintTicketInfoBeans != null && mPrintTicketInfoBeans.size() > 0) {
                BluetoothPrintUtil.printData(BluetoothUtil.mSocket, mPrintTicketInfoBeans, mContext, sucess);
            } else {
                ToastUtil.showToast(mContext, "没有可打印数据");
            }
        }
    }

    public interface BluetoothPrintSucess {
        void printResult(boolean isSuccess);
    }

    /**
     * 判断是否有打印设备
     */
    public static boolean isHavePrinter() {
        // A Wi-Fi printer number alone counts as a printer. A Bluetooth printer needs both an
        // address and a device object.
        return !TextUtils.isEmpty(BluetoothUtil.WIFI_PRINTER_NUM) || (!TextUtils.isEmpty(BluetoothUtil.BLUETOOTH_ADDR) &&
                BluetoothUtil.bluetoothDevice != null);
    }

    /**
     * 判断是否有Wifi打印设备
     */
    public static boolean isWifiPrinter() {
        return !TextUtils.isEmpty(BluetoothUtil.WIFI_PRINTER_NUM);
    }

    /**
     * 判断是否有蓝牙打印设备
     */
    public static boolean isBlueToothPrinter() {
        return !TextUtils.isEmpty(BluetoothUtil.BLUETOOTH_ADDR) && BluetoothUtil.bluetoothDevice != null;
    }

    /**
     * @param orderId         订单id
     * @param commonTagBiz    获取打印数据
     */
    public static void toPrintOrderTicket(String orderId, TagPresenter commonTagBiz) {
        // TAG_GET_PRINTER_TICKET_INFO_OPERATION fetches ticket data for the configured printer.
        // TAG_USE_POS_PRINTER_OPERATION sends the order to POS printing instead.
        if (isWifiPrinter() || isBlueToothPrinter()) {
            //如果有打印机
            commonTagBiz.getPrintTicketInfo(OnOperationListener.TAG_GET_PRINTER_TICKET_INFO_OPERATION, orderId);
        } else {
            LogUtil.i("===打印机都不可用====使用pos机打印====>");
            commonTagBiz.posPrintTicket(OnOperationListener.TAG_USE_POS_PRINTER_OPERATION, orderId);
        }
    }

    /**
     * @param printTicketInfoBeans 打印小票数据
     * @param commonTagBiz         打印数据
     */
    public static void useWifiBlePrintOrderTicket(Context context, List<PrintTicketInfoBean> printTicketInfoBeans, TagPresenter commonTagBiz) {
        // Taken before printing so that the Bluetooth callback can report to the same view later.
        CommonTagContact.CommonTagView view = commonTagBiz.getView();
        // This check and the Bluetooth check below are independent, so when both printers are set
        // the ticket is sent to both.
        if (isWifiPrinter()) {
            //使用wifi打印小票
            LogUtil.i("===正在使用wifi打印机打印========>");
            String msg = PrintUtil.printWifiTicket(printTicketInfoBeans);
            Map<String, String> params = new HashMap<>();
            params.put("number", BluetoothUtil.WIFI_PRINTER_NUM);
            params.put("token", BluetoothUtil.WIFI_PRINTER_TOKEN);
            params.put("app_key", HeaderValues.APPLICATION_APP_ID);
            params.put("msg", msg);
            // The Bluetooth callback below also reports under this tag, so the view sees one code
            // for either path.
            commonTagBiz.wifiPrint(OnOperationListener.TAG_USE_WIFI_BLE_PRINTER_OPERATION, params);
        }
        // The result arrives only through the callback. If the socket is not open, the view gets
        // neither success nor failure from this path.
        if (isBlueToothPrinter()) {
            LogUtil.i("===正在使用蓝牙打印机打印========>");
            //直接打印小票
            PrintUtil.bluetoothPrint(printTicketInfoBeans, context, new PrintUtil.BluetoothPrintSucess() {
                @Override
                public void printResult(boolean isSuccess) {
                    if (isSuccess) {
                        LogUtil.i("===正在使用蓝牙打印机打印==成功======>");
                        // Success is reported with a null payload.
                        view.handlerView(OnOperationListener.TAG_USE_WIFI_BLE_PRINTER_OPERATION, null);
                    } else {
                        LogUtil.i("===正在使用蓝牙打印机打印==失败======>");
                        view.handlerFailed(OnOperationListener.TAG_USE_WIFI_BLE_PRINTER_OPERATION);
                    }
                }
            });
        }
    }

    /**
     * The dialog is four fifths of the screen wide. It is shown only for an Activity context that
     * is not finishing. Any other context shows nothing.
     */
    public static void showPrintDialog(final Context context) {
        final CustomDialog mPrintDialog = DialogUtils.createCommonDialog(R.layout.dialog_printsetting_layout,
                context, DensityUtil.getScreenWidth(context) * 4 / 5, 0);
        // Hides the right button, so the left button is the only one, labelled as confirm, and it
        // just dismisses the dialog.
        mPrintDialog.findViewById(R.id.dialog_print_right).setVisibility(View.GONE);
        ((TextView) mPrintDialog.findViewById(R.id.dialog_print_text)).setText(R.string.printer_problem);
        TextView sureBtn = ((TextView) mPrintDialog.findViewById(R.id.dialog_print_left));

        sureBtn.setText(R.string.sure);
        sureBtn.setTextColor(context.getResources().getColor(R.color.text_333));
        mPrintDialog.findViewById(R.id.dialog_print_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrintDialog.dismiss();
            }
        });
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The dialog is built fresh on each call, so this check mostly guards the finishing
            // state of the activity.
            if (!activity.isFinishing() && !mPrintDialog.isShowing()) {
                mPrintDialog.show();
            }
        }
    }
}
