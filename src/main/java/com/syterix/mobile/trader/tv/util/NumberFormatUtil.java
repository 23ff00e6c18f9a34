/*
 * Formats numbers for display and parses strings leniently. Most formatters build a
 * java.text.DecimalFormat, which rounds half-even by default and takes its separators from the
 * default locale. They either group digits in threes or set grouping size 0 to leave separators
 * out. The 万/亿 helpers divide by 10^4 or 10^8 and hand off to the private two-decimal formatters.
 * The safe parsers return 0 instead of throwing, while the sign-stripping parsers throw on bad
 * input.
 */
package com.syterix.mobile.trader.tv.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatUtil {

    /**
     * 最多2位小数，千分位，为0时显示“0”
     */
    public static String formatGroupedAmount(double d) {
        // Otherwise the value gets up to two decimals with grouping; for example, 1234.5 gives
        // 1,234.5 under a comma locale.
        if (d == 0) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(0);
        df.setGroupingSize(3);
        return df.format(d);
    }

    /**
     * 万元亿元显示
     */
    public static String formatYuanWanYi(Object balance) {
        if (balance == null) {
            return "0(元)";
        }

        // 余额
        double yi = Double.valueOf(balance.toString());

        // The thresholds are strict, so exactly 10000 stays in yuan as "10000.00(元)" while 150000
        // gives "15.00(万)". A non-numeric value throws NumberFormatException from the parse above.
        if (yi > 100000000) {
            // 亿
            yi = yi / 100000000;
            return formatUngroupedFixed2(yi) + "(亿)";
        } else if (yi > 10000) {
            yi = yi / 10000;
            // 万
            return formatUngroupedFixed2(yi) + "(万)";
        } else {

            return formatUngroupedFixed2(balance) + "(元)";
        }
    }

    /**
     * 保留2位小数，无逗号
     */
    private static String formatUngroupedFixed2(Object obj) {
        if (obj == null) {
            return "";
        }
        double number = Double.valueOf(String.valueOf(obj));
        // The equality test also catches -0.0, so that value prints without a minus sign.
        if (number == 0) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        // Grouping size 0 leaves out separators, so 1234567.891 gives 1234567.89.
        df.setGroupingSize(0);
        return df.format(number);
    }

    /**
     * 最多2位小数，无千分位，为0时显示“0”
     */
    private static String formatUngroupedAmount(double d) {
        if (d == 0) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(0);
        df.setGroupingSize(0);
        return df.format(d);
    }

    /**
     * 格式化整数
     */
    public static String formatGroupedInteger(Object obj) {
        if (obj == null) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0);
        df.setGroupingSize(3);
        // format(Object) accepts only Number instances; a String argument throws
        // IllegalArgumentException. Fractions round half-even, so 2.5 gives 2.
        return df.format(obj);
    }

    /**
     * 保留两位小数，千分位
     */
    public static String formatGroupedFixed2(double number) {
        if (number == 0) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        df.setGroupingSize(3);
        return df.format(number);
    }

    /**
     * 保留两位小数，无千分位
     */
    public static String formatFixed2Pattern(Object obj) {
        if (obj == null) {
            return "";
        }
        // Half-even rounding applies to the parsed double: 0.125 gives 0.12.
        return new DecimalFormat("#0.00").format(Double.valueOf(String.valueOf(obj)));
    }

    public static String formatFixed3Pattern(double d) {
        return new DecimalFormat("#0.000").format(d);
    }

    public static String roundUpTwoDecimals(double d) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String result;
        // Rounds up at the second decimal. The int cast keeps three decimals and drops the rest,
        // and any nonzero third decimal bumps the value to the next hundredth. For example, 0.125
        // gives i=125, y=5, i=135, x=130 and the result "0.13", while 0.1201 gives i=120 and
        // "0.12". d*1000 must fit an int, since the cast clamps anything larger.
        int i = (int) (d * 1000);
        int y = i % 10;
        if (y == 0) {
            result = df.format(i / 1000.0);
        } else {
            i += 10;
            int x = i - (i % 10);
            result = df.format(x / 1000.0);
        }
        return result;
    }

    /*
     * 四舍五入
     */
    public static int parseRoundedInt(String source) {
        // The "#" pattern rounds half-even, so "2.5" gives 2 and "3.5" gives 4. Unparsable input
        // becomes 0, and a rounded value outside int range also comes back as 0 from parseIntSafe.
        DecimalFormat df = new DecimalFormat("#");
        return parseIntSafe(df.format(parseDoubleSafe(source)));
    }

    /**
     * 保留两位小数，千分位
     */
    public static String formatGroupedFixed2Value(Object obj) {
        if (obj == null) {
            return "";
        }

        double number = Double.valueOf(String.valueOf(obj));
        if (number == 0) {
            return "0.00";
        }

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        df.setGroupingSize(3);
        return df.format(number);
    }

    /**
     * 保留3位小数，每4位分组
     */
    public static String formatGroupedFixed3(Object obj) {
        if (obj == null) {
            return "";
        }

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(3);
        df.setMinimumFractionDigits(3);
        // Groups every four digits: 1234567.5 gives 123,4567.500 under a comma locale.
        df.setGroupingSize(4);
        return df.format(Double.valueOf(String.valueOf(obj)));
    }

    /**
     * 去除千分位
     */
    public static String removeThousandSeparators(String string) {
        if (string == null) {
            string = "";
        } else if (string.contains(",")) {
            // replaceAll takes a regex, but a comma has no special meaning there, so every comma
            // is removed.
            string = string.replaceAll(",", "");
        }
        return string;
    }

    /**
     * 取整数
     */
    public static String formatWholeNumber(Object obj) {
        if (obj == null) {
            return "0";
        }
        return new DecimalFormat("#0").format(obj);
    }

    /**
     * 保留两位小数
     */
    public static String formatFixed2Plain(Object str) {
        if (str == null) {
            return "";
        }
        return new DecimalFormat("#0.00").format(Double.valueOf(String.valueOf(str)));
    }

    /**
     * 保留4位小数
     */
    public static String formatFixed4(Object obj) {
        if (obj == null) {
            return "";
        }
        return new DecimalFormat("#0.0000").format(Double.valueOf(String.valueOf(obj)));
    }

    /**
     * 亿万格式化
     */
    public static String formatYiWanCompact(Object balance) {
        if (balance == null) {
            return "0";
        }

        // 余额
        double yi = Double.valueOf(balance.toString());

        // Uses the same strict thresholds as formatYuanWanYi but adds no yuan unit, so values up
        // to 10000 come back as bare two-decimal numbers.
        if (yi > 100000000) {
            // 亿
            yi = yi / 100000000;
            return formatUngroupedFixed2(yi) + "亿";
        } else if (yi > 10000) {
            yi = yi / 10000;
            // 万
            return formatUngroupedFixed2(yi) + "万";
        } else {

            return formatUngroupedFixed2(balance);
        }
    }

    /**
     * 数值，亿万元
     *
     * @return 0:值 1:单位
     */
    public static String[] splitAmountUnit(double d) {
        String[] valUnit = new String[2];
        // These thresholds are inclusive: 10000 gives {"1.00", "万元"}, and 99999999 gives
        // {"10000.00", "万元"} after rounding.
        if (d >= 100000000) {
            valUnit[0] = formatUngroupedFixed2(d / 100000000);
            valUnit[1] = "亿元";
        } else if (d >= 10000) {
            valUnit[0] = formatUngroupedFixed2(d / 10000);
            valUnit[1] = "万元";
        } else {
            valUnit[0] = formatUngroupedFixed2(d);
            valUnit[1] = "元";
        }

        return valUnit;
    }

    /**
     * 数值，亿万手
     *
     * @return 0:值 1:单位
     */
    public static String[] splitVolumeUnit(long l) {
        String[] valUnit = new String[2];
        if (l >= 100000000) {
            // An exact multiple is divided as a long, otherwise as a double, and both paths end in
            // two decimals. For example, 123456 gives {"12.35", "万手"}. Counts under 10000 return
            // the plain integer text.
            if (l % 100000000 == 0) {
                valUnit[0] = formatUngroupedFixed2(l / 100000000);
            } else {
                valUnit[0] = formatUngroupedFixed2(l / 100000000.0);
            }
            valUnit[1] = "亿手";
        } else if (l >= 10000) {
            if (l % 10000 == 0) {
                valUnit[0] = formatUngroupedFixed2(l / 10000);
            } else {
                valUnit[0] = formatUngroupedFixed2(l / 10000.0);
            }

            valUnit[1] = "万手";
        } else {
            valUnit[0] = String.valueOf(l);
            valUnit[1] = "手";
        }

        return valUnit;
    }

    /**
     * 数值，带亿、万单位
     */
    public static String formatVolumeCompact(long l) {
        if (l >= 100000000) {
            if (l % 100000000 == 0) {
                return formatUngroupedFixed2(l / 100000000) + "亿";
            } else {
                return formatUngroupedFixed2(l / 100000000.0) + "亿";
            }
        } else if (l >= 10000) {
            if (l % 10000 == 0) {
                return formatUngroupedFixed2(l / 10000) + "万";
            } else {
                return formatUngroupedFixed2(l / 10000.0) + "万";
            }
        } else {
            return String.valueOf(l);
        }
    }

    /**
     * 数值，带亿、万单位
     */
    public static String formatAmountCompact(double d) {
        // formatUngroupedAmount drops trailing zeros, so 150000 gives "15万" and 12345 gives
        // "1.23万".
        if (d >= 100000000) {
            if (d % 100000000 == 0) {
                return formatUngroupedAmount(d / 100000000) + "亿";
            } else {
                return formatUngroupedAmount(d / 100000000.0) + "亿";
            }
        } else if (d >= 10000) {
            if (d % 10000 == 0) {
                return formatUngroupedAmount(d / 10000) + "万";
            } else {
                return formatUngroupedAmount(d / 10000.0) + "万";
            }
        } else {
            return formatUngroupedAmount(d);
        }
    }

    /**
     * 保持整数，没有就填0，取整
     */
    public static String formatWholeOrOne(Object obj) {
        // Null, empty or the text "null" give "0". Values of 1 or more round half-even with "#0",
        // so 2.5 gives "2".
        if (obj == null || "".equals(String.valueOf(obj)) || "null".equals(String.valueOf(obj))) {
            return "0";
        }
        double number = Double.valueOf(String.valueOf(obj));
        // 0到1之间的值取整为1，而不是0
        if (number > 0 && number < 1) {
            return "1";
        } else {
            return new DecimalFormat("#0").format(number);
        }
    }

    /**
     * 带单位亿万
     */
    public static String formatAmountWithSuffix(Object obj) {

        if (obj == null) {
            return "0";
        }
        double number = Double.valueOf(String.valueOf(obj));

        // Both branches of each remainder test make the same call, so only the threshold picks the
        // unit: 150000 gives "15万".
        if (number >= 100000000) {
            if (number % 100000000 == 0) {
                return formatUngroupedAmount(number / 100000000) + "亿";
            } else {
                return formatUngroupedAmount(number / 100000000) + "亿";
            }
        } else if (number >= 10000) {
            if (number % 10000 == 0) {
                return formatUngroupedAmount(number / 10000) + "万";
            } else {
                return formatUngroupedAmount(number / 10000) + "万";
            }
        } else {
            return formatUngroupedAmount(number);
        }
    }

    /**
     * 带单位亿万，保留两位小数
     */
    public static String formatYiWanDouble(double number) {
        if (number >= 100000000) {
            return formatFixed2NoGrouping(number / 100000000) + "亿";
        } else if (number >= 10000) {
            return formatFixed2NoGrouping(number / 10000) + "万";
        } else {
            return formatFixed2NoGrouping(number);
        }
    }

    private static String formatFixed2NoGrouping(double number) {
        if (number == 0) {
            return "0.00";
        }

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        df.setGroupingSize(0);
        return df.format(number);
    }

    public static String formatYiWanValue(double number) {
        if (number >= 100000000) {
            return formatUngroupedFixed2(number / 100000000) + "亿";
        } else if (number >= 10000) {
            return formatUngroupedFixed2(number / 10000) + "万";
        } else {
            return formatUngroupedFixed2(number);
        }
    }

    /**
     * 将字符串转换为double
     */
    public static double parseDoubleSafe(String string) {
        double result = 0;
        try {
            // Null, empty or unparsable text gives 0 instead of an exception. Double.valueOf also
            // accepts surrounding whitespace and exponent forms such as "1e3".
            if (string != null && !"".equals(string)) {
                result = Double.valueOf(string);
            }
        } catch (Exception e) {
        }

        return result;

    }

    /**
     * 将字符串转换为float
     */
    public static float parseFloatSafe(String string) {
        float result = 0;
        try {
            if (string != null && !"".equals(string)) {
                result = Float.valueOf(string);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 将字符串转换为Int
     */
    public static int parseIntSafe(String string) {
        int result = 0;
        try {
            if (string != null && !"".equals(string)) {
                // Integer.valueOf rejects decimals, so "2.5" yields 0 here.
                result = Integer.valueOf(string);
            }
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * 去除字符串 正负号
     */
    public static int parseIntStripSign(String string) {
        // Removes every minus and plus sign wherever it appears, then cuts at the first dot, so
        // "-91.27" gives 91. Null input throws NullPointerException, and a string left empty, such
        // as "-" or ".5", throws NumberFormatException.
        if (string.contains("-")) {
            string = string.replace("-", "");
        }

        if (string.contains("+")) {
            string = string.replace("+", "");
        }

        // 防止"91.27"等带小数点的字符串 解析出错
        if (string.contains(".")) {
            string = string.substring(0, string.indexOf("."));
        }

        return Integer.valueOf(string);
    }

    /**
     * Double去除正负号
     */
    public static double parseDoubleStripSign(String value) {
        // Every minus sign is removed, including one in an exponent, so "1e-3" parses as 1000.0.
        if (value.contains("-")) {
            value = value.replace("-", "");
        }
        if (value.contains("+")) {
            value = value.replace("+", "");
        }

        return Double.valueOf(value);
    }

    /**
     * 字符串去除正负号，千分位，保留2位小数
     */
    public static String formatStripSignAmount(String strAmount) {
        if (strAmount.contains("-")) {
            strAmount = strAmount.replace("-", "");
        }

        if (strAmount.contains("+")) {
            strAmount = strAmount.replace("+", "");
        }

        // With the signs gone, the text is parsed and grouped: "-1234.5" gives "1,234.50".
        return formatGroupedFixed2Value(strAmount);
    }

    /**
     * 数字金额转换成中文
     */
    public static String toChineseAmount(String strAmount) {
        // Only the exact text "0" or an empty string returns a single space; "0.00" goes on to the
        // formatter and gives 零元整. The value passes through a double, whose exact binary expansion
        // becomes the BigDecimal before rounding to fen.
        if ("0".equals(strAmount) || TextUtils.isEmpty(strAmount)) {
            return " ";
        }
        BigDecimal amount = new BigDecimal(Double.valueOf(strAmount));
        return ChineseAmountFormatter.toChineseCurrency(amount);
    }

    /**
     * 不含小数点时，最多取2位小数，千分位
     */
    public static String formatStringGrouped(String number) {
        // Null becomes an empty string, and text that already has a dot comes back untouched.
        // Other text loses its commas and is regrouped, so "1234567" gives "1,234,567".
        if (number == null) {
            number = "";
        } else if (!number.contains(".")) {

            if (number.contains(",")) {
                number = removeThousandSeparators(number);
            }

            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(0);
            df.setGroupingSize(3);

            number = df.format(Double.valueOf(number));
        }
        return number;
    }
}
