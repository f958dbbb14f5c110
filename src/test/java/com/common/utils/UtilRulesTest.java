/*
 * Pins NumberUtil's parsing and size text and DataSourceUtil's empty default and number-as-text
 * storage, using Robolectric for real preferences.
 */
package com.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void numbers() {
        assertEquals(0, NumberUtil.getLongValue(""));
        // Long.parseLong throws NumberFormatException for null too, so null also gives 0.
        assertEquals(0, NumberUtil.getLongValue(null));
        assertEquals(0, NumberUtil.getLongValue("12a"));
        assertEquals(1700000000000L, NumberUtil.getLongValue("1700000000000"));
        // 13107200 / 1048576 is exactly 12.5 and 512000 / 1024 is 500, each shown with one
        // decimal.
        assertEquals("12.5M", NumberUtil.coventApkSize(13107200));
        assertEquals("500.0K", NumberUtil.coventApkSize(512000));
    }

    @Test
    public void localInfoIsEmptyWhenUnsetAndKeepsIntsAsText() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", DataSourceUtil.getLocalInfo(context, "never-saved"));
        DataSourceUtil.setLocalInfo(context, "LOCK_SCTEEN", 5);
        assertEquals("5", DataSourceUtil.getLocalInfo(context, "LOCK_SCTEEN"));
    }
}
