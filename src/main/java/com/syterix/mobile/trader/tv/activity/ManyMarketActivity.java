/*
 * Shows stocks, passed as JSON in the "allDatas" extra, four at a time in a 2x2 grid of panels,
 * each with name, code, price, change and a chart. The D-pad moves one focused panel and, past a
 * row's edge, turns the page: the shown stocks are unsubscribed, the four slot fields cleared, and
 * setupPages and loadInitialData rebuild and reload the grid. Pushed quote JSON is merged by stock
 * code into the four TradeData slots, and a refresh task is posted to the main-thread handler.
 * buildChartData scales a slot's series around the previous close. Clicking a panel opens
 * StockActivity with the list and that stock's index.
 */
package com.syterix.mobile.trader.tv.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.syterix.mobile.trader.tv.R;
import com.syterix.mobile.trader.tv.fragment.market.StockFragment;
import com.syterix.mobile.trader.tv.sdk.api.ExchangeApi;
import com.syterix.mobile.trader.tv.sdk.api.SubscriptionManager;
import com.syterix.mobile.trader.tv.util.ErrorCodeCache;
import com.syterix.mobile.trader.tv.util.NumberFormatUtil;
import com.syterix.mobile.trader.tv.util.TradeData;
import com.syterix.mobile.trader.tv.widget.ChatTimeView;
import com.syterix.mobile.trader.tv.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements OnClickListener because bindViews sets this activity as the click listener of each
 * panel root, so every panel click reaches onClick.
 */
public class ManyMarketActivity extends Activity implements View.OnClickListener {

    /**
     * Number of stocks on the last page when it is not full, and 0 when the list size is a
     * multiple of pageSize. Being static, it is shared by every instance and keeps its value after
     * the activity ends; onCreate recomputes it only when the "allDatas" extra is present, and
     * setupPages reads it to hide unused panels.
     */
    public static int lastPageCount = 0;
    /**
     * The index math in setupPages and onClick reads exactly four items starting at (currentPage -
     * 1) * pageSize, one per fixed slot, so this value must match the number of panels.
     */
    public static int pageSize = 4;
    /**
     * One quote per panel, in the order top-left, top-right, bottom-left, bottom-right. A slot is
     * null when its panel has no stock, and every page turn nulls all four before setupPages
     * refills them.
     */
    TradeData firstQuote, secondQuote, thirdQuote, fourthQuote;
    /**
     * Per-slot series maps, replaced with fresh ConcurrentHashMaps on every setupPages call;
     * buildChartData reads their values and sorts them.
     */
    Map<Long, LinkedTreeMap<String, Object>> firstSeries, secondSeries, thirdSeries, fourthSeries;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;

    // view
    ChatTimeView firstChart;
    /**
     * Chart views are looked up by the id lbvData inside each freshly inflated panel, so each page
     * turn points these fields at new views.
     */
    ChatTimeView secondChart;
    ChatTimeView thirdChart;
    ChatTimeView fourthChart;
    private StockFragment stockFragment;
    /**
     * Read once in onCreate; up, down and flat color the price texts in showQuotes, and up and
     * down also color chart points in buildChartData.
     */
    private int upColor, flatColor, downColor, extraColor;
    /**
     * Root views of the four panels. Which one is focusable is the cursor that onKeyDown reads to
     * decide where the D-pad goes.
     */
    private View firstPage, secondPage, thirdPage, fourthPage;
    Vector<LinkedTreeMap<String, Object>> pendingUpdates;
    /**
     * The top row holds panels one and two and the bottom row holds three and four; the rows live
     * as long as the activity, while their panels are swapped on each page turn.
     */
    private LinearLayout topRow, bottomRow;
    private LayoutInflater inflater;
    /**
     * Shows "current/total", for example "2/3", below the grid.
     */
    private TextView pageIndicator;
    /**
     * Text views of the four panels, re-pointed by bindViews every time setupPages inflates new
     * panels.
     */
    TextView firstName, secondName, thirdName, fourthName, firstCode, secondCode,
            thirdCode, fourthCode, firstPrice, secondPrice, thirdPrice, fourthPrice,
            firstPriceIcon, secondPriceIcon, thirdPriceIcon, fourthPriceIcon,
            firstChangeAmount, secondChangeAmount, thirdChangeAmount, fourthChangeAmount,
            firstChangePercent, secondChangePercent, thirdChangePercent,
            fourthChangePercent;

    /**
     * Deserializing into ArrayList.class makes Gson return JSON objects as LinkedTreeMap
     * instances, which is why maps of that type appear throughout.
     */
    Gson gson = new Gson();
    /**
     * Built when the activity is constructed, on the main thread, so runnables posted to it run on
     * the UI thread.
     */
    private Handler handler = new Handler();
    private List<LinkedTreeMap<String, Object>> cachedList = new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * The full list of stocks across all pages; it stays empty when no "allDatas" extra is given,
     * and then setupPages fills no slot.
     */
    private List<LinkedTreeMap<String, Object>> stockList = new ArrayList<LinkedTreeMap<String, Object>>();
    private int loadCount = 0;
    /**
     * Whether slot one's last seen volume was -1; onFirstQuoteUpdate compares each new push
     * against it to catch changes in either direction.
     */
    private boolean wasHalted = false;
    /**
     * Both page counters are 1-based; without the extra, pageCount stays 1, so the single page
     * counts as the last one.
     */
    private int pageCount = 1;
    private int currentPage = 1;
    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the
     * activity's.
     */
    private BroadcastReceiver receiver = new MarketSignalReceiver(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Kept in a field because setupPages inflates four new panels on every page turn, not only
        // here.
        inflater = LayoutInflater.from(this);
        // The view tree is built in code: a vertical root holds the grid container, which holds
        // the two rows, and the page indicator comes last under the grid.
        LinearLayout topContainer = new LinearLayout(this);
        topContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // setPadding takes raw pixels, so these insets do not scale with screen density.
        topContainer.setPadding(120, 65, 120, 42);
        topContainer.setBackgroundColor(this.getResources().getColor(R.color.bg_color_tv));
        topContainer.setLayoutParams(topParams);

        pageIndicator = new TextView(this);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        pageIndicator.setGravity(Gravity.RIGHT);
        indicatorParams.setMargins(0, 15, 0, 0);
        pageIndicator.setTextSize(15);
        pageIndicator.setTextColor(getResources().getColor(R.color.edit_hit_color));
        pageIndicator.setLayoutParams(indicatorParams);

        LinearLayout middleContainer = new LinearLayout(this);
        middleContainer.setOrientation(LinearLayout.VERTICAL);
        // With weight 1 the grid container takes the height that the wrap-content indicator does
        // not use.
        LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);

        middleContainer.setLayoutParams(middleParams);
        middleContainer.setBackgroundColor(this.getResources().getColor(R.color.bg_color_tv));
        topRow = new LinearLayout(this);
        bottomRow = new LinearLayout(this);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);

        // Both rows have weight 1 in the vertical grid container, so they split its height evenly;
        // the bottom row's 25-pixel top margin is the gap between them.
        topRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);

        bottomParams.setMargins(0, 25, 0, 0);
        bottomRow.setLayoutParams(bottomParams);

        // Read once here so showQuotes and buildChartData can reuse the ints without resource
        // lookups.
        upColor = getResources().getColor(R.color.tv_up_color);
        downColor = getResources().getColor(R.color.tv_down_color);
        flatColor = getResources().getColor(R.color.tv_same_mk_color);
        extraColor = getResources().getColor(R.color.market_ywkl_color);

        pendingUpdates = new Vector<LinkedTreeMap<String, Object>>();

        //market ticker update broadcast
        IntentFilter filter = new IntentFilter();
        // The action names are built from the package name, so a sender must use this app's
        // package prefix plus ":Min" or ":Day" to reach the receiver.
        filter.addAction(getPackageName() + ":Min");
        filter.addAction(getPackageName() + ":Day");
        // Passing a permission means only senders holding it can deliver these broadcasts; the
        // null scheduler makes onReceive run on the main thread.
        registerReceiver(receiver, filter, "com.syterix.mobile.trade.tv.permissions.FYB_BROADCAST", null);

        // Extras are null when the activity is started without any; stockList then stays empty and
        // the counters keep their defaults.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (extras.containsKey("allDatas")) {
                // The extra must hold a JSON array of objects; each element becomes a
                // LinkedTreeMap that TradeData wraps later.
                stockList = gson.fromJson(extras.getString("allDatas"), ArrayList.class);
                // Example: 10 items give 10 % 4 = 2, so pageCount is 3 and lastPageCount is 2.
                // With 8 items pageCount is 2 and lastPageCount is 0. An empty list
                // gives pageCount 0, so setupPages fills no slot.
                if (stockList.size() % pageSize == 0) {
                    pageCount = stockList.size() / pageSize;
                    lastPageCount = 0;
                } else {
                    pageCount = (stockList.size() / pageSize) + 1;
                    lastPageCount = stockList.size() % pageSize;
                }
                // Always starts at "1/total", because currentPage is 1 on creation.
                pageIndicator.setText(currentPage + "/" + pageCount);
                // GONE rather than INVISIBLE, so with one page the indicator takes no room and the
                // grid keeps the full height.
                if (pageCount > 1) {
                    pageIndicator.setVisibility(View.VISIBLE);
                } else {
                    pageIndicator.setVisibility(View.GONE);
                }
            }
        }
        // setupPages needs the inflater and both rows made above and pageCount already computed;
        // it fills the slot fields that loadInitialData reads after the view is set.
        setupPages();
        middleContainer.addView(topRow);
        middleContainer.addView(bottomRow);
        topContainer.addView(middleContainer);
        topContainer.addView(pageIndicator);
        setContentView(topContainer);
        // Runs after setContentView because it shows a dialog and posts the per-slot load tasks,
        // which then run after onCreate returns.
        loadInitialData();
    }

    /**
     * Subscribes the slot's stock code, wrapped in a one-item list, to day quotes; it does nothing
     * while the slot is empty. The other three subscribe methods differ only in the slot they
     * read.
     */
    final void subscribeFirst() {
        if (firstQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(firstQuote.getStockCode());
            SubscriptionManager.subscribeDayQuotes(stockCodes, null);
        }
    }

    final void subscribeSecond() {
        if (secondQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(secondQuote.getStockCode());
            SubscriptionManager.subscribeDayQuotes(stockCodes, null);
        }
    }

    final void subscribeThird() {
        if (thirdQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(thirdQuote.getStockCode());
            SubscriptionManager.subscribeDayQuotes(stockCodes, null);
        }
    }

    final void subscribeFourth() {
        if (fourthQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(fourthQuote.getStockCode());
            SubscriptionManager.subscribeDayQuotes(stockCodes, null);
        }
    }

    /**
     * Drops the slot's day-quote subscription; unsubscribeAll calls it.
     */
    private void unsubscribeFirst() {
        if (firstQuote != null) {
            List<String> stockCodes = new ArrayList<String>();
            stockCodes.add(firstQuote.getStockCode());
            SubscriptionManager.unsubscribeDayQuotes(stockCodes, null);
        }
    }

    /**
     * Same as unsubscribeFirst, for the top-right slot.
     */
    private void unsubscribeSecond() {
        if (secondQuote != null) {
            List<String> stockCodes = new ArrayList<String>();
            stockCodes.add(secondQuote.getStockCode());
            SubscriptionManager.unsubscribeDayQuotes(stockCodes, null);
        }
    }

    private void unsubscribeThird() {
        if (thirdQuote != null) {
            List<String> stockCodes = new ArrayList<String>();
            stockCodes.add(thirdQuote.getStockCode());
            SubscriptionManager.unsubscribeDayQuotes(stockCodes, null);
        }
    }

    private void unsubscribeFourth() {
        if (fourthQuote != null) {
            List<String> stockCodes = new ArrayList<String>();
            stockCodes.add(fourthQuote.getStockCode());
            SubscriptionManager.unsubscribeDayQuotes(stockCodes, null);
        }
    }

    /**
     * Rebuilds the grid for currentPage: it inflates four new copies of the panel layout, binds
     * their views, places them two per row, hides unused panels on a short last page, copies this
     * page's stocks into the slots and draws their text. Callers must first remove the old panels
     * from the rows, as onKeyDown does, or the rows would hold eight panels.
     */
    private void setupPages() {
        // Inflating with a null parent drops the layout root's own layout params, which is why
        // each panel gets LinearLayout params set below.
        firstPage = inflater.inflate(R.layout.activity_market, null);
        secondPage = inflater.inflate(R.layout.activity_market, null);
        thirdPage = inflater.inflate(R.layout.activity_market, null);
        fourthPage = inflater.inflate(R.layout.activity_market, null);
        // Must follow the inflation, since it re-points every text-view field at children of the
        // new panels and sets their click listener.
        bindViews(firstPage, secondPage, thirdPage, fourthPage);
        firstPage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        thirdPage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        LinearLayout.LayoutParams fourthParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);

        // A 50-pixel left margin on the right-hand panels makes the gap between the two columns.
        secondParams.setMargins(50, 0, 0, 0);
        fourthParams.setMargins(50, 0, 0, 0);
        secondPage.setLayoutParams(secondParams);
        fourthPage.setLayoutParams(fourthParams);
        topRow.addView(firstPage);
        topRow.addView(secondPage);
        bottomRow.addView(thirdPage);
        bottomRow.addView(fourthPage);
        firstChart = (ChatTimeView) firstPage.findViewById(R.id.lbvData);
        secondChart = (ChatTimeView) secondPage.findViewById(R.id.lbvData);
        thirdChart = (ChatTimeView) thirdPage.findViewById(R.id.lbvData);
        fourthChart = (ChatTimeView) fourthPage.findViewById(R.id.lbvData);
        // New maps for each page, so points gathered for the previous page's stocks never reach
        // the new charts.
        firstSeries = new ConcurrentHashMap<>();
        secondSeries = new ConcurrentHashMap<>();
        thirdSeries = new ConcurrentHashMap<>();
        fourthSeries = new ConcurrentHashMap<>();
        //redesign layout according to page count
        if (lastPageCount == 2 && pageCount == currentPage) {
            bottomRow.setVisibility(View.INVISIBLE);
            fourthChart.setVisibility(View.INVISIBLE);
            thirdChart.setVisibility(View.INVISIBLE);

        } else if (lastPageCount == 3 && pageCount == currentPage) {
            bottomRow.setVisibility(View.VISIBLE);
            fourthPage.setVisibility(View.INVISIBLE);
            fourthChart.setVisibility(View.INVISIBLE);

        } else if (lastPageCount == 1 && pageCount == currentPage) {
            bottomRow.setVisibility(View.INVISIBLE);
            secondPage.setVisibility(View.INVISIBLE);
            secondChart.setVisibility(View.INVISIBLE);

        } else {
            bottomRow.setVisibility(View.VISIBLE);
            fourthPage.setVisibility(View.VISIBLE);
            fourthChart.setVisibility(View.VISIBLE);
            thirdChart.setVisibility(View.VISIBLE);
            secondPage.setVisibility(View.VISIBLE);
            secondChart.setVisibility(View.VISIBLE);
        }
        // Every page before the last is full, so all four indices exist; for page 2 they are 4 to
        // 7.
        if (currentPage < pageCount && stockList.size() > 0) {
            firstQuote = new TradeData(stockList.get(((currentPage - 1) * pageSize)));
            secondQuote = new TradeData(stockList.get(((currentPage - 1) * pageSize) + 1));
            thirdQuote = new TradeData(stockList.get(((currentPage - 1) * pageSize) + 2));
            fourthQuote = new TradeData(stockList.get(((currentPage - 1) * pageSize) + 3));
        } else if (currentPage == pageCount) {
            if (((currentPage - 1) * pageSize) < stockList.size()) {
                firstQuote = new TradeData(stockList.get(((currentPage - 1) * pageSize)));
            }
            if (((currentPage - 1) * pageSize) + 1 < stockList.size()) {
                secondQuote = new TradeData(stockList.get(((currentPage - 1) * pageSize) + 1));
            }
            if (((currentPage - 1) * pageSize) + 2 < stockList.size()) {
                thirdQuote = new TradeData(stockList.get(((currentPage - 1) * pageSize) + 2));
            }
            if (((currentPage - 1) * pageSize) + 3 < stockList.size()) {
                fourthQuote = new TradeData(stockList.get(((currentPage - 1) * pageSize) + 3));

            }
        }
        // Null slots are skipped, so their hidden panels keep the layout's default text.
        showQuotes(firstQuote, secondQuote, thirdQuote, fourthQuote);


    }

    /**
     * Clears focusability on all panels; callers then make exactly one focusable again, which
     * keeps a single panel marked as the cursor.
     */
    private void disableFocus() {
        firstPage.setFocusable(false);
        secondPage.setFocusable(false);
        thirdPage.setFocusable(false);
        fourthPage.setFocusable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        disableFocus();
        // Focus returns to panel one whenever the activity comes back to the front, for example
        // after StockActivity closes.
        firstPage.setFocusable(true);
        firstPage.requestFocus();
    }

    /**
     * The parameters shadow the slot fields, and every caller passes the fields. For each non-null
     * slot it sets name and "(code)" and then picks one of three price displays: volume -1 shows
     * the start price with zero change in the flat color; volume -3 or status -3 shows the price
     * in flat color and hides both change views; anything else shows the price with a signed
     * change colored by the sign of the rise ratio.
     */
    void showQuotes(TradeData firstQuote, TradeData secondQuote, TradeData thirdQuote, TradeData fourthQuote) {
        if (firstQuote != null) {
            /*
             * 上面的股票详情面板
             */
            firstName.setText(firstQuote.getIssueShort());
            firstCode.setText("(" + firstQuote.getIssueCode() + ")");
            // The change views are made visible again first, because the -3 branch may have hidden
            // them on an earlier update of the same panel.
            firstChangePercent.setVisibility(View.VISIBLE);
            firstChangeAmount.setVisibility(View.VISIBLE);
            // Checked before the -3 case, so a volume of -1 wins even when the status is also -3.
            if (firstQuote.getVolume() == -1) {
                firstPrice.setTextColor(flatColor);
                firstChangePercent.setTextColor(flatColor);
                firstChangeAmount.setTextColor(flatColor);
                firstPriceIcon.setTextColor(flatColor);
                // Shows the start price, not the current price, and fixed zero change texts.
                firstPrice.setText(NumberFormatUtil.formatGroupedFixed2(firstQuote.getStartPrice()));
                firstChangePercent.setText("(0.00%)");
                firstChangeAmount.setText("0.00");
            } else if (firstQuote.getVolume() == -3 || firstQuote.getStockStatus() == -3) {
                //停牌
                firstPriceIcon.setTextColor(flatColor);
                firstPrice.setTextColor(flatColor);
                firstPrice.setText(NumberFormatUtil.formatGroupedFixed2(firstQuote.getPrice()));
                firstChangePercent.setVisibility(View.GONE);
                firstChangeAmount.setVisibility(View.GONE);
            } else {
                firstPrice.setText(NumberFormatUtil.formatGroupedFixed2(firstQuote.getPrice()));
                // The sign of the rise ratio picks the color and the sign text for both change
                // views, while the amounts are formatted from absolute values. A ratio of -1.5
                // gives "(-", then the formatted 1.5, then "%)", and the amount gets "-" before
                // the absolute rise.
                if (firstQuote.getRiseRatio() > 0.0D) {
                    firstPrice.setTextColor(upColor);
                    firstChangePercent.setTextColor(upColor);
                    firstChangePercent.setText("(+" + NumberFormatUtil.formatGroupedFixed2(
                            Math.abs(firstQuote.getRiseRatio())) + "%)");
                    firstChangeAmount.setTextColor(upColor);
                    firstChangeAmount.setText("+" + NumberFormatUtil.formatGroupedFixed2(Math.abs(firstQuote.getRise())));
                    firstPriceIcon.setTextColor(upColor);
                } else if (firstQuote.getRiseRatio() < 0.0D) {
                    firstPrice.setTextColor(downColor);
                    firstChangePercent.setTextColor(downColor);
                    firstChangePercent.setText("(-" + NumberFormatUtil.formatGroupedFixed2(
                            Math.abs(firstQuote.getRiseRatio())) + "%)");
                    firstChangeAmount.setTextColor(downColor);
                    firstChangeAmount.setText("-" + NumberFormatUtil.formatGroupedFixed2(Math.abs(firstQuote.getRise())));
                    firstPriceIcon.setTextColor(downColor);
                } else {
                    firstPrice.setTextColor(flatColor);
                    firstChangePercent.setTextColor(flatColor);
                    firstChangeAmount.setTextColor(flatColor);
                    firstChangeAmount.setText("0.00");
                    firstChangePercent.setText("(0.00%)");
                    firstPriceIcon.setTextColor(flatColor);
                }
            }
        }

        // Same rules as slot one, applied to the top-right panel.
        if (secondQuote != null) {
            /*
             * 上面的股票详情面板
             */
            secondName.setText(secondQuote.getIssueShort());
            secondCode.setText("(" + secondQuote.getIssueCode() + ")");
            secondChangePercent.setVisibility(View.VISIBLE);
            secondChangeAmount.setVisibility(View.VISIBLE);
            if (secondQuote.getVolume() == -1) {
                secondPrice.setTextColor(flatColor);
                secondChangePercent.setTextColor(flatColor);
                secondChangeAmount.setTextColor(flatColor);
                secondPriceIcon.setTextColor(flatColor);
                secondPrice.setText(NumberFormatUtil.formatGroupedFixed2(secondQuote.getStartPrice()));
                secondChangePercent.setText("(0.00%)");
                secondChangeAmount.setText("0.00");
            } else if (secondQuote.getVolume() == -3 || secondQuote.getStockStatus() == -3) {
                //停牌
                secondPriceIcon.setTextColor(flatColor);
                secondPrice.setTextColor(flatColor);
                secondPrice.setText(NumberFormatUtil.formatGroupedFixed2(secondQuote.getPrice()));
                secondChangePercent.setVisibility(View.GONE);
                secondChangeAmount.setVisibility(View.GONE);
            } else {
                secondPrice.setText(NumberFormatUtil.formatGroupedFixed2(secondQuote.getPrice()));
                if (secondQuote.getRiseRatio() > 0.0D) {
                    secondPrice.setTextColor(upColor);
                    secondChangePercent.setTextColor(upColor);
                    secondChangePercent.setText("(+" + NumberFormatUtil.formatGroupedFixed2(
                            Math.abs(secondQuote.getRiseRatio())) + "%)");
                    secondChangeAmount.setTextColor(upColor);
                    secondChangeAmount.setText("+" + NumberFormatUtil.formatGroupedFixed2(Math.abs(secondQuote.getRise())));
                    secondPriceIcon.setTextColor(upColor);
                } else if (secondQuote.getRiseRatio() < 0.0D) {
                    secondPrice.setTextColor(downColor);
                    secondChangePercent.setTextColor(downColor);
                    secondChangePercent.setText("(-" + NumberFormatUtil.formatGroupedFixed2(
                            Math.abs(secondQuote.getRiseRatio())) + "%)");
                    secondChangeAmount.setTextColor(downColor);
                    secondChangeAmount.setText("-" + NumberFormatUtil.formatGroupedFixed2(Math.abs(secondQuote.getRise())));
                    secondPriceIcon.setTextColor(downColor);
                } else {
                    secondPrice.setTextColor(flatColor);
                    secondChangePercent.setTextColor(flatColor);
                    secondChangeAmount.setTextColor(flatColor);
                    secondChangeAmount.setText("0.00");
                    secondChangePercent.setText("(0.00%)");
                    secondPriceIcon.setTextColor(flatColor);
                }
            }
        }

        // Same rules as slot one, applied to the bottom-left panel.
        if (thirdQuote != null) {
            thirdName.setText(thirdQuote.getIssueShort());
            thirdCode.setText("(" + thirdQuote.getIssueCode() + ")");
            thirdChangePercent.setVisibility(View.VISIBLE);
            thirdChangeAmount.setVisibility(View.VISIBLE);
            if (thirdQuote.getVolume() == -1) {
                thirdPrice.setTextColor(flatColor);
                thirdChangePercent.setTextColor(flatColor);
                thirdChangeAmount.setTextColor(flatColor);
                thirdPriceIcon.setTextColor(flatColor);
                thirdPrice.setText(NumberFormatUtil.formatGroupedFixed2(thirdQuote.getStartPrice()));
                thirdChangePercent.setText("(0.00%)");
                thirdChangeAmount.setText("0.00");
            } else if (thirdQuote.getVolume() == -3 || thirdQuote.getStockStatus() == -3) {
                //停牌
                thirdPriceIcon.setTextColor(flatColor);
                thirdPrice.setTextColor(flatColor);
                thirdPrice.setText(NumberFormatUtil.formatGroupedFixed2(thirdQuote.getPrice()));
                thirdChangePercent.setVisibility(View.GONE);
                thirdChangeAmount.setVisibility(View.GONE);
            } else {
                thirdPrice.setText(NumberFormatUtil.formatGroupedFixed2(thirdQuote.getPrice()));
                if (thirdQuote.getRiseRatio() > 0.0D) {
                    thirdPrice.setTextColor(upColor);
                    thirdChangePercent.setTextColor(upColor);
                    thirdChangePercent.setText("(+" + NumberFormatUtil.formatGroupedFixed2(
                            Math.abs(thirdQuote.getRiseRatio())) + "%)");
                    thirdChangeAmount.setTextColor(upColor);
                    thirdChangeAmount.setText("+" + NumberFormatUtil.formatGroupedFixed2(Math.abs(thirdQuote.getRise())));
                    thirdPriceIcon.setTextColor(upColor);
                } else if (thirdQuote.getRiseRatio() < 0.0D) {
                    thirdPrice.setTextColor(downColor);
                    thirdChangePercent.setTextColor(downColor);
                    thirdChangePercent.setText("(-" + NumberFormatUtil.formatGroupedFixed2(
                            Math.abs(thirdQuote.getRiseRatio())) + "%)");
                    thirdChangeAmount.setTextColor(downColor);
                    thirdChangeAmount.setText("-" + NumberFormatUtil.formatGroupedFixed2(Math.abs(thirdQuote.getRise())));
                    thirdPriceIcon.setTextColor(downColor);
                } else {
                    thirdPrice.setTextColor(flatColor);
                    thirdChangePercent.setTextColor(flatColor);
                    thirdChangeAmount.setTextColor(flatColor);
                    thirdChangeAmount.setText("0.00");
                    thirdChangePercent.setText("(0.00%)");
                    thirdPriceIcon.setTextColor(flatColor);
                }
            }
        }

        // Same rules as slot one, applied to the bottom-right panel.
        if (fourthQuote != null) {
            fourthName.setText(fourthQuote.getIssueShort());
            fourthCode.setText("(" + fourthQuote.getIssueCode() + ")");
            fourthChangePercent.setVisibility(View.VISIBLE);
            fourthChangeAmount.setVisibility(View.VISIBLE);
            if (fourthQuote.getVolume() == -1) {
                fourthPrice.setTextColor(flatColor);
                fourthChangePercent.setTextColor(flatColor);
                fourthChangeAmount.setTextColor(flatColor);
                fourthPriceIcon.setTextColor(flatColor);
                fourthPrice.setText(NumberFormatUtil.formatGroupedFixed2(fourthQuote.getStartPrice()));
                fourthChangePercent.setText("(0.00%)");
                fourthChangeAmount.setText("0.00");
            } else if (fourthQuote.getVolume() == -3 || fourthQuote.getStockStatus() == -3) {
                //停牌
                fourthPriceIcon.setTextColor(flatColor);
                fourthPrice.setTextColor(flatColor);
                fourthPrice.setText(NumberFormatUtil.formatGroupedFixed2(fourthQuote.getPrice()));
                fourthChangePercent.setVisibility(View.GONE);
                fourthChangeAmount.setVisibility(View.GONE);
            } else {
                fourthPrice.setText(NumberFormatUtil.formatGroupedFixed2(fourthQuote.getPrice()));
                if (fourthQuote.getRiseRatio() > 0.0D) {
                    fourthPrice.setTextColor(upColor);
                    fourthChangePercent.setTextColor(upColor);
                    fourthChangePercent.setText("(+" + NumberFormatUtil.formatGroupedFixed2(
                            Math.abs(fourthQuote.getRiseRatio())) + "%)");
                    fourthChangeAmount.setTextColor(upColor);
                    fourthChangeAmount.setText("+" + NumberFormatUtil.formatGroupedFixed2(Math.abs(fourthQuote.getRise())));
                    fourthPriceIcon.setTextColor(upColor);
                } else if (fourthQuote.getRiseRatio() < 0.0D) {
                    fourthPrice.setTextColor(downColor);
                    fourthChangePercent.setTextColor(downColor);
                    fourthChangePercent.setText("(-" + NumberFormatUtil.formatGroupedFixed2(
                            Math.abs(fourthQuote.getRiseRatio())) + "%)");
                    fourthChangeAmount.setTextColor(downColor);
                    fourthChangeAmount.setText("-" + NumberFormatUtil.formatGroupedFixed2(Math.abs(fourthQuote.getRise())));
                    fourthPriceIcon.setTextColor(downColor);
                } else {
                    fourthPrice.setTextColor(flatColor);
                    fourthChangePercent.setTextColor(flatColor);
                    fourthChangeAmount.setTextColor(flatColor);
                    fourthChangeAmount.setText("0.00");
                    fourthChangePercent.setText("(0.00%)");
                    fourthPriceIcon.setTextColor(flatColor);
                }
            }
        }
    }

    /**
     * All four panels use the same layout, so the same ids are looked up in each; after a page
     * turn the fields point only at the new panels.
     */
    private void bindViews(View first, View second, View third, View fourth) {
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        third.setOnClickListener(this);
        fourth.setOnClickListener(this);
        firstName = (TextView) first.findViewById(R.id.tv_market_name);
        firstCode = (TextView) first.findViewById(R.id.tv_market_code);
        firstPrice = (TextView) first.findViewById(R.id.tv_market_nowprice);
        firstPriceIcon = (TextView) first.findViewById(R.id.tv_market_priceIcon);
        firstChangeAmount = (TextView) first.findViewById(R.id.tv_market_reduce);
        firstChangePercent = (TextView) first.findViewById(R.id.tv_market_fall);
        secondName = (TextView) second.findViewById(R.id.tv_market_name);
        secondCode = (TextView) second.findViewById(R.id.tv_market_code);
        secondPrice = (TextView) second.findViewById(R.id.tv_market_nowprice);
        secondPriceIcon = (TextView) second.findViewById(R.id.tv_market_priceIcon);
        secondChangeAmount = (TextView) second.findViewById(R.id.tv_market_reduce);
        secondChangePercent = (TextView) second.findViewById(R.id.tv_market_fall);
        thirdName = (TextView) third.findViewById(R.id.tv_market_name);
        thirdCode = (TextView) third.findViewById(R.id.tv_market_code);
        thirdPrice = (TextView) third.findViewById(R.id.tv_market_nowprice);
        thirdPriceIcon = (TextView) third.findViewById(R.id.tv_market_priceIcon);
        thirdChangeAmount = (TextView) third.findViewById(R.id.tv_market_reduce);
        thirdChangePercent = (TextView) third.findViewById(R.id.tv_market_fall);
        fourthName = (TextView) fourth.findViewById(R.id.tv_market_name);
        fourthCode = (TextView) fourth.findViewById(R.id.tv_market_code);
        fourthPrice = (TextView) fourth.findViewById(R.id.tv_market_nowprice);
        fourthPriceIcon = (TextView) fourth.findViewById(R.id.tv_market_priceIcon);
        fourthChangeAmount = (TextView) fourth.findViewById(R.id.tv_market_reduce);
        fourthChangePercent = (TextView) fourth.findViewById(R.id.tv_market_fall);
    }

    /**
     * Parses a pushed JSON array and merges each element's "content" object into every slot whose
     * stock code matches it, so a stock shown twice on a page updates both slots. Malformed or
     * empty input returns without change. A refresh task is then posted to the handler once per
     * batch, whether or not any slot matched.
     */
    protected void applyQuoteJson(String pushJson) {
        List<LinkedTreeMap<String, Object>> tickerList = null;
        try {
            // A parse exception is swallowed and leaves the list null, so the check below returns.
            tickerList = gson.fromJson(pushJson, ArrayList.class);
        } catch (Exception ex) {
        }

        if (tickerList == null || tickerList.size() <= 0) {
            return;
        }
        LinkedTreeMap<String, Object> pushedQuote = new LinkedTreeMap<String, Object>();
        for (int i = 0; i < tickerList.size(); i++) {
            LinkedTreeMap<String, Object> m = null;
            try {
                // An element without "content" gives null, and a value that is not a map throws a
                // ClassCastException, which is caught; either way the element is skipped.
                m = (LinkedTreeMap<String, Object>) tickerList.get(i).get("content");
            } catch (Exception ex) {
            }
            if (m != null) {
                TradeData quote = new TradeData(m);
                //分别更新前四张股票详情
                if (firstQuote != null) {
                    if (quote.getStockCode().equals(firstQuote.getStockCode())) {
                        // putAll merges the fields, so fields missing from the push keep their
                        // earlier values.
                        firstQuote.putAll(m);
                    }
                }
                if (secondQuote != null) {
                    if (quote.getStockCode().equals(secondQuote.getStockCode())) {
                        secondQuote.putAll(m);
                    }
                }
                if (thirdQuote != null) {
                    if (quote.getStockCode().equals(thirdQuote.getStockCode())) {
                        thirdQuote.putAll(m);
                    }
                }
                if (fourthQuote != null) {
                    if (quote.getStockCode().equals(fourthQuote.getStockCode())) {
                        fourthQuote.putAll(m);
                    }
                }
                pushedQuote.putAll(m);
            }
        }
        // Posting defers the refresh to the main thread, whatever thread delivered the push.
        handler.post(new PanelsRefresher(this));
    }

    /**
     * Handles a push for slot one alone and needs firstQuote to be non-null. After merging it
     * compares the new volume with wasHalted: from -1 to another value it calls watchFirst, and
     * from another value to -1 it calls onFirstHalt. Example: wasHalted is false and a push brings
     * volume -1, so onFirstHalt runs and wasHalted turns true; a later push with volume 100 calls
     * watchFirst and sets it back to false.
     */
    public void onFirstQuoteUpdate(LinkedTreeMap<String, Object> firstPushedQuote) {
        if (firstPushedQuote != null) {
            TradeData currentQuote = new TradeData(firstPushedQuote);
            if (firstQuote.getStockCode().equals(currentQuote.getStockCode())) {
                firstQuote.putAll(firstPushedQuote);
                boolean resume = firstQuote.getVolume() != -1;
                if (wasHalted && resume) {
                    watchFirst();
                } else if (!wasHalted && !resume) {
                    onFirstHalt();
                }
                // Recorded after the checks above, so they compare against the previous push.
                wasHalted = firstQuote.getVolume() == -1;
            }
        }
    }

    private void showMessage(final String message) {
        // Only posts the message to the main thread inside a PushedQuoteLoader; the loader does
        // the parsing.
        handler.post(new PushedQuoteLoader(ManyMarketActivity.this, message));

    }

    void applyMinuteJson(final String message) {
        // Hands the raw message to a ManyMarketQuotesLoader posted on the main thread.
        handler.post(new ManyMarketQuotesLoader(ManyMarketActivity.this, message));
    }

    /**
     * Shows the loading dialog titled with the text cached for error code 130068, then posts one
     * task per non-empty slot: a chart-clearing task when the slot's volume is -1, or a
     * market-data task otherwise. A page with two stocks posts two tasks. Tasks are only queued,
     * so they run after the current call returns.
     */
    private void loadInitialData() {
        showLoading(ErrorCodeCache.getInstance().getErrorText(130068));
        if (firstQuote != null) {
            if (firstQuote.getVolume() == -1) {
                onFirstHalt();
            } else {
                onFirstOpen();
            }
        }
        if (secondQuote != null) {
            if (secondQuote.getVolume() == -1) {
                onSecondHalt();
            } else {
                onSecondOpen();
            }
        }
        if (thirdQuote != null) {
            if (thirdQuote.getVolume() == -1) {
                onThirdHalt();
            } else {
                onThirdOpen();
            }
        }
        if (fourthQuote != null) {
            if (fourthQuote.getVolume() == -1) {
                onFourthHalt();
            } else {
                onFourthOpen();
            }
        }
    }

    private void onFirstOpen() {
        // Posts the slot's market-data task instead of running it, so the query starts after the
        // current layout work ends. The other three open methods do the same for their slots.
        handler.post(new WatchFirstTask(this));
    }

    private void onSecondOpen() {
        handler.post(new WatchSecondTask(this));
    }

    private void onThirdOpen() {
        handler.post(new WatchThirdTask(this));
    }

    private void onFourthOpen() {
        handler.post(new WatchFourthTask(this));
    }

    /**
     * Posts the slot's task that empties its chart, for a stock whose volume is -1.
     */
    private void onFirstHalt() {
        handler.post(new FirstChartClearTask(this));
    }

    private void onSecondHalt() {
        handler.post(new SecondChartClearTask(this));
    }

    private void onThirdHalt() {
        handler.post(new ThirdChartClearTask(this));
    }

    private void onFourthHalt() {
        handler.post(new FourthChartClearTask(this));
    }

    /**
     * Queries market data for slot one's code, with a callback bound to this activity; slot one
     * must hold a stock. The other three watch methods differ only in slot and callback class.
     */
    final void watchFirst() {
        ExchangeApi.queryMarketData(firstQuote.getStockCode(), new FirstMarketCallback(this), true);
    }

    final void watchSecond() {
        ExchangeApi.queryMarketData(secondQuote.getStockCode(), new SecondMarketCallback(this), true);
    }

    final void watchThird() {
        ExchangeApi.queryMarketData(thirdQuote.getStockCode(), new ThirdMarketCallback(this), true);
    }

    final void watchFourth() {
        ExchangeApi.queryMarketData(fourthQuote.getStockCode(), new FourthMarketCallback(this), true);
    }

    /**
     * Merges only the first map of the result into slot one; a null or empty list is ignored. Like
     * applySecond, it needs the slot to be non-null.
     */
    void applyFirst(final List<LinkedTreeMap<String, Object>> m) {
        if (m == null || m.size() == 0) {
            return;
        }
        LinkedTreeMap<String, Object> quote = m.get(0);
        firstQuote.putAll(quote);
    }

    void applySecond(final List<LinkedTreeMap<String, Object>> m) {
        if (m == null || m.size() == 0) {
            return;
        }
        LinkedTreeMap<String, Object> quote = m.get(0);
        secondQuote.putAll(quote);
    }

    /**
     * Unlike the first two apply methods, this one and applyFourth also skip the merge when the
     * slot is empty, which happens on a short last page.
     */
    void applyThird(final List<LinkedTreeMap<String, Object>> m) {
        if (m == null || m.size() == 0) {
            return;
        }
        LinkedTreeMap<String, Object> quote = m.get(0);
        if (thirdQuote != null) {
            thirdQuote.putAll(quote);
        }
    }

    void applyFourth(final List<LinkedTreeMap<String, Object>> m) {
        if (m == null || m.size() == 0) {
            return;
        }
        LinkedTreeMap<String, Object> quote = m.get(0);
        if (fourthQuote != null) {
            fourthQuote.putAll(quote);
        }

    }

    /**
     * Posts the slot's panel updater, which redraws its chart from the minute list.
     */
    void postFirstUpdate(final LinkedTreeMap<String, Object> quote) {
        handler.post(new FirstPanelUpdater(this, quote));
    }

    void postSecondUpdate(final LinkedTreeMap<String, Object> quote) {
        handler.post(new SecondPanelUpdater(this, quote));
    }

    void postThirdUpdate(final LinkedTreeMap<String, Object> quote) {
        handler.post(new ThirdPanelUpdater(this, quote));
    }

    final void postFourthUpdate(final LinkedTreeMap<String, Object> quote) {
        handler.post(new FourthPanelUpdater(this, quote));
    }

    /**
     * Picks the half-height of the price axis: the largest distance from the previous close when
     * there is one, otherwise 2% of the previous close. A flat series at prevClose 50 gives
     * maxSpan 0 and a span of 1.0.
     */
    double normalizeSpan(double prevClose, double maxSpan) {
        final double expectedSpan;
        if (maxSpan == 0.0D) {
            expectedSpan = prevClose * 0.02;
        } else {
            expectedSpan = maxSpan;
        }
        return expectedSpan;
    }

    /**
     * Builds five axis labels in a fixed order: plus percent, minus percent, top price, previous
     * close and bottom price. With prevClose 50 and span 1 the ratio is 2, giving "+" and "-"
     * before the formatted 2 and "%", then the formatted 51, 50 and 49. A prevClose of 0 returns
     * five placeholder labels, so the ratio is never divided by zero.
     */
    final String[] formatAxisLabels(double prevClose, final double expectedSpan) {
        final String[] labels;
        if (prevClose == 0.0D) {
            labels = new String[] { "00.00", "00.00", "00.00", "00.00", "00.00" };
        } else {
            labels = new String[5];
            final String rangeRatio = NumberFormatUtil.formatGroupedFixed2((expectedSpan / prevClose) * 100.0D);
            labels[0] = ("+" + rangeRatio + "%");
            labels[1] = ("-" + rangeRatio + "%");
            labels[2] = NumberFormatUtil.formatGroupedFixed2(expectedSpan + prevClose);
            labels[3] = NumberFormatUtil.formatGroupedFixed2(prevClose);
            labels[4] = NumberFormatUtil.formatGroupedFixed2(prevClose - expectedSpan);
        }
        return labels;
    }

    /**
     * Sorts the series values with QuoteComparator, keeps the final 240 in that order, and makes
     * one TickData per entry. The field high holds the average price and close holds the price.
     * The low and high bounds start at prevClose, so the range always contains it. The larger
     * distance above or below becomes a symmetric span, and prices are rescaled to multiples of
     * it. An empty series gives no points and labels for a span of 0.
     */
    ChartData buildChartData(final double prevClose, final Map<Long, LinkedTreeMap<String, Object>> series) {
        if (series.size() != 0) {
            final List<LinkedTreeMap<String, Object>> seriesData = new ArrayList<>();
            seriesData.addAll(series.values());
            Collections.sort(seriesData, new QuoteComparator(this));
            final List<LinkedTreeMap<String, Object>> range = (seriesData.size() <= 240) ? seriesData : seriesData.subList(seriesData.size() - 240, seriesData.size());
            final List<TickData> points = new ArrayList<>();
            double high = prevClose;
            double low = prevClose;
            double maxVolume = 0;
            for (LinkedTreeMap<String, Object> m : range) {
                TradeData tick = new TradeData(m);
                TickData element = new TickData();
                // A point counts as up when its price is at least its previous price, so no change
                // is drawn in the up color.
                element.color = tick.getPrice() - tick.getPrevPrice() >= 0 ? upColor : downColor;
                element.high = tick.getAvgPrice();
                if (element.high > high) {
                    high = element.high;
                }
                if (element.high < low) {
                    low = element.high;
                }
                element.close = tick.getPrice();
                if (element.close > high) {
                    high = element.close;
                }
                if (element.close < low) {
                    low = element.close;
                }
                element.volume = tick.getTotalVolume();
                if (element.volume > maxVolume) {
                    maxVolume = element.volume;
                }

                // Runs before the scaling loop below, so avgRise is the unscaled average price
                // minus the previous close.
                tick.setMarketVisiTime(tick.getFormattedTime());
                tick.setAvgRise(element.high - prevClose);
                element.quote = tick;
                points.add(element);
            }
            // Example: prevClose 10, prices 10.2 and 9.7, averages 10.1 and 9.9. Then high is 10.2
            // and low 9.7, the distances are 0.2 and 0.3, and the span is 0.3, so price 10.2
            // scales to about 0.667 and 9.7 to -1.
            final double positiveRange = high - prevClose;
            final double negativeRange = prevClose - low;
            final double maxSpan = positiveRange >= negativeRange ? positiveRange : negativeRange;
            final double expectedSpan = normalizeSpan(prevClose, maxSpan);
            final String[] labels = formatAxisLabels(prevClose, expectedSpan);
            // scale prices relative to the previous close and volumes relative to the peak
            for (TickData point : points) {
                // After this step every price lies between -1 and 1, with 0 at the previous close,
                // since the span is the largest deviation.
                point.high = (point.high - prevClose) / expectedSpan;
                point.close = (point.close - prevClose) / expectedSpan;
                if (maxVolume == 0.0D) {
                    point.volume = 1.0D;
                } else {
                    // Volume is inverted against the peak: with volumes 500 and 1000 the points
                    // get 0.5 and 0, so the largest volume maps to 0. If every volume is 0, each
                    // point gets 1.
                    point.volume = (1.0D - (point.volume / maxVolume));
                }
            }
            return new ChartData(points, labels);
        }
        final List<TickData> points = new ArrayList<>();
        // With span 0 the percent labels show a zero ratio and the three price labels all show the
        // previous close, or the placeholders when that close is 0.
        final String[] labels = formatAxisLabels(prevClose, 0.0D);
        return new ChartData(points, labels);
    }


    /**
     * Same pattern as subscribeFirst, but for minute quotes; it does nothing while the slot is
     * empty.
     */
    protected void subscribeFirstMinutes() {
        if (firstQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(firstQuote.getStockCode());
            SubscriptionManager.subscribeMinQuotes(stockCodes, null);
        }
    }

    protected void subscribeSecondMinutes() {
        if (secondQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(secondQuote.getStockCode());
            SubscriptionManager.subscribeMinQuotes(stockCodes, null);
        }
    }

    protected void subscribeThirdMinutes() {
        if (thirdQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(thirdQuote.getStockCode());
            SubscriptionManager.subscribeMinQuotes(stockCodes, null);
        }
    }

    protected void subscribeFourthMinutes() {
        if (fourthQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(fourthQuote.getStockCode());
            SubscriptionManager.subscribeMinQuotes(stockCodes, null);
        }
    }

    /**
     * Unsubscribes the slot's code from minute quotes; unsubscribeAll calls it. It does nothing
     * when the slot is empty.
     */
    public void unsubscribeFirstMinutes() {
        if (firstQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(firstQuote.getStockCode());
            SubscriptionManager.unsubscribeMinQuotes(stockCodes, null);
        }
    }


    /**
     * Same as unsubscribeFirstMinutes, for the top-right slot.
     */
    public void unsubscribeSecondMinutes() {
        if (secondQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(secondQuote.getStockCode());
            SubscriptionManager.unsubscribeMinQuotes(stockCodes, null);
        }
    }

    public void unsubscribeThirdMinutes() {
        if (thirdQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(thirdQuote.getStockCode());
            SubscriptionManager.unsubscribeMinQuotes(stockCodes, null);
        }
    }

    /**
     * Holds what buildChartData returns: the scaled points and the five labels in formatAxisLabels
     * order. It is an inner class, so each instance keeps a reference to its activity.
     */
    public class ChartData {
        private List<TickData> points;
        private String[] axisLabels;

        public ChartData(List<TickData> list, String[] labels) {
            this.setPoints(list);
            this.setAxisLabels(labels);
        }

        public List<TickData> getPoints() {
            return points;
        }

        public void setPoints(List<TickData> points) {
            this.points = points;
        }

        public String[] getAxisLabels() {
            return axisLabels;
        }

        public void setAxisLabels(String[] axisLabels) {
            this.axisLabels = axisLabels;
        }
    }

    public void unsubscribeFourthMinutes() {
        if (fourthQuote != null) {
            ArrayList<String> stockCodes = new ArrayList<String>();
            stockCodes.add(fourthQuote.getStockCode());
            SubscriptionManager.unsubscribeMinQuotes(stockCodes, null);
        }
    }

    /**
     * After buildChartData, high and close are relative to the previous close in units of the
     * span, volume is the inverted fraction of the peak, and quote carries the display time and
     * avgRise set there.
     */
    public class TickData {
        public double high;
        public double close;
        public double volume;
        public int color;
        public String label;
        public TradeData quote;
    }

    /**
     * Returns true for every key, so the framework never moves focus by itself; focus and paging
     * are handled entirely here. Left goes from panel two to one and from four to three, and from
     * panel one or three it turns to the previous page when there is one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (firstPage.isFocusable() && currentPage > 1) {
                    // A page turn keeps this order: unsubscribeAll reads the slots, so it runs
                    // before they are nulled. Nulling them stops setupPages from keeping stale
                    // stocks in slots a short last page leaves empty. The old panels are removed
                    // before setupPages adds new ones, and focus ends on panel one.
                    currentPage--;
                    pageIndicator.setText(currentPage + "/" + pageCount);
                    unsubscribeAll();
                    firstQuote = null;
                    secondQuote = null;
                    thirdQuote = null;
                    fourthQuote = null;
                    topRow.removeView(firstPage);
                    topRow.removeView(secondPage);
                    bottomRow.removeView(thirdPage);
                    bottomRow.removeView(fourthPage);
                    setupPages();
                    loadInitialData();
                    disableFocus();
                    firstPage.setFocusable(true);
                    firstPage.requestFocus();
                    break;
                }
                if (secondPage.isFocusable()) {
                    disableFocus();
                    firstPage.setFocusable(true);
                    firstPage.requestFocus();
                    break;
                }
                if (thirdPage.isFocusable() && currentPage > 1) {
                    currentPage--;
                    pageIndicator.setText(currentPage + "/" + pageCount);
                    unsubscribeAll();
                    firstQuote = null;
                    secondQuote = null;
                    thirdQuote = null;
                    fourthQuote = null;
                    topRow.removeView(firstPage);
                    topRow.removeView(secondPage);
                    bottomRow.removeView(thirdPage);
                    bottomRow.removeView(fourthPage);
                    setupPages();
                    loadInitialData();
                    disableFocus();
                    firstPage.setFocusable(true);
                    firstPage.requestFocus();
                    break;
                }
                if (fourthPage.isFocusable()) {
                    disableFocus();
                    thirdPage.setFocusable(true);
                    thirdPage.requestFocus();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right goes from panel one to two only if two is shown. From panel one with two
                // hidden, none of the checks below match, so nothing happens.
                if (firstPage.isFocusable() && secondPage.isShown()) {
                    disableFocus();
                    secondPage.setFocusable(true);
                    secondPage.requestFocus();
                    break;
                }
                // From panel two or four, right turns to the next page when there is one; on the
                // last page the key does nothing there.
                if (secondPage.isFocusable() && currentPage < pageCount) {
                    currentPage++;
                    pageIndicator.setText(currentPage + "/" + pageCount);
                    unsubscribeAll();
                    firstQuote = null;
                    secondQuote = null;
                    thirdQuote = null;
                    fourthQuote = null;
                    topRow.removeView(firstPage);
                    topRow.removeView(secondPage);
                    bottomRow.removeView(thirdPage);
                    bottomRow.removeView(fourthPage);
                    setupPages();
                    loadInitialData();
                    disableFocus();
                    firstPage.setFocusable(true);
                    firstPage.requestFocus();
                    break;
                }
                if (thirdPage.isFocusable() && fourthPage.isShown()) {
                    disableFocus();
                    fourthPage.setFocusable(true);
                    fourthPage.requestFocus();
                    break;
                }
                if (fourthPage.isFocusable() && currentPage < pageCount) {
                    currentPage++;
                    pageIndicator.setText(currentPage + "/" + pageCount);
                    unsubscribeAll();
                    firstQuote = null;
                    secondQuote = null;
                    thirdQuote = null;
                    fourthQuote = null;
                    topRow.removeView(firstPage);
                    topRow.removeView(secondPage);
                    bottomRow.removeView(thirdPage);
                    bottomRow.removeView(fourthPage);
                    setupPages();
                    loadInitialData();
                    disableFocus();
                    firstPage.setFocusable(true);
                    firstPage.requestFocus();
                }
                break;
            // Down moves 1 to 3 and 2 to 4. It does nothing from the bottom row or toward a hidden panel.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (firstPage.isFocusable() && thirdPage.isShown()) {
                    disableFocus();
                    thirdPage.setFocusable(true);
                    thirdPage.requestFocus();
                } else if (secondPage.isFocusable() && fourthPage.isShown()) {
                    disableFocus();
                    fourthPage.setFocusable(true);
                    fourthPage.requestFocus();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // These two checks are not exclusive, but after the first moves focus to panel
                // one, panel four is no longer focusable, so the second cannot fire as well.
                if (thirdPage.isFocusable()) {
                    disableFocus();
                    firstPage.setFocusable(true);
                    firstPage.requestFocus();
                }
                if (fourthPage.isFocusable()) {
                    disableFocus();
                    secondPage.setFocusable(true);
                    secondPage.requestFocus();
                }
                break;

        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Passes the whole list as JSON and the clicked stock's index in it as a string. Panel
        // three on page 2 gives (2 - 1) * 4 + 2 = 6.
        Intent intent = new Intent(ManyMarketActivity.this, StockActivity.class);
        Bundle bundle = new Bundle();

        // Views are compared with equals, which for View is identity, so only the four current
        // panel roots match.
        if (firstPage.equals(view)) {
            bundle.putString("allDatas", new Gson().toJson(stockList));
            bundle.putString("position", (((currentPage - 1) * pageSize)) + ""); //添加数据
        } else if (view.equals(secondPage)) {
            bundle.putString("allDatas", new Gson().toJson(stockList));
            bundle.putString("position", ((currentPage - 1) * pageSize + 1) + "");
        } else if (view.equals(thirdPage)) {
            bundle.putString("allDatas", new Gson().toJson(stockList));
            bundle.putString("position", ((currentPage - 1) * pageSize + 2) + "");
        } else if (view.equals(fourthPage)) {
            bundle.putString("allDatas", new Gson().toJson(stockList));
            bundle.putString("position", ((currentPage - 1) * pageSize + 3) + "");
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentPage = 1;
        // Pairs with the registerReceiver call in onCreate; the unsubscribes below use the slots
        // of the page shown last.
        unregisterReceiver(receiver);
        unsubscribeAll();
    }

    /**
     * Drops the day and minute subscriptions of the four slots now shown, so they move with the
     * page: a page turn calls it before clearing the slots, and onDestroy on leaving.
     */
    private void unsubscribeAll() {
        // Each helper skips an empty slot, so a short last page needs no special handling here.
        unsubscribeFirst();
        unsubscribeSecond();
        unsubscribeThird();
        unsubscribeFourth();
        unsubscribeFirstMinutes();
        unsubscribeSecondMinutes();
        unsubscribeThirdMinutes();
        unsubscribeFourthMinutes();
    }

    /**
     * Creates the dialog once; the no-title feature is requested right after creation, because a
     * dialog accepts window features only before it is first shown. A dialog already showing is
     * dismissed and shown again with the new title. Nothing is shown while the activity is
     * finishing.
     */
    protected void showLoading(String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.dialog);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setLoadingDialogTitle(title);
        if (!isFinishing()) {
            loadingDialog.show();
        }

    }

    protected void hideLoading() {
        // Does nothing if the dialog was never created, is not showing, or the activity is
        // finishing.
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
