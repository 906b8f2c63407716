// Stand-in for the image server behind http://gallery.example/, on the JDK alone: GET of
// .../gownN.jpg answers a small JPEG made at request time, one solid colour that differs with N;
// anything else answers 404. start() points this JVM's http.proxyHost/http.proxyPort at it.
// Start: java stubs/server/gallery/GalleryServer.java PORT
package gallery;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class GalleryServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Matcher gown = Pattern.compile(".*/gown(\\d+)\\.jpg").matcher(exchange.getRequestURI().getPath());
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            if (gown.matches()) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Graphics graphics = image.getGraphics();
                graphics.setColor(Color.getHSBColor(Integer.parseInt(gown.group(1)) * 0.13f, 0.9f, 0.8f));
                graphics.fillRect(0, 0, 64, 64);
                ImageIO.write(image, "jpg", jpeg);
            }
            exchange.sendResponseHeaders(gown.matches() ? 200 : 404, jpeg.size() > 0 ? jpeg.size() : -1);
            exchange.getResponseBody().write(jpeg.toByteArray());
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        return server;
    }
}
