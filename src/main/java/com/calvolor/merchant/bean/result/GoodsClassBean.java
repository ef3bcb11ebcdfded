/*
 * One product category node; children holds nested subcategories of the same type, forming a tree.
 */
package com.calvolor.merchant.bean.result;

import java.util.List;

public class GoodsClassBean {
    public String cateCode;
    public String parentCateCode;
    public String outerCateName;
    public String remark;
    public long shopSn;
    public String channel;
    public int sort;
    public List<GoodsClassBean> children;
}
