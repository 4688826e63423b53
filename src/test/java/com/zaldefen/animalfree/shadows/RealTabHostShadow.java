// Host adjustment for Robolectric, not app code: replaces Robolectric's ShadowTabHost, whose
// addTab only records the spec, so that the real TabHost code starts each tab's content.
package com.zaldefen.animalfree.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup
{
}
