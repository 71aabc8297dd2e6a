/*
 * Runs an in-process JDK HTTP server on the loopback interface and points the JVM's HTTP proxy at
 * it, so plain-HTTP requests reach it whatever host they name. Handlers are registered per path
 * prefix, every handled request path is recorded in arrival order, and stop undoes the proxy
 * properties.
 */
package com.application.pid102935;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for http://shop.example on 127.0.0.1: the JVM's proxy settings send the code's own
 * URLs here, and the server matches on their paths. Unknown paths get 404.
 */
public class ShopServer {

	public final List<String> paths = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public ShopServer() throws IOException {
		// Port 0 lets the system pick a free port, and the real port is read back for the proxy
		// property below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The root context matches any path that no more specific context claims.
		handle("/", exchange -> reply(exchange, 404, ""));
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void handle(String path, HttpHandler handler) {
		server.createContext(path, exchange -> {
			paths.add(exchange.getRequestURI().getPath());
			handler.handle(exchange);
		});
	}

	public void answer(String path, int status, String body) {
		handle(path, exchange -> reply(exchange, status, body));
	}

	public static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// A length of -1 tells the JDK server there is no body, while 0 would mean a chunked body
		// of unknown length.
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
