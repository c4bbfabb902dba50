// Stand-in for the Tooltip library (com.tooltip, not served here): a PopupWindow showing the text in a rounded box below its anchor view.
package com.tooltip;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {
    private final View anchor;
    private final PopupWindow popup;
    private boolean shown;

    private Tooltip(Builder builder) {
        anchor = builder.anchor;
        TextView text = new TextView(anchor.getContext());
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        text.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        text.setBackground(background);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(builder.cancelable);
        if (builder.cancelable) text.setOnClickListener(v -> dismiss());
    }

    /** Shows the popup below the anchor once the anchor is in a window. */
    public void show() {
        shown = true;
        anchor.post(() -> {
            if (shown && !popup.isShowing()) popup.showAsDropDown(anchor);
        });
    }

    public void dismiss() {
        shown = false;
        popup.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private boolean cancelable;
        private int cornerRadius, padding, textColor, backgroundColor;
        private String text;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show();
            return tooltip;
        }
    }
}
