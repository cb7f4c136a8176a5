/*
 * STAND-IN. The more-apps server, the tab-gallery service and the store page cannot be reached
 * here. This small local HTTP server takes their place: it serves the files of one folder on
 * 127.0.0.1, each at its path under the folder (the more-apps list, the tab JSON, images, the
 * store page). It holds no answers of its own; the start serves the sample in stubs/server, the
 * tests write their files, and both point AppHelper.appListUrl, AppUtils.serviceUrl and
 * UpdateChecker.storePageUrl at url(...).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves the files under root on 127.0.0.1 at an ephemeral port; a missing file answers 404.
 */
public class LocalJsonServer {
    public final HttpServer server;
    public final File root;

    public LocalJsonServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", this::serve);
        this.server.start();
    }

    /** The address of path (starting with "/") on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + path;
    }

    public void stop() {
        this.server.stop(0);
    }

    public void serve(HttpExchange exchange) throws IOException {
        // Only the path is used: the query string and the HTTP method are ignored, so a POST gets
        // the same file as a GET.
        File file = new File(this.root, exchange.getRequestURI().getPath()).getCanonicalFile();
        // Folders, and paths that resolve outside root, answer 404.
        boolean found = file.isFile() && file.getPath().startsWith(this.root.getPath() + File.separator);
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        if (file.getName().endsWith(".json") || file.getName().indexOf('.') < 0) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves the folder given as the first argument until the process ends. */
    public static void main(String[] args) throws IOException {
        System.out.println(new LocalJsonServer(new File(args[0])).url("/"));
    }
}
