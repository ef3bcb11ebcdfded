package com.calvolor.merchant.utils;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.calvolor.merchant.bean.result.PrintTicketInfoBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 蓝牙打印小票: turns the ticket lines into ESC/POS bytes for the connected printer.
 */
public class BluetoothPrintUtil {

    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0};
    private static final byte[] ALIGN_CENTER = {0x1B, 0x61, 1};

    /**
     * Reads each bean as PrintUtil.printWifiTicket does: types 1 and 2 print the content as a
     * CODE128 barcode with the content again as text below it, type 3 prints the content as text,
     * fontSize 1 normal, 2 double width and height, any other value double height. Then splitLine
     * line feeds. Text is GBK. The whole ticket is written at once on the caller's thread and
     * sucess gets whether the write went through.
     */
    public static void printData(BluetoothSocket socket, List<PrintTicketInfoBean> beans, Context context,
                                 PrintUtil.BluetoothPrintSucess sucess) {
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(INIT);
            for (PrintTicketInfoBean bean : beans) {
                String content = bean.getContent();
                switch (bean.getType()) {
                    case 1:
                    case 2:
                        byte[] code = ("{B" + content).getBytes("GBK");
                        data.write(ALIGN_CENTER);
                        // 高度80点, 模块宽2, 不打印可读字符 (the text follows as its own line)
                        data.write(new byte[]{0x1D, 0x68, 80, 0x1D, 0x77, 2, 0x1D, 0x48, 0});
                        data.write(new byte[]{0x1D, 0x6B, 73, (byte) code.length});
                        data.write(code);
                        data.write(("\n" + content + "\n").getBytes("GBK"));
                        data.write(ALIGN_LEFT);
                        break;
                    case 3:
                        int fontSize = bean.getFontSize();
                        data.write(new byte[]{0x1D, 0x21, (byte) (fontSize == 1 ? 0x00 : fontSize == 2 ? 0x11 : 0x01)});
                        data.write(content.getBytes("GBK"));
                        data.write(new byte[]{0x1D, 0x21, 0x00});
                        break;
                }
                for (int i = 0; i < bean.getSplitLine(); i++) {
                    data.write('\n');
                }
            }
            OutputStream out = socket.getOutputStream();
            out.write(data.toByteArray());
            out.flush();
            sucess.printResult(true);
        } catch (IOException e) {
            e.printStackTrace();
            sucess.printResult(false);
        }
    }
}
