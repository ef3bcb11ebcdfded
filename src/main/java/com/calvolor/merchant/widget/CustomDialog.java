/*
 * Builds a Dialog from settings gathered in the nested Builder. Each setter returns the builder
 * for chaining. build hands the builder to the private constructor, which applies the layout, the
 * outside-tap behaviour and the size in that order.
 */
package com.calvolor.merchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Dialog made by its Builder: a layout, a style, a size in pixels (0 means wrap_content) and
 * whether a touch outside closes it.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        // A style left unset is 0, which Dialog resolves to the context's default dialog theme.
        super(builder.context, builder.style);
        // view(...) has to be called before build: a layoutId left at 0 names no resource, so
        // inflating it fails.
        setContentView(builder.layoutId);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        // E.g. width(600) with no height call gives a window 600 px wide and wrap_content high;
        // negative sizes also fall back to wrap_content.
        getWindow().setLayout(builder.width > 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.height > 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private Context context;
        private int style;
        private int layoutId;
        private int width;
        private int height;
        private boolean cancelTouchout;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Unset, this stays false, so the dialog stays open when the user taps outside it.
         */
        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Builder view(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Width in pixels.
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /**
         * Height in pixels.
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
