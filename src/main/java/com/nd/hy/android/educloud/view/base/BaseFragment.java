/*
 * Base for fragments with a layout: a subclass gives the layout id and gets afterCreate once its
 * views are bound. Each fragment is registered on the EventBus from onCreate until onDestroy, and
 * has two toast helpers.
 */
package com.nd.hy.android.educloud.view.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Fills the @InjectView fields from this view, so those fields can be used in afterCreate
        // but not before onCreateView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the injected views exist; savedInstanceState is
        // null on a first start.
        afterCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    protected void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast with a custom view: a TextView with the icon drawn to the left of the message.
     */
    protected void showMessageIcon(int iconId, String message) {
        TextView view = new TextView(getActivity());
        view.setText(message);
        view.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        Toast toast = new Toast(getActivity());
        toast.setView(view);
        toast.show();
    }
}
