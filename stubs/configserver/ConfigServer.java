package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app maker's config server (and its storage-service backup), which ConfigLoader
 * asks for "<package>.json" and from which the promoted apps' icons and images are downloaded.
 * Serves the files of a folder over HTTP on this machine: GET /a/b.json answers folder/a/b.json,
 * anything else 404. Point the app at it with the system property config.server (see
 * ConfigLoader.atConfigServer); the paths of the given addresses are kept, so the folder holds
 * appdata_v2/&lt;package&gt;.json (first server), example-bucket/appdata_v2/&lt;package&gt;.json
 * (backup) and appdata_v2/imgs/... (images).
 *
 * Start: java stubs/configserver/ConfigServer.java FOLDER PORT   (port 0 takes a free one)
 */
public class ConfigServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("config server on http://localhost:" + server.getAddress().getPort() + "/ serving " + args[0]);
	}

	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : "image/png");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
