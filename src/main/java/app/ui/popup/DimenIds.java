/*
 * Six public static, non-final int resource ids, with no methods in the class.
 */
package app.ui.popup;

// Resource ids.
public abstract class DimenIds {
    public static int dimen1 = 2131165925;
    public static int dimen2 = 2131165926;
    public static int dimen3 = 2131165996;
    public static int dimen4 = 2131165997;
    public static int dimen5 = 2131165998;
    public static int dimen6 = 2131165999;
}
