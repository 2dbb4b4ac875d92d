/*
 * Shows the about text and the bottom tip from Config, separated by a blank line, in a TextView
 * built in code with no layout file.
 */
package com.nd.hy.android.educloud.view.setting;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.android.educloud.base.Config;

public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(Config.ABOUT_CONTENT + "\n\n" + Config.ABOUT_BOTTOM_TIP);
        return view;
    }
}
