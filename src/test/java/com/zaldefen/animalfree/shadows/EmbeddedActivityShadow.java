// Host adjustment for Robolectric, not app code: Robolectric's ShadowActivity.getParent() ignores
// the parent that Activity.attach records for an activity embedded by LocalActivityManager.
package com.zaldefen.animalfree.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class EmbeddedActivityShadow extends ShadowActivity
{
    @Implementation
    protected Activity getParent()
    {
        Activity parent = super.getParent();
        return parent != null ? parent : ReflectionHelpers.getField(this.realActivity, "mParent");
    }
}
