/*
 * Holds two stock thresholds as strings, so callers must parse them before comparing.
 */
package com.calvolor.merchant.bean.result;

public class StockNumBean {
    public String min;//预警线
    public String max;//起售线
}
