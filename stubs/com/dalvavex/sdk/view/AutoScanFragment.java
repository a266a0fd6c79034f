// Stand-in for the ID-card scanner SDK's camera view: the licence check fails here (no licence library, no engine), so it scans nothing and says so.
package com.dalvavex.sdk.view;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalvavex.sdk.AutoScanCallback;
import com.jy.init.AuthInit;

/**
 * AutoScanCallback has no failure member: a failed licence means findCardBitmap is never called, so the
 * host activity keeps its RESULT_CANCELED, which every caller of the scanner ignores. The reason is shown here.
 */
public class AutoScanFragment extends Fragment {

    private static final String TAG = "AutoScanFragment";

    /** The callback is never called: no card is ever found here. */
    public static AutoScanFragment newInstance(AutoScanCallback callback) {
        return new AutoScanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        return text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String message = licenceValid() ? "无可用相机，无法扫描" : "授权无效，无法扫描";
        ((TextView) view).setText(message);
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** The SDK's own check: AuthInit verifies the licence through the native library and opens an engine context. */
    private boolean licenceValid() {
        try {
            AuthInit auth = AuthInit.getInstance();
            auth.init();
            return auth.isInited();
        } catch (RuntimeException | LinkageError e) {
            Log.e(TAG, "licence check failed", e);
            return false;
        }
    }
}
