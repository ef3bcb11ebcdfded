/*
 * Shows a merchant's goods in two columns, with first-level classes on the left and a paged goods
 * list on the right, and lets the user filter, search and edit stock, price and sale status. Each
 * presenter call carries a tag, and handlerView routes the result by that tag: a class result
 * selects the first class and then loads its goods, and a goods result fills or extends the shared
 * list. All filters, the class code, the keyword and the page number live on one GoodsRequest
 * object that every load reuses. In batch mode, buttons in MainActivity open the edit dialog for
 * the checked goods, and values are held in skuId-keyed caches until the save button sends them in
 * one request. When the search flag is set, the class column and the operation bar are hidden and
 * loads go through the keyword instead.
 */
package com.calvolor.merchant.module.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.BaseFragment;
import com.calvolor.merchant.bean.result.GoodsBean;
import com.calvolor.merchant.bean.result.GoodsClassBean;
import com.calvolor.merchant.bean.result.request.GoodsRequest;
import com.calvolor.merchant.contract.CommonTagContact;
import com.calvolor.merchant.module.MainActivity;
import com.calvolor.merchant.module.adapter.GoodsAdapter;
import com.calvolor.merchant.module.adapter.GoodsClassAdapter;
import com.calvolor.merchant.presenter.TagPresenter;
import com.calvolor.merchant.stroage.impl.UserInfoCache;
import com.calvolor.merchant.utils.DensityUtil;
import com.calvolor.merchant.utils.StringUtil;
import com.calvolor.merchant.utils.ToastUtil;
import com.calvolor.merchant.widget.EditGoodsDialog;
import com.calvolor.merchant.widget.GoodsSecondClassPop;
import com.calvolor.merchant.widget.RecyclerViewItemDecoration;
import com.calvolor.merchant.widget.refresh.OHRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The view side of the tag contract; createPresenter hands this fragment to TagPresenter, and
 * results come back through handlerView, handlerFailed and the loading-dialog callbacks.
 */
public class GoodsManagerFragment extends BaseFragment<TagPresenter> implements CommonTagContact.CommonTagView {

    @BindView(R.id.left_class_rv)
    RecyclerView leftClassRv;

    @BindView(R.id.right_goods_rv)
    RecyclerView rightGoodsRv;

    @BindView(R.id.goods_refresh_layout)
    OHRefreshLayout refreshLayout;

    @BindView(R.id.all_second_class_ll)
    RelativeLayout secondClassRl;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.select_tab)
    RadioGroup selectTab;

    @BindView(R.id.all_rb)
    RadioButton allRb;

    @BindView(R.id.all_second_class_tv)
    TextView secondClassTv;

    @BindView(R.id.modify_save_tv)
    TextView modifySaveTv;

    @BindView(R.id.goods_operation_ll)
    LinearLayout goodsOperationLl;

    @BindView(R.id.goods_ll)
    LinearLayout goodLl;

    @BindView(R.id.goods_search_iv)
    ImageView goodsSearchIv;

    @BindView(R.id.all_edit_iv)
    ImageView allEditIv;


    /**
     * Backing list of GoodsClassAdapter; it is refilled in place so the adapter keeps seeing the
     * same instance.
     */
    private List<GoodsClassBean> goodsClassList;

    /**
     * Backing list of GoodsAdapter; holds every page loaded so far, in order.
     */
    private List<GoodsBean> goodsList;

    private GoodsClassAdapter classAdapter;

    private GoodsAdapter goodsAdapter;

    /**
     * Shared request state; tabs, class clicks, the second-class popup, refresh, load-more and
     * search all change fields on it rather than building a new request.
     */
    private GoodsRequest goodsRequest;

    /**
     * Children of the selected first-level class, used as the popup's data; it is reassigned from
     * the bean and may be null or empty, in which case the popup is not shown.
     */
    private List<GoodsClassBean> goodsSecondClassList;

    private GoodsSecondClassPop secondClassPop;

    private EditGoodsDialog dialog;

    /**
     * Read from the arguments in onCreate; decides which views are shown and whether refresh goes
     * through the keyword.
     */
    private boolean isSearch;

    private final int CODE_MODIFY_GOODS_ACT = 0;

    private String searchKeyWord;

    /**
     * Request tags; the sign separates the two status changes, so going online (3) and going
     * offline (-3) get different messages and analytics events.
     */
    private final int TAG_REQUEST_GOODS_CLASS = 1;

    private final int TAG_REQUEST_GOODS = 2;

    private final int TAG_REQUEST_UPDATE_GOODS_ONLINE = 3;
    private final int TAG_REQUEST_UPDATE_GOODS_OFFLINE = -3;

    private final int TAG_REQUEST_EDIT_PRICE = 5;

    private final int TAG_REQUEST_EDIT_STOCK = 6;

    private final int TAG_REQUEST_EDIT_STOCK_PRICE = 7;

    /**
     * 商品信息是否有更新
     */
    private boolean isUpdateGoodsStatus;

    /**
     * 批量修改
     */
    private boolean isModify;

    /**
     * Snapshot of the checked goods, taken when a batch button is pressed; the dialog result is
     * written to these beans.
     */
    private List<GoodsBean> selectGoodsList;

    /**
     * 是否编辑过内容
     */
    private boolean isEditing;

    /**
     * Item opened by a single edit; the single-edit requests and the FLAG_ALL branch take its
     * skuId.
     */
    private GoodsBean editGoodsBean;

    /**
     * Unsaved batch stock values keyed by skuId, reapplied to reloaded pages and sent on save.
     */
    private HashMap<String, String> stockCacheMap;

    /**
     * Unsaved batch prices keyed by skuId, kept in yuan as typed; conversion to fen happens only
     * in getEditParam.
     */
    private HashMap<String, String> priceCacheMap;

    /**
     * Checkbox state shared with GoodsAdapter; it is cleared when batch mode ends.
     */
    private HashMap<String, Boolean> selectCacheMap;


    private String shopSn;
    /**
     * Sku of the last status toggle, kept so the success handler can log it.
     */
    private String saleSkuId;


    /**
     * One reused analytics map; each event overwrites its single key before sending.
     */
    private Map<String, String> eventMap;


    /**
     * The flag goes into the arguments Bundle, so onCreate can read it back when the framework
     * recreates the fragment.
     */
    public static GoodsManagerFragment newInstance(boolean isSearch) {
        Bundle args = new Bundle();
        args.putBoolean("isSearch", isSearch);
        GoodsManagerFragment fragment = new GoodsManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch");
        }
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_manger_layout;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Returns null when the fragment is hosted by any other activity, so the batch buttons and the
     * modify bar are then skipped.
     */
    private MainActivity getMainActivity() {
        return (getActivity() instanceof MainActivity) ? (MainActivity) getActivity() : null;
    }

    @Override
    protected void initData() {

        // Checked before initListener attaches the tab listener, so this does not start a goods
        // load.
        allRb.setChecked(true);

        // Lists and caches must exist before the adapters below, which keep references to
        // goodsList, goodsClassList and selectCacheMap.
        goodsList = new ArrayList<>();
        goodsClassList = new ArrayList<>();
        goodsSecondClassList = new ArrayList<>();
        selectGoodsList = new ArrayList<>();
        stockCacheMap = new HashMap<>();
        priceCacheMap = new HashMap<>();
        selectCacheMap = new HashMap<>();
        eventMap = new HashMap<>();

        // shopSn is only used to build analytics keys.
        UserInfoCache cache = UserInfoCache.getUserInfoCache(getActivity());
        shopSn = cache.getUserInfoBean().getShopSn();

        classAdapter = new GoodsClassAdapter(goodsClassList);
        goodsAdapter = new GoodsAdapter(goodsList, selectCacheMap);
        goodsAdapter.setModify(false);

        // An empty colour means the goods list gets no divider.
        initRv(rightGoodsRv, "");
        rightGoodsRv.setAdapter(goodsAdapter);

        // Creates goodsRequest with no status or stock filter and page 1; every listener and load
        // after this line assumes it exists.
        initRequestParam("", "");

        // In search mode nothing is loaded here; the list stays empty until a refresh or
        // loadGoodsDataByKeyWord runs.
        if (isSearch) {
            leftClassRv.setVisibility(View.GONE);
            goodsOperationLl.setVisibility(View.GONE);
            secondClassRl.setVisibility(View.GONE);
        } else {
            initLp();
            initRv(leftClassRv, "#E0E0E0");
            leftClassRv.setAdapter(classAdapter);
            loadGoodsClassData();
        }
        initListener();
        initRefreshListener();
        setModifyListener();
        initDialog();

    }

    /**
     * 初始化布局
     */
    private void initLp(){
        // The class column takes a quarter of the screen and the goods the rest.
        int w = DensityUtil.getScreenWidth(getActivity());

        // For a 1080 px wide screen this gives 270 px for the classes and 810 px for the goods;
        // multiplying before dividing keeps the second width from rounding down twice.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) leftClassRv.getLayoutParams();
        lp1.width = w / 4;

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) goodLl.getLayoutParams();
        lp2.width = w * 3 / 4;

    }

    private void initRv(RecyclerView recyclerView, String color) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Color.parseColor needs a form such as "#E0E0E0".
        if (!TextUtils.isEmpty(color)) {
            recyclerView.addItemDecoration(new RecyclerViewItemDecoration(1, Color.parseColor(color)).setLastLineVisible(true));
        }
    }

    private void initListener() {

        // A tab change resets only status, lowStocks and the page, so the selected class code and
        // any keyword stay on the request.
        selectTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.all_rb:
                        initRequestParam("", "");
                        break;
                    case R.id.can_buy_rb:
                        // "Can buy" means status "online", "no stock" sets lowStocks to "true",
                        // and "not buy" means status "offline"; "all" clears both.
                        initRequestParam("online", "");

                        break;
                    case R.id.no_stock_rb:
                        initRequestParam("", "true");
                        break;
                    case R.id.not_buy_rb:
                        initRequestParam("offline", "");
                        break;
                }
                loadGoodsData();
            }
        });

        // Picking a first-level class points the popup at its children, filters by the class's own
        // code and resets the second-level label and popup selection.
        classAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(GoodsClassBean goodsClassBean) {
                goodsSecondClassList = goodsClassBean.children;
                goodsRequest.pageNo = 1;
                goodsRequest.cateCode = goodsClassBean.cateCode;

                secondClassTv.setText("全部分类");
                loadGoodsData();

                if (secondClassPop != null) {
                    secondClassPop.initSelectPosition();
                }

            }
        });

        // isOnline is the item's current state, so the request asks for the opposite status;
        // saleSkuId is stored first so the success branch can log it.
        goodsAdapter.setOnGoodsListener(new GoodsAdapter.OnGoodsListener() {
            @Override
            public void onUpdateGoods(boolean isOnline, String skuId) {

                saleSkuId = skuId;

                if (isOnline) {
                    presenter.updateGoodsStatus(TAG_REQUEST_UPDATE_GOODS_OFFLINE, "offline", skuId);
                } else {
                    presenter.updateGoodsStatus(TAG_REQUEST_UPDATE_GOODS_ONLINE, "online", skuId);
                }
            }

            // doPrice decides whether the dialog also offers price or only stock.
            @Override
            public void onEditGoods(GoodsBean goodsBean) {
                editGoodsBean = goodsBean;
                dialog.show();
                if (editGoodsBean.doPrice) {
                    dialog.showStockAndPriceView(editGoodsBean);
                } else {
                    dialog.showStockView(editGoodsBean);
                }
            }

        });

    }


    private void initRefreshListener() {
        // Pull-to-refresh restarts at page 1; handlerView then replaces the list instead of
        // appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goodsRequest.pageNo = 1;
                if (isSearch) {
                    loadGoodsDataByKeyWord();
                } else {
                    loadGoodsData();
                }
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; handlerFailed steps it back if the load
                // fails.
                goodsRequest.pageNo++;
                if (isSearch) {
                    loadGoodsDataByKeyWord();
                } else {
                    loadGoodsData();
                }
            }
        });
    }

    /**
     * 初始化默认请求参数 ""： 全部 "offline" 仅下架 online 可售
     */
    private void initRequestParam(String status, String lowStocks) {
        // Created once; later calls leave cateCode and keyword untouched.
        if (goodsRequest == null) {
            goodsRequest = new GoodsRequest();
        }
        goodsRequest.pageNo = 1;
        goodsRequest.status = status;
        goodsRequest.lowStocks = lowStocks;
    }


    private void loadGoodsClassData() {
        presenter.getGoodsClass(TAG_REQUEST_GOODS_CLASS);
    }

    /**
     * Sends the shared request as it stands, including any keyword set earlier by
     * loadGoodsDataByKeyWord.
     */
    public void loadGoodsData() {

        presenter.getGoodsList(TAG_REQUEST_GOODS, goodsRequest);

    }

    public void loadGoodsDataByKeyWord() {
        // The keyword is copied onto the request on each call, so a changed keyword takes effect
        // on the next load.
        goodsRequest.keyword = searchKeyWord;
        presenter.getGoodsList(TAG_REQUEST_GOODS, goodsRequest);
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
        // A new search starts again from the first page.
        goodsRequest.pageNo = 1;
    }


    @Override
    public void showLoadingDialog(int tag) {
        showLoadingDialog();
    }

    @Override
    public void handlerView(int tag, Object o) {
        // Ends any running refresh or load-more animation first, whatever the tag.
        refreshLayout.finish();
        switch (tag) {
            // Single-item edits and status toggles all end by marking goods as changed and
            // reloading with the current filters from the first page.
            case TAG_REQUEST_EDIT_PRICE:
            case TAG_REQUEST_EDIT_STOCK:
            case TAG_REQUEST_EDIT_STOCK_PRICE:
            case TAG_REQUEST_UPDATE_GOODS_ONLINE:
            case TAG_REQUEST_UPDATE_GOODS_OFFLINE:
                if (tag == TAG_REQUEST_EDIT_STOCK) {
                    // editGoodsBean is the item last opened in the dialog.
                    eventMap.put("shopSn&skuId", shopSn + "&" + editGoodsBean.skuId);
                    // Logged as "shopSn&skuId", for example "S1&K9" for shop S1 and sku K9.
                    MobclickAgent.onEvent(context, "goods_stock", eventMap);
                    ToastUtil.showToast(getActivity(), "修改库存成功");
                } else if (tag == TAG_REQUEST_EDIT_PRICE) {
                    ToastUtil.showToast(getActivity(), "修改价格成功");
                } else if (tag == TAG_REQUEST_EDIT_STOCK_PRICE) {
                    // Batch save: hideModifyLayout clears the caches and reloads the list itself,
                    // so break skips the shared tail below.
                    if (isModify) {
                        ToastUtil.showToast(getActivity(), "商品保存成功");
                        hideModifyLayout();
                        break;
                    } else {
                        ToastUtil.showToast(getActivity(), "修改库存价格成功");
                    }
                } else if (tag == TAG_REQUEST_UPDATE_GOODS_ONLINE) {
                    eventMap.put("shopSn&skuId", shopSn + "&" + saleSkuId);
                    MobclickAgent.onEvent(context, "can_sale", eventMap);
                    ToastUtil.showToast(getActivity(), "修改可售成功");

                } else {
                    eventMap.put("shopSn&skuId", shopSn + "&" + saleSkuId);
                    MobclickAgent.onEvent(context, "no_sale", eventMap);
                    ToastUtil.showToast(getActivity(), "修改不可售成功");
                }
                // Read by callers through isUpdateGoodsStatus().
                isUpdateGoodsStatus = true;
                //重新获取商品的列表
                goodsRequest.pageNo = 1;
                loadGoodsData();
                break;
            case TAG_REQUEST_GOODS_CLASS:
                // A null or empty class list leaves the columns as they are and starts no goods
                // load.
                List<GoodsClassBean> classBeans = (List<GoodsClassBean>) o;
                if (classBeans != null && classBeans.size() != 0) {
                    goodsClassList.clear();
                    goodsClassList.addAll(classBeans);
                    classAdapter.notifyDataSetChanged();

                    // The first class becomes the default: its children feed the popup and its
                    // code filters the goods.
                    goodsSecondClassList = goodsClassList.get(0).children;
                    goodsRequest.cateCode = goodsClassList.get(0).cateCode;


                    secondClassTv.setText("全部分类");

                    // Both lists jump to the top because the selection and the goods are about to
                    // change.
                    classAdapter.setSelectPos(0);
                    leftClassRv.scrollToPosition(0);
                    rightGoodsRv.scrollToPosition(0);

                    if (secondClassPop != null) {
                        secondClassPop.initSelectPosition();
                    }
                    // The page comes from whoever reset it before, for example initRequestParam or
                    // onActivityResult.
                    loadGoodsData();
                }
                break;
            case TAG_REQUEST_GOODS:
                List<GoodsBean> goodsBeans = (List<GoodsBean>) o;

                // Page 1 replaces the list contents and later pages append to it. goodsList is the
                // same instance the adapter holds, so it is cleared and refilled, not reassigned.
                // A null response leaves the list as it is.
                if (goodsBeans != null) {
                    if (goodsRequest.pageNo == 1) {
                        goodsList.clear();
                    }
                    goodsList.addAll(goodsBeans);

                    // Runs before the adapter refresh, so unsaved batch values replace the server
                    // values on the new page.
                    updateModifyGoodsData();

                    goodsAdapter.notifyDataSetChanged();

                    // The empty-result toast is shown only in search mode; an empty category list
                    // shows nothing.
                    if (goodsList.size() == 0) {
                        if (isSearch) {
                            ToastUtil.showToast(getActivity(), "暂无搜索结果");
                        }
                    }
                }
                break;
        }

    }

    /**
     * 更新修改数据
     */
    private void updateModifyGoodsData() {
        // Outside batch mode nothing is reapplied. With stockCacheMap {"A":"5"}, a reloaded bean A
        // with stock "3" shows "5"; a cached empty string is skipped.
        if (isModify) {
            GoodsBean bean;
            for (int i = 0; i < goodsList.size(); i++) {
                bean = goodsList.get(i);
                if (stockCacheMap != null && stockCacheMap.size() > 0) {
                    String stock = stockCacheMap.get(bean.skuId);
                    if (!TextUtils.isEmpty(stock)) {
                        bean.stock = stock;
                    }
                }
                if (priceCacheMap != null && priceCacheMap.size() > 0) {
                    String price = priceCacheMap.get(bean.skuId);
                    if (!TextUtils.isEmpty(price)) {
                        bean.shopPrice = price;
                    }
                }
            }
        }
    }

    @Override
    public void handlerFailed(int tag) {
        refreshLayout.finish();
        // A failed load-more takes its page back, so the next pull asks for it again.
        if (tag == TAG_REQUEST_GOODS && goodsRequest.pageNo > 1) {
            goodsRequest.pageNo--;
        }
        // The loading dialog is closed here on failure; on success closeLoadingDialog(tag) does
        // this.
        closeLoadingDialog();
    }

    @Override
    public void closeLoadingDialog(int tag) {
        closeLoadingDialog();
    }

    private void initDialog() {
        // One dialog serves single and batch edits; its flag tells which fields were changed.
        dialog = new EditGoodsDialog(context);

        dialog.setStockPriceListener(new EditGoodsDialog.OnAllStockPriceListener() {
            @Override
            public void OnStockAndPrice(int flag, String stock, String price) {
                switch (flag) {
                    case EditGoodsDialog.FLAG_ONLY_STOCK: //编辑库存

                        // In batch mode stock is applied only locally and cached, and isEditing
                        // enables the save button; nothing is sent yet.
                        if (isModify) {
                            notifyDataSetChanged(stock, true);
                            isEditing = true;
                            MobclickAgent.onEvent(context, "batch_goods_stock");
                        } else {
                            // Single edit: the stock parameter is "skuId:stock", and the empty
                            // price parameter means no price change.
                            presenter.editStockAndPrice(TAG_REQUEST_EDIT_STOCK, editGoodsBean.skuId + ":" + stock, "");

                        }

                        break;
                    case EditGoodsDialog.FLAG_ONLY_PRICE: //编辑价格
                        if (isModify) {
                            notifyDataSetChanged(price, false);
                            isEditing = true;
                        } else {
                            // The dialog price is in yuan and is sent in fen.
                            double fenPrice = StringUtil.mul(Double.parseDouble(price), 100);
                            String p = StringUtil.formatDecimal(fenPrice);
                            presenter.editStockAndPrice(TAG_REQUEST_EDIT_PRICE, "", editGoodsBean.skuId + ":" + p);
                        }
                        break;
                    case EditGoodsDialog.FLAG_ALL: //编辑价格库存

                        // Builds both parameters from editGoodsBean and sends them in one request;
                        // handlerView then uses isModify to pick the single or batch success path.
                        String pStock = editGoodsBean.skuId + ":" + stock;
                        double fenPrice = StringUtil.mul(Double.parseDouble(price), 100);
                        String p = StringUtil.formatDecimal(fenPrice);
                        String pPrice = editGoodsBean.skuId + ":" + p;

                        presenter.editStockAndPrice(TAG_REQUEST_EDIT_STOCK_PRICE, pStock, pPrice);
                        break;
                    case EditGoodsDialog.FLAG_NONE:
                        ToastUtil.showToast(getActivity(), "没有进行修改");
                        break;
                }
            }

        });
    }

    @OnClick({R.id.all_second_class_ll, R.id.title_right_ll, R.id.title_left_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_second_class_ll:
                // The popup is built on first use; its listener narrows the filter to the chosen
                // second-level code and shows that name in place of the default label.
                if (secondClassPop == null) {
                    secondClassPop = new GoodsSecondClassPop(getActivity());
                    secondClassPop.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void OnItemClick(GoodsClassBean goodsClassBean) {
                            secondClassTv.setText(goodsClassBean.outerCateName);

                            goodsRequest.cateCode = goodsClassBean.cateCode;
                            goodsRequest.pageNo = 1;
                            loadGoodsData();
                        }
                    });
                }
                // The popup opens under the divider line only when the current class has children,
                // and its data is set after it is shown.
                if (goodsSecondClassList != null && goodsSecondClassList.size() != 0) {
                    secondClassPop.showAsDropDown(line);
                    secondClassPop.setGoodsClassData(goodsSecondClassList);
                }

                break;

            case R.id.title_left_ll:
                // In batch mode this button shows the back icon and leaves batch mode; otherwise
                // it opens search, and a RESULT_OK reply reloads the classes.
                if (isModify) {
                    hideModifyLayout();
                } else {
                    Intent i = new Intent(view.getContext(), SearchGoodsActivity.class);
                    startActivityForResult(i, CODE_MODIFY_GOODS_ACT);
                }

                break;
            case R.id.title_right_ll:

                // Saving sends both caches joined by getEditParam in one request; success comes
                // back under TAG_REQUEST_EDIT_STOCK_PRICE with isModify set and ends batch mode.
                if (isModify) {
                    if (!isEditing) {
                        ToastUtil.showToast(getActivity(), "数据没有变动，无需保存");
                    } else {
                        presenter.editStockAndPrice(TAG_REQUEST_EDIT_STOCK_PRICE, getEditParam(stockCacheMap, true),
                                getEditParam(priceCacheMap, false));
                    }

                } else {
                    showModifyLayout();
                }

                break;

        }
    }

    /**
     * Enters batch mode: the adapter shows its modify state, the left title button turns into a
     * back arrow and the save text replaces the edit icon.
     */
    public void showModifyLayout() {
        isModify = true;
        goodsAdapter.setModify(isModify);
        goodsAdapter.notifyDataSetChanged();
        goodsSearchIv.setImageResource(R.drawable.icon_white_back);
        allEditIv.setVisibility(View.GONE);
        modifySaveTv.setVisibility(View.VISIBLE);

        if (getMainActivity() != null) {
            getMainActivity().showGoodsModifyLayout();
        }
    }

    /**
     * Leaving discards unsaved batch values and selections, and then reloads page 1 so locally
     * changed beans are replaced by server data.
     */
    public void hideModifyLayout() {
        isModify = false;
        isEditing = false;
        selectGoodsList.clear();
        goodsAdapter.setModify(isModify);
        goodsAdapter.notifyDataSetChanged();
        goodsSearchIv.setImageResource(R.drawable.icon_goods_search);
        allEditIv.setVisibility(View.VISIBLE);
        modifySaveTv.setVisibility(View.GONE);

        stockCacheMap.clear();
        priceCacheMap.clear();
        selectCacheMap.clear();

        if (getMainActivity() != null) {
            getMainActivity().hideGoodsModifyLayout();
        }
        goodsRequest.pageNo = 1;
        loadGoodsData();
    }

    /**
     * The batch stock and price buttons belong to MainActivity, so their listener is only
     * registered when the fragment is hosted there.
     */
    private void setModifyListener() {

        if (getMainActivity() != null) {
            getMainActivity().setOnStockAndPriceListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.goods_stock_tv:
                            selectGoodsList.clear();
                            // The selection is frozen at the press; checking more goods while the
                            // dialog is open does not change which beans get the value.
                            selectGoodsList.addAll(getSelectGoodsList());

                            if (selectGoodsList.size() == 0) {
                                ToastUtil.showToast(getActivity(), "请选择商品");
                            } else {
                                //编辑库存
                                dialog.show();
                                dialog.showStockView(null);
                            }

                            break;
                        case R.id.goods_price_tv:
                            //编辑价格

                            selectGoodsList.clear();
                            selectGoodsList.addAll(getSelectGoodsList());
                            if (selectGoodsList.size() == 0) {
                                ToastUtil.showToast(getActivity(), "请选择商品");
                            } else {
                                // Permission to change prices is judged only from the first
                                // selected item's doPrice.
                                GoodsBean bean = selectGoodsList.get(0);
                                if (!bean.doPrice) {
                                    ToastUtil.showToast(getActivity(), "用户没有批量修改价格的权限");
                                } else {
                                    dialog.show();
                                    dialog.showPriceView(null);

                                }
                            }

                            break;
                    }
                }
            });
        }
    }


    /**
     * 返回选择的商品
     */
    public List<GoodsBean> getSelectGoodsList() {
        // Collects only goods already loaded into goodsList whose isCheck flag is set, keeping
        // list order.
        List<GoodsBean> selectList = new ArrayList<>();
        GoodsBean bean;
        for (int i = 0; i < goodsList.size(); i++) {
            bean = goodsList.get(i);
            if (bean.isCheck) {
                selectList.add(bean);
            }
        }

        return selectList;
    }


    /**
     * True once any single edit or status change has succeeded.
     */
    public boolean isUpdateGoodsStatus() {
        return isUpdateGoodsStatus;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_MODIFY_GOODS_ACT) {
                goodsRequest.pageNo = 1;
                loadGoodsClassData();
            }
        }
    }

    /**
     * Writes the value to every selected bean and caches it by skuId; a later edit of the same sku
     * overwrites the cached value.
     */
    private void notifyDataSetChanged(String param, boolean isStock) {
        GoodsBean bean;

        for (int i = 0; i < selectGoodsList.size(); i++) {
            bean = selectGoodsList.get(i);

            if (isStock) {
                bean.stock = param;
                stockCacheMap.put(bean.skuId, param);
            } else {
                bean.shopPrice = param;
                priceCacheMap.put(bean.skuId, param);
            }
        }

        goodsAdapter.notifyDataSetChanged();

    }


    /**
     * Joins edits into "skuId:value" pairs separated by "_", so {"A":"5","B":"8"} gives "A:5_B:8"
     * or "B:8_A:5", following HashMap iteration order. An empty map gives "". Prices are parsed as
     * yuan and multiplied by 100 before formatting, so "12.5" becomes 1250 before
     * StringUtil.formatDecimal.
     */
    private String getEditParam(HashMap<String, String> map, boolean isStock) {
        StringBuilder builder = new StringBuilder();

        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String skuId = entry.getKey();
            String p = entry.getValue();

            if (!isStock) {
                double fenPrice = StringUtil.mul(Double.parseDouble(p), 100);
                p = StringUtil.formatDecimal(fenPrice);
            }

            builder.append(skuId)
                    .append(":")
                    .append(p)
                    .append("_");
        }

        // Removes the "_" appended after the last pair.
        return builder.length() > 0 ? builder.deleteCharAt(builder.length() - 1).toString() : "";
    }
}
