/*
 * A page with no view of its own that only launches a share.
 */
package com.nd.hy.android.educloud.view.setting;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.educloud.R;

/** Sends the app's name through the system share sheet. */
public class ApplicationShareFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
        startActivity(Intent.createChooser(intent, "分享"));
        // Finishes the empty host activity right after the chooser starts, so the user returns to
        // the page that opened it.
        getActivity().finish();
    }
}
