/*
 * Goods search screen that embeds a goods-management fragment and feeds it a keyword from three
 * sources: the launching intent's "keyWord" extra, the keyboard's search action, and a code
 * returned by CaptureActivity. Each source stores keyWord and then calls searchGoods, which passes
 * the keyword to the fragment and asks it to load matching goods. On back, the activity reports
 * RESULT_OK to its caller only when the fragment says goods status was updated.
 */
package com.calvolor.merchant.module.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseActivity;
import com.calvolor.merchant.module.mine.activity.CaptureActivity;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.utils.LogUtil;

public class SearchGoodsActivity extends BaseActivity<TagPresenter> {

    @BindView(R.id.search_goods_code_ed)
    EditText searchGoodsCodeEd;

    private GoodsManagerFragment goodsManagerFragment;
    private String keyWord;
    /**
     * Request code for the scan screen, matched again in onActivityResult.
     */
    private int REQUEST_TO_CAPTUREACTIVITY = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected TagPresenter createPresenter() {
        // No presenter is built; this screen only drives its embedded fragment.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyWord = getIntent().getStringExtra("keyWord");
        // The fragment is committed here, but searching starts later in onResumeFragments, once
        // fragments are resumed.
        goodsManagerFragment = GoodsManagerFragment.newInstance(true);
        FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.search_goods_fl,goodsManagerFragment);
        transaction.commit();

        searchGoodsCodeEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    //当点击软键盘的‘搜索’按钮时
                    case EditorInfo.IME_ACTION_SEARCH:
                        keyWord = searchGoodsCodeEd.getText().toString();
                        searchGoods();
                        return true;
                    default:
                        break;
                }
                // Other editor actions return false so the default handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        LogUtil.i("==onResumeFragments======>");
        // This runs on every fragment resume. After a scan, onActivityResult has already searched;
        // this block then also writes the scanned code into the field and searches again.
        if(!TextUtils.isEmpty(keyWord)){
            searchGoodsCodeEd.setText(keyWord);
            searchGoodsCodeEd.setSelection(keyWord.length());
            searchGoods();
        }
    }

    /**
     * The load call takes no argument, so the keyword setter has to run first.
     */
    private void searchGoods(){
        goodsManagerFragment.setSearchKeyWord(keyWord);
        goodsManagerFragment.loadGoodsDataByKeyWord();
    }

    @OnClick({R.id.search_goods_scan_img, R.id.search_goods_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_goods_scan_img:
                Intent intent = new Intent(view.getContext(), CaptureActivity.class);
                intent.putExtra("isFromOrder", true);
                startActivityForResult(intent, REQUEST_TO_CAPTUREACTIVITY);
                break;
            case R.id.search_goods_cancel_tv:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The caller learns of a goods status change only through this result, so it is set before
        // the activity finishes.
        if (goodsManagerFragment.isUpdateGoodsStatus()) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_TO_CAPTUREACTIVITY) {
            // The scanned code arrives under "goodsNum" and replaces any typed keyword.
            keyWord = data.getStringExtra("goodsNum");
            searchGoods();
        }
    }
}
