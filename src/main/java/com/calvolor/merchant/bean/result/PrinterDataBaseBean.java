/*
 * greenDAO entity that stores one vendor's printer binding: the vendor id, the list of bound
 * printers and a Bluetooth address. DaoSession registers the DAO for this entity. The nested
 * converter stores the printer list as a single JSON text value and parses it back into
 * BindPrinterInnerBean objects when read, so the whole list is saved and loaded in one piece.
 */
package com.calvolor.merchant.bean.result;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PrinterDataBaseBean {

    private String vendorId;
    private List<BindPrinterBean.BindPrinterInnerBean> innerBean;
    private String bluetoothAddr;

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public List<BindPrinterBean.BindPrinterInnerBean> getInnerBean() {
        return innerBean;
    }

    public void setInnerBean(List<BindPrinterBean.BindPrinterInnerBean> innerBean) {
        this.innerBean = innerBean;
    }

    public String getBluetoothAddr() {
        return bluetoothAddr;
    }

    public void setBluetoothAddr(String bluetoothAddr) {
        this.bluetoothAddr = bluetoothAddr;
    }

    public PrinterDataBaseBean(String vendorId, List<BindPrinterBean.BindPrinterInnerBean> innerBean, String bluetoothAddr) {
        this.vendorId = vendorId;
        this.innerBean = innerBean;
        this.bluetoothAddr = bluetoothAddr;
    }

    public PrinterDataBaseBean() {
    }

    /**
     * Null maps to null in both directions, so a missing list is stored as null rather than as an
     * empty JSON array.
     */
    public static class BindPrinterInnerBeanConverter implements PropertyConverter<List<BindPrinterBean.BindPrinterInnerBean>, String> {
        @Override
        public List<BindPrinterBean.BindPrinterInnerBean> convertToEntityProperty(String databaseValue) {
            // Example: "[]" parses to an empty list; text that is not a JSON array makes fastjson
            // throw.
            return databaseValue == null ? null : JSON.parseArray(databaseValue, BindPrinterBean.BindPrinterInnerBean.class);
        }

        @Override
        public String convertToDatabaseValue(List<BindPrinterBean.BindPrinterInnerBean> entityProperty) {
            // fastjson writes each printer's fields as JSON keys, and convertToEntityProperty
            // reads those same keys back.
            return entityProperty == null ? null : JSON.toJSONString(entityProperty);
        }
    }
}
