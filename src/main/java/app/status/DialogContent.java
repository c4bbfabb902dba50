/*
 * Mutable holder for four dialog texts, filled through setters and read through getters; each text
 * stays null until its setter is called. The getter names differ from the setter names:
 * getSettingsText returns what setPositiveText stored, and getDismissText returns what
 * setNegativeText stored.
 */
package app.status;

import android.content.Context;

/**
 * The texts of the settings dialog: title, message, the positive (settings) and negative
 * (dismiss) button labels.
 */
public class DialogContent {
    private final Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    public DialogContent(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSettingsText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public String getDismissText() {
        return negativeText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }
}
