// Stand-in for the app's backend, which is not part of this code: serves the two person calls that
// PersonService makes, from a JSON data file of persons keyed by person ID (see stubs/persons.json).
// Run: PersonBackend <port> <data file>
package com.cydetia.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class PersonBackend {
	public static HttpServer start(int port, String dataFile) throws IOException {
		JsonObject persons = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/person/accounts", exchange -> answer(exchange, persons, "accounts"));
		server.createContext("/person/find", exchange -> answer(exchange, persons, "complete"));
		server.start();
		return server;
	}

	/** The person named by the request's personId, or 404 for an unknown one. */
	private static void answer(HttpExchange exchange, JsonObject persons, String part) throws IOException {
		String personId = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("personId=")) {
				personId = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
			}
		}
		JsonObject person = personId == null ? null : persons.getAsJsonObject(personId);
		byte[] body = (person == null ? "{\"error\":\"unknown person\"}" : person.get(part).toString()).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(person == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("PersonBackend listening on port " + args[0]);
	}
}
