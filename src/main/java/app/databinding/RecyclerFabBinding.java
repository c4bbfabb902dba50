/*
 * Holds the views of a list screen layout in public final fields: a floating action button, an
 * actions layout, a loading bar, a RecyclerView and a text view. The constructor fills them after
 * ViewDataBinding receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class RecyclerFabBinding extends androidx.databinding.ViewDataBinding {

 @NonNull public final FloatingActionButton addButton;
 @NonNull public final LinearLayout actionsLayout;
 @NonNull public final ProgressBar loadingBar;
 @NonNull public final RecyclerView itemList;
 @NonNull public final TextView emptyText;

 /**
  * Each view parameter has a distinct type, so a misordered call fails to compile.
  */
 protected RecyclerFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
   FloatingActionButton addButton, LinearLayout actionsLayout, ProgressBar loadingBar,
   RecyclerView itemList, TextView emptyText) {
  super(_bindingComponent, _root, _localFieldCount);
  this.addButton = addButton;
  this.actionsLayout = actionsLayout;
  this.loadingBar = loadingBar;
  this.itemList = itemList;
  this.emptyText = emptyText;
 }
}
