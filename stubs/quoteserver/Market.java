/*
 * Stand-in for the exchange's quote server, which can't be had: its market. The stocks, their past
 * days, the trading hours and the other records come from the data file (stubs/market.json); the
 * trades and orders fed while it runs move it. Every record uses the field names the app reads.
 */
package quoteserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Market {
	static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
	static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");

	/** A command's failure, answered as success false with desc "code:message". */
	static class Failure extends RuntimeException {
		final String code;

		Failure(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	static class Trade {
		final double price;
		final long volume;
		final ZonedDateTime time;

		Trade(double price, long volume, ZonedDateTime time) {
			this.price = price;
			this.volume = volume;
			this.time = time;
		}
	}

	static class Order {
		final String id;
		final boolean buy;
		final double price;
		final long num;
		long remainder;
		final ZonedDateTime time;

		Order(String id, boolean buy, double price, long num, ZonedDateTime time) {
			this.id = id;
			this.buy = buy;
			this.price = price;
			this.num = num;
			this.remainder = num;
			this.time = time;
		}
	}

	class Stock {
		final Map<String, Object> info = new LinkedHashMap<>();
		final List<Map<String, Object>> days;
		final List<Trade> trades = new ArrayList<>();
		final List<Order> buys = new ArrayList<>();
		final List<Order> sells = new ArrayList<>();
		boolean halted;

		@SuppressWarnings("unchecked")
		Stock(Map<String, Object> record) {
			info.putAll(record);
			days = (List<Map<String, Object>>) info.remove("days");
		}

		String code() {
			return (String) info.get("stockCode");
		}

		double prevPrice() {
			return ((Number) info.get("prevPrice")).doubleValue();
		}

		double price() {
			return trades.isEmpty() ? ((Number) info.get("startPrice")).doubleValue() : trades.get(trades.size() - 1).price;
		}

		/**
		 * The quote: the data file's record, with today's prices, volumes and rise. Its time is today's
		 * day bar's, so a Day push updates that bar in the K-line charts.
		 */
		Map<String, Object> quote() {
			Map<String, Object> q = new LinkedHashMap<>(info);
			Map<String, Object> bar = bar(trades, today().format(DAY));
			q.putAll(bar);
			q.put("volume", halted ? -3L : trades.isEmpty() ? 0L : trades.get(trades.size() - 1).volume);
			q.put("lastTradeDay", days.isEmpty() ? "" : days.get(days.size() - 1).get("time"));
			q.put("floatingValue", round(price() * ((Number) info.getOrDefault("floatingNum", 0)).doubleValue()));
			q.put("stockIsStop", halted ? "停牌" : "");
			q.put("stopWay", halted ? 1L : 0L);
			return q;
		}

		/** One bar from trades, opening at the day's opening price when it is today's day bar. */
		Map<String, Object> bar(List<Trade> part, String time) {
			double open = part.isEmpty() || part == trades ? ((Number) info.get("startPrice")).doubleValue() : part.get(0).price;
			double close = part.isEmpty() ? open : part.get(part.size() - 1).price;
			double high = open, low = open, money = 0;
			long volume = 0;
			for (Trade t : part) {
				high = Math.max(high, t.price);
				low = Math.min(low, t.price);
				volume += t.volume;
				money += t.price * t.volume;
			}
			return record(time, open, high, low, close, volume, money, prevPrice());
		}

		Map<String, Object> record(String time, double open, double high, double low, double close, long volume,
				double money, double prev) {
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("stockCode", code());
			r.put("shortName", info.get("shortName"));
			r.put("time", time);
			r.put("startPrice", open);
			r.put("maxPrice", high);
			r.put("minPrice", low);
			r.put("price", close);
			r.put("endPrice", close);
			r.put("prevPrice", prev);
			r.put("totalVolume", volume);
			r.put("totalMoney", round(money));
			r.put("rise", round(close - prev));
			r.put("riseRatio", prev == 0 ? 0 : round((close - prev) / prev * 100));
			return r;
		}

		/** Bars of a cycle: Min and 5Min from today's trades (with the day's average price so far), Day from the past days and today, Week from those. */
		List<Map<String, Object>> bars(String cycle) {
			List<Map<String, Object>> list = new ArrayList<>();
			if (cycle.equals("Min") || cycle.equals("5Min")) {
				int step = cycle.equals("Min") ? 1 : 5;
				Map<String, List<Trade>> buckets = new LinkedHashMap<>();
				for (Trade t : trades) {
					ZonedDateTime start = t.time.withSecond(0).withNano(0).withMinute(t.time.getMinute() / step * step);
					buckets.computeIfAbsent(start.format(MINUTE), k -> new ArrayList<>()).add(t);
				}
				double[] money = { 0, 0 };
				buckets.forEach((time, part) -> {
					Map<String, Object> bar = bar(part, time);
					money[0] += num(bar, "totalMoney");
					money[1] += num(bar, "totalVolume");
					bar.put("avgPrice", round(money[0] / money[1]));
					list.add(bar);
				});
				return list;
			}
			if (!cycle.equals("Day") && !cycle.equals("Week")) {
				throw new Failure("100400", "unknown cycle " + cycle);
			}
			double prev = days.isEmpty() ? prevPrice() : num(days.get(0), "open");
			for (Map<String, Object> d : days) {
				list.add(record((String) d.get("time"), num(d, "open"), num(d, "high"), num(d, "low"), num(d, "close"),
						(long) num(d, "volume"), num(d, "close") * num(d, "volume"), prev));
				prev = num(d, "close");
			}
			list.add(bar(trades, today().format(DAY)));
			return cycle.equals("Day") ? list : weeks(list);
		}

		private List<Map<String, Object>> weeks(List<Map<String, Object>> days) {
			List<Map<String, Object>> weeks = new ArrayList<>();
			Map<String, Object> week = null;
			String weekKey = null;
			for (Map<String, Object> d : days) {
				ZonedDateTime date = LocalDate.parse((String) d.get("time"), DAY).atStartOfDay(zone);
				String key = date.get(IsoFields.WEEK_BASED_YEAR) + "-" + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
				if (!key.equals(weekKey)) {
					double prev = week == null ? num(d, "prevPrice") : num(week, "price");
					week = record((String) d.get("time"), num(d, "startPrice"), num(d, "maxPrice"), num(d, "minPrice"),
							num(d, "price"), 0, 0, prev);
					weekKey = key;
					weeks.add(week);
				}
				double close = num(d, "price"), prev = num(week, "prevPrice");
				week.put("maxPrice", Math.max(num(week, "maxPrice"), num(d, "maxPrice")));
				week.put("minPrice", Math.min(num(week, "minPrice"), num(d, "minPrice")));
				week.put("price", close);
				week.put("endPrice", close);
				week.put("totalVolume", (long) (num(week, "totalVolume") + num(d, "totalVolume")));
				week.put("totalMoney", round(num(week, "totalMoney") + num(d, "totalMoney")));
				week.put("rise", round(close - prev));
				week.put("riseRatio", prev == 0 ? 0 : round((close - prev) / prev * 100));
			}
			return weeks;
		}

		/**
		 * A trade's record: the latest-trades rows and the Order pushes. It carries no riseRatio: the
		 * stock screen puts each new record first and sorts its rows by riseRatio, which only keeps
		 * that order while the records have none.
		 */
		Map<String, Object> tradeRecord(Trade t) {
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("stockCode", code());
			r.put("shortName", info.get("shortName"));
			r.put("time", t.time.format(CLOCK));
			r.put("price", t.price);
			r.put("num", t.volume);
			r.put("totalVolume", t.volume);
			r.put("totalMoney", round(t.price * t.volume));
			return r;
		}

		/** The order book's best five prices a side, each with the number still open at that price. */
		List<Map<String, Object>> top(List<Order> side) {
			Map<Double, Long> levels = new LinkedHashMap<>();
			for (Order o : side) {
				if (levels.size() < 5 || levels.containsKey(o.price)) {
					levels.merge(o.price, o.remainder, Long::sum);
				}
			}
			List<Map<String, Object>> rows = new ArrayList<>();
			levels.forEach((price, remainder) -> {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("stockCode", code());
				row.put("price", price);
				row.put("remainderNum", remainder);
				rows.add(row);
			});
			return rows;
		}

		/** The entrust push: both sides of the book. */
		Map<String, Object> book() {
			Map<String, Object> b = new LinkedHashMap<>();
			b.put("code", code());
			b.put("buyList", top(buys));
			b.put("sellList", top(sells));
			return b;
		}
	}

	final Map<String, Object> data;
	final ZoneId zone;
	final Map<String, Stock> stocks = new LinkedHashMap<>();
	/** The stock traded last: getLastQuotes and the last pushes. */
	Stock last;
	private int orderCount = 0;

	@SuppressWarnings("unchecked")
	Market(Map<String, Object> data) {
		this.data = data;
		this.zone = ZoneId.of((String) data.getOrDefault("timeZone", "Asia/Shanghai"));
		for (Map<String, Object> record : (List<Map<String, Object>>) data.get("stocks")) {
			Stock stock = new Stock(record);
			stocks.put(stock.code(), stock);
		}
		last = stocks.values().iterator().next();
	}

	ZonedDateTime now() {
		return ZonedDateTime.now(zone);
	}

	ZonedDateTime today() {
		return now().toLocalDate().atStartOfDay(zone);
	}

	Stock stock(Object code) {
		Stock stock = stocks.get(String.valueOf(code));
		if (stock == null) {
			throw new Failure("100400", "unknown stock " + code);
		}
		return stock;
	}

	private Stock open(String code) {
		Stock stock = stock(code);
		if (stock.halted) {
			throw new Failure("100409", "stock " + code + " is halted");
		}
		return stock;
	}

	Trade trade(String code, double price, long volume) {
		Stock stock = open(code);
		if (price <= 0 || volume <= 0) {
			throw new Failure("100400", "price and volume must be positive");
		}
		Trade t = new Trade(price, volume, now());
		stock.trades.add(t);
		last = stock;
		return t;
	}

	/** Rests an order in the book after trading it against the other side's orders that it crosses. */
	List<Trade> order(String code, String side, double price, long num) {
		Stock stock = open(code);
		if (!side.equals("buy") && !side.equals("sell") || price <= 0 || num <= 0) {
			throw new Failure("100400", "order needs buy or sell, a positive price and a positive number");
		}
		boolean buy = side.equals("buy");
		Order order = new Order("E" + (++orderCount), buy, price, num, now());
		List<Order> other = buy ? stock.sells : stock.buys;
		List<Trade> done = new ArrayList<>();
		while (order.remainder > 0 && !other.isEmpty() && (buy ? other.get(0).price <= price : other.get(0).price >= price)) {
			Order best = other.get(0);
			long n = Math.min(best.remainder, order.remainder);
			done.add(trade(code, best.price, n));
			best.remainder -= n;
			order.remainder -= n;
			if (best.remainder == 0) {
				other.remove(0);
			}
		}
		if (order.remainder > 0) {
			List<Order> own = buy ? stock.buys : stock.sells;
			own.add(order);
			Comparator<Order> byPrice = Comparator.comparingDouble(o -> o.price);
			own.sort(buy ? byPrice.reversed() : byPrice);
		}
		return done;
	}

	void halt(String code) {
		stock(code).halted = true;
	}

	/** Null while trading, else the status "code:message" that the stock screen reads. */
	String closedReason(String code) {
		if (code != null && stock(code).halted) {
			return "0002:stock halted";
		}
		ZonedDateTime now = now();
		if (now.getDayOfWeek() == DayOfWeek.SATURDAY || now.getDayOfWeek() == DayOfWeek.SUNDAY) {
			return "0007:not a trading day";
		}
		LocalTime t = now.toLocalTime();
		if (t.isBefore(hour("amBeginTime"))) {
			return "0004:waiting for the open";
		}
		if (!t.isBefore(hour("amEndTime")) && t.isBefore(hour("pmBeginTime"))) {
			return "0005:midday break";
		}
		return t.isBefore(hour("pmEndTime")) ? null : "0006:market closed";
	}

	@SuppressWarnings("unchecked")
	private LocalTime hour(String name) {
		return LocalTime.parse((String) ((Map<String, Object>) data.get("tradingHours")).get(name));
	}

	/** The orders still open in every book, newest first: the entrust page. */
	List<Map<String, Object>> entrusts() {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Stock stock : stocks.values()) {
			for (List<Order> side : List.of(stock.buys, stock.sells)) {
				for (Order o : side) {
					Map<String, Object> r = new LinkedHashMap<>();
					r.put("entrustId", o.id);
					r.put("stockCode", stock.code());
					r.put("shortName", stock.info.get("shortName"));
					r.put("orderType", o.buy ? 1 : 2);
					r.put("price", o.price);
					r.put("entrustNum", o.num);
					r.put("remainderNum", o.remainder);
					r.put("orderStartTime", o.time.format(MINUTE));
					list.add(r);
				}
			}
		}
		list.sort(Comparator.comparingInt(r -> -Integer.parseInt(((String) r.get("entrustId")).substring(1))));
		return list;
	}

	static double num(Map<String, Object> record, String name) {
		Object value = record.get(name);
		return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
	}

	static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}
}
