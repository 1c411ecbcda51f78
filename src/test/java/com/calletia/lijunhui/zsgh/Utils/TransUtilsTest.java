/*
 * Unit tests for the TransUtils conversions: wind names and angles, wind classes, publish times
 * and warning icons. Each test feeds a table of input and expected pairs to check, and then
 * asserts the exception that bad input raises.
 */
package com.calletia.lijunhui.zsgh.Utils;

import com.calletia.lijunhui.zsgh.R;

import org.junit.Test;

import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class TransUtilsTest {

    /** Asserts f(input) equals the expected value for each input, expected pair. */
    private static void check(Function<String, ?> f, Object... pairs) {
        // pairs alternates input and expected value; the input doubles as the assertion message,
        // so a failure names its case.
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(String.valueOf(pairs[i]), pairs[i + 1], f.apply((String) pairs[i]));
        }
    }

    @Test
    public void windNamesFromCodes() {
        // Codes are trimmed before lookup (" PNE "), and a P prefix is accepted (PPN). null has
        // its own message, while lowercase and empty codes are unknown.
        check(TransUtils::wdrDictionary, "N", "偏北风", "PPN", "偏北风", " PNE ", "东北风", "NNE", "北到东北风",
                "ESE", "东到东南风", "SW", "西南风", "NNW", "北到西北风", null, "无风向数据", "ne", "不存在的风向", "", "不存在的风向");
    }

    @Test
    public void anglesFromCodesAreNotTrimmedAndUnknownGivesNorth() {
        // Unlike wdrDictionary, no trimming is done: " E " falls through to the unknown result
        // 0.0, the same as XYZ.
        check(TransUtils::getAngleFromWdr, "ENE", 67.5, "PSW", 225.0, "NNW", 337.5, "XYZ", 0.0, " E ", 0.0);
    }

    @Test
    public void windNamesFromAnglesWrapAtNorth() {
        // Sectors wrap at north: 350 is 偏北风, while 348.75 and 11.26 fall in the neighbouring
        // sectors. Non-numeric input throws.
        check(TransUtils::getWdrFromAngle, "0", "偏北风", "350", "偏北风", "348.75", "北到西北风", "11.26", "北到东北风",
                "45", "东北风", "180", "偏南风", "315", "西北风");
        assertThrows(NumberFormatException.class, () -> TransUtils.getWdrFromAngle("NE"));
    }

    @Test
    public void windClassLowerBoundInclusiveUpperExclusive() {
        // Each class includes its lower bound: 0.3 is 1级 and 10.8 is 6级. Anything below 0.3,
        // negatives included, gives 0, and 61.2 upward gives 17级以上.
        check(TransUtils::windClassTrans, "0.29", "0", "-1", "0", "0.3", "1级", "10.79", "5级", "10.8", "6级",
                "24.5", "10级", "61.15", "17级", "61.2", "17级以上");
        assertThrows(NumberFormatException.class, () -> TransUtils.windClassTrans(""));
    }

    @Test
    public void publishTimeKeepsLeadingZerosAndNeedsTenCharacters() {
        check(TransUtils::transPubTimeFormat, "2024010508", "2024年01月05日08时", "202401050830", "2024年01月05日08时");
        assertThrows(StringIndexOutOfBoundsException.class, () -> TransUtils.transPubTimeFormat("20240105"));
    }

    @Test
    public void warningIconsByTypeAndZeroForOthers() {
        check(TransUtils::getWarningImgId, "降水", R.mipmap.baoyu, "台风", R.mipmap.taifeng, "强对流", R.mipmap.leidian,
                "大雾", R.mipmap.dawu, "雾", R.mipmap.dawu, "风", R.mipmap.dafeng, "高温", 0, "", 0);
    }
}
