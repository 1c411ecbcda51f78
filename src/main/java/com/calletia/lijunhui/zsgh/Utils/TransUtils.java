package com.calletia.lijunhui.zsgh.Utils;

import com.calletia.lijunhui.zsgh.R;

/**
 * 风向、风级、发布时间和预警图标的转换工具
 */

public class TransUtils {
    /**
     * Maps a 16-point compass code to its Chinese name. Each P-prefixed code shares the name of
     * the matching plain code, so PNE and NE both give 东北风. Null gives "无风向数据". Any other unknown
     * code, including lowercase, gives "不存在的风向".
     */
    public static String wdrDictionary(String tempwdr) {
        String wdr;
        if (tempwdr == null) {
            wdr = "无风向数据";
        } else {
            // Trimming lets padded codes such as " NE " match.
            switch (tempwdr.trim()) {
                case "N":
                case "PPN":
                    wdr = "偏北风";
                    break;
                case "NNE":
                    wdr = "北到东北风";
                    break;
                case "PNE":
                case "NE":
                    wdr = "东北风";
                    break;
                case "ENE":
                    wdr = "东北到东风";
                    break;
                case "E":
                case "PPE":
                    wdr = "偏东风";
                    break;
                case "ESE":
                    wdr = "东到东南风";
                    break;
                case "PSE":
                case "SE":
                    wdr = "东南风";
                    break;
                case "SSE":
                    wdr = "南到东南风";
                    break;
                case "PPS":
                case "S":
                    wdr = "偏南风";
                    break;
                case "SSW":
                    wdr = "南到西南风";
                    break;
                case "PSW":
                case "SW":
                    wdr = "西南风";
                    break;
                case "WSW":
                    wdr = "西到西南风";
                    break;
                case "PPW":
                case "W":
                    wdr = "偏西风";
                    break;
                case "WNW":
                    wdr = "西到西北风";
                    break;
                case "PNW":
                case "NW":
                    wdr = "西北风";
                    break;
                case "NNW":
                    wdr = "北到西北风";
                    break;
                default:
                    wdr = "不存在的风向";
                    break;
            }
        }
        return wdr;
    }

    /**
     * Throws NumberFormatException for non-numeric text and NullPointerException for null. Values
     * below 0.3, including negatives, stay "0".
     */
    public static String windClassTrans(String wsp) {
        String windClass = "0";//默认是0级
        double valueOfString = Double.valueOf(wsp);
        // Each lower bound is inclusive and each upper bound exclusive, so 10.8 gives 6级 and 10.79
        // gives 5级.
        if (valueOfString >= 0.3 && valueOfString < 1.6) {
            windClass = "1级";
        }
        if (valueOfString >= 1.6 && valueOfString < 3.4) {
            windClass = "2级";
        }
        if (valueOfString >= 3.4 && valueOfString < 5.5) {
            windClass = "3级";
        }
        if (valueOfString >= 5.5 && valueOfString < 8.0) {
            windClass = "4级";
        }
        if (valueOfString >= 8.0 && valueOfString < 10.8) {
            windClass = "5级";
        }
        if (valueOfString >= 10.8 && valueOfString < 13.9) {
            windClass = "6级";
        }
        if (valueOfString >= 13.9 && valueOfString < 17.2) {
            windClass = "7级";
        }
        if (valueOfString >= 17.2 && valueOfString < 20.8) {
            windClass = "8级";
        }
        if (valueOfString >= 20.8 && valueOfString < 24.5) {
            windClass = "9级";
        }
        if (valueOfString >= 24.5 && valueOfString < 28.5) {
            windClass = "10级";
        }
        if (valueOfString >= 28.5 && valueOfString < 32.6) {
            windClass = "11级";
        }
        if (valueOfString >= 32.6 && valueOfString < 37.0) {
            windClass = "12级";
        }
        if (valueOfString >= 37.0 && valueOfString < 41.4) {
            windClass = "13级";
        }
        if (valueOfString >= 41.4 && valueOfString < 46.1) {
            windClass = "14级";
        }
        if (valueOfString >= 46.1 && valueOfString < 50.9) {
            windClass = "15级";
        }
        if (valueOfString >= 50.9 && valueOfString < 56.0) {
            windClass = "16级";
        }
        if (valueOfString >= 56.0 && valueOfString < 61.2) {
            windClass = "17级";
        }
        if (valueOfString >= 61.2) {
            windClass = "17级以上";
        }
        return windClass;
    }

    /**
     * Expects at least 10 characters laid out as 4 year, 2 month, 2 day and 2 hour digits. Extra
     * characters are ignored, and shorter input throws StringIndexOutOfBoundsException. Leading
     * zeros are kept, because the parts are copied as text.
     */
    public static String transPubTimeFormat(String s) {
        String year = s.substring(0, 4);
        String month = s.substring(4, 6);
        String day = s.substring(6, 8);
        String time = s.substring(8, 10);
        return year + "年" + month + "月" + day + "日" + time + "时";
    }

    /**
     * Returns 0 for any unlisted type, and 0 is never a valid Android resource id, so a 0 result
     * means no icon. Null throws.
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
    public static String getWdrFromAngle(String wdr) {
        String angle = "";
        double wdrAngle = Double.valueOf(wdr);
        if (wdrAngle > 348.75 || wdrAngle <= 11.25) {
            angle = "偏北风";
        } else if (wdrAngle > 11.25 && wdrAngle <= 33.75) {
            angle = "北到东北风";
        } else if (wdrAngle > 33.75 && wdrAngle <= 56.25) {
            angle = "东北风";
        } else if (wdrAngle > 56.25 && wdrAngle <= 78.75) {
            angle = "东北到东风";
        } else if (wdrAngle > 78.75 && wdrAngle <= 101.25) {
            angle = "偏东风";
        } else if (wdrAngle > 101.25 && wdrAngle <= 123.75) {
            angle = "东到东南风";
        } else if (wdrAngle > 123.75 && wdrAngle <= 146.25) {
            angle = "东南风";
        } else if (wdrAngle > 146.25 && wdrAngle <= 168.75) {
            angle = "南到东南风";
        } else if (wdrAngle > 168.75 && wdrAngle <= 191.25) {
            angle = "偏南风";
        } else if (wdrAngle > 191.25 && wdrAngle <= 213.75) {
            angle = "南到西南风";
        } else if (wdrAngle > 213.75 && wdrAngle <= 236.25) {
            angle = "西南风";
        } else if (wdrAngle > 236.25 && wdrAngle <= 258.75) {
            angle = "西到西南风";
        } else if (wdrAngle > 258.75 && wdrAngle <= 281.25) {
            angle = "偏西风";
        } else if (wdrAngle > 281.25 && wdrAngle <= 303.75) {
            angle = "西到西北风";
        } else if (wdrAngle > 303.75 && wdrAngle <= 326.25) {
            angle = "西北风";
        } else if (wdrAngle > 326.25 && wdrAngle <= 348.75) {
            angle = "北到西北风";
        }
        return angle;
    }

    /**
     * Inverse of wdrDictionary: returns the sector's centre angle in degrees clockwise from north,
     * so ENE gives 67.5. Unlike in wdrDictionary, the code is not trimmed. An unknown code returns
     * 0.0, the same as N, and null throws.
     */
    public static double getAngelFromWdr(String wdr) {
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
