/*
 * Popup listing second-level goods categories in a three-column grid, with one highlighted
 * selection. createView sizes the popup and builds the adapter, so setGoodsClassData and
 * initSelectPosition rely on it having run. setGoodsClassData replaces the shown list. Tapping an
 * item moves the highlight, closes the popup and passes that item's bean to the click listener.
 */
package com.calvolor.merchant.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.bean.result.GoodsClassBean;
import com.calvolor.merchant.module.goods.OnItemClickListener;
import com.calvolor.merchant.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：商品管理--->二级分类弹窗 3列显示
 */

public class GoodsSecondClassPop extends BasePopupWindow {
    private RecyclerView classRv;
    private MyAdapter adapter;
    /**
     * Owned by the popup: setGoodsClassData copies the caller's elements in, so later changes to
     * the caller's list are not shown.
     */
    private List<GoodsClassBean> goodsSecondClassList = new ArrayList<>();
    private OnItemClickListener clickListener;

    public GoodsSecondClassPop(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_goods_second_class_layout;
    }

    @Override
    public void createView(View contentView) {
        // The popup is three quarters of the screen width.
        int width = DensityUtil.getScreenWidth(contentView.getContext()) * 3 / 4;
        // E.g. a width of 1080 gives 1080 * 3 / 4 = 810; multiplying first keeps integer division
        // from dropping the fraction early.
        getPopupWindow().setWidth(width);
        classRv = contentView.findViewById(R.id.pop_goods_class_rv);
        classRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        classRv.addItemDecoration(new RecyclerViewItemDecoration(getContext(), RecyclerViewItemDecoration.MODE_GRID,
                ContextCompat.getColor(getContext(), R.color.transparent)));
        adapter = new MyAdapter();
        classRv.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setGoodsClassData(List<GoodsClassBean> goodsClassList) {
        // Clearing and refilling the same list object keeps the adapter reading from it; the
        // selection index is not reset here.
        goodsSecondClassList.clear();
        goodsSecondClassList.addAll(goodsClassList);
        adapter.notifyDataSetChanged();
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        /**
         * Index into goodsSecondClassList of the highlighted item. It starts at 0, so the first
         * item is highlighted until another is tapped.
         */
        private int selectPos = 0;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_second_class_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Context context = holder.itemView.getContext();
            // Every bind sets both color and background, so recycled views never keep a previous
            // item's highlight.
            if (selectPos == position) {
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                holder.tvName.setBackgroundResource(R.drawable.stroke_ff4f4f_solid_fff_corners_bg);
            } else {
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_666));
                holder.tvName.setBackgroundResource(R.drawable.solid_f9f9f9_corners_bg);
            }
            GoodsClassBean classBean = goodsSecondClassList.get(position);
            holder.tvName.setText(classBean.outerCateName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged rebinds all items, so the old highlight clears and the
                    // new one shows; the listener is called after dismiss.
                    selectPos = position;
                    notifyDataSetChanged();
                    dismiss();
                    if (clickListener != null) {
                        clickListener.OnItemClick(classBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return goodsSecondClassList.size();
        }

        public void setSelectPos(int pos) {
            selectPos = pos;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.item_goods_second_class_name_tv);
            }
        }
    }

    /**
     * Only changes the index; the grid shows it at the next bind, such as after setGoodsClassData.
     */
    public void initSelectPosition() {
        adapter.setSelectPos(0);
    }
}
