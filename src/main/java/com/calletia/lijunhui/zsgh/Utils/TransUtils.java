/*
 * Maps raw weather values to display text or resource ids. It turns compass codes, including
 * P-prefixed variants, into Chinese wind-direction names or angles, and degrees into those same
 * names. It also turns a speed into a Beaufort-style grade, a ten-character timestamp into Chinese
 * date text, and warning type names into mipmap ids. Every method is static and keeps no state.
 * wdrDictionary and getAngleFromWdr accept the same codes, though only wdrDictionary trims them.
 * getWdrFromAngle returns the same sixteen names that wdrDictionary does.
 */
package com.calletia.lijunhui.zsgh.Utils;

import com.calletia.lijunhui.zsgh.R;

/**
 * 风向、风级、发布时间和预警图标的转换工具
 */

public class TransUtils {
    /**
     * The code is trimmed before matching, so " NE " gives 东北风. Null gives 无风向数据, and any unknown
     * code, lowercase included, gives 不存在的风向 rather than throwing. Each P-prefixed code shares its
     * name with a plain code; PPN and N, for example, both give 偏北风.
     */
    public static String wdrDictionary(String wdr) {
        String wdrName;
        if (wdr == null) {
            wdrName = "无风向数据";
        } else {
            switch (wdr.trim()) {
                case "N":
                case "PPN":
                    wdrName = "偏北风";
                    break;
                case "NNE":
                    wdrName = "北到东北风";
                    break;
                case "PNE":
                case "NE":
                    wdrName = "东北风";
                    break;
                case "ENE":
                    wdrName = "东北到东风";
                    break;
                case "E":
                case "PPE":
                    wdrName = "偏东风";
                    break;
                case "ESE":
                    wdrName = "东到东南风";
                    break;
                case "PSE":
                case "SE":
                    wdrName = "东南风";
                    break;
                case "SSE":
                    wdrName = "南到东南风";
                    break;
                case "PPS":
                case "S":
                    wdrName = "偏南风";
                    break;
                case "SSW":
                    wdrName = "南到西南风";
                    break;
                case "PSW":
                case "SW":
                    wdrName = "西南风";
                    break;
                case "WSW":
                    wdrName = "西到西南风";
                    break;
                case "PPW":
                case "W":
                    wdrName = "偏西风";
                    break;
                case "WNW":
                    wdrName = "西到西北风";
                    break;
                case "PNW":
                case "NW":
                    wdrName = "西北风";
                    break;
                case "NNW":
                    wdrName = "北到西北风";
                    break;
                default:
                    wdrName = "不存在的风向";
                    break;
            }
        }
        return wdrName;
    }

    /**
     * Double.valueOf throws NullPointerException on null and NumberFormatException on non-numeric
     * text. The bands are half-open and do not overlap, so at most one test matches; 10.8, for
     * example, fails the 5级 test's < 10.8 and lands in 6级. Speeds below 0.3, negatives and NaN
     * keep the default "0", since no test matches them. That default carries no 级 suffix.
     */
    public static String windClassTrans(String wsp) {
        String windClass = "0";//默认是0级
        double windSpeed = Double.valueOf(wsp);
        if (windSpeed >= 0.3 && windSpeed < 1.6) {
            windClass = "1级";
        }
        if (windSpeed >= 1.6 && windSpeed < 3.4) {
            windClass = "2级";
        }
        if (windSpeed >= 3.4 && windSpeed < 5.5) {
            windClass = "3级";
        }
        if (windSpeed >= 5.5 && windSpeed < 8.0) {
            windClass = "4级";
        }
        if (windSpeed >= 8.0 && windSpeed < 10.8) {
            windClass = "5级";
        }
        if (windSpeed >= 10.8 && windSpeed < 13.9) {
            windClass = "6级";
        }
        if (windSpeed >= 13.9 && windSpeed < 17.2) {
            windClass = "7级";
        }
        if (windSpeed >= 17.2 && windSpeed < 20.8) {
            windClass = "8级";
        }
        if (windSpeed >= 20.8 && windSpeed < 24.5) {
            windClass = "9级";
        }
        if (windSpeed >= 24.5 && windSpeed < 28.5) {
            windClass = "10级";
        }
        if (windSpeed >= 28.5 && windSpeed < 32.6) {
            windClass = "11级";
        }
        if (windSpeed >= 32.6 && windSpeed < 37.0) {
            windClass = "12级";
        }
        if (windSpeed >= 37.0 && windSpeed < 41.4) {
            windClass = "13级";
        }
        if (windSpeed >= 41.4 && windSpeed < 46.1) {
            windClass = "14级";
        }
        if (windSpeed >= 46.1 && windSpeed < 50.9) {
            windClass = "15级";
        }
        if (windSpeed >= 50.9 && windSpeed < 56.0) {
            windClass = "16级";
        }
        if (windSpeed >= 56.0 && windSpeed < 61.2) {
            windClass = "17级";
        }
        // Open top band: 61.2 or more, infinity included, gives 17级以上.
        if (windSpeed >= 61.2) {
            windClass = "17级以上";
        }
        return windClass;
    }

    /**
     * Takes the first ten characters as a four-character year, then two each for month, day and
     * hour, so "0123456789" gives "0123年45月67日89时". Later characters are ignored and nothing is
     * checked for digits. A shorter string throws StringIndexOutOfBoundsException, and null throws
     * NullPointerException.
     */
    public static String transPubTimeFormat(String s) {
        String year = s.substring(0, 4);
        String month = s.substring(4, 6);
        String day = s.substring(6, 8);
        String time = s.substring(8, 10);
        return year + "年" + month + "月" + day + "日" + time + "时";
    }

    /**
     * Matching is exact, with no trimming, and 大雾 and 雾 share one icon. Any unlisted type returns
     * 0, which is never a valid Android resource id, so a caller can test for it. Null throws
     * NullPointerException from the String switch.
     */
    public static int getWarningImgId(String warning_type) {
        int id = 0;
        switch (warning_type) {
            case "降水":
                id = R.mipmap.baoyu;
                break;
            case "台风":
                id = R.mipmap.taifeng;
                break;
            case "强对流":
                id = R.mipmap.leidian;
                break;
            case "大雾":
            case "雾":
                id = R.mipmap.dawu;
                break;
            case "风":
                id = R.mipmap.dafeng;
                break;
        }
        return id;
    }

    /**
     * Each name covers a 22.5-degree sector centred on a multiple of 22.5. North wraps past 360,
     * so 350 gives 偏北风, and 45 gives 东北风. Each sector holds its upper bound, so 11.25 gives
     * 偏北风. Non-numeric input throws.
     */
    public static String getWdrFromAngle(String degree) {
        String wdrName = "";
        double wdrAngle = Double.valueOf(degree);
        // Every double except NaN matches some branch. Negatives pass the <= 11.25 test and values
        // over 360 pass > 348.75, so -30 and 400 both give 偏北风. Only NaN leaves the empty string.
        if (wdrAngle > 348.75 || wdrAngle <= 11.25) {
            wdrName = "偏北风";
        } else if (wdrAngle > 11.25 && wdrAngle <= 33.75) {
            wdrName = "北到东北风";
        } else if (wdrAngle > 33.75 && wdrAngle <= 56.25) {
            wdrName = "东北风";
        } else if (wdrAngle > 56.25 && wdrAngle <= 78.75) {
            wdrName = "东北到东风";
        } else if (wdrAngle > 78.75 && wdrAngle <= 101.25) {
            wdrName = "偏东风";
        } else if (wdrAngle > 101.25 && wdrAngle <= 123.75) {
            wdrName = "东到东南风";
        } else if (wdrAngle > 123.75 && wdrAngle <= 146.25) {
            wdrName = "东南风";
        } else if (wdrAngle > 146.25 && wdrAngle <= 168.75) {
            wdrName = "南到东南风";
        } else if (wdrAngle > 168.75 && wdrAngle <= 191.25) {
            wdrName = "偏南风";
        } else if (wdrAngle > 191.25 && wdrAngle <= 213.75) {
            wdrName = "南到西南风";
        } else if (wdrAngle > 213.75 && wdrAngle <= 236.25) {
            wdrName = "西南风";
        } else if (wdrAngle > 236.25 && wdrAngle <= 258.75) {
            wdrName = "西到西南风";
        } else if (wdrAngle > 258.75 && wdrAngle <= 281.25) {
            wdrName = "偏西风";
        } else if (wdrAngle > 281.25 && wdrAngle <= 303.75) {
            wdrName = "西到西北风";
        } else if (wdrAngle > 303.75 && wdrAngle <= 326.25) {
            wdrName = "西北风";
        } else if (wdrAngle > 326.25 && wdrAngle <= 348.75) {
            wdrName = "北到西北风";
        }
        return wdrName;
    }

    /**
     * Returns the sector centre in degrees clockwise from north, 22.5 apart, so NNE gives 22.5 and
     * WSW gives 247.5. Passing the result to getWdrFromAngle yields the same name wdrDictionary
     * gives for that code; 22.5, for example, maps back to 北到东北风. There is no trim or null check:
     * null throws NullPointerException, and an unknown or padded code returns 0.0, the same as N.
     */
    public static double getAngleFromWdr(String wdr) {
        double angle=0.0;
        switch (wdr){
            case "N":
            case "PPN":
                angle=0.0;
                break;
            case "NNE":
                angle=22.5;
                break;
            case "PNE":
            case "NE":
                angle=45.0;
                break;
            case "ENE":
                angle=67.5;
                break;
            case "E":
            case "PPE":
                angle=90.0;
                break;
            case "ESE":
                angle=112.5;
                break;
            case "PSE":
            case "SE":
                angle=135.0;
                break;
            case "SSE":
                angle=157.5;
                break;
            case "PPS":
            case "S":
                angle=180.0;
                break;
            case "SSW":
                angle=202.5;
                break;
            case "PSW":
            case "SW":
                angle=225.0;
                break;
            case "WSW":
                angle=247.5;
                break;
            case "PPW":
            case "W":
                angle=270.0;
                break;
            case "WNW":
                angle=292.5;
                break;
            case "PNW":
            case "NW":
                angle=315.0;
                break;
            case "NNW":
                angle=337.5;
                break;
        }
        return angle;
    }
}
