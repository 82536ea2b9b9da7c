/*
 * Checks that resource ids from the dimens library and the app's own network security config
 * resolve to real values under Robolectric.
 */
package com.telvora.daisy.word.search;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;

import com.minovex.android.dimens.R$dimen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.xmlpull.v1.XmlPullParser;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void idsResolveToTheirResources() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // One dp in pixels for the current display, so each expected value is the dimen's dp
        // number times this factor.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
        assertEquals(12 * dp, resources.getDimension(R$dimen.dp_12), 0.01);
        assertEquals(0.33f * dp, resources.getDimension(R$dimen.dp_0_33f), 0.01);
        // Negative and fractional dimens scale the same way: -20 gives -20 times the factor.
        assertEquals(-20 * dp, resources.getDimension(R$dimen.dp_negative_20), 0.01);

        XmlResourceParser parser = resources.getXml(R$xml.network_security_config);
        int event;
        // The loop skips START_DOCUMENT and any other non-tag events until it reaches the first
        // element, or the end of the document.
        do {
            event = parser.next();
        } while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT);
        assertEquals("network-security-config", parser.getName());
    }
}
