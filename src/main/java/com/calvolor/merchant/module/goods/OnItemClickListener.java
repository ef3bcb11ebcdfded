/*
 * Callback through which a tapped goods-class item is handed to its listener.
 */
package com.calvolor.merchant.module.goods;

import com.calvolor.merchant.bean.result.GoodsClassBean;

public interface OnItemClickListener {
    public void OnItemClick(GoodsClassBean item);
}
