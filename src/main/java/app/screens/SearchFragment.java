package app.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvVideoListByCatActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModelVideoCat;

import app.adapter2.SearchSuggestionAdapter;
import app.adapter2.VideoCategoryAdapter;
import app.databinding.SearchBindingBase;
import app.res.ColorIds;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public class SearchFragment extends DialogFragment {
    private SearchBindingBase binding;
    private Activity activity;
    private ArrayList categories = new ArrayList();
    private VideoCategoryAdapter categoryAdapter;
    private SearchSuggestionAdapter searchAdapter;

    /**
     * Handles the keyboard action key. It returns true for the search action even when the input
     * is empty, so that key is consumed either way.
     */
    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is the IME "search" action
        if (i == 3) {
            // Empty input does nothing. Only the two known host activities receive the query and
            // the ad call.
            if (!this.binding.searchInput.getText().toString().equals("")) {
                Activity activity = this.activity;
                if (activity instanceof LuvMainActivity) {
                    dismiss();
                    ((LuvMainActivity) activity).strClickButton = "SearchVid";
                    ((LuvMainActivity) activity).strSearch = binding.searchInput.getText().toString();
                    ((LuvMainActivity) this.activity).showInterstitialAd();
                } else if (activity instanceof LuvVideoListByCatActivity) {
                    dismiss();
                    ((LuvVideoListByCatActivity) activity).mClickButton = "SearchVid";
                    ((LuvVideoListByCatActivity) activity).strSearch = binding.searchInput.getText().toString();
                    ((LuvVideoListByCatActivity) this.activity).showInterstitialAd();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing the text makes the watcher bring the category list back.
     */
    private void onClearClicked(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.searchInput.setText("");
    }

    private void onCloseClicked(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        binding.searchInput.setText("");
        dismiss();
    }


    /**
     * Case-insensitive substring match over the host's suggestions, kept in source order; null
     * entries are skipped. An empty match list is still passed to the adapter. For example, "Lo"
     * matches both "love" and "Hello".
     */
    private void filterSearchResults(String str) {

        ArrayList arrayList = new ArrayList();
        Activity activity = this.activity;
        if (activity instanceof LuvMainActivity) {
            Iterator<String> it = ((LuvMainActivity) activity).searchArrayList.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (next != null && next.toLowerCase().contains(str.toLowerCase())) {
                    arrayList.add(next);
                }
            }
        } else if (activity instanceof LuvVideoListByCatActivity) {
            Iterator<String> it2 = ((LuvVideoListByCatActivity) activity).searchArrayList.iterator();
            while (it2.hasNext()) {
                String next2 = it2.next();
                if (next2 != null && next2.toLowerCase().contains(str.toLowerCase())) {
                    arrayList.add(next2);
                }
            }
        }
        searchAdapter.updateList(arrayList, str);
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is DialogFragment.STYLE_NORMAL.
        setStyle(0, StringRes.searchTheme);
        setCancelable(true);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(ColorIds.statusBar));
        }

        // 4 is SOFT_INPUT_STATE_VISIBLE, which opens the keyboard with the dialog. This throws if
        // the dialog has no window.
        Objects.requireNonNull(getDialog().getWindow()).setSoftInputMode(4);
        binding = (SearchBindingBase) DataBindingUtil.inflate(layoutInflater, IdRes.fragmentSearch, viewGroup, false);
        activity = getActivity();
        // A null listener still marks the container clickable, so taps on it don't reach the views
        // below.
        binding.listContainer.setOnClickListener(null);
        binding.searchInput.requestFocus();
        // Arguments must be set. The value is a JSON array of LuvModelVideoCat; malformed JSON is
        // ignored and leaves the category list empty.
        String string = getArguments().getString("CategoryObject");
        if (string != null && !string.isEmpty()) {
            Gson gson = new Gson();
            try {
                this.categories.addAll(new ArrayList(Arrays.asList((LuvModelVideoCat[]) gson.fromJson(string, LuvModelVideoCat[].class))));
            } catch (Exception unused) {
            }
        }
        this.categoryAdapter = new VideoCategoryAdapter(this.categories, this.activity);
        Activity activity = this.activity;
        if (activity instanceof LuvMainActivity) {
            searchAdapter = new SearchSuggestionAdapter(((LuvMainActivity) activity).searchArrayList, activity);
        } else if (activity instanceof LuvVideoListByCatActivity) {
            searchAdapter = new SearchSuggestionAdapter(((LuvVideoListByCatActivity) activity).searchArrayList, activity);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this.activity);
        binding.historyList.setLayoutManager(linearLayoutManager);
        binding.resultsList.setLayoutManager(linearLayoutManager2);
        binding.historyList.setAdapter(this.categoryAdapter);
        binding.resultsList.setAdapter(this.searchAdapter);
        binding.searchInput.addTextChangedListener(new TextWatcher() { // from class: app.screens.SearchFragment.1
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // Typing hides the category list and shows filtered suggestions; clearing the text
                // restores the categories.
                if (editable.length() > 0) {
                    SearchFragment.this.binding.searchIcon.setVisibility(0);
                    SearchFragment.this.binding.listContainer.setVisibility(8);
                    SearchFragment.this.filterSearchResults(editable.toString());
                    return;
                }
                SearchFragment.this.binding.searchIcon.setVisibility(8);
                SearchFragment.this.binding.listContainer.setVisibility(0);
            }
        });
        binding.searchInput.setOnEditorActionListener((view, i, keyEvent) -> onSearchAction(view, i, keyEvent));
        binding.searchIcon.setOnClickListener(view -> onClearClicked(view));
        binding.clearButton.setOnClickListener(view -> onCloseClicked(view));

        return binding.getRoot();
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
