package com.calvolor.merchant.bean.result;

/**
 * Response of the printer cloud bind call. errno "0" means success.
 */
public class BindPrinterBean {
    private String errno;
    private BindPrinterInnerBean data;

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public BindPrinterInnerBean getData() {
        return data;
    }

    public void setData(BindPrinterInnerBean data) {
        this.data = data;
    }

    /**
     * One bound Wi-Fi printer: its number and token. connect is local state, kept in the cache.
     */
    public static class BindPrinterInnerBean {
        private String number;
        private String token;
        private boolean connect;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isConnect() {
            return connect;
        }

        public void setConnect(boolean connect) {
            this.connect = connect;
        }
    }
}
