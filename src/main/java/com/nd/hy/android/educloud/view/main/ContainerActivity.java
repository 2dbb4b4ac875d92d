/*
 * Opens a settings page by enum tag. start puts the tag and an optional bundle in the intent;
 * onCreate instantiates the tag's fragment class and adds it to the content view.
 */
package com.nd.hy.android.educloud.view.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.educloud.view.base.BaseActivity;

/** Shows the one fragment that its tag names, with the bundle as the fragment's arguments. */
public class ContainerActivity extends BaseActivity {

    public static void start(Activity activity, MenuFragmentTag tag, Bundle bundle) {
        activity.startActivity(new Intent(activity, ContainerActivity.class).putExtra("tag", tag)
                .putExtra("bundle", bundle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the old one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // The tag extra must be present, as start sets it, or this line throws.
            String fragment = ((MenuFragmentTag) getIntent().getSerializableExtra("tag")).fragmentClass.getName();
            getFragmentManager().beginTransaction().add(android.R.id.content,
                    Fragment.instantiate(this, fragment, getIntent().getBundleExtra("bundle"))).commit();
        }
    }
}
