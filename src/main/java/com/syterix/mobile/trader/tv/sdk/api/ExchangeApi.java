/*
 * Builds parameter maps for exchange queries and hands each one to BaseRequest together with a
 * per-query wrapper around the caller's AsyncCallback. Single queries send one flat map to a
 * command name or path. Batched queries nest one map per command under a "cmds" key and send it to
 * "execute", so one call carries several commands. Because cmds is a HashMap keyed by command name
 * or path, a batch holds each command at most once. The static name and path fields serve both as
 * direct request targets and as batch keys.
 */
package com.syterix.mobile.trader.tv.sdk.api;

import android.text.TextUtils;

import com.syterix.mobile.trader.tv.app.AsyncCallback;
import com.syterix.mobile.trader.tv.sdk.engine.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class ExchangeApi {
    /**
     * Command names carry no path and are used both as direct targets and as keys inside an
     * "execute" batch, e.g. stockPriceCmd in queryMinuteStockPrice and in queryMarketData.
     */
    public static String allDataCmd = "queryAllData";
    public static String realTimeDataCmd = "queryRealTimeData";
    public static String orderListCmd = "queryOrderList";
    public static String stockPriceCmd = "getStockPrice";
    public static String lastQuotesCmd = "getLastQuotes";

    /**
     * Endpoint paths, some with a leading "$" and some without, each passed to BaseRequest exactly
     * as written. These fields are public and not final, so reassigning one changes every later
     * request that reads it.
     */
    public static String sellGroupTopPath = "/exchange/api/tradeData/querySellGroupTop";
    public static String buyGroupTopPath = "/exchange/api/entrustInfo/queryBuyGroupTop";
    public static String pageInfoPath = "$/exchange/api/entrustInfo/queryPageInfo";
    public static String sellRecordPagePath = "$/exchange/api/record/getPageSellRecordList.htm";
    public static String userTotalAccountPath = "$/exchange/api/organ/qeyUserTotalAccount.htm";
    public static String assetInfoListPath = "$/exchange/api/asset/getAssetInfoList";
    /**
     * Batch key for the transaction-time command, shared by queryTransactionTime and
     * queryTransferTime.
     */
    public static String transactionTimeKey = "isTransactionTime";
    public static String transferTimePath = "/exchange/api/transTimeConfService/isTransferTime.htm";
    public static String stopAllPath = "/exchange/api/transTimeConfService/isStopAll";
    public static String allProductPath = "/exchange/api/tradeData/queryAllProduct";
    public static String calculatePath = "$/exchange/api/wanttobuy/calculate.htm";
    public static String accountByUserCodePath = "/exchange/api/organ/qryAccountByUserCode";
    public static String chgPctPricePath = "/exchange/api/asset/getchgpctPrice.htm";
    public static String placingArticlePath = "$/exchange/api/rationSevice/getPlacingArticle";

    /**
     * Sends the id under certificateIssuingId, as queryStopAll and queryCertificateIssuing also
     * do, while most other queries here send it as ciid or stockCode.
     */
    public static void getPlacingArticle(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("certificateIssuingId", ciid);
        BaseRequest.requestAsync(placingArticlePath, params, new PlacingArticleCallback(callback));
    }

    public static void queryStopAll(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("certificateIssuingId", ciid);
        BaseRequest.requestAsync(stopAllPath, params, new StopAllCallback(callback));
    }

    /**
     * The user code goes out under the key buyUserCode.
     */
    public static void queryAccountByUserCode(String userCode, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("buyUserCode", userCode);
        BaseRequest.requestAsync(accountByUserCodePath, params, new AccountByUserCodeCallback(callback));
    }

    /**
     * count is sent as num.
     */
    public static void calculateWantToBuy(String ciid, int orderTypeCode, double unitPrice, long count, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("certificateIssuingId", ciid);
        params.put("orderTypeCode", orderTypeCode);
        params.put("num", count);
        params.put("price", unitPrice);
        BaseRequest.requestAsync(calculatePath, params, new CalculateCallback(callback));
    }

    public static void queryTransactionTime(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> cmds = new HashMap<>();
        Map<String, Object> cmd = new HashMap<>();
        // TextUtils.isEmpty is true for null or "", so in that case the command map stays empty
        // and the batch still asks for transaction time, just without a stockCode.
        if (! TextUtils.isEmpty(ciid)) {
            cmd.put("stockCode", ciid);
        }
        // One-entry batch: cmds = {isTransactionTime: {stockCode}}, posted to "execute".
        cmds.put(transactionTimeKey, cmd);
        params.put("cmds", cmds);
        BaseRequest.requestAsync("execute", params, new TransactionTimeCallback(callback));
    }

    public static void queryTransferTime(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> cmds = new HashMap<>();
        Map<String, Object> cmd1 = new HashMap<>();
        // Same empty-id rule as queryTransactionTime: a null or empty ciid sends the command
        // without a stockCode.
        if (! TextUtils.isEmpty(ciid)) {
            cmd1.put("stockCode", ciid);
        }
        cmds.put(transactionTimeKey, cmd1);
        Map<String, Object> cmd2 = new HashMap<>();
        // Adds the transfer-time path with an empty map, so one call returns both answers; for
        // ciid "A1" cmds becomes {isTransactionTime: {stockCode: A1}, transferTimePath: {}}.
        cmds.put(transferTimePath, cmd2);
        params.put("cmds", cmds);
        BaseRequest.requestAsync("execute", params, new TransferTimeCallback(callback));
    }

    /**
     * Batches 5-minute candles (count 1000) with the order list; unlike the transaction-time
     * queries, ciid is put without an empty check.
     */
    public static void queryFiveMinPrice(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> cmds = new HashMap<>();
        Map<String, Object> cmd0 = new HashMap<>();
        cmd0.put("stockCode", ciid);
        cmd0.put("cycle", "5Min");
        cmd0.put("count", 1000);
        cmds.put(stockPriceCmd, cmd0);
        Map<String, Object> cmd1 = new HashMap<>();
        cmd1.put("ciid", ciid);
        cmds.put(orderListCmd, cmd1);
        params.put("cmds", cmds);
        BaseRequest.requestAsync("execute", params, new FiveMinPriceCallback(callback));
    }

    /**
     * Five commands in one "execute" call: minute prices, real-time data, sell and buy top groups,
     * and the order list. It is the only method here that calls BaseRequest.request and passes the
     * caller's isAuth flag instead of calling requestAsync.
     */
    public static void queryMarketData(String ciid, final AsyncCallback callback, boolean isAuth) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> cmds = new HashMap<>();
        Map<String, Object> cmd0 = new HashMap<>();
        cmd0.put("stockCode", ciid);
        cmd0.put("cycle", "Min");
        cmd0.put("count", 1000);
        cmds.put(stockPriceCmd, cmd0);
        Map<String, Object> cmd1 = new HashMap<>();
        cmd1.put("ciid", ciid);
        cmds.put(realTimeDataCmd, cmd1);
        Map<String, Object> cmd2 = new HashMap<>();
        cmd2.put("ciid", ciid);
        cmds.put(sellGroupTopPath, cmd2);
        Map<String, Object> cmd3 = new HashMap<>();
        cmd3.put("ciid", ciid);
        cmds.put(buyGroupTopPath, cmd3);
        Map<String, Object> cmd4 = new HashMap<>();
        cmd4.put("ciid", ciid);
        // num 9 applies only to this batched order list; queryOrderList and queryFiveMinPrice send
        // no num.
        cmd4.put("num", 9);
        cmds.put(orderListCmd, cmd4);
        params.put("cmds", cmds);
        BaseRequest.request("execute", params, new MarketDataCallback(callback), isAuth);
    }

    /**
     * Sends the literal "getLastQuotes", equal to the current lastQuotesCmd, with an empty
     * parameter map.
     */
    public static void queryLastQuotes(final AsyncCallback callback) {
        BaseRequest.requestAsync("getLastQuotes", new HashMap<String, Object>(), new LastQuotesCallback(callback));
    }


    /**
     * Same two top-group commands as queryMarketData, without the price, real-time and order-list
     * entries.
     */
    public static void queryTopGroups(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> cmds = new HashMap<>();
        Map<String, Object> cmd0 = new HashMap<>();
        cmd0.put("ciid", ciid);
        cmds.put(sellGroupTopPath, cmd0);
        Map<String, Object> cmd1 = new HashMap<>();
        cmd1.put("ciid", ciid);
        cmds.put(buyGroupTopPath, cmd1);
        params.put("cmds", cmds);
        BaseRequest.requestAsync("execute", params, new TopGroupsCallback(callback));
    }

    /**
     * Takes no id; page size 100, page number 1 and dateTime 1 are fixed.
     */
    public static void queryPageInfo(final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> cmds = new HashMap<>();
        Map<String, Object> cmd = new HashMap<>();
        cmd.put("countPerPages", 100);
        cmd.put("pageNumbers", 1);
        cmd.put("dateTime", 1);
        cmds.put(pageInfoPath, cmd);
        params.put("cmds", cmds);
        BaseRequest.requestAsync("execute", params, new EntrustPageInfoCallback(callback));
    }

    /**
     * Batches the user total account, sent with an empty map, with the first page of up to 1000
     * asset rows.
     */
    public static void queryUserTotalAccount(final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> cmds = new HashMap<>();
        Map<String, Object> cmd = new HashMap<>();
        cmds.put(userTotalAccountPath, cmd);
        Map<String, Object> cmd1 = new HashMap<>();
        cmd1.put("countPerPages", 1000);
        cmd1.put("pageNumbers", 1);
        cmds.put(assetInfoListPath, cmd1);
        params.put("cmds", cmds);
        BaseRequest.requestAsync("execute", params, new UserTotalAccountCallback(callback));
    }

    public static void queryAllData(final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Integer.MAX_VALUE as the page size on page 1 asks for every row in a single page.
        params.put("pageSize", Integer.MAX_VALUE);
        params.put("pageNum", 1);
        BaseRequest.requestAsync(allDataCmd, params, new AllDataCallback(callback));
    }

    public static void queryOrderTradeData(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ciid", ciid);
        // The path is written inline here, not taken from a field.
        BaseRequest.requestAsync("/exchange/api/tradeData/queryOrderTradeData.htm", params, new OrderTradeDataCallback(callback));
    }

    /**
     * Flat form of the realTimeDataCmd entry that queryMarketData batches.
     */
    public static void queryRealTimeData(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ciid", ciid);
        BaseRequest.requestAsync(realTimeDataCmd, params, new RealTimeDataCallback(callback));
    }

    public static void queryCertificateIssuing(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("certificateIssuingId", ciid);
        BaseRequest.requestAsync("/exchange/api/certificate/getCertificateIssuing", params, new CertificateIssuingCallback(callback));
    }

    /**
     * Sends only ciid, with no num limit, unlike the order-list entry in queryMarketData.
     */
    public static void queryOrderList(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ciid", ciid);
        BaseRequest.requestAsync(orderListCmd, params, new OrderListCallback(callback));
    }

    public static void querySellGroupTop(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ciid", ciid);
        BaseRequest.requestAsync(sellGroupTopPath, params, new SellGroupTopCallback(callback));
    }

    public static void queryBuyGroupTop(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ciid", ciid);
        BaseRequest.requestAsync(buyGroupTopPath, params, new BuyGroupTopCallback(callback));
    }

    /**
     * The minute, day and week queries all use stockPriceCmd and differ only in cycle and count.
     */
    public static void queryMinuteStockPrice(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("stockCode", ciid);
        params.put("cycle", "Min");
        params.put("count", 1000);
        BaseRequest.requestAsync(stockPriceCmd, params, new MinuteStockPriceCallback(callback));
    }

    public static void queryDayStockPrice(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("stockCode", ciid);
        params.put("cycle", "Day");
        params.put("count", 1000);
        BaseRequest.requestAsync(stockPriceCmd, params, new DayStockPriceCallback(callback));
    }

    /**
     * Sends no count, unlike the minute and day queries, which ask for 1000.
     */
    public static void queryWeekStockPrice(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("stockCode", ciid);
        params.put("cycle", "Week");
        BaseRequest.requestAsync(stockPriceCmd, params, new WeekStockPriceCallback(callback));
    }

    public static void queryChgPctPrice(String ciid, final AsyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("ciid", ciid);
        BaseRequest.requestAsync(chgPctPricePath, params, new ChgPctPriceCallback(callback));
    }

    /**
     * The caller's map is passed on as-is. The inline path equals assetInfoListPath, but
     * reassigning that field does not change this method.
     */
    public static void queryAssetInfoList(Map<String, Object> params, final AsyncCallback callback) {
        BaseRequest.requestAsync("$/exchange/api/asset/getAssetInfoList", params, new AssetInfoListCallback(callback));
    }

}
