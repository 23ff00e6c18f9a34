/*
 * Wraps a map produced by Gson and gives typed accessors for quote, holding, order and account
 * fields, each reading one fixed key. Numeric getters render the stored object with String.valueOf
 * and parse it with Double.valueOf. This handles both a JSON number, which Gson stores as a
 * Double, and numeric text, and the result is then truncated to long or int; a missing key,
 * unparsable text or a null map all give 0. Most string getters return "" for an absent key, and
 * several getters fall back to a second key when the first is absent. Setters write into the same
 * map the caller passed in, so changes are visible to that holder and to later getters. Derived
 * quantities such as filled or available counts are worked out from other getters on each call and
 * are not stored.
 */
package com.syterix.mobile.trader.tv.util;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.Gson;

import java.util.Map;

public class TradeData {

    /**
     * Backing record read and written by every accessor; it is the caller's own instance, so edits
     * made through this wrapper show up wherever else the map is held. It may be null: guarded
     * setters then do nothing, and numeric getters return 0 because the NullPointerException is
     * caught. Unguarded string getters, put and the unguarded setters throw instead.
     */
    private LinkedTreeMap<String, Object> values;

    /**
     * Stores the reference with no copy and no validation; null is accepted.
     */
    public TradeData(LinkedTreeMap<String, Object> values) {

        this.values = values;
    }

    /**
     * Stores a Long; getStockStatus parses it back through its string form, so 5 is written and 5
     * is read.
     */
    public void setStockStatus(long stockStatus) {
        if (values != null) {
            values.put("stockStatus", stockStatus);
        }
    }


    /**
     * Parses as a double and truncates: a Gson Double 3.0 renders as "3.0" and yields 3, and the
     * text "2.9" yields 2. Unparsable text or a null map leaves 0.
     */
    public long getStockStatus() {
        long val = 0;

        try {
            if (values.containsKey("stockStatus")) {
                val = Double.valueOf(String.valueOf(values.get("stockStatus"))).longValue();
            }
        } catch (Exception e) {

        }
        return val;
    }


    /**
     * Returns the string form of whatever is stored, so a Gson Double 1.0 comes back as "1.0" and
     * a stored null as "null". containsKey sits outside any try, so a null map throws here.
     */
    public String getStockIsStop() {
        String val = "";

        if (values.containsKey("stockIsStop")) {
            val = String.valueOf(values.get("stockIsStop"));
        }

        return val;
    }

    /**
     * Empty and null strings are stored too; there is no TextUtils check here, unlike
     * setIssueCode.
     */
    public void setStockIsStop(String stockIsStop) {
        if (values != null) {
            values.put("stockIsStop", stockIsStop);
        }
    }

    public void setHoldSelect(boolean isSelect) {
        if (values != null) {
            values.put("holdSelect", isSelect);
        }
    }


    /**
     * Boolean.parseBoolean is true only for the text "true" in any letter case. The Boolean
     * written by setHoldSelect reads back correctly, but a numeric flag such as 1 reads as false.
     */
    public boolean isHoldSelect() {
        boolean val = false;

        try {
            if (values.containsKey("holdSelect")) {
                val = Boolean.parseBoolean(String.valueOf(values.get("holdSelect")));
            }
        } catch (Exception e) {

        }

        return val;

    }


    public void setMarketHold(boolean isMarketHold) {
        if (values != null) {
            values.put("marketHold", isMarketHold);
        }
    }


    /**
     * Same parsing rule as isHoldSelect: only a value whose text is "true", ignoring case, counts.
     */
    public boolean isMarketHold() {
        boolean val = false;

        try {
            if (values.containsKey("marketHold")) {
                val = Boolean.parseBoolean(String.valueOf(values.get("marketHold")));
            }
        } catch (Exception e) {

        }

        return val;

    }


    public void setMarketSelf(boolean isMarketSelf) {
        if (values != null) {
            values.put("marketSelf", isMarketSelf);
        }
    }

    public boolean isMarketSelf() {
        boolean val = false;

        try {
            if (values.containsKey("marketSelf")) {
                val = Boolean.parseBoolean(String.valueOf(values.get("marketSelf")));
            }
        } catch (Exception e) {

        }

        return val;

    }

    /**
     * @return the values
     */
    public LinkedTreeMap<String, Object> getValues() {
        return values;
    }

    /**
     * Copies entries into the existing map and overwrites keys already present. It does nothing if
     * either map is null, so it cannot supply a backing map to a wrapper built with null.
     */
    public void putAll(LinkedTreeMap<String, Object> values) {
        if (this.values != null && values != null) {
            this.values.putAll(values);
        }
    }

    /**
     * Has no null check, unlike the typed setters, so it throws NullPointerException when the
     * wrapper holds a null map.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void setTrendShizhi(double trendShizhi) {
        if (values != null) {
            values.put("trendShizhi", trendShizhi);
        }
    }

    public double getTrendShizhi() {
        double val = 0;
        try {
            if (values.containsKey("trendShizhi")) {
                val = Double.valueOf(String.valueOf(values.get("trendShizhi")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * A numeric id parsed by Gson is a Double, so an id sent as the number 42 comes back as
     * "42.0", while one sent as text comes back unchanged.
     */
    public String getId() {
        String val = "";

        if (values.containsKey("id")) {
            val = String.valueOf(values.get("id"));
        }

        return val;
    }

    public String getMessage() {
        String val = "";

        if (values.containsKey("message")) {
            val = String.valueOf(values.get("message"));
        }

        return val;
    }

    public void setAvgRise(double avgrise) {
        if (values != null) {
            values.put("avgRise", avgrise);
        }
    }

    /**
     * Reads the Double that setAvgRise stores under avgRise; the string round trip keeps the
     * value.
     */
    public double getAvgRise() {
        double val = 0;
        try {
            if (values.containsKey("avgRise")) {
                val = Double.valueOf(String.valueOf(values.get("avgRise")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public void setMarketVisiTime(String visitTime) {
        if (values != null) {
            values.put("marketVisiTime", visitTime);
        }
    }

    /**
     * Returns the text stored by setMarketVisiTime; a null passed to that setter is stored and
     * read back here as "null".
     */
    public String getMarketVisiTime() {
        String val = "";

        if (values.containsKey("marketVisiTime")) {
            val = String.valueOf(values.get("marketVisiTime"));
        }

        return val;
    }

    public String getUserCode() {
        String val = "";

        if (values.containsKey("userCode")) {
            val = String.valueOf(values.get("userCode"));
        }

        return val;

    }

    public String getBindedMobile() {
        String val = "";

        if (values.containsKey("bindedMobile")) {
            val = String.valueOf(values.get("bindedMobile"));
        }

        return val;
    }

    /**
     * Reads isFrozen from the nested bagentUserEO object. The cast is unchecked and not in a try,
     * so a value that is not a Map throws ClassCastException and a null value throws
     * NullPointerException at containsKey.
     */
    public String getAgentFrozen() {
        String val = "";
        // 代理商是否冻结: 取 bagentUserEO 中的 isFrozen
        if (values.containsKey("bagentUserEO")) {
            Map agentUserEo = (Map) values.get("bagentUserEO");
            if (agentUserEo.containsKey("isFrozen")) {
                val = String.valueOf(agentUserEo.get("isFrozen"));
            }
        }
        return val;
    }

    /**
     * Top-level isFrozen flag, a different key path from the nested one read by getAgentFrozen.
     */
    public String getFrozen() {
        String val = "";

        if (values.containsKey("isFrozen")) {
            val = String.valueOf(values.get("isFrozen"));

        }
        return val;

    }

    /**
     * stockCode takes priority. certificateIssuingId is used only when stockCode is absent, not
     * when it is present but empty.
     */
    public String getStockCode() {

        String val = "";

        if (values.containsKey("stockCode")) {
            val = String.valueOf(values.get("stockCode"));

        } else if (values.containsKey("certificateIssuingId")) {
            val = String.valueOf(values.get("certificateIssuingId"));
        }

        return val;
    }

    /**
     * Writes into whichever of the two keys getStockCode would read, so the getter then returns
     * the new value. If neither key exists yet, nothing is stored; null or empty input is ignored.
     */
    public void setStockCode(String stockCode) {
        if (!TextUtils.isEmpty(stockCode) && values != null) {
            if (values.containsKey("stockCode")) {
                values.put("stockCode", stockCode);
            } else if (values.containsKey("certificateIssuingId")) {
                values.put("certificateIssuingId", stockCode);
            }
        }
    }

    public String getIssueCode() {

        String val = "";

        if (values.containsKey("issueCode")) {
            val = String.valueOf(values.get("issueCode"));

        }

        return val;

    }

    /**
     * Ignores null or empty input, so it cannot be used to clear the field.
     */
    public void setIssueCode(String issueCode) {
        if (!TextUtils.isEmpty(issueCode) && values != null) {
            values.put("issueCode", issueCode);
        }
    }

    public String getIssueShort() {
        String val = "";

        if (values.containsKey("issueShort")) {
            val = String.valueOf(values.get("issueShort"));

        }

        return val;
    }

    public void setIssueShort(String issueShort) {
        if (!TextUtils.isEmpty(issueShort) && values != null) {
            values.put("issueShort", issueShort);
        }
    }

    /**
     * Per-unit price that getDealValue and getFilledValue multiply by the filled count.
     */
    public double getPrice() {

        double val = 0;
        try {
            if (values.containsKey("price")) {
                val = Double.valueOf(String.valueOf(values.get("price")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getMaxPrice() {
        double val = 0;

        try {
            if (values.containsKey("maxPrice")) {
                val = Double.valueOf(String.valueOf(values.get("maxPrice")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getMinPrice() {
        double val = 0;

        try {
            if (values.containsKey("minPrice")) {
                val = Double.valueOf(String.valueOf(values.get("minPrice")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getPrevPrice() {
        double val = 0;

        try {
            if (values.containsKey("prevPrice")) {
                val = Double.valueOf(String.valueOf(values.get("prevPrice")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getStartPrice() {
        double val = 0;

        try {
            if (values.containsKey("startPrice")) {
                val = Double.valueOf(String.valueOf(values.get("startPrice")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getEndPrice() {
        double val = 0;

        try {
            if (values.containsKey("endPrice")) {
                val = Double.valueOf(String.valueOf(values.get("endPrice")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * longValue truncates toward zero, e.g. a stored 12345.8 yields 12345.
     */
    public long getTotalVolume() {
        long val = 0;
        try {
            if (values.containsKey("totalVolume")) {
                val = Double.valueOf(String.valueOf(values
                        .get("totalVolume"))).longValue();
            }
        } catch (Exception e) {
        }
        return val;
    }

    public long getVolume() {
        long val = 0;
        try {
            if (values.containsKey("volume")) {
                val = Double.valueOf(String.valueOf(values
                        .get("volume"))).longValue();
            }
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Stores a Long, which getVolume reads back through its string form unchanged.
     */
    public void setVolume(long volume) {
        if (values != null) {
            values.put("volume", volume);
        }
    }

    /**
     * Falls back to chgpct only when riseRatio is absent. If riseRatio is present but unparsable,
     * the exception skips the fallback and 0 is returned.
     */
    public double getRiseRatio() {
        double val = 0;
        try {
            if (values.containsKey("riseRatio")) {
                val = Double.valueOf(String.valueOf(values
                        .get("riseRatio")));
            } else if (values.containsKey("chgpct")) {
                val = Double.valueOf(String.valueOf(values
                        .get("chgpct")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getTotalMoney() {
        double val = 0;
        try {
            if (values.containsKey("totalMoney")) {
                val = Double.valueOf(String.valueOf(values
                        .get("totalMoney")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getFloatingValue() {
        double val = 0;
        try {
            if (values.containsKey("floatingValue")) {
                val = Double.valueOf(String.valueOf(values
                        .get("floatingValue")));

            }
        } catch (Exception e) {
        }

        return val;

    }

    public long getFloatingNum() {
        long val = 0;
        try {
            if (values.containsKey("floatingNum")) {
                val = Double.valueOf(String.valueOf(values
                        .get("floatingNum"))).longValue();

            }
        } catch (Exception e) {
        }

        return val;

    }

    /**
     * Falls back to listingNum only when issueNum is absent; an unparsable issueNum gives 0
     * without trying listingNum.
     */
    public long getIssueNum() {
        long val = 0;
        try {
            if (values.containsKey("issueNum")) {
                val = Double.valueOf(String.valueOf(values
                        .get("issueNum"))).longValue();

            } else if (values.containsKey("listingNum")) {
                val = Double.valueOf(String.valueOf(values
                        .get("listingNum"))).longValue();
            }

        } catch (Exception e) {
        }

        return val;

    }

    /**
     * Falls back to circulatingValue only when dischargeValue is absent, with the same no-retry
     * rule on a parse failure.
     */
    public double getDischargeValue() {

        double val = 0;
        try {

            if (values.containsKey("dischargeValue")) {
                val = Double.valueOf(String.valueOf(values
                        .get("dischargeValue")));

            } else if (values.containsKey("circulatingValue")) {
                val = Double.valueOf(String.valueOf(values
                        .get("circulatingValue")));
            }

        } catch (Exception e) {
        }

        return val;

    }

    /**
     * Checks organShortCode, then orgName, then organAbbreviation, and returns the first key
     * present even if its value is empty. getOrganAbbreviation uses a different chain that does
     * not include organShortCode.
     */
    public String getOrganShortCode() {

        String val = "";

        if (values.containsKey("organShortCode")) {
            val = String.valueOf(values.get("organShortCode"));

        } else if (values.containsKey("orgName")) {
            val = String.valueOf(values.get("orgName"));
        } else if (values.containsKey("organAbbreviation")) {
            val = String.valueOf(values.get("organAbbreviation"));
        }

        return val;

    }

    /**
     * Always writes organShortCode, which getOrganShortCode checks first, so after a non-empty set
     * the orgName and organAbbreviation fallbacks are no longer read.
     */
    public void setOrganShortCode(String organShortCode) {
        if (!TextUtils.isEmpty(organShortCode) && values != null) {
            values.put("organShortCode", organShortCode);
        }
    }

    /**
     * Wraps the nested date map in a new TradeData after copying this record's stock code into it,
     * so the child's getStockCode works. The nested map is changed in place, so the parent's date
     * entry gains the stockCode key as well. Returns null when date is absent; a date value that
     * is not a LinkedTreeMap throws ClassCastException, since nothing here catches it.
     */
    public TradeData getDate() {

        TradeData td = null;
        if (values.containsKey("date")) {
            LinkedTreeMap<String, Object> date = (LinkedTreeMap<String, Object>) values.get("date");
            date.put("stockCode", getStockCode());
            td = new TradeData(date);
        }

        return td;

    }

    /**
     * Gives 0 for a missing key, unparsable text or a null map. getTimeDateKey and
     * getTimeKeyWithCycle append this value as decimal digits.
     */
    public long getCycleNum() {

        try {
            if (values.containsKey("cycleNum")) {

                return Double.valueOf(String.valueOf(values.get("cycleNum"))).longValue();
            }

        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Keeps only the first eight characters of the time text, e.g. "1234567890" gives 12345678.
     * Shorter text makes substring throw, and 0 is returned.
     */
    public long getTimeDate() {

        try {
            if (values.containsKey("time")) {
                String time = String.valueOf(values.get("time"));

                return Double.valueOf(time.substring(0, 8)).longValue();
            }

        } catch (Exception e) {
        }

        return 0;

    }

    /**
     * Builds a key by appending the cycle number's digits after the eight-character prefix, not by
     * adding. Prefix 12345678 with cycle 3 gives "123456783", which parses to 123456783. A
     * negative cycle puts a minus sign mid-string, the parse fails and 0 is returned.
     */
    public long getTimeDateKey() {
        long val = 0;
        try {
            String v = String.valueOf(getTimeDate()) + getCycleNum();

            val = Double.valueOf(v).longValue();
        } catch (Exception e) {

        }
        return val;

    }

    /**
     * Parses the whole time value as a number. Text with separators such as colons fails to parse
     * and gives 0; getTimeNumber avoids this by stripping colons first.
     */
    public long getTime() {
        try {
            if (values.containsKey("time")) {
                String time = String.valueOf(values.get("time"));

                return Double.valueOf(time).longValue();
            }

        } catch (Exception e) {
        }

        return 0;

    }

    /**
     * Returns getTime unchanged; getTimeSortKey does the same.
     */
    public long getTimeKey() {
        return getTime();
    }

    /**
     * @return the timeSortKey
     */
    public long getTimeSortKey() {
        return getTime();
    }

    /**
     * Concatenates rather than adds: time 930 with cycle 2 becomes "9302", i.e. 9302. A missing
     * time (0) with cycle 2 becomes "02", i.e. 2.
     */
    public long getTimeKeyWithCycle() {
        long val = 0;
        try {
            String v = String.valueOf(getTime());

            v = v + getCycleNum();

            val = Double.valueOf(v).longValue();
        } catch (Exception e) {

        }
        return val;

    }

    /**
     * Any exception from DateUtils.toHourMinute is swallowed and yields "".
     */
    public String getFormattedTime() {
        try {
            if (values.containsKey("time")) {

                String format = DateUtils.toHourMinute(String.valueOf(values
                        .get("time")));

                return format;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same key and same helper as getFormattedTime, so the two return identical text.
     */
    public String getFormattedTimeShort() {
        try {
            if (values.containsKey("time")) {

                String format = DateUtils.toHourMinute(String.valueOf(values
                        .get("time")));

                return format;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * @param date 0 当日
     */
    public String getTradeDay(int date) {
        // Any nonzero argument selects lastTradeDay, not only 1, and 0 formats the time key. A
        // missing key and a helper exception both leave "".
        String val = "";

        try {
            if (date == 0) {
                if (values.containsKey("time")) {
                    String format = DateUtils.toDashDate(String.valueOf(values
                            .get("time")));

                    return format;
                }
            } else {
                if (values.containsKey("lastTradeDay")) {
                    String format = DateUtils.toDashDate(String.valueOf(values
                            .get("lastTradeDay")));

                    return format;
                }
            }

        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Also serves as getMa5's value when ma5 is absent.
     */
    public double getAvgPrice() {
        double val = 0;
        try {
            if (values.containsKey("avgPrice")) {
                val = Double.valueOf(String.valueOf(values
                        .get("avgPrice")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getTurnoverRate() {
        double val = 0;
        try {
            if (values.containsKey("turnoverRate")) {
                val = Double.valueOf(String.valueOf(values
                        .get("turnoverRate")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Falls back to chg only when rise is absent; a present but unparsable rise gives 0.
     */
    public double getRise() {

        double val = 0;
        try {
            if (values.containsKey("rise")) {
                val = Double.valueOf(String.valueOf(values
                        .get("rise")));
            } else if (values.containsKey("chg")) {
                val = Double.valueOf(String.valueOf(values
                        .get("chg")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Falls back to avgPrice, so a record without ma5 yields the average price here. getMa10,
     * getMa20 and getMa30 have no fallback and return 0 when absent.
     */
    public double getMa5() {
        double val = 0;
        try {
            if (values.containsKey("ma5")) {
                val = Double.valueOf(String.valueOf(values
                        .get("ma5")));
            } else if (values.containsKey("avgPrice")) {
                val = Double.valueOf(String.valueOf(values
                        .get("avgPrice")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getMa10() {
        double val = 0;
        try {
            if (values.containsKey("ma10")) {
                val = Double.valueOf(String.valueOf(values
                        .get("ma10")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getMa20() {
        double val = 0;
        try {
            if (values.containsKey("ma20")) {
                val = Double.valueOf(String.valueOf(values
                        .get("ma20")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getMa30() {
        double val = 0;
        try {
            if (values.containsKey("ma30")) {
                val = Double.valueOf(String.valueOf(values
                        .get("ma30")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public String getF10Mobile() {
        String mobile = "";

        if (values.containsKey("f10Mobile")) {
            mobile = String.valueOf(values.get("f10Mobile"));
        }

        return mobile;
    }

    /**
     * Raw text of the time key with no parsing, "" when absent.
     */
    public String getTimeText() {
        String time = "";
        if (values.containsKey("time")) {
            time = String.valueOf(values.get("time"));
        }

        return time;
    }

    /**
     * Removes every colon before parsing, so "10:30:15" becomes 103015. An absent time gives "",
     * whose parse failure yields 0.
     */
    public long getTimeNumber() {
        long val = 0;
        try {
            val = Double.valueOf(getTimeText().replaceAll(":", ""))
                    .longValue();
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Base quantity behind getBaseNum, getEntrustedNum and getDealableNum.
     */
    public long getNum() {
        long num = 0;
        try {

            if (values.containsKey("num")) {
                num = Double.valueOf(String.valueOf(values.get("num")))
                        .longValue();

            }
        } catch (Exception e) {
        }

        return num;
    }


    /**
     * Prefers remainderNum and falls back to num only when remainderNum is absent. A present but
     * unparsable remainderNum returns 0 without trying num.
     */
    public long getRemainderOrNum() {
        long num = 0;
        try {
            if (values.containsKey("remainderNum")) {
                num = Double.valueOf(String.valueOf(values.get("remainderNum")))
                        .longValue();
            } else if (values.containsKey("num")) {
                num = Double.valueOf(String.valueOf(values.get("num")))
                        .longValue();
            }
        } catch (Exception e) {

        }

        return num;
    }


    public long getBatchStateCode() {
        long state = 0;

        try {
            if (values.containsKey("batchStateCode")) {
                state = Double.valueOf(String.valueOf(values
                        .get("batchStateCode")))
                        .longValue();
            }
        } catch (Exception e) {
        }
        return state;
    }


    /**
     * Has no fallback, unlike getRemainderOrNum. An absent key gives 0, so getDealNum then equals
     * the whole num.
     */
    public long getRemainderNum() {
        long num = 0;
        try {
            if (values.containsKey("remainderNum")) {
                num = Double.valueOf(String.valueOf(values.get("remainderNum")))
                        .longValue();

            }
        } catch (Exception e) {
        }
        return num;
    }


    /**
     * num plus lockedNum, e.g. 1000 + 300 = 1300. Placement quantities are not subtracted here,
     * unlike in getTotalAvailableNum.
     */
    public long getTotalNum() {
        return getBaseNum() + getLockedNum();
    }

    /**
     * Returns num, the base term that the net and total quantity formulas subtract from or add to.
     */
    public long getBaseNum() {
        return getNum();
    }

    /**
     * 配股可用数量
     *
     * @return
     */
    public long getPlacementsRemainderNum() {
        // Reads the same placementsRemainderNum key as getPlacementsAvailableNum, so the two
        // return the same value.
        long val = 0;

        try {
            if (values.containsKey("placementsRemainderNum")) {
                val = Double.valueOf(String.valueOf(values
                        .get("placementsRemainderNum")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * 基础数量锁定数量
     *
     * @return
     */
    public long getLockedNum() {
        // Read by both getTotalNum and getNetLockedNum; absent or unparsable gives 0.
        long val = 0;

        try {
            if (values.containsKey("lockedNum")) {
                val = Double.valueOf(String.valueOf(values
                        .get("lockedNum"))).longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }


    /**
     * @return 可用数 = 基础数量 - 配股可用数量 + 基础锁定数量 - 配股锁定数量
     */
    public long getTotalAvailableNum() {
        // Expands to (num - placementsRemainderNum) + (lockedNum - placementsLockedNum). With
        // 1000, 200, 300 and 50 that is 800 + 250 = 1050. No lower bound is applied, so placement
        // counts larger than the base ones give a negative result.
        return getNetAvailableNum() + getNetLockedNum();
    }

    /**
     * @return 基础锁定数量 - 配股锁定数量
     */
    public long getNetLockedNum() {
        // Can be negative, e.g. lockedNum 50 and placementsLockedNum 80 give -30.
        return getLockedNum() - getPlacementsLockedNum();
    }

    /**
     * num minus placementsRemainderNum, e.g. 1000 - 200 = 800; this is the first half of
     * getTotalAvailableNum.
     */
    public long getNetAvailableNum() {
        return getBaseNum() - getPlacementsAvailableNum();
    }

    /**
     * placementsRemainderNum plus placementsLockedNum, e.g. 200 + 50 = 250.
     */
    public long getPlacementsTotalNum() {
        return getPlacementsAvailableNum() + getPlacementsLockedNum();
    }

    public long getPlacementsLockedNum() {
        long val = 0;

        try {
            if (values.containsKey("placementsLockedNum")) {
                val = Double.valueOf(String.valueOf(values
                        .get("placementsLockedNum")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }

    public long getPlacementsAvailableNum() {
        long val = 0;

        try {
            if (values.containsKey("placementsRemainderNum")) {
                val = Double.valueOf(String.valueOf(values
                        .get("placementsRemainderNum")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }

    public String getIssueDescription() {
        String val = "";

        if (values.containsKey("issueDescription")) {
            val = String.valueOf(values.get("issueDescription"));
        }

        return val;
    }

    /**
     * The key is the lowercase shizhisum, the same key setShizhiSum writes.
     */
    public double getShizhiSum() {
        double val = 0;
        try {
            if (values.containsKey("shizhisum")) {
                val = Double
                        .valueOf(String.valueOf(values
                                .get("shizhisum")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Writes with no null check on the map, unlike most setters here, so a null map throws.
     */
    public void setShizhiSum(double val) {
        values.put("shizhisum", val);
    }

    /**
     * Matches only the exact text "1" or "2"; any other text, including a Gson Double rendered as
     * "1.0", gives "". The names come from AppConstants.getRightsTypeName.
     */
    public String getPropertyTypeName() {
        String val = "";

        if (values.containsKey("propertyType")) {
            String t = String.valueOf(values.get("propertyType"));
            if ("1".equals(t)) {
                val = AppConstants.getRightsTypeName(1);
            } else if ("2".equals(t)) {
                val = AppConstants.getRightsTypeName(2);
            }

        }

        return val;
    }

    public double getCostPrice() {
        double val = 0;
        try {
            if (values.containsKey("costPrice")) {
                val = Double.valueOf(String.valueOf(values
                        .get("costPrice")));

            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getLastPrice() {
        double val = 0;
        try {
            if (values.containsKey("lastPrice")) {
                val = Double.valueOf(String.valueOf(values
                        .get("lastPrice")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Like setShizhiSum and setFloatingTotalProfit, writes without checking the map for null.
     */
    public void setLastPrice(double val) {
        values.put("lastPrice", val);
    }

    public double getFloatingTotalProfit() {
        double val = 0;
        try {
            if (values.containsKey("floatingTotalProfit")) {
                val = Double.valueOf(String.valueOf(values
                        .get("floatingTotalProfit")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public void setFloatingTotalProfit(double val) {
        values.put("floatingTotalProfit", val);
    }

    public double getFloatingTotalProfitRatio() {
        double val = 0;
        try {
            if (values.containsKey("floatingTotalProfitRatio")) {
                val = Double.valueOf(String.valueOf(values
                        .get("floatingTotalProfitRatio")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Stores the value times 100, and getFloatingTotalProfitRatio returns the stored number
     * unchanged, so passing 0.125 reads back as 12.5.
     */
    public void setFloatingTotalProfitRatio(double val) {
        values.put("floatingTotalProfitRatio", 100 * val);
    }

    /**
     * Falls back to shortName only when organAbbreviation is absent.
     */
    public String getOrganAbbreviation() {
        String val = "";

        if (values.containsKey("organAbbreviation")) {
            val = String.valueOf(values.get("organAbbreviation"));
        } else if (values.containsKey("shortName")) {
            val = String.valueOf(values.get("shortName"));
        }

        return val;
    }

    /**
     * intValue truncates, e.g. 2.0 gives 2; absent or unparsable gives 0.
     */
    public int getOrderType() {
        int orderType = 0;

        try {
            if (values.containsKey("orderType")) {
                orderType = Double.valueOf(
                        String.valueOf(values.get("orderType"))).intValue();
            }
        } catch (Exception e) {
        }

        return orderType;
    }

    //委托相关

    public String getEntrustId() {
        // Falls back to listingNo only when entrustId is absent.
        String entrustId = "";

        if (values.containsKey("entrustId")) {
            entrustId = String.valueOf(values.get("entrustId"));
        } else if (values.containsKey("listingNo")) {
            entrustId = String.valueOf(values.get("listingNo"));
        }

        return entrustId;
    }

    /**
     * Falls back to listingStateCode only when entrustStateCode is absent. getEntrustStatusText
     * does not use this fallback and reads entrustStateCode directly.
     */
    public int getEntrustStateCode() {
        int code = 0;
        try {
            if (values.containsKey("entrustStateCode")) {

                code = Double.valueOf(
                        String.valueOf(values.get("entrustStateCode")))
                        .intValue();

            } else if (values.containsKey("listingStateCode")) {
                code = Double.valueOf(
                        String.valueOf(values.get("listingStateCode")))
                        .intValue();
            }
        } catch (Exception e) {
        }

        return code;
    }

    /**
     * @return 委托数量
     */
    public long getEntrustedNum() {
        return getNum();
    }

    /**
     * Returns num, the same value as getEntrustedNum.
     */
    public long getDealableNum() {
        return getNum();
    }

    /**
     * @return 成交数量
     */
    public long getDealNum() {
        // Entrusted minus remaining, e.g. num 500 and remainderNum 120 give 380 filled.
        return getEntrustedNum() - getRemainderNum();
    }

    /**
     * Same formula as getDealNum, so the two always agree.
     */
    public long getFilledNum() {
        return getEntrustedNum() - getRemainderNum();
    }

    /**
     * @return 成交金额
     */
    public double getDealValue() {
        // Filled count times price, e.g. 380 times 2.5 = 950.0; the long is widened to double
        // before multiplying.
        return getFilledNum() * getPrice();
    }

    /**
     * Same product as getDealValue, with the factors taken from getDealNum instead of
     * getFilledNum.
     */
    public double getFilledValue() {
        return getDealNum() * getPrice();
    }

    /**
     * Maps entrustStateCode to a status label through two different code tables chosen by
     * orderType, so one code can mean different states. For example, code 3 gives 已成 in the first
     * table and 已报 in the second. Nothing here is in a try, so an absent or non-numeric
     * entrustStateCode throws NumberFormatException to the caller. Codes outside the listed cases
     * return "".
     */
    public String getEntrustStatusText() {

        // orderType must render exactly as "1". A Gson Double renders as "1.0", and an absent key
        // renders as "null", so both take the second table.
        if ("1".equals(String
                .valueOf(values.get("orderType")))) {

            int stateCode = Double.valueOf(
                    String.valueOf(values.get("entrustStateCode")))
                    .intValue();
            switch (stateCode) {
                case 1:
                    return "已报";
                case 2:
                    return "已撤单";
                case 3:
                    return "已成";
                case 4:
                    return "部分成交";
                case 5:
                    return "系统撤单";
                case 10:
                    return "待报";
            }
        } else {

            int stateCode = Double.valueOf(
                    String.valueOf(values.get("entrustStateCode")))
                    .intValue();

            switch (stateCode) {
                case 1:
                    return "部分成交";
                case 2:
                    return "系统撤单";
                case 3:
                    return "已报";
                // An absent cancelType stays 0 and gives 已撤单. A non-numeric cancelType throws,
                // since this block has no try.
                case 4:
                    // cancelType 2 为系统撤单
                    int cancelType = 0;
                    if (values.containsKey("cancelType")) {
                        cancelType = Double.valueOf(
                                String.valueOf(values.get("cancelType")))
                                .intValue();
                    }
                    if (cancelType == 2) {
                        return "系统撤单";
                    }
                    return "已撤单";
                case 5:
                    return "已成";
                case 12:
                    return "待报";
            }
        }

        return "";
    }

    /**
     * Raw startTime text, "" when absent, with none of the formatting done by getStartTimeText.
     */
    public String getStartTimeRaw() {

        return values.containsKey("startTime") ? String.valueOf(values.get("startTime"))
                : "";
    }

    /**
     * Turns the nested accountVO value into text with String.valueOf and parses that with Gson
     * into a new LinkedTreeMap. The returned wrapper therefore does not share its map with this
     * one, and its setters leave this record unchanged. Returns null when accountVO is absent; a
     * parse failure is not caught.
     */
    public TradeData getAccount() {
        TradeData ta = null;

        if (values.containsKey("accountVO")) {
            LinkedTreeMap tamap = new Gson().fromJson(String.valueOf(values.get("accountVO")),
                    LinkedTreeMap.class);
            ta = new TradeData(tamap);

        }

        return ta;

    }

    /**
     * Reads the key totolBalance as spelled; getAvailableBalance and getFrozenBalance likewise
     * read avlibleBalance and frozonBalance.
     */
    public double getTotalBalance() {
        double val = 0;

        try {
            if (values.containsKey("totolBalance")) {
                val = Double.valueOf(String.valueOf(values
                        .get("totolBalance")));

            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getAvailableBalance() {
        double val = 0;

        try {
            if (values.containsKey("avlibleBalance")) {
                val = Double.valueOf(String.valueOf(values
                        .get("avlibleBalance")));

            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getFrozenBalance() {
        double val = 0;

        try {
            if (values.containsKey("frozonBalance")) {
                val = Double.valueOf(String.valueOf(values
                        .get("frozonBalance")));

            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getUserHoldTotalPrice() {
        double val = 0;

        try {
            if (values.containsKey("userHoldTotalPrice")) {
                val = Double.valueOf(String.valueOf(values
                        .get("userHoldTotalPrice")));

            }
        } catch (Exception e) {
        }

        return val;

    }

    public double getTotalAsset() {
        double val = 0;

        try {
            if (values.containsKey("totalAsset")) {
                val = Double.valueOf(String.valueOf(values.get("totalAsset")));

            }
        } catch (Exception e) {
        }

        return val;

    }

    /**
     * Builds a morning and an afternoon range. Each bound is the first five characters of its key
     * (e.g. "09:00:00" gives "09:00"), or a fixed default when the key is absent, so with no keys
     * the text is 上午 09:30-11:30  下午 13:00-15:00. substring is not guarded, so a present value
     * shorter than five characters throws StringIndexOutOfBoundsException.
     */
    public String getTradingHoursText() {
        String sessionText = "";

        // A null map gives "" rather than the default ranges.
        if (values == null) {
            return sessionText;
        }

        StringBuffer sessionBuffer = new StringBuffer();

        sessionBuffer.append("上午 ");
        if (values.containsKey("amBeginTime")) {
            sessionBuffer.append(String.valueOf(values.get("amBeginTime")).substring(0, 5));
        } else {
            sessionBuffer.append("09:30");
        }
        sessionBuffer.append("-");
        if (values.containsKey("amEndTime")) {
            sessionBuffer.append(String.valueOf(values.get("amEndTime")).substring(0, 5));
        } else {
            sessionBuffer.append("11:30");
        }

        sessionBuffer.append("  ");
        sessionBuffer.append("下午 ");
        if (values.containsKey("pmBeginTime")) {
            sessionBuffer.append(String.valueOf(values.get("pmBeginTime")).substring(0, 5));
        } else {
            sessionBuffer.append("13:00");
        }
        sessionBuffer.append("-");
        if (values.containsKey("pmEndTime")) {
            sessionBuffer.append(String.valueOf(values.get("pmEndTime")).substring(0, 5));
        } else {
            sessionBuffer.append("15:00");
        }

        return sessionBuffer.toString();
    }

    /**
     * There is no 13:00 default here, unlike getTradingHoursText: an absent pmBeginTime gives "".
     * The five-character cut throws on shorter text.
     */
    public String getAfternoonStartTime() {
        String time = "";

        if (values == null) {
            return time;
        } else if (values.containsKey("pmBeginTime")) {
            return String.valueOf(values.get("pmBeginTime")).substring(0, 5);
        }

        return time;
    }

    public long getTotalDealNumber() {
        long num = 0;
        try {
            if (values.containsKey("totalDealNumber")) {
                num = Double.valueOf(
                        String.valueOf(values.get("totalDealNumber")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return num;
    }

    public double getTotalDealAmount() {
        double val = 0;
        try {
            if (values.containsKey("totalDealAmount")) {
                val = Double.valueOf(String.valueOf(values
                        .get("totalDealAmount")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Each amount getter in this group reads one key, with no fallback and no calculation. The
     * real and plain variants, such as realTaxAmount and taxAmount, are separate keys and are not
     * derived from each other.
     */
    public double getRealTransAmount() {
        double val = 0;
        try {
            if (values.containsKey("realTransAmount")) {
                val = Double.valueOf(String.valueOf(values
                        .get("realTransAmount")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getRealTaxAmount() {
        double val = 0;
        try {
            if (values.containsKey("realTaxAmount")) {
                val = Double.valueOf(String.valueOf(values
                        .get("realTaxAmount")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getTaxAmount() {
        double val = 0;
        try {
            if (values.containsKey("taxAmount")) {
                val = Double.valueOf(String.valueOf(values.get("taxAmount")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getRealPoundageAmount() {
        double val = 0;
        try {
            if (values.containsKey("realPoundageAmount")) {
                val = Double.valueOf(String.valueOf(values
                        .get("realPoundageAmount")));
            }
        } catch (Exception e) {
        }
        return val;
    }

    public double getPoundageAmount() {
        double val = 0;
        try {
            if (values.containsKey("poundageAmount")) {
                val = Double.valueOf(String.valueOf(values
                        .get("poundageAmount")));
            }
        } catch (Exception e) {
        }
        return val;

    }

    /**
     * Formatting is done by DateUtils.formatTime; its exceptions are swallowed into "".
     */
    public String getLastChangeTimeText() {

        try {
            if (values.containsKey("lastChangeTime")) {
                return DateUtils.formatTime(String.valueOf(values
                        .get("lastChangeTime")));
            }
        } catch (Exception e) {
        }

        return "";

    }

    public String getOrderId() {
        String val = "";

        if (values.containsKey("orderId")) {
            val = String.valueOf(values.get("orderId"));
        }

        return val;
    }

    public double getStrikePrice() {
        double val = 0;
        try {
            if (values.containsKey("strikePrice")) {
                val = Double.valueOf(String.valueOf(values
                        .get("strikePrice")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getStrikeTotalMoney() {
        double val = 0;
        try {
            if (values.containsKey("strikeTotalMoney")) {
                val = Double.valueOf(String.valueOf(values
                        .get("strikeTotalMoney")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * afterTotal and beforeTotal are read independently; no difference between them is computed
     * here.
     */
    public double getAfterTotal() {
        double val = 0;
        try {
            if (values.containsKey("afterTotal")) {
                val = Double.valueOf(String.valueOf(values
                        .get("afterTotal")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getBeforeTotal() {
        double val = 0;
        try {
            if (values.containsKey("beforeTotal")) {
                val = Double.valueOf(String.valueOf(values
                        .get("beforeTotal")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Text form of the key. getOrderTypeCodeValue reads the same key as a number, so a Gson Double
     * 2.0 is "2.0" here and 2 there.
     */
    public String getOrderTypeCode() {
        String val = "";

        if (values.containsKey("orderTypeCode")) {
            val = String.valueOf(values.get("orderTypeCode"));
        }

        return val;
    }

    public long getOrderTypeCodeValue() {

        long val = 0;

        try {
            if (values.containsKey("orderTypeCode")) {
                val = Double.valueOf(String.valueOf(values.get("orderTypeCode")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Not wrapped in a try, unlike getOrderStartTimeFormatted, so anything thrown by
     * DateUtils.reformatDateTime reaches the caller. It also uses a different helper from that
     * method.
     */
    public String getOrderStartTimeText() {
        String val = "";

        if (values.containsKey("orderStartTime")) {
            val = DateUtils.reformatDateTime(String.valueOf(values.get("orderStartTime")));
        }

        return val;
    }

    /**
     * A separate key from num; getEntrustedNum reads num, not entrustNum.
     */
    public long getEntrustNum() {
        long val = 0;

        try {
            if (values.containsKey("entrustNum")) {
                val = Double.valueOf(String.valueOf(values.get("entrustNum")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;

    }

    public double getTransAmount() {
        double val = 0;

        try {
            if (values.containsKey("transAmount")) {
                val = Double
                        .valueOf(String.valueOf(values.get("transAmount")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public long getMeanPerm() {
        long val = 0;

        try {
            if (values.containsKey("meanPerm")) {
                val = Double.valueOf(String.valueOf(values.get("meanPerm")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }

    public long getOrderNum() {
        long val = 0;

        try {
            if (values.containsKey("orderNum")) {
                val = Double.valueOf(String.valueOf(values.get("orderNum")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Reads the same bindedMobile key as getBindedMobile, so both return the same text.
     */
    public String getBindedPhone() {
        String val = "";

        if (values.containsKey("bindedMobile")) {
            val = String.valueOf(values.get("bindedMobile"));
        }

        return val;
    }

    /**
     * Plain read of shortName; getOrganAbbreviation reads this key only as a fallback.
     */
    public String getShortName() {
        String val = "";

        if (values.containsKey("shortName")) {
            val = String.valueOf(values.get("shortName"));
        }

        return val;
    }

    public String getBuyUserId() {
        String val = "";

        if (values.containsKey("buyUserId")) {
            val = String.valueOf(values.get("buyUserId"));
        }

        return val;
    }

    public String getSellUserId() {
        String val = "";

        if (values.containsKey("sellUserId")) {
            val = String.valueOf(values.get("sellUserId"));
        }

        return val;
    }

    /**
     * Passes the raw startTime text to DateUtils.minutesFromNow. An absent key or any exception,
     * including one from a null map, gives 0.
     */
    public long getMinutesSinceStart() {

        try {

            if (values.containsKey("startTime")) {

                long minutes = DateUtils.minutesFromNow(String
                        .valueOf(values.get("startTime")));

                return minutes;
            }

        } catch (Exception e) {
        }
        return 0;
    }


    public double getAmount() {
        double val = 0;

        try {
            if (values.containsKey("amount")) {
                val = Double.valueOf(String.valueOf(values.get("amount")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Sell-side and buy-side fees, taxes and amounts are independent keys read as stored; no
     * totals are computed from them here.
     */
    public double getSellPoundage() {
        double val = 0;

        try {
            if (values.containsKey("sellPoundage")) {
                val = Double
                        .valueOf(String.valueOf(values.get("sellPoundage")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getSellTax() {
        double val = 0;

        try {
            if (values.containsKey("sellTax")) {
                val = Double.valueOf(String.valueOf(values.get("sellTax")));
            }
        } catch (Exception e) {
        }

        return val;
    }


    public double getSellAmount() {
        double val = 0;

        try {
            if (values.containsKey("sellAmount")) {
                val = Double
                        .valueOf(String.valueOf(values.get("sellAmount")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getBuyPoundage() {
        double val = 0;

        try {
            if (values.containsKey("buyPoundage")) {
                val = Double.valueOf(String.valueOf(values.get("buyPoundage")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public double getBuyTax() {
        double val = 0;

        try {
            if (values.containsKey("buyTax")) {
                val = Double.valueOf(String.valueOf(values.get("buyTax")));
            }
        } catch (Exception e) {
        }

        return val;
    }


    public double getBuyAmount() {
        double val = 0;

        try {
            if (values.containsKey("buyAmount")) {
                val = Double.valueOf(String.valueOf(values.get("buyAmount")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    public String getSellShortName() {
        String val = "";

        if (values.containsKey("sellShortName")) {
            val = String.valueOf(values.get("sellShortName"));
        }

        return val;
    }

    public String getBuyShortName() {
        String val = "";

        if (values.containsKey("buyShortName")) {
            val = String.valueOf(values.get("buyShortName"));
        }

        return val;
    }


    public String getSpecifiedProtocolId() {
        String val = "";
        if (values.containsKey("specifiedProtocolId")) {
            val = String.valueOf(values.get("specifiedProtocolId"));
        }
        return val;
    }

    public double getAfterAvailable() {
        double val = 0;

        try {
            if (values.containsKey("afterAvailable")) {
                val = Double.valueOf(String.valueOf(values.get("afterAvailable")));
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Truncated to long like getAssetPlacementsNumSell; absent gives 0.
     */
    public long getAssetNumSell() {
        long val = 0;

        try {
            if (values.containsKey("assetNumSell")) {
                val = Double.valueOf(String.valueOf(values.get("assetNumSell")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }


    public long getAssetPlacementsNumSell() {
        long val = 0;

        try {
            if (values.containsKey("assetPlacementsNumSell")) {
                val = Double.valueOf(String.valueOf(values.get("assetPlacementsNumSell")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * Formats through DateUtils.formatDateTime; getStartTimeRaw returns the same key unformatted.
     */
    public String getStartTimeText() {

        try {
            if (values.containsKey("startTime")) {
                return DateUtils.formatDateTime(String.valueOf(values
                        .get("startTime")));
            }
        } catch (Exception e) {
        }

        return "";

    }

    public String getOrderStartTimeFormatted() {

        try {
            if (values.containsKey("orderStartTime")) {
                return DateUtils.formatDateTime(String.valueOf(values
                        .get("orderStartTime")));
            }
        } catch (Exception e) {
        }

        return "";

    }

    /**
     * Passes remark through DateUtils.formatDateTime like the time fields. If that helper throws,
     * "" is returned and not the raw remark.
     */
    public String getRemarkText() {

        try {
            if (values.containsKey("remark")) {
                return DateUtils.formatDateTime(String.valueOf(values
                        .get("remark")));
            }
        } catch (Exception e) {
        }

        return "";

    }

    /**
     * @return stopWay 触发方式
     */
    public long getStopWay() {
        // Truncated to long. Both an absent key and unparsable text give 0, so a caller cannot
        // tell them apart from a real 0; getStopType follows the same rule.
        long val = 0;

        try {
            if (values.containsKey("stopWay")) {
                val = Double.valueOf(String.valueOf(values.get("stopWay")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * @return stopType 参照类型
     */
    public long getStopType() {
        long val = 0;

        try {
            if (values.containsKey("stopType")) {
                val = Double.valueOf(String.valueOf(values.get("stopType")))
                        .longValue();
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * True only when the value truncates to 1: 1, 1.0 and "1.7" qualify, while 0, 2, "true" and an
     * absent key give false.
     */
    public boolean isCanTrade() {
        try {
            if (values.containsKey("isCanTrade")) {

                int canTrade = Double.valueOf(String.valueOf(values.get("isCanTrade"))).intValue();
                if (canTrade == 1) {

                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * The try only comes into play for a null map, where the caught NullPointerException makes the
     * result "".
     */
    public String getMatter() {

        try {

            if (values.containsKey("matter")) {
                return String.valueOf(values.get("matter"));
            }

        } catch (Exception e) {

        }

        return "";
    }

}
