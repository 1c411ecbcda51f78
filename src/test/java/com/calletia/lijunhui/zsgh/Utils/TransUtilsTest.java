package com.calletia.lijunhui.zsgh.Utils;

import com.calletia.lijunhui.zsgh.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class TransUtilsTest {

    @Test
    public void windNamesFromCodes() {
        assertEquals("偏北风", TransUtils.wdrDictionary("N"));
        assertEquals("偏北风", TransUtils.wdrDictionary("PPN"));
        assertEquals("东北风", TransUtils.wdrDictionary(" PNE "));
        assertEquals("北到东北风", TransUtils.wdrDictionary("NNE"));
        assertEquals("东到东南风", TransUtils.wdrDictionary("ESE"));
        assertEquals("西南风", TransUtils.wdrDictionary("SW"));
        assertEquals("北到西北风", TransUtils.wdrDictionary("NNW"));
        assertEquals("无风向数据", TransUtils.wdrDictionary(null));
        assertEquals("不存在的风向", TransUtils.wdrDictionary("ne"));
        assertEquals("不存在的风向", TransUtils.wdrDictionary(""));
    }

    @Test
    public void anglesFromCodesAreNotTrimmedAndUnknownGivesNorth() {
        assertEquals(67.5, TransUtils.getAngelFromWdr("ENE"), 0);
        assertEquals(225.0, TransUtils.getAngelFromWdr("PSW"), 0);
        assertEquals(337.5, TransUtils.getAngelFromWdr("NNW"), 0);
        assertEquals(0.0, TransUtils.getAngelFromWdr("XYZ"), 0);
        assertEquals(0.0, TransUtils.getAngelFromWdr(" E "), 0);
    }

    @Test
    public void windNamesFromAnglesWrapAtNorth() {
        assertEquals("偏北风", TransUtils.getWdrFromAngle("0"));
        assertEquals("偏北风", TransUtils.getWdrFromAngle("350"));
        assertEquals("北到西北风", TransUtils.getWdrFromAngle("348.75"));
        assertEquals("北到东北风", TransUtils.getWdrFromAngle("11.26"));
        assertEquals("东北风", TransUtils.getWdrFromAngle("45"));
        assertEquals("偏南风", TransUtils.getWdrFromAngle("180"));
        assertEquals("西北风", TransUtils.getWdrFromAngle("315"));
        assertThrows(NumberFormatException.class, () -> TransUtils.getWdrFromAngle("NE"));
    }

    @Test
    public void windClassLowerBoundInclusiveUpperExclusive() {
        assertEquals("0", TransUtils.windClassTrans("0.29"));
        assertEquals("0", TransUtils.windClassTrans("-1"));
        assertEquals("1级", TransUtils.windClassTrans("0.3"));
        assertEquals("5级", TransUtils.windClassTrans("10.79"));
        assertEquals("6级", TransUtils.windClassTrans("10.8"));
        assertEquals("10级", TransUtils.windClassTrans("24.5"));
        assertEquals("17级", TransUtils.windClassTrans("61.15"));
        assertEquals("17级以上", TransUtils.windClassTrans("61.2"));
        assertThrows(NumberFormatException.class, () -> TransUtils.windClassTrans(""));
    }

    @Test
    public void publishTimeKeepsLeadingZerosAndNeedsTenCharacters() {
        assertEquals("2024年01月05日08时", TransUtils.transPubTimeFormat("2024010508"));
        assertEquals("2024年01月05日08时", TransUtils.transPubTimeFormat("202401050830"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> TransUtils.transPubTimeFormat("20240105"));
    }

    @Test
    public void warningIconsByTypeAndZeroForOthers() {
        assertEquals(R.mipmap.baoyu, TransUtils.getWarningImgId("降水"));
        assertEquals(R.mipmap.taifeng, TransUtils.getWarningImgId("台风"));
        assertEquals(R.mipmap.leidian, TransUtils.getWarningImgId("强对流"));
        assertEquals(R.mipmap.dawu, TransUtils.getWarningImgId("大雾"));
        assertEquals(R.mipmap.dawu, TransUtils.getWarningImgId("雾"));
        assertEquals(R.mipmap.dafeng, TransUtils.getWarningImgId("风"));
        assertEquals(0, TransUtils.getWarningImgId("高温"));
        assertEquals(0, TransUtils.getWarningImgId(""));
    }
}
