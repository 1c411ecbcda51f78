/*
 * Checks BaseBMapActivity's weather icon and description lookups on an activity that is built but
 * never taken through its lifecycle.
 */
package com.calletia.lijunhui.zsgh.activities;

import com.calletia.lijunhui.zsgh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseBMapActivityTest {
    private final BaseBMapActivity a = Robolectric.buildActivity(BaseBMapActivity.class).get();

    @Test
    public void iconByCodeAndHour() {
        // The hour is read from both 8- and 10-digit times: hours 08 and 19 get day icons, while
        // 07 and 20 get night ones.
        assertEquals(R.mipmap.dqing, a.getIconIDFromWeather("0", "26121808"));
        assertEquals(R.mipmap.dqing, a.getIconIDFromWeather("0", "2026121819"));
        assertEquals(R.mipmap.nqing, a.getIconIDFromWeather("0", "26121807"));
        assertEquals(R.mipmap.nqing, a.getIconIDFromWeather("0", "26121820"));
        assertEquals(R.mipmap.nleizhenyu, a.getIconIDFromWeather("4", "26121824"));
        assertEquals(R.mipmap.dyin, a.getIconIDFromWeather("2", "26121823"));
        assertEquals(R.mipmap.dbaoyu, a.getIconIDFromWeather("23", "26121812"));
        assertEquals(R.mipmap.dbingbao, a.getIconIDFromWeather("冰雹", "26121812"));
        assertEquals(R.mipmap.nan, a.getIconIDFromWeather("99", "26121812"));
        // A time that cannot be read gives 0 instead of an icon; an unknown code such as 99 gives
        // the nan icon.
        assertEquals(0, a.getIconIDFromWeather("0", "bad"));
    }

    @Test
    public void descriptionByCode() {
        assertEquals("晴", a.getDescrFromWeather("0"));
        assertEquals("雷阵雨伴有冰雹", a.getDescrFromWeather("5"));
        // A description passed in is returned unchanged, while an unknown code gives an empty
        // string.
        assertEquals("冰雹", a.getDescrFromWeather("冰雹"));
        assertEquals("", a.getDescrFromWeather("99"));
    }
}
