/*
 * Stand-in for the XML web search service that YahooSearchTag asks, which no longer exists. It
 * searches the text files under a folder and answers in the shape that YahooSearchTag reads.
 * Run: java stubs/WebSearchService.java PORT FOLDER
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WebSearchService {
	private static int port;
	private static Path folder;

	public static void main(String[] args) throws Exception {
		port = Integer.parseInt(args[0]);
		folder = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/WebSearchService/V1/webSearch", WebSearchService::answer);
		server.start();
	}

	private static void answer(HttpExchange exchange) throws java.io.IOException {
		int status = 200;
		String xml;
		try {
			Map params = params(exchange.getRequestURI().getRawQuery());
			String query = (String)params.getOrDefault("query", "");
			if (params.get("appid") == null || query.trim().isEmpty()) {
				throw new IllegalArgumentException("appid and a query are required");
			}
			xml = search(query, Integer.parseInt((String)params.getOrDefault("results", "10")), Integer.parseInt((String)params.getOrDefault("start", "1")));
		} catch (IllegalArgumentException e) {
			status = 400;
			xml = "<Error><Message>" + escape(e.getMessage()) + "</Message></Error>";
		}
		byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {out.write(body);}
	}

	private static Map params(String rawQuery) throws java.io.IOException {
		Map params = new HashMap();
		if (rawQuery == null) {return(params);}
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));}
		}
		return(params);
	}

	private static String search(String query, int results, int start) throws java.io.IOException {
		String[] words = query.trim().toLowerCase().split("\\s+");
		List matches = new ArrayList();
		List summaries = new ArrayList();
		List files;
		try (Stream<Path> walk = Files.walk(folder)) {
			files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		for (Object o : files) {
			Path file = (Path)o;
			byte[] bytes = Files.readAllBytes(file);
			String text = new String(bytes, StandardCharsets.UTF_8);
			if (text.indexOf('\0') >= 0 || !containsAll(text.toLowerCase(), words)) {continue;}
			matches.add(file);
			summaries.add(summary(text, words));
		}
		int from = Math.min(Math.max(start - 1, 0), matches.size());
		int to = Math.min(from + Math.max(results, 0), matches.size());
		StringBuilder xml = new StringBuilder("<ResultSet xmlns=\"urn:yahoo:srch\" totalResultsAvailable=\"" + matches.size()
			+ "\" totalResultsReturned=\"" + (to - from) + "\" firstResultPosition=\"" + start + "\">\n");
		for (int i = from; i < to; i++) {
			Path file = (Path)matches.get(i);
			String name = file.getFileName().toString();
			String path = folder.relativize(file).toString().replace('\\', '/');
			String url = "http://localhost:" + port + "/" + path;
			String mimeType = URLConnection.guessContentTypeFromName(name);
			xml.append("<Result><Title>").append(escape(name)).append("</Title>")
				.append("<Summary>").append(escape((String)summaries.get(i))).append("</Summary>")
				.append("<Url>").append(escape(url)).append("</Url><ClickUrl>").append(escape(url)).append("</ClickUrl>")
				.append("<ModificationDate>").append(Files.getLastModifiedTime(file).toMillis()).append("</ModificationDate>")
				.append("<MimeType>").append(mimeType == null ? "text/plain" : mimeType).append("</MimeType>")
				.append("<Cache><Url>").append(escape("http://localhost:" + port + "/cache/" + path)).append("</Url>")
				.append("<Size>").append(Files.size(file)).append("</Size></Cache></Result>\n");
		}
		return(xml.append("</ResultSet>\n").toString());
	}

	private static boolean containsAll(String text, String[] words) {
		for (String word : words) {
			if (!text.contains(word)) {return(false);}
		}
		return(true);
	}

	// the first line that holds any of the words, trimmed
	private static String summary(String text, String[] words) {
		for (String line : text.split("\n")) {
			String lower = line.toLowerCase();
			for (String word : words) {
				if (lower.contains(word)) {return(line.trim());}
			}
		}
		return("");
	}

	private static String escape(String s) {
		return(s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"));
	}
}
