/*
 * Stand-in for the exchange's quote server, which can't be had. A socket.io server on localhost
 * (netty-socketio) that speaks the app's protocol: it decrypts each "request" with the app's own
 * AesCipher and the shared key, answers it on "response" under the same tick from its market
 * (Market, read from the data file and moved by the trades and orders fed to it), and pushes
 * "trade" events of type cycle to the connections subscribed to what changed.
 */
package quoteserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syterix.mobile.trader.tv.app.AesCipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import quoteserver.Market.Failure;
import quoteserver.Market.Stock;
import quoteserver.Market.Trade;

public class QuoteServer {
	private static final Gson GSON = new Gson();
	private static final String[] PUSH_TYPES = { "Day", "Min", "5Min", "Week", "last", "Order", "entrust" };

	private final SocketIOServer server;
	private final String key;
	private final Market market;
	/** Each connection's subscriptions: a push type, or "type^code". */
	private final Map<SocketIOClient, Set<String>> subscriptions = new ConcurrentHashMap<>();
	/** The optional products list that OptionalProductApi pages, adds to and removes from. */
	private final List<Map<String, Object>> optionalProducts = new ArrayList<>();

	@SuppressWarnings("unchecked")
	private QuoteServer(int port, String key, String dataFile) throws IOException {
		this.key = key;
		Map<String, Object> data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
				new TypeToken<Map<String, Object>>() {}.getType());
		this.market = new Market(data);
		optionalProducts.addAll((List<Map<String, Object>>) data.getOrDefault("optionalProducts", List.of()));
		Configuration config = new Configuration();
		config.setHostname("localhost");
		config.setPort(port);
		config.getSocketConfig().setReuseAddress(true);
		// Long-polling only: now and then this server and the app's socket.io client don't complete
		// the upgrade to websocket, and what the app emits meanwhile is lost.
		config.setTransports(Transport.POLLING);
		server = new SocketIOServer(config);
		server.addEventListener("request", String.class, (client, body, ack) -> request(client, body));
		server.addDisconnectListener(subscriptions::remove);
	}

	/** Starts the stand-in on localhost at port, with the protocol key and the market in dataFile. */
	public static QuoteServer start(int port, String key, String dataFile) {
		// AesCipher's PKCS7 padding comes from the BC provider, which Android has and the JVM lacks.
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		try {
			QuoteServer quoteServer = new QuoteServer(port, key, dataFile);
			quoteServer.server.start();
			return quoteServer;
		} catch (IOException e) {
			throw new IllegalStateException("can't read the market " + dataFile, e);
		}
	}

	public void stop() {
		server.stop();
	}

	public synchronized void trade(String code, double price, long volume) {
		Trade trade = market.trade(code, price, volume);
		push(market.stock(code), List.of(trade), false);
	}

	public synchronized void order(String code, String side, double price, long num) {
		List<Trade> trades = market.order(code, side, price, num);
		push(market.stock(code), trades, true);
	}

	public synchronized void halt(String code) {
		market.halt(code);
		push(market.stock(code), List.of(), false);
	}

	/** Sends every connection a "broadcast" message of that msgType and messageTypeCode (1009: a trade notice). */
	public synchronized void broadcast(String msgType, String typeCode, String text) {
		Map<String, Object> content = new LinkedHashMap<>();
		content.put("msgType", msgType);
		content.put("messageTypeCode", typeCode);
		content.put("content", text);
		Map<String, Object> message = new LinkedHashMap<>();
		message.put("type", "broadcast");
		message.put("content", content);
		server.getBroadcastOperations().sendEvent("trade", AesCipher.encrypt(GSON.toJson(message), key));
	}

	@SuppressWarnings("unchecked")
	private synchronized void request(SocketIOClient client, String encrypted) {
		String text = AesCipher.decrypt(encrypted, key);
		if (text == null) {
			System.err.println("quote server: a request that the key doesn't open");
			return;
		}
		Map<String, Object> request = GSON.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
		Map<String, Object> head = (Map<String, Object>) request.getOrDefault("head", Map.of());
		Map<String, Object> body = (Map<String, Object>) request.get("body");
		Map<String, Object> answer = run(client, String.valueOf(head.get("cmd_id")), body == null ? Map.of() : body, head);
		Map<String, Object> answerHead = new LinkedHashMap<>();
		answerHead.put("tick", String.valueOf(head.get("tick")));
		answerHead.put("cmd_id", head.get("cmd_id"));
		answerHead.put("success", answer.remove("success"));
		answerHead.put("desc", answer.remove("desc"));
		answer.put("head", answerHead);
		client.sendEvent("response", AesCipher.encrypt(GSON.toJson(answer), key));
	}

	/** One command's answer: success, desc and, when it succeeds, result (its body). */
	private Map<String, Object> run(SocketIOClient client, String command, Map<String, Object> params, Map<String, Object> head) {
		Map<String, Object> answer = new LinkedHashMap<>();
		try {
			Map<String, Object> body = answer(client, command, params, head);
			answer.put("success", true);
			answer.put("desc", "0:ok");
			answer.put("body", body);
		} catch (Failure e) {
			answer.put("success", false);
			answer.put("desc", e.code + ":" + e.getMessage());
		} catch (RuntimeException e) {
			answer.put("success", false);
			answer.put("desc", "100400:bad parameters for " + command);
		}
		return answer;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> answer(SocketIOClient client, String command, Map<String, Object> p, Map<String, Object> head) {
		switch (command) {
		case "execute": {
			// each command under its own key, as {success, desc, result}
			Map<String, Object> results = new LinkedHashMap<>();
			((Map<String, Object>) required(p, "cmds")).forEach((name, params) -> {
				Map<String, Object> answer = run(client, name, (Map<String, Object>) params, head);
				answer.put("result", answer.remove("body"));
				results.put(name, answer);
			});
			return results;
		}
		case "queryAllData": {
			List<Map<String, Object>> quotes = new ArrayList<>();
			market.stocks.values().forEach(stock -> quotes.add(stock.quote()));
			return page(quotes, number(p, "pageSize", 8), number(p, "pageNum", 1));
		}
		case "getLastQuotes":
			return result(market.last.quote());
		case "getStockPrice": {
			Stock stock = market.stock(required(p, "stockCode"));
			List<Map<String, Object>> bars = stock.bars(String.valueOf(required(p, "cycle")));
			int count = number(p, "count", bars.size());
			Map<String, Object> quote = stock.quote();
			quote.put("list", bars.subList(Math.max(0, bars.size() - count), bars.size()));
			return quote;
		}
		case "queryRealTimeData": {
			// the quote first, then today's trades, newest first
			Stock stock = market.stock(required(p, "ciid"));
			List<Map<String, Object>> list = new ArrayList<>(List.of(stock.quote()));
			list.addAll(newestTrades(stock, Integer.MAX_VALUE));
			return result(list);
		}
		case "queryOrderList": {
			// the latest trades, sent as JSON text, which the stock screen parses
			Stock stock = market.stock(required(p, "ciid"));
			return result(GSON.toJson(newestTrades(stock, number(p, "num", Integer.MAX_VALUE))));
		}
		case "/exchange/api/tradeData/queryOrderTradeData.htm":
			return result(newestTrades(market.stock(required(p, "ciid")), Integer.MAX_VALUE));
		case "/exchange/api/tradeData/querySellGroupTop":
		case "/exchange/api/entrustInfo/queryBuyGroupTop": {
			Stock stock = market.stock(required(p, "ciid"));
			return result(stock.top(command.endsWith("querySellGroupTop") ? stock.sells : stock.buys));
		}
		case "/exchange/api/transTimeConfService/isStopAll": {
			List<Map<String, Object>> list = new ArrayList<>();
			for (String code : String.valueOf(required(p, "certificateIssuingId")).split(",")) {
				if (!code.isEmpty()) {
					Map<String, Object> quote = market.stock(code).quote();
					list.add(pick(quote, "stockCode", "stopWay", "stockIsStop"));
				}
			}
			return result(list);
		}
		case "isTransactionTime":
		case "/exchange/api/transTimeConfService/isTransferTime.htm": {
			String reason = market.closedReason(command.equals("isTransactionTime") ? (String) p.get("stockCode") : null);
			if (reason != null) {
				throw new Failure(reason.substring(0, 4), reason.substring(5));
			}
			return result(true);
		}
		case "sub":
		case "unsub": {
			String type = String.valueOf(required(p, "type"));
			List<String> codes = (List<String>) p.get("list");
			Set<String> keys = subscriptions.computeIfAbsent(client, c -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
			for (String code : codes == null || codes.isEmpty() ? List.of("") : codes) {
				String subscription = code.isEmpty() ? type : type + "^" + code;
				if (command.equals("sub")) {
					keys.add(subscription);
				} else {
					keys.remove(subscription);
				}
			}
			return pick(p, "type", "list");
		}
		case "checkin":
			return result(market.now().format(Market.MINUTE));
		case "$/exchange/api/optionalProduct/queryPageInfo":
			return page(optionalProducts, number(p, "countPerPages", 10), number(p, "pageNumbers", 1));
		case "$/exchange/api/optionalProduct/add": {
			Stock stock = market.stock(required(p, "ciid"));
			if (findOptional(stock.code()) != null) {
				throw new Failure("100409", stock.code() + " is already in the list");
			}
			Map<String, Object> product = pick(p, "ciid", "issueCode", "issueShort");
			optionalProducts.add(product);
			return result(product);
		}
		case "$/exchange/api/optionalProduct/removeByCiid": {
			Map<String, Object> product = findOptional(String.valueOf(required(p, "ciid")));
			if (product == null) {
				throw new Failure("100404", p.get("ciid") + " is not in the list");
			}
			optionalProducts.remove(product);
			return result(product);
		}
		case "/exchange/api/organ/qryAccountByUserCode":
			return result(account(String.valueOf(required(p, "buyUserCode"))));
		case "$/exchange/api/organ/qeyUserTotalAccount.htm":
			return result(account(String.valueOf(head.get("userId"))));
		case "$/exchange/api/asset/getAssetInfoList": {
			Object only = p.get("certificateIssuingId");
			List<Map<String, Object>> assets = new ArrayList<>();
			for (Map<String, Object> asset : assets(String.valueOf(head.get("userId")))) {
				if (only == null || only.equals(asset.get("certificateIssuingId"))) {
					assets.add(asset);
				}
			}
			return page(assets, number(p, "countPerPages", 10), number(p, "pageNumbers", 1));
		}
		case "$/exchange/api/wanttobuy/calculate.htm": {
			market.stock(required(p, "certificateIssuingId"));
			Map<String, Object> fees = (Map<String, Object>) market.data.get("fees");
			double price = Market.num(p, "price"), num = Market.num(p, "num");
			if (price <= 0 || num <= 0) {
				throw new Failure("100400", "price and num must be positive");
			}
			Map<String, Object> sum = pick(p, "certificateIssuingId", "orderTypeCode", "price", "num");
			double amount = price * num, poundage = amount * Market.num(fees, "poundageRate"), tax = amount * Market.num(fees, "taxRate");
			sum.put("amount", Market.round(amount));
			sum.put("poundageAmount", Market.round(poundage));
			sum.put("taxAmount", Market.round(tax));
			sum.put("transAmount", Market.round(amount + poundage + tax));
			return result(sum);
		}
		case "$/exchange/api/rationSevice/getPlacingArticle":
			return result(find((List<Map<String, Object>>) market.data.get("placingArticles"), "certificateIssuingId",
					required(p, "certificateIssuingId")));
		case "/exchange/api/certificate/getCertificateIssuing": {
			Map<String, Object> issue = new LinkedHashMap<>(market.stock(required(p, "certificateIssuingId")).info);
			issue.put("certificateIssuingId", issue.get("stockCode"));
			return result(issue);
		}
		case "/exchange/api/asset/getchgpctPrice.htm": {
			Map<String, Object> quote = market.stock(required(p, "ciid")).quote();
			Map<String, Object> change = pick(quote, "stockCode", "price", "prevPrice");
			change.put("chg", quote.get("rise"));
			change.put("chgpct", quote.get("riseRatio"));
			return result(change);
		}
		case "/exchange/api/tradeData/queryAllProduct": {
			List<Map<String, Object>> products = new ArrayList<>();
			market.stocks.values().forEach(stock -> products.add(stock.info));
			return result(products);
		}
		case "$/exchange/api/entrustInfo/queryPageInfo":
			return page(market.entrusts(), number(p, "countPerPages", 10), number(p, "pageNumbers", 1));
		default:
			throw new Failure("100404", "unknown command " + command);
		}
	}

	/** On a trade, an order or a halt: each connection gets the changed records of the types and codes it subscribed. */
	private void push(Stock stock, List<Trade> trades, boolean book) {
		Map<String, List<Map<String, Object>>> changed = new LinkedHashMap<>();
		changed.put("Day", List.of(content(stock.quote())));
		if (!trades.isEmpty()) {
			for (String cycle : new String[] { "Min", "5Min", "Week" }) {
				List<Map<String, Object>> bars = stock.bars(cycle);
				changed.put(cycle, List.of(content(bars.get(bars.size() - 1))));
			}
			changed.put("last", List.of(content(stock.quote())));
			List<Map<String, Object>> records = new ArrayList<>();
			trades.forEach(trade -> records.add(content(stock.tradeRecord(trade))));
			changed.put("Order", records);
		}
		if (book) {
			changed.put("entrust", List.of(content(stock.book())));
		}
		subscriptions.forEach((client, keys) -> {
			Map<String, Object> content = new LinkedHashMap<>();
			for (String type : PUSH_TYPES) {
				String code = type.equals("last") ? "lastQuote" : stock.code();
				if (changed.containsKey(type) && (keys.contains(type) || keys.contains(type + "^" + code))) {
					content.put(type, changed.get(type));
				}
			}
			if (!content.isEmpty()) {
				Map<String, Object> message = new LinkedHashMap<>();
				message.put("type", "cycle");
				message.put("content", content);
				client.sendEvent("trade", AesCipher.encrypt(GSON.toJson(message), key));
			}
		});
	}

	private List<Map<String, Object>> newestTrades(Stock stock, int count) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = stock.trades.size() - 1; i >= 0 && list.size() < count; i--) {
			list.add(stock.tradeRecord(stock.trades.get(i)));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> account(String userCode) {
		Map<String, Object> account = new LinkedHashMap<>(find((List<Map<String, Object>>) market.data.get("accounts"), "userCode", userCode));
		double hold = 0;
		for (Map<String, Object> asset : assets(userCode)) {
			hold += Market.num(asset, "shizhisum");
		}
		account.put("userHoldTotalPrice", Market.round(hold));
		account.put("totalAsset", Market.round(hold + Market.num(account, "totolBalance")));
		return account;
	}

	/** A user's holdings at today's prices. */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> assets(String userCode) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> held : (List<Map<String, Object>>) market.data.get("assets")) {
			if (userCode.equals(held.get("userCode"))) {
				Map<String, Object> asset = new LinkedHashMap<>(held);
				double price = market.stock(held.get("certificateIssuingId")).price();
				double num = Market.num(held, "num"), cost = Market.num(held, "costPrice");
				asset.put("lastPrice", price);
				asset.put("shizhisum", Market.round(price * num));
				asset.put("floatingTotalProfit", Market.round((price - cost) * num));
				asset.put("floatingTotalProfitRatio", Market.round((price - cost) / cost * 100));
				list.add(asset);
			}
		}
		return list;
	}

	private Map<String, Object> findOptional(String ciid) {
		for (Map<String, Object> product : optionalProducts) {
			if (ciid.equals(product.get("ciid"))) {
				return product;
			}
		}
		return null;
	}

	private static Map<String, Object> find(List<Map<String, Object>> records, String field, Object value) {
		for (Map<String, Object> record : records) {
			if (String.valueOf(value).equals(String.valueOf(record.get(field)))) {
				return record;
			}
		}
		throw new Failure("100404", "no record with " + field + " " + value);
	}

	private static Object required(Map<String, Object> params, String name) {
		Object value = params.get(name);
		if (value == null || value.toString().isEmpty()) {
			throw new Failure("100400", "missing parameter " + name);
		}
		return value;
	}

	private static int number(Map<String, Object> params, String name, int otherwise) {
		return params.get(name) == null ? otherwise : (int) Market.num(params, name);
	}

	private static Map<String, Object> page(List<Map<String, Object>> list, int size, int number) {
		if (size <= 0 || number <= 0) {
			throw new Failure("100400", "page size and number must be positive");
		}
		long from = Math.min(list.size(), (long) (number - 1) * size);
		Map<String, Object> body = result(list.subList((int) from, (int) Math.min(list.size(), from + size)));
		body.put("total", list.size());
		return body;
	}

	private static Map<String, Object> result(Object value) {
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("result", value);
		return body;
	}

	private static Map<String, Object> content(Map<String, Object> record) {
		return Map.of("content", record);
	}

	private static Map<String, Object> pick(Map<String, Object> record, String... fields) {
		Map<String, Object> picked = new LinkedHashMap<>();
		for (String field : fields) {
			picked.put(field, record.get(field));
		}
		return picked;
	}

	/** Settings as system properties port, key and data; reads trade, order, halt and broadcast commands on standard input. */
	public static void main(String[] args) throws IOException {
		int port = Integer.getInteger("port", 18093);
		QuoteServer server = start(port, System.getProperty("key", "QuoteStandInKey1"), System.getProperty("data", "stubs/market.json"));
		System.out.println("quote server on localhost:" + port + "; commands: trade CODE PRICE VOLUME, order CODE buy|sell PRICE NUM, halt CODE, broadcast MSGTYPE TYPECODE TEXT");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				System.out.println(server.command(line));
			}
		}
	}

	/** Runs one typed command (trade, order, halt, broadcast) and returns what it did. */
	public String command(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "trade":
				trade(w[1], Double.parseDouble(w[2]), Long.parseLong(w[3]));
				break;
			case "order":
				order(w[1], w[2], Double.parseDouble(w[3]), Long.parseLong(w[4]));
				break;
			case "halt":
				halt(w[1]);
				break;
			case "broadcast":
				broadcast(w[1], w[2], line.trim().split("\\s+", 4)[3]);
				return "ok";
			default:
				throw new Failure("100404", "unknown command " + w[0]);
			}
			Map<String, Object> quote = market.stock(w[1]).quote();
			return "ok " + w[1] + " price " + quote.get("price") + " rise " + quote.get("riseRatio") + "%";
		} catch (Failure e) {
			return e.code + ":" + e.getMessage();
		} catch (RuntimeException e) {
			return "usage: trade CODE PRICE VOLUME | order CODE buy|sell PRICE NUM | halt CODE | broadcast MSGTYPE TYPECODE TEXT";
		}
	}
}
