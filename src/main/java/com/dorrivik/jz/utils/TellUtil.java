/*
 * Starts a direct phone call to the number through a tel: URI. The new-task flag lets any context,
 * not just an activity, launch it.
 */
package com.dorrivik.jz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TellUtil {
    /**
     * Dials the number directly (CALL_PHONE must be granted).
     */
    public static void tell(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
