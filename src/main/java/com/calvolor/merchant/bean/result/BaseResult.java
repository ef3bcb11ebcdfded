package com.calvolor.merchant.bean.result;

/**
 * Envelope of every app API response. code "0000" means success; data holds the payload.
 * total/totalReward/totalPageNum come with paged lists.
 */
public class BaseResult<T> {
    private String code;
    private String msg;
    private T data;
    public int total;
    public String totalReward;
    public int totalPageNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
