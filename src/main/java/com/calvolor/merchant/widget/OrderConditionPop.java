/*
 * A drop-down popup with three four-column grids of order filters: source, status and in-machine
 * state, each loaded from a string array resource. Tapping an item highlights it and writes its
 * label and a matching code straight into the shared OrderCondition for that grid. Confirm
 * snapshots each grid's selected position and condition, then dismisses. The dismiss listener
 * restores the last snapshot when confirm was not pressed and always reports the three conditions
 * to the listener. showAsDropDown clears the confirm flag on each open, so every session starts
 * unconfirmed.
 */
package com.calvolor.merchant.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.calvolor.merchant.R;
import com.calvolor.merchant.base.adapter.BaseRecyclerViewAdapter;
import com.calvolor.merchant.base.adapter.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderConditionPop extends BasePopupWindow {
    private RecyclerView orderSourceRv;
    private RecyclerView orderStatusRv;
    private RecyclerView orderInMachineRv;
    private TextView confirmTxt;
    private Button bottomBtn;
    private OrderConditionAdapter sourceAdapter;
    private OrderConditionAdapter statusAdapter;
    private OrderConditionAdapter inMachineAdapter;
    private List<String> sourcesList;
    private List<String> statusList;
    private List<String> inMachineList;
    /**
     * 点击确认再关闭
     */
    private boolean isConfirm;


    /**
     * Working conditions that item clicks overwrite in place. These same instances are handed to
     * the listener, so their fields, not their identities, carry the result.
     */
    private OrderCondition sourceCondition;
    private OrderCondition statusCondition;
    private OrderCondition inMachineCondition;

    /**
     * Grid positions as of the last confirm. They start at 0, matching each adapter's initial
     * selectPos, so a cancelled first session highlights the first item again.
     */
    private int sourcePosition = 0;
    private int statusPosition = 0;
    private int inMachinePosition = 0;
    /**
     * The conditions last confirmed, which the dismiss listener copies back with the positions.
     */
    private OrderCondition confirmedSource = new OrderCondition();
    private OrderCondition confirmedStatus = new OrderCondition();
    private OrderCondition confirmedInMachine = new OrderCondition();

    public OrderConditionPop(Context context) {
        super(context);

    }





    @Override
    public int getLayoutId() {
        return R.layout.pop_search_order_select_condition_layout;
    }

    @Override
    public void createView(View contentView) {
        orderSourceRv = (RecyclerView) contentView.findViewById(R.id.search_order_source_rv);
        orderStatusRv = (RecyclerView) contentView.findViewById(R.id.search_order_status_rv);
        orderInMachineRv = (RecyclerView) contentView.findViewById(R.id.search_order_in_machine_rv);
        confirmTxt = (TextView) contentView.findViewById(R.id.search_order_confirm_tv);
        bottomBtn = (Button) contentView.findViewById(R.id.search_order_bottom_btn);

        // These must exist before any grid is tapped, because the adapters' click handlers write
        // into them.
        sourceCondition = new OrderCondition();
        statusCondition = new OrderCondition();
        inMachineCondition = new OrderCondition();

        initRv(orderSourceRv);
        initRv(orderStatusRv);
        initRv(orderInMachineRv);
        // initAdapter must run before setAdapter, since it creates the three adapters that are
        // attached next.
        initAdapter();
        orderSourceRv.setAdapter(sourceAdapter);
        orderStatusRv.setAdapter(statusAdapter);
        orderInMachineRv.setAdapter(inMachineAdapter);

        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isConfirm = true;
                // Snapshot the highlights first. The dismiss listener reads these positions back
                // on any later unconfirmed close.
                sourcePosition = sourceAdapter.getSelectPos();
                statusPosition = statusAdapter.getSelectPos();
                inMachinePosition = inMachineAdapter.getSelectPos();
                // Copying field values, rather than sharing the objects, keeps the snapshot
                // unchanged by later taps in the working conditions.
                confirmedSource.copyFrom(sourceCondition);
                confirmedStatus.copyFrom(statusCondition);
                confirmedInMachine.copyFrom(inMachineCondition);
                dismiss();
            }
        });

        // This runs on every close, including the bottom button. Without confirm, each grid goes
        // back to its last confirmed highlight and condition.
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isConfirm){
                    sourceAdapter.setSelectPos(sourcePosition);
                    statusAdapter.setSelectPos(statusPosition);
                    inMachineAdapter.setSelectPos(inMachinePosition);
                    sourceCondition.copyFrom(confirmedSource);
                    statusCondition.copyFrom(confirmedStatus);
                    inMachineCondition.copyFrom(confirmedInMachine);
                }
                // The item click sets the condition objects directly, so on confirm they hold the
                // last tapped items.
                if (listener != null) {
                    listener.OnConditionSelect(isConfirm, sourceCondition, statusCondition,inMachineCondition);
                }
            }
        });

        // Closes without setting isConfirm, so the dismiss listener rolls the grids back and
        // reports isConfirm false.
        bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View view) {
        super.showAsDropDown(view);
        // Reset after showing so that this session's close counts as unconfirmed unless confirm is
        // tapped.
        isConfirm = false;
    }

    private void initRv(RecyclerView recyclerView){
        // Four columns per row, with a decoration using the transparent colour for spacing between
        // cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(),RecyclerViewItemDecoration.MODE_GRID, ContextCompat.getColor(getContext(),R.color.transparent)));
    }

    private void initAdapter(){
        sourcesList = new ArrayList<>();
        // Copies the resource array into a new list that the adapter takes as its data.
        sourcesList.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.orderSources)));
        // The third argument picks which working condition this adapter's clicks write to: 0
        // source, 1 status, 2 in-machine.
        sourceAdapter = new OrderConditionAdapter(getContext(),sourcesList,0);

        statusList = new ArrayList<>();
        statusList.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.orderStatus)));
        statusAdapter = new OrderConditionAdapter(getContext(),statusList,1);

        inMachineList = new ArrayList<>();
        inMachineList.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.orderInMachine)));
        inMachineAdapter = new OrderConditionAdapter(getContext(),inMachineList,2);
    }


    class OrderConditionAdapter extends BaseRecyclerViewAdapter<String>{
        /**
         * Index of the highlighted item. It defaults to 0, so the first item appears selected
         * until a tap or setSelectPos changes it.
         */
        private int selectPos;

        /**
         * 0 来源
         * 1 状态
         * 2 入机状态
         */
        private int type;

        OrderConditionAdapter(Context context, List<String> datas,int type) {
            super(context, datas);
            this.type = type;
        }

        public int getSelectPos() {
            return selectPos;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
            // Redraws every item, because both the old and the new highlighted cell change colour.
            notifyDataSetChanged();
        }

        @Override
        public void onBind(RecyclerView.ViewHolder holder, final int position) {
            SourceViewHolder viewHolder = (SourceViewHolder)holder;
            final String condition = mDatas.get(position);
            viewHolder.itemOrderConditionNameTv.setText(condition);
            // Exactly one cell per grid gets the filled red background with white text; every
            // other cell gets the light background with grey text.
            if (selectPos == position){
                viewHolder.itemOrderConditionNameTv.setBackgroundResource(R.drawable.solid_ff4f4f_corners_bg);
                viewHolder.itemOrderConditionNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            }else {
                viewHolder.itemOrderConditionNameTv.setBackgroundResource(R.drawable.solid_fafafb_corners_bg);
                viewHolder.itemOrderConditionNameTv.setTextColor(ContextCompat.getColor(getContext(),R.color.text_999));
            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is captured per bind. The full refresh that follows
                    // rebinds all cells, so each cell's click always uses its current index.
                    selectPos = position;
                    notifyDataSetChanged();
                    String code ;
                    // Routes the tapped label to this adapter's condition and maps it to a code.
                    // For example, tapping 美团 in the source grid sets conditionName to 美团 and
                    // conditionCode to 20.
                    switch (type){
                        case 0:
                            //来源：1 自营,10 百度,20 美团,30 京东,40 饿了么
                            sourceCondition.conditionName = condition;
                            if ("自营".equals(condition)){
                                code = "1";
                            }else if ("百度".equals(condition)){
                                code = "10";
                            }else if ("美团".equals(condition)){
                                code = "20";
                            }else if ("京东".equals(condition)){
                                code = "30";
                            }else if ("饿了么".equals(condition)){
                                code = "40";
                            } else {
                                // A label outside the five known sources, such as 全部, stores an
                                // empty code.
                                code = "";
                            }
                            sourceCondition.conditionCode = code;
                            break;
                        case 1:
                            //"待接单","已接单","已完成","已发货","已取消"
                            statusCondition.conditionName = condition;
                            if ("待接单".equals(condition)){
                                code = "WAIT_CONFIRM";
                            }else if ("已接单".equals(condition)){
                                code = "CONFIRM_ORDER";
                            }else if ("已完成".equals(condition)){
                                code = "IS_FINISHED";
                            }else if ("已发货".equals(condition)){
                                code = "SEND_ORDER";
                            }else if ("已取消".equals(condition)){
                                code = "CANCEL_ORDER";
                            } else {
                                // Any status label not listed above, such as 全部, also ends with an
                                // empty code.
                                code = "";
                            }
                            statusCondition.conditionCode = code;
                            break;
                        case 2:
                            //"待入机","已入机","已冲销"
                            inMachineCondition.conditionName = condition;
                            if ("待入机".equals(condition)){
                                code = "SO_WAIT";
                            }else if ("已入机".equals(condition)){
                                code = "SO_SUCCESS";
                            }else if ("已冲销".equals(condition)){
                                code = "SO_RESET";
                            } else {
                                // Any in-machine label not listed above ends with an empty code.
                                code = "";
                            }
                            inMachineCondition.conditionCode = code;
                            break;
                            default:
                                break;
                    }

                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so the RecyclerView adds the view itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_order_condition_layout, parent,false);
            return new SourceViewHolder(view);
        }

        class SourceViewHolder extends BaseRecyclerViewHolder{
            @BindView(R.id.item_order_condition_name_tv)
            TextView itemOrderConditionNameTv;
            public SourceViewHolder(View view) {
                super(view);
            }
        }
    }


    /**
     * Optional. When it is null, dismissal still restores the state but reports nothing.
     */
    private OnConditionSelectListener listener;

    public void setOnConditionSelectListener(OnConditionSelectListener listener) {
        this.listener = listener;
    }

    public interface OnConditionSelectListener{
        /**
         * 筛选来源、状态和入机状态
         */
        void OnConditionSelect(boolean isConfirm,OrderCondition sourceCondition,OrderCondition statusCondition,OrderCondition inMachineCondition);
    }

    /**
     * A selected filter as a display name plus a code. A new instance holds 全部 with an empty code
     * until an item click or copyFrom replaces them.
     */
    public static class OrderCondition{
        /**
         * 选择的条件名称
         */
        public String conditionName = "全部";
        /**
         * 条件code
         */
        public String conditionCode = "";

        /**
         * Overwrites both fields from the other condition. Callers keep the same instances, and
         * the popup relies on this for its snapshot and restore.
         */
        void copyFrom(OrderCondition condition) {
            conditionName = condition.conditionName;
            conditionCode = condition.conditionCode;
        }
    }
}
