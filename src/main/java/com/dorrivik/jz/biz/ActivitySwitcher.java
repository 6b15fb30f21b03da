/*
 * Turns every fragment screen into an Intent to NaviActivity carrying the fragment's class name
 * and optional arguments, then starts it either plainly or for a result. start() instead opens an
 * activity directly by its class.
 */
package com.dorrivik.jz.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrivik.jz.ui.activity.NaviActivity;

/**
 * Starts screens: a fragment is shown in a NaviActivity, given its class name and arguments.
 */
public class ActivitySwitcher {

    public static void startFragment(Context context, Class<? extends Fragment> fragment) {
        startFragment(context, fragment, null);
    }

    public static void startFragment(Context context, Class<? extends Fragment> fragment, Bundle bundle) {
        context.startActivity(naviIntent(context, fragment, bundle));
    }

    public static void startFrgForResult(Activity activity, Class<? extends Fragment> fragment, int requestCode) {
        // The result returns to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(naviIntent(activity, fragment, null), requestCode);
    }

    /**
     * Clears the activities above an existing instance, so MainActivity restarts rather than stacks.
     */
    public static void start(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private static Intent naviIntent(Context context, Class<? extends Fragment> fragment, Bundle bundle) {
        Intent intent = new Intent(context, NaviActivity.class);
        // The fragment travels as its class-name String, because an Intent extra can carry a
        // String but not a Class.
        intent.putExtra(NaviActivity.EXTRA_FRAGMENT, fragment.getName());
        // With no bundle the extra is left out rather than stored as null.
        if (bundle != null) {
            intent.putExtra(NaviActivity.EXTRA_BUNDLE, bundle);
        }
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
