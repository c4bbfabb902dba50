/*
 * Handles the result of reading the Firestore config document. A non-empty base_url_luv is saved,
 * then the connection-problem panel is hidden and the dashboard is reloaded through the activity.
 */
package com.welvanor.luv.luv_activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

class FirestoreConfigListener implements OnCompleteListener {

    private final LuvMainActivity mainActivity;

    FirestoreConfigListener(LuvMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // Each retry tap makes one read. A failed task leaves the stored base URL unchanged.
        if (task.isSuccessful()) {
            DocumentSnapshot document = (DocumentSnapshot) task.getResult();
            if (document != null && document.exists()) {
                // An empty or missing value keeps whatever base URL is already stored.
                if (!TextUtils.isEmpty(document.getString("base_url_luv")))
                    LuvAppPreferences.setBaseUrl(mainActivity.context, document.getString("base_url_luv"));
                mainActivity.binding.appBar.includeConnectionProblem.layoutBody.setVisibility(View.GONE);
                mainActivity.setLoading(true);
                mainActivity.fetchDashboard();
            } else {
                // Re-enables the retry card that the activity disabled before starting this read,
                // so the user can tap again.
                mainActivity.binding.appBar.includeConnectionProblem.cardRoot.setEnabled(true);
                Log.e("checkfirebase", "No such document");
            }
        } else {
            mainActivity.binding.appBar.includeConnectionProblem.cardRoot.setEnabled(true);
            Log.e("checkfirebase", "get failed with " + task.getException().getMessage());
        }
    }
}
