/*
 * Spells a BigDecimal amount in Chinese financial numerals. The amount is rounded half-up to whole
 * fen and made positive. It is then read one digit at a time from the lowest place, and each digit
 * and its unit are inserted at the front of the buffer. The sign prefix and the whole-amount
 * suffix are added last. A null amount fails at the first signum call.
 */
package com.syterix.mobile.trader.tv.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 格式化人民币中文读法
 */
public class ChineseAmountFormatter {

    private static final String NEGATIVE_PREFIX = "负";
    private static final String INTEGER_SUFFIX = "整";
    private static final int INITIAL_UNIT_INDEX = 2;
    private static final String ZERO_AMOUNT_TEXT = "零元整";
    private static final String[] DIGIT_CHARS = new String[]{"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Indexed by place counted from fen: 0 is fen, 1 jiao, 2 yuan, with group units at 6, 10 and
     * 14. A fen count longer than 18 digits runs past the table.
     */
    private static final String[] UNIT_CHARS = new String[]{"分", "角", "元", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "兆", "拾", "佰", "仟"};

    public static String toChineseCurrency(BigDecimal amount) {
        StringBuffer result = new StringBuffer();
        int signum = amount.signum();
        // An amount that rounds to zero fen is caught here. The sign is handled separately, after
        // the digits are built.
        if (amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).signum() == 0) {
            return ZERO_AMOUNT_TEXT;
        } else {
            // Converts yuan to whole fen, rounding half up, and drops the sign: -12.345
            // becomes 1235.
            long number = amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).abs().longValue();
            long cents = number % 100L;
            int unitIndex = 0;
            int lastWasZero = 0;
            // With no jiao or fen, both fractional digits are dropped and reading starts at yuan.
            // For example, 100.00 reads 100 from index 2 and ends as 壹佰元整.
            if (cents <= 0L) {
                unitIndex = INITIAL_UNIT_INDEX;
                number /= 100L;
                lastWasZero = 1;
            }

            if (cents > 0L && cents % 10L <= 0L) {
                unitIndex = 1;
                number /= 10L;
                lastWasZero = 1;
            }

            // 连续的零的个数，用于补出被跳过的“万”“亿”
            int zeroCount = 0;
            while (number > 0L) {
                int digit = (int) (number % 10L);
                if (digit > 0) {
                    // After three or more zeros the group unit was skipped at its own place, so it
                    // is inserted before the thousands digit. For example, 10000000 yuan reaches
                    // index 9 with zeroCount 7 and gives 壹仟万元.
                    if (unitIndex == 9 && zeroCount >= 3) {
                        result.insert(0, UNIT_CHARS[6]);
                    }

                    if (unitIndex == 13 && zeroCount >= 3) {
                        result.insert(0, UNIT_CHARS[10]);
                    }

                    result.insert(0, UNIT_CHARS[unitIndex]);
                    result.insert(0, DIGIT_CHARS[digit]);
                    lastWasZero = 0;
                    zeroCount = 0;
                } else {
                    ++zeroCount;
                    if (lastWasZero == 0) {
                        result.insert(0, DIGIT_CHARS[digit]);
                    }

                    // number is always positive inside the loop, so a zero yuan digit still writes
                    // the yuan unit. A group unit at a zero place is written only when one of the
                    // next two higher digits is nonzero.
                    if (unitIndex == 2) {
                        if (number > 0L) {
                            result.insert(0, UNIT_CHARS[unitIndex]);
                        }
                    } else if ((unitIndex - 2) % 4 == 0 && number % 1000L > 0L) {
                        result.insert(0, UNIT_CHARS[unitIndex]);
                    }

                    lastWasZero = 1;
                }
                number /= 10L;
                ++unitIndex;
            }

            if (signum == -1) {
                result.insert(0, NEGATIVE_PREFIX);
            }

            if (cents <= 0L) {
                result.append(INTEGER_SUFFIX);
            }

            return result.toString();
        }
    }
}
