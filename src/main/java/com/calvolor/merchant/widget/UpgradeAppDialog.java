/*
 * Offers an app upgrade described by an UpgradeAppBean and, on confirmation, downloads the APK
 * through the shared DownloadThread. A horizontal progress dialog appears when the download
 * starts, and ApkUtil installs the file on success. An update value of 0 hides the cancel button
 * and blocks back-cancel; 1 allows dismissal, which records the time in SpUtil; show() does
 * nothing for 2 or any other value. Both dialogs stay open after a successful download when update
 * is 0.
 */
package com.calvolor.merchant.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.CalvoLorApplication;
import com.calvolor.merchant.bean.result.UpgradeAppBean;
import com.calvolor.merchant.utils.ApkUtil;
import com.calvolor.merchant.utils.SpUtil;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.utils.download.DownloadBean;
import com.calvolor.merchant.utils.download.DownloadListener;
import com.calvolor.merchant.utils.download.DownloadRequest;
import com.calvolor.merchant.utils.download.DownloadThread;

public class UpgradeAppDialog extends BaseDialog {
    public final static String apkName = "new_merchant.apk";
    /**
     * 存储路径
     */
    public final static String apkDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    TextView updateContentTv, updateCancelTv, updateSureTv;
    private UpgradeAppBean upgradeAppBean;
    private ProgressDialog progressDialog;
    private String downloadUrl;
    private boolean isFromSettings = false;

    public UpgradeAppDialog(UpgradeAppBean upgradeAppBean) {
        // The current top activity is the dialog's window context, so one must exist when this is
        // constructed.
        super(CalvoLorApplication.topActivity);
        this.upgradeAppBean = upgradeAppBean;
    }

    public void setFromSettings(boolean isFromSettings) {
        this.isFromSettings = isFromSettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app_layout);

        updateContentTv = findViewById(R.id.update_content_tv);
        updateCancelTv = findViewById(R.id.update_cancel_tv);
        updateSureTv = findViewById(R.id.update_sure_tv);
        // An update value of 0 is treated as mandatory: there is no cancel button, and back cannot
        // close the dialog.
        updateCancelTv.setVisibility(upgradeAppBean.update == 0 ? View.GONE : View.VISIBLE);
        setCancelable(upgradeAppBean.update != 0);
        setCanceledOnTouchOutside(false);
        updateSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadUrl = upgradeAppBean.links;
                downloadApk(v.getContext());
            }
        });
        updateCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //存储当前关闭时间
                SpUtil.putLong(v.getContext(), "UPGRADE_APP_IGNORE_TIME", System.currentTimeMillis());
            }
        });
        updateContentTv.setText(upgradeAppBean.content);
    }

    private void downloadApk(final Context context) {
        DownloadRequest request = new DownloadRequest();
        request.setDownLoadDir(apkDir);
        request.setFileName(apkName);
        request.setDownloadUrl(downloadUrl);
        request.setDownloadListener(new DownloadListener() {
            @Override
            public void onStart() {
                // The progress dialog is built once and reused if the download starts again,
                // keeping its cancel handler.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
                    //设置水平进度条
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    //设置进度条的标题
                    progressDialog.setTitle("版本更新中");
                    //设置对话框不可取消
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling stops the singleton downloader and shuts it down,
                                    // which affects every download it is running.
                                    DownloadThread.getInstance().stop();
                                    DownloadThread.getInstance().shutDown();

                                }
                            });
                }
                if (!progressDialog.isShowing())
                    progressDialog.show();
            }

            @Override
            public void onProgress(DownloadBean downloadBean) {
                // The percent is truncated to an int for the progress bar, so 42.9 shows as 42.
                int percent = (int) downloadBean.getPercent();
                progressDialog.setProgress(percent);
            }

            @Override
            public void onSuccess() {
                ApkUtil.installUpgradeApk(context);
                // With a mandatory update, nothing is dismissed, so the user stays on the upgrade
                // screens after the installer is launched.
                if (upgradeAppBean.update != 0) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    dismiss();
                }
            }

            @Override
            public void onError() {
                // On failure, the progress dialog closes but the upgrade dialog stays, so the user
                // can tap confirm again.
                ToastUtil.showToast(context, "更新失败，请稍后重再试");
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                //停止下载
                DownloadThread.getInstance().shutDown();
            }
        });
        DownloadThread.getInstance().executorDownloadFile(request);
    }

    public void resetIgnoreTime(Context context) {
        SpUtil.putLong(context, "UPGRADE_APP_IGNORE_TIME", 0L);
    }

    @Override
    public void show() {
        // Cases 0 and 1 fall through to the real show; 2, and any value not listed, leave the
        // dialog hidden.
        switch (upgradeAppBean.update) {
            case 0:
            case 1:
                super.show();
                break;
            case 2:
                break;
        }
    }
}
