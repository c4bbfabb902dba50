/*
 * Lets the user edit a list of text fields described by a JSON array passed in the "TextJSON"
 * extra, with each row shown by JsonFormAdapter. On a tap on the card, applyTextEdits copies each
 * visible row's input into that row's "replaced_value", applying the row's text_transform for rows
 * of type "text". The updated array is broadcast only when some value differs from before, and the
 * screen closes through onBackPressed 100 ms later.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvanor.luv.luv_globals.LuvGlobals;

import res.ColorIds;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.ResourceIds;

import app.databinding.CardListBinding2;

import app.adapter2.JsonFormAdapter;

import org.json.JSONArray;
import org.json.JSONException;

public class LuvTextPickerActivity extends AppCompatActivity {
    private CardListBinding2 binding;
    private Activity activity;
    private JSONArray textValues;
    private JsonFormAdapter textAdapter;

    private boolean textChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.navigationBar));
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Outside API 26 the screen is locked to portrait; the second call replaces the first,
        // leaving sensor portrait so either upright direction is allowed.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        binding = DataBindingUtil.setContentView(this, IdRes.activityTextPicker);
        activity = this;

        // Setting a null listener still marks these columns clickable, so taps on them are
        // consumed rather than passing to views behind.
        binding.leftColumn.setOnClickListener(null);
        binding.rightColumn.setOnClickListener(null);
        binding.headerLayout.setOnClickListener(this::onBackClicked);

        String textJSON = this.getIntent().getStringExtra("TextJSON");

        // If the extra is not valid JSON array text, the error is logged, no list is shown and the
        // card gets no listener, so applyTextEdits never runs.
        try {
            textValues = new JSONArray(textJSON);
            textAdapter = new JsonFormAdapter(textValues, activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            binding.itemList.setLayoutManager(layoutManager);
            binding.itemList.setAdapter(textAdapter);
            binding.cardView.setOnClickListener(view -> applyTextEdits(layoutManager, view));
        } catch (JSONException ex) {
            Log.e("TextJSON>>>", Log.getStackTraceString(ex));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void applyTextEdits(LinearLayoutManager layoutManager, View clickView) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        // Only rows currently laid out have a view: findViewByPosition returns null for rows
        // scrolled off screen, so those keep their old value.
        for (int i = 0; i < textAdapter.getItemCount(); i++) {
            try {
                LinearLayout view = (LinearLayout) layoutManager.findViewByPosition(i);
                EditText edtTextValue;
                if (view != null) {
                    edtTextValue = (EditText) view.findViewById(ResourceIds.textInputEditText);
                } else {
                    edtTextValue = null;
                }

                if (edtTextValue != null) {
                    // The old value is kept so a change can be detected after the new one is
                    // stored.
                    String replacedValue = textValues.getJSONObject(i).getString("replaced_value");
                    if (!edtTextValue.getText().toString().isEmpty()) {
                        String keyValue = edtTextValue.getText().toString();
                        if (textValues.getJSONObject(i).getString("type").equals("text")) {
                            String textTransform = textValues.getJSONObject(i).getString("text_transform");
                            // Any other transform leaves the text as typed; for example,
                            // "uppercase" turns "ab" into "AB".
                            switch (textTransform) {
                                case "capitalize":
                                    keyValue = LuvGlobals.toTitleCase(keyValue);
                                    break;
                                case "uppercase":
                                    keyValue = keyValue.toUpperCase();
                                    break;
                                case "lowercase":
                                    keyValue = keyValue.toLowerCase();
                                    break;
                            }
                        }
                        textValues.getJSONObject(i).put("replaced_value", keyValue);
                    } else {
                        // An empty field clears the stored value.
                        textValues.getJSONObject(i).put("replaced_value", "");
                    }

                    // compares the stored value with the old one, so a difference in letter case
                    // also counts as a change
                    if (!textValues.getJSONObject(i).getString("replaced_value").equals(replacedValue)) {
                        // textChanged is a field, so once set it stays true for later taps in this
                        // activity.
                        textChanged = true;
                    }
                }
            } catch (Exception ex) {
                // A row missing a key, or whose view is not a LinearLayout, is logged and skipped,
                // and later rows are still processed.
                Log.e("textJson>>>", Log.getStackTraceString(ex));
            }
        }

        Intent broadcastIntent = new Intent("com.welvanor.luv.luv_activity.BR_NEW_IMAGE_CHANGE");
        broadcastIntent.putExtra("IsTextPicker", true);
        broadcastIntent.putExtra("TextValues", textValues.toString());
        // TextValues carries the whole array, including unchanged rows; with no change no
        // broadcast is sent, but the screen still closes.
        if (textChanged) sendBroadcast(broadcastIntent);
        new Handler(Looper.getMainLooper()).postDelayed(this::goBack, 100);
    }

    private void onBackClicked(View view) {
        LuvGlobals.playSound(activity, ColorRes.clickSound);
        onBackPressed();
    }

    private void goBack() {
        onBackPressed();
    }
}
