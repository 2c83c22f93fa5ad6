package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the update and shop server the app's code names (downloads.example and
 * www.vendor.example, which can't be had here). It serves the files under stubs/www by their path
 * on port 80 of this machine, and 404 for any other path. The hosts file stubs/hosts, given to the
 * JVM as -Djdk.net.hosts.file, points both names here.
 *
 * Alone: java stubs/java/stubs/StubServer.java [folder]
 */
public final class StubServer {
	private static HttpServer server;

	/** Starts the server once; later calls find it running. */
	public static synchronized void start(Path root) throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
	}

	public static void main(String[] args) throws IOException {
		Path root = Paths.get(args.length > 0 ? args[0] : "stubs/www").toAbsolutePath().normalize();
		start(root);
		System.out.println("Serving " + root + " on port 80");
	}
}
