/*
 * Shows a promotion QR code. initData asks the TagPresenter for the code with tag 0. handlerView
 * casts the result to ExtendCodeBean and draws its url as a square bitmap sized by the dp_260
 * dimension. newInstance attaches an empty argument Bundle.
 */
package com.calvolor.merchant.module.mine.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.ExtendCodeBean;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.QRUtil;

public class QrCodeFragment extends BaseFragment<TagPresenter> implements CommonTagContact.CommonTagView {
    public static QrCodeFragment newInstance() {
        Bundle args = new Bundle();
        QrCodeFragment fragment = new QrCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.extend_qr_code_iv)
    ImageView extendQrCodeIv;

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_extend_qrcode_layout;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        presenter.getVipCode(0);
    }


    @Override
    public void showLoadingDialog(int tag) {
        showLoadingDialog();
    }

    @Override
    public void handlerView(int tag, Object data) {
        ExtendCodeBean bean = (ExtendCodeBean) data;
        // getDimension gives pixels as a float, and the cast drops the fraction; the same value is
        // used for both width and height.
        int size = (int) getResources().getDimension(R.dimen.dp_260);
        Bitmap bitmap = QRUtil.createQRCode(bean.url, size, size, null);
        extendQrCodeIv.setImageBitmap(bitmap);
    }

    @Override
    public void handlerFailed(int tag) {

    }

    @Override
    public void closeLoadingDialog(int tag) {
        closeLoadingDialog();
    }
}
