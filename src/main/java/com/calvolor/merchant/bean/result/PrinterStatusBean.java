/*
 * Mirrors the status reply as a data object holding two text fields, the running state and the
 * paper state, with getters and setters and no checks.
 */
package com.calvolor.merchant.bean.result;

/**
 * Response of the printer cloud status call.
 */
public class PrinterStatusBean {
    /**
     * May be null, so read getData() with a check before calling its getters.
     */
    private PrinterStatu data;

    public PrinterStatu getData() {
        return data;
    }

    public void setData(PrinterStatu data) {
        this.data = data;
    }

    public static class PrinterStatu {
        private String running_state;//运行状态，正常时含"正常"
        /**
         * Kept as raw text, like running_state, so callers compare substrings, not codes.
         */
        private String paper_state;//纸张状态

        public String getRunning_state() {
            return running_state;
        }

        public void setRunning_state(String running_state) {
            this.running_state = running_state;
        }

        public String getPaper_state() {
            return paper_state;
        }

        public void setPaper_state(String paper_state) {
            this.paper_state = paper_state;
        }
    }
}
