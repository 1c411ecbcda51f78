/*
 * Checks under Robolectric how ParseUtil reads the JSON text it is built with: numbers, strings, a
 * nested object mapped onto Ship's public fields and a JSON array turned into a list, then the
 * fallbacks for absent keys, empty text and no text at all.
 */
package com.zalvidor.appbase.utils;

import com.zalvidor.appbase.utils.parse.ParseUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.List;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ParseUtilTest {
    public static class Ship {
        public String name;
        public int size;
    }

    @Test
    public void readsNumbersTextObjectsAndLists() {
        ParseUtil<Ship> p = new ParseUtil<>("{\"code\":3,\"msg\":\"ok\",\"ship\":{\"name\":\"A\",\"size\":5},\"sub\":{\"n\":7}}");
        assertEquals(3, p.getInt("code"));
        assertEquals("ok", p.getString("msg"));
        Ship ship = p.getObject("ship", Ship.class);
        assertEquals("A", ship.name);
        assertEquals(5, ship.size);
        // getString on an object value gives its JSON text, which the two-argument getInt then
        // searches for n.
        assertEquals(7, p.getInt("n", p.getString("sub")));
        List<Ship> list = p.getList("[{\"name\":\"B\",\"size\":1},{\"name\":\"C\"}]", Ship.class);
        assertEquals(2, list.size());
        assertEquals("C", list.get(1).name);
    }

    @Test
    public void absentKeysAndEmptyText() {
        ParseUtil<Ship> p = new ParseUtil<>("{\"a\":1}");
        // An absent key gives null from the one-argument getString but an empty string from the
        // two-argument form.
        assertNull(p.getString("b"));
        assertEquals("", p.getString("b", "{\"a\":1}"));
        assertNull(p.getObject("b", Ship.class));
        assertEquals(0, p.getInt("b"));
        assertEquals(0, p.getInt("b", "{\"a\":1}"));
        assertTrue(p.getList("", Ship.class).isEmpty());
        assertTrue(p.getList("[]", Ship.class).isEmpty());
        ParseUtil<Ship> none = new ParseUtil<>();
        assertEquals(0, none.getInt("a"));
        assertNull(none.getString("a"));
    }
}
