package com.calvolor.merchant.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Full order detail. Amounts are strings as received.
 */
public class OrderDetailBean extends BaseOrderBean {
    public String paidAmount;//支付金额
    public String refundAmount;//退款金额
    public String bagAmount;//打包费用
    public String sendPrice;//配送费用
    public String productAmount;//商品价格
    public String actAmount;//活动优惠
    public String orderReceiveTime;//订单接受时间
    public String outerOrderNum;//用户订餐的平台方单据号
    public String outerOrderSeq;//平台商编号
    public String address;//送达地址
    public String sendName;
    public String username;//收货人姓名用户ID
    public String sendPhone;
    public String sendStatus;//配送状态
    public String phone;//收货人电话
    public String orderRemark;
    public String cashAmount;//约定 支付+打包费用+配送费用+商品价格+活动优惠 之和  该字段是说的不优惠之和的那个金额
    public String cashAmountNoOver;//不超卖的金额，该字段作为打印时的数值依据
    public String shopAddress;
    public String refundTime;//退款时间
    public String refundOrderStatus;// 1 用户申请 2 商家审核通过(待用户退货) 12,22,32商家审核不通过 3用户退货(待确认) 4商家确认退货 5商家确认退款(待退款) 6 退款完成(完结) 7平台审核通过(待退货) 8平台审核不通过 (完结)
    public String isAll;//退款方式0-部分退款 1-全额退款 2-海外仓退货
    public String refundStatus;//0未取消,1商家申请,2用户申请,3系统取消 4用户审核通过 5 用户审核未通过 6商家审核通过 7商家审核未通过
    public String refundId;//申请退款的唯一Id
    public String verityReason;//订单核检原因
    public String refundReason;//退款原因
    public String voucherTime;
    public String createTime;//下单时间
    public String applyTime;//申请日期
    /**
     * Both lists use the same item type. orderRefunds carries the per-item refund fields.
     */
    public List<OrderDetailGoodsBean> orderProducts;//订单商品
    public List<OrderDetailGoodsBean> orderRefunds;//申请退款商品

    /**
     * Serializable so it can travel with the Serializable order beans. ChangeProductBean reuses
     * it.
     */
    public static class OrderDetailGoodsBean implements Serializable {
        public String skuPrice;//商品单价
        public String productName;
        public String upc;
        public String id;
        public String originalPrice;//原价
        public int qty;//商品数量
        public String refundQty;//商品数量
        public String refundPrice;//申请退款总价格(商品总数量x商品单价)
        public String discountAmount;//折后价格
        public String promotionAmount;//促销优惠
        public String orderId;
    }
}
