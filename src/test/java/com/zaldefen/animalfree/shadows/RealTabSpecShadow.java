// Host adjustment for Robolectric, not app code: replaces Robolectric's shadow of
// TabHost.TabSpec, so that the real spec keeps its indicator and content strategy.
package com.zaldefen.animalfree.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow
{
}
