/*
 * Reads and writes the stored printer binding for the logged-in vendor through the greenDAO
 * PrinterDataBaseBeanDao. queryAll loads the vendor's row asynchronously and passes it to a
 * listener. updateUserPrinter builds a row from the vendor id, the current Bluetooth address and
 * the given printer entries, and then inserts or updates it.
 */
package com.calvolor.merchant.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calvolor.merchant.base.CalvoLorApplication;
import com.calvolor.merchant.bean.result.BindPrinterBean;
import com.calvolor.merchant.bean.result.PrinterDataBaseBean;
import com.calvolor.merchant.bean.result.PrinterDataBaseBeanDao;
import com.calvolor.merchant.bean.result.UserInfoBean;
import com.calvolor.merchant.stroage.impl.UserInfoCache;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Sqlitehelper {


    public interface QueryListener{
        void querySucess(PrinterDataBaseBean printerDataBean);
    }

    /**
     * Without a cached user or a vendor id nothing is queried and the listener is never called.
     */
    public static void queryAll(Context mContext, final QueryListener listener){
        UserInfoBean mUserInfoBean = UserInfoCache.getUserInfoCache(mContext).getUserInfoBean();
        if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getVendorId())){
            final PrinterDataBaseBeanDao printerDataBaseBeanDao = CalvoLorApplication.getDaoSession()
                    .getPrinterDataBaseBeanDao();
                // unique() expects at most one row per vendor id. Since the last observeOn picks
                // the thread, the callback runs on the RxJava io scheduler, not the main thread.
                printerDataBaseBeanDao.queryBuilder().where(PrinterDataBaseBeanDao.Properties.VendorId.eq(mUserInfoBean.getVendorId()))
                        .rx()
                        .unique()
                        .observeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .subscribe(new Action1<PrinterDataBaseBean>() {
                            @Override
                            public void call(PrinterDataBaseBean printerDataBaseBean) {
                                Log.e("Helper", JSON.toJSONString(printerDataBaseBean));
                                if(listener != null){
                                    listener.querySucess(printerDataBaseBean);
                                }
                            }
                        });
        }
    }

    public static void updateUserPrinter(Context mContext,List<BindPrinterBean.BindPrinterInnerBean> innerBeans,boolean isInsert){
        UserInfoBean mUserInfoBean = UserInfoCache.getUserInfoCache(mContext).getUserInfoBean();
        PrinterDataBaseBean printerDataBaseBean = new PrinterDataBaseBean();
        printerDataBaseBean.setBluetoothAddr(BluetoothUtil.BLUETOOTH_ADDR);
        printerDataBaseBean.setVendorId(mUserInfoBean.getVendorId());
        PrinterDataBaseBeanDao printerDataBaseBeanDao = CalvoLorApplication.getDaoSession()
                .getPrinterDataBaseBeanDao();
        // The vendor id is used as the key for load. This loaded row is only logged.
        PrinterDataBaseBean dataBaseBean = printerDataBaseBeanDao.load(printerDataBaseBean.getVendorId());
        Log.e("Helper","---->"+JSON.toJSONString(dataBaseBean));
        printerDataBaseBean.setInnerBean(innerBeans);
        // With isInsert and no stored row, the row is inserted. With isInsert and a stored row,
        // neither branch runs and nothing is written.
        if(isInsert && printerDataBaseBeanDao.load(printerDataBaseBean.getVendorId()) == null)
            printerDataBaseBeanDao.insert(printerDataBaseBean);
        else if(!isInsert || printerDataBaseBeanDao.load(printerDataBaseBean.getVendorId()) == null){
            printerDataBaseBeanDao.update(printerDataBaseBean);
        }
    }
}
