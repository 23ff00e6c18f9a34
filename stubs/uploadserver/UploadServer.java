/*
 * Stand-in for the form-upload service that BaseRequest.uploadFile posts to, which can't be had. An
 * HTTPS server (the JDK's HttpsServer) on 127.0.0.1 with the self-signed certificate in
 * stubs/upload-keystore.p12; the upload host is pointed at it by JVM settings (stubs/hosts as
 * jdk.net.hosts.file, stubs/upload-truststore.p12 as the trust store). It reads the multipart form
 * (policy, signature, file), checks the policy's bucket against the path, the signature (MD5 of
 * policy + "&" + the form secret) and the expiration, stores the file under its bucket at the
 * policy's save-key, and answers JSON with code, message and url.
 */
package uploadserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.syterix.mobile.trader.tv.util.Md5Helper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UploadServer {
	private static final Gson GSON = new Gson();
	private static final String KEYSTORE = "stubs/upload-keystore.p12";
	private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();
	/** The form secret that BaseRequest signs with. */
	public static final String DEFAULT_SECRET = "YOUR_UPYUN_FORM_API_SECRET";

	private final HttpsServer server;
	private final String secret;
	private final Path store;

	private UploadServer(int port, String secret, String storeDir) throws Exception {
		this.secret = secret;
		this.store = Paths.get(storeDir);
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			keyStore.load(in, KEYSTORE_PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, KEYSTORE_PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", this::upload);
	}

	/** Starts the stand-in on 127.0.0.1 at port, checking signatures with secret, storing files under storeDir/BUCKET/. */
	public static UploadServer start(int port, String secret, String storeDir) {
		try {
			UploadServer uploadServer = new UploadServer(port, secret, storeDir);
			uploadServer.server.start();
			return uploadServer;
		} catch (Exception e) {
			throw new IllegalStateException("upload stand-in can't start", e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void upload(HttpExchange exchange) throws IOException {
		try {
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			int at = type.indexOf("boundary=");
			if (!"POST".equals(exchange.getRequestMethod()) || !type.startsWith("multipart/form-data") || at < 0) {
				answer(exchange, 400, "a multipart/form-data POST is expected", null);
				return;
			}
			Map<String, byte[]> form = parts(exchange.getRequestBody().readAllBytes(), type.substring(at + 9).trim());
			if (!form.containsKey("policy") || !form.containsKey("signature") || !form.containsKey("file")) {
				answer(exchange, 400, "the form needs policy, signature and file", null);
				return;
			}
			String policy = new String(form.get("policy"), StandardCharsets.UTF_8);
			Map<String, Object> fields = GSON.fromJson(new String(Base64.getMimeDecoder().decode(policy), StandardCharsets.UTF_8),
					new TypeToken<Map<String, Object>>() {}.getType());
			String bucket = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
			String signature = Md5Helper.md5Encode(policy + "&" + secret);
			Object saveKey = fields.get("save-key");
			Object expiration = fields.get("expiration");
			if (!bucket.equals(fields.get("bucket"))) {
				answer(exchange, 403, "the policy is for another bucket than " + bucket, null);
			} else if (!signature.equals(new String(form.get("signature"), StandardCharsets.UTF_8).trim())) {
				answer(exchange, 403, "signature does not match", null);
			} else if (!(expiration instanceof Number) || ((Number) expiration).longValue() < System.currentTimeMillis() / 1000) {
				answer(exchange, 403, "policy expired", null);
			} else if (!(saveKey instanceof String)) {
				answer(exchange, 400, "the policy needs a save-key", null);
			} else {
				Path file = store.resolve(bucket + "/" + saveKey);
				Files.createDirectories(file.getParent());
				Files.write(file, form.get("file"));
				answer(exchange, 200, "ok", (String) saveKey);
			}
		} catch (Exception e) {
			answer(exchange, 400, "unreadable form: " + e, null);
		}
	}

	/** The form's parts by name: each part's content between its header block and the next boundary. */
	private static Map<String, byte[]> parts(byte[] body, String boundary) {
		Map<String, byte[]> parts = new HashMap<>();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headers = start + delimiter.length;
			int content = indexOf(body, headersEnd, headers);
			int end = content < 0 ? -1 : indexOf(body, nextDelimiter, content + headersEnd.length);
			if (end < 0) {
				break;
			}
			String head = new String(body, headers, content - headers, StandardCharsets.UTF_8);
			int name = head.indexOf("name=\"");
			if (name >= 0) {
				parts.put(head.substring(name + 6, head.indexOf('"', name + 6)),
						Arrays.copyOfRange(body, content + headersEnd.length, end));
			}
			start = end + 2;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		for (int i = from; i <= data.length - part.length; i++) {
			if (Arrays.equals(data, i, i + part.length, part, 0, part.length)) {
				return i;
			}
		}
		return -1;
	}

	private static void answer(HttpExchange exchange, int code, String message, String url) throws IOException {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("code", code);
		answer.put("message", message);
		if (url != null) {
			answer.put("url", url);
		}
		byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Settings as system properties port, secret and store (the folder the buckets are stored in). */
	public static void main(String[] args) {
		int port = Integer.getInteger("port", 443);
		String store = System.getProperty("store", "target/upload");
		start(port, System.getProperty("secret", DEFAULT_SECRET), store);
		System.out.println("upload stand-in on https://127.0.0.1:" + port + "/BUCKET/; files stored under " + store + "/BUCKET/");
	}
}
