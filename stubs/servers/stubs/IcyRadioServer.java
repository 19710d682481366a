package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of an internet radio station (a SHOUTcast/Icecast stream with ICY metadata), for tests and
 * tries; not a real station. Any request gets HTTP 200, {@code audio/mpeg}, an endless stream of silent
 * MP3 frames (paced at their bitrate) and the {@code icy-name} / {@code icy-genre} headers it is given (left out when null).
 * A request with {@code Icy-MetaData: 1} also gets {@code icy-metaint: }{@link #METAINT}, and after every
 * METAINT bytes of audio a metadata block: one length byte (in 16-byte units), then
 * {@code StreamTitle='<title>';} padded with zeros. Written on a plain socket because the JDK's
 * HttpServer would capitalise the header names, which real stations send in lower case.
 */
public final class IcyRadioServer implements AutoCloseable {

    public static final int METAINT = 8192;

    /** One silent MPEG-1 Layer III frame: 128 kbit/s, 44.1 kHz, mono; empty side info and data. */
    private static final byte[] SILENT_FRAME = new byte[417];
    static {
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x90;
        SILENT_FRAME[3] = (byte) 0xC0;
    }

    private final ServerSocket server;
    private final String name;
    private final String genre;
    private volatile String title;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    /** Serves the station on 127.0.0.1:{@code port} (0 = any free port). */
    public IcyRadioServer(String name, String genre, String title, int port) throws IOException {
        this.name = name;
        this.genre = genre;
        this.title = title;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "icy-radio-" + getPort());
        accept.setDaemon(true);
        accept.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                clients.add(client);
                Thread thread = new Thread(() -> serve(client), "icy-radio-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            boolean metadata = false;
            for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
                metadata |= line.toLowerCase().replace(" ", "").equals("icy-metadata:1");
            }
            StringBuilder head = new StringBuilder("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\n");
            if (name != null) head.append("icy-name: ").append(name).append("\r\n");
            if (genre != null) head.append("icy-genre: ").append(genre).append("\r\n");
            if (metadata) head.append("icy-metaint: ").append(METAINT).append("\r\n");
            OutputStream out = socket.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            byte[] audio = new byte[METAINT];
            int frameOffset = 0;
            while (true) { // until the listener hangs up or the server closes
                for (int i = 0; i < audio.length; i++) {
                    audio[i] = SILENT_FRAME[frameOffset];
                    frameOffset = (frameOffset + 1) % SILENT_FRAME.length;
                }
                out.write(audio);
                if (metadata) out.write(metadataBlock());
                out.flush();
                Thread.sleep(METAINT * 1000L / 16000); // at the frames' 128 kbit/s
            }
        } catch (IOException | InterruptedException hungUp) {
            // the listener went away
        } finally {
            clients.remove(client);
        }
    }

    private byte[] metadataBlock() {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int units = (text.length + 15) / 16;
        byte[] block = new byte[1 + units * 16];
        block[0] = (byte) units;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    /** The title that the following metadata blocks carry. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** How many listeners are connected now. */
    public int getListeners() {
        return clients.size();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The stream URL to give the app. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/stream";
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    /** {@code IcyRadioServer NAME GENRE TITLE [PORT]}: serves the station until stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        IcyRadioServer server = new IcyRadioServer(args[0], args[1], args[2], args.length > 3 ? Integer.parseInt(args[3]) : 0);
        System.out.println("ICY radio stand-in at " + server.getUrl());
        Thread.currentThread().join(); // its threads are daemons
    }
}
