// Host adjustment for Robolectric, not app code: replaces Robolectric's ShadowTabActivity, whose
// getTabHost() gives a detached TabHost, so that the real TabActivity code runs.
package com.zaldefen.animalfree.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

@Implements(TabActivity.class)
public class RealTabActivityShadow extends ShadowActivityGroup
{
}
