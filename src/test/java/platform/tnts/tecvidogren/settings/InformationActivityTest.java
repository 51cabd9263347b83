/*
 * Checks that tapping the link view on the information screen fires a view intent carrying the web
 * page address.
 */
package platform.tnts.tecvidogren.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.tnts.tecvidogren.R;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    @Test
    public void theLinkOpensItsAddress() {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // Robolectric records the started intent instead of handing it to a browser.
        activity.findViewById(R.id.webPage).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://www.app-info.example"), intent.getData());
    }
}
