/*
 * Holds one ticket line as plain fields with getters and setters. It does no formatting or
 * checking itself, so the meaning of each number is left to the printing code that reads the line.
 */
package com.calvolor.merchant.bean.result;

/**
 * One line of a print ticket. type: 1/2 barcode, 3 text; fontSize 1/2 or normal;
 * splitLine: number of separator lines after it.
 */
public class PrintTicketInfoBean {
    private int type;
    private int fontSize;
    /**
     * Int field, so it defaults to 0 when it is never set.
     */
    private int fontType;
    private int splitLine;
    /**
     * The text or barcode data for this line; type decides which of the two it is printed as.
     */
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public int getSplitLine() {
        return splitLine;
    }

    public void setSplitLine(int splitLine) {
        this.splitLine = splitLine;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
