// Host adjustment for Robolectric, not app code: ActivityThread.performLaunchActivity, which
// LocalActivityManager uses to start a tab's activity, asks this class with the system context,
// and that is null in Robolectric. No activity here belongs to an SDK sandbox.
package com.zaldefen.animalfree.shadows;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
    isInAndroidSdk = false)
public class SdkSandboxActivityAuthorityShadow
{
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent)
    {
        return false;
    }
}
