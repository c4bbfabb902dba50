/*
 * Shows a screen with two images that both open PlayerNameActivity. The start image opens it with
 * isSingleMode true and the end image with false. Each tap first plays the click sound through the
 * Context captured in onCreateView, then starts the activity from that same Context. The inflated
 * binding and that Context are the fragment's only state.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.tictactoy.PlayerNameActivity;

import app.databinding.CardContentBindingBase;
import app.res.ColorRes;
import app.res.IdRes;

public class GameModeFragment extends Fragment {
    /**
     * Set in onCreateView. It holds the two image views that get the click handlers.
     */
    CardContentBindingBase binding;
    Context context;

    public GameModeFragment() {

    }

    /**
     * Both click handlers use context. onCreateView sets it to the hosting activity, so a fragment
     * the system rebuilds through the no-argument constructor has it too.
     */
    public GameModeFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // requireContext throws when the fragment is not attached, so the handlers below never
        // hold a null context.
        context = requireContext();
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = (CardContentBindingBase) androidx.databinding.DataBindingUtil.inflate(layoutInflater, IdRes.fragmentGameMode, viewGroup, false);
        binding.imageStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.playSound(context, ColorRes.clickSound);
                Intent intent = new Intent(context, PlayerNameActivity.class);
                // The two handlers differ only in this boolean extra. Here it is true, and the end
                // image's handler sends false.
                intent.putExtra("isSingleMode", true);
                context.startActivity(intent);
            }
        });
        binding.imageEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.playSound(context, ColorRes.clickSound);
                Intent intent = new Intent(context, PlayerNameActivity.class);
                intent.putExtra("isSingleMode", false);
                context.startActivity(intent);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
