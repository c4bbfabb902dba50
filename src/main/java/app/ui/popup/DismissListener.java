/*
 * Names PopupWindow.OnDismissListener in this package without adding any method.
 */
package app.ui.popup;

import android.widget.PopupWindow;

public interface DismissListener extends PopupWindow.OnDismissListener{}
