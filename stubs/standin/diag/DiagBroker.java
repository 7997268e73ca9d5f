// Stand-in for the diagnosis cloud's MQTT broker (the cloud commands the devices through it and
// can't be had): a small MQTT 3.1.1 broker on this machine (loopback, TCP). It takes CONNECT,
// SUBSCRIBE (topic filters with + and #, granted at QoS 0), PUBLISH at QoS 0 or 1 (a QoS 1 publish
// is acknowledged), PINGREQ and DISCONNECT, and hands each publish to every subscriber whose filter
// matches. The cloud's own side is publish(): a command sent down to the subscribed clients; what
// the clients publish is kept (see published() and awaitPublished()).
// The app finds it through the SDK's server setting (CloudDiagConfig.serverUri): point it at uri().
package standin.diag;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DiagBroker {

    /** One message a client published: its topic and payload. */
    public static final class Published {
        public final String topic;
        public final byte[] payload;

        Published(String topic, byte[] payload) {
            this.topic = topic;
            this.payload = payload;
        }

        public String text() {
            return new String(payload, StandardCharsets.UTF_8);
        }
    }

    private final class Client {
        final Socket socket;
        final List<String> filters = new CopyOnWriteArrayList<>();

        Client(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int header, byte[] body) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(header);
            int length = body.length;
            do {
                int digit = length % 128;
                length /= 128;
                out.write(length > 0 ? digit | 0x80 : digit);
            } while (length > 0);
            out.write(body);
            out.flush();
        }
    }

    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<Published> published = new ArrayList<>();
    private ServerSocket server;

    public synchronized void start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "diag-broker");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized void stop() throws IOException {
        if (server != null) {
            server.close();
            server = null;
        }
        for (Client client : clients) {
            client.socket.close();
        }
        clients.clear();
    }

    public String uri() {
        return "tcp://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    /** True once a connected client has subscribed with a filter that matches the topic. */
    public boolean hasSubscriber(String topic) {
        for (Client client : clients) {
            for (String filter : client.filters) {
                if (matches(filter, topic)) return true;
            }
        }
        return false;
    }

    /** The cloud's side: sends a message to every client subscribed to the topic. */
    public void publish(String topic, String payload) throws IOException {
        route(topic, payload.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized List<Published> published() {
        return new ArrayList<>(published);
    }

    /**
     * Waits until a client has published on the topic a message whose text holds the given part,
     * and returns that message, or null.
     */
    public synchronized Published awaitPublished(String topic, String part, long timeoutMs)
            throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (Published message : published) {
                if (message.topic.equals(topic) && message.text().contains(part)) return message;
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) return null;
            wait(left);
        }
    }

    private void acceptLoop() {
        while (true) {
            Socket socket;
            try {
                ServerSocket current = server;
                if (current == null) return;
                socket = current.accept();
            } catch (IOException closed) {
                return;
            }
            Client client = new Client(socket);
            clients.add(client);
            Thread reader = new Thread(() -> serve(client), "diag-broker-client");
            reader.setDaemon(true);
            reader.start();
        }
    }

    private void serve(Client client) {
        try {
            DataInputStream in = new DataInputStream(client.socket.getInputStream());
            while (true) {
                int header = in.read();
                if (header < 0) break;
                int length = 0;
                int multiplier = 1;
                int digit;
                do {
                    digit = in.readUnsignedByte();
                    length += (digit & 0x7f) * multiplier;
                    multiplier *= 128;
                } while ((digit & 0x80) != 0);
                byte[] body = new byte[length];
                in.readFully(body);
                if (!handle(client, header, body)) break;
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            clients.remove(client);
            try {
                client.socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private boolean handle(Client client, int header, byte[] body) throws IOException {
        switch (header >> 4) {
            case 1: // CONNECT: accepted
                client.send(0x20, new byte[] {0, 0});
                return true;
            case 3: { // PUBLISH
                int qos = (header >> 1) & 3;
                int topicLength = ((body[0] & 0xff) << 8) | (body[1] & 0xff);
                String topic = new String(body, 2, topicLength, StandardCharsets.UTF_8);
                int offset = 2 + topicLength;
                if (qos > 0) {
                    client.send(0x40, new byte[] {body[offset], body[offset + 1]});
                    offset += 2;
                }
                byte[] payload = new byte[body.length - offset];
                System.arraycopy(body, offset, payload, 0, payload.length);
                synchronized (this) {
                    published.add(new Published(topic, payload));
                    notifyAll();
                }
                route(topic, payload);
                return true;
            }
            case 8: { // SUBSCRIBE: packet id, then (filter, qos) pairs
                ByteArrayOutputStream granted = new ByteArrayOutputStream();
                granted.write(body[0]);
                granted.write(body[1]);
                int offset = 2;
                while (offset < body.length) {
                    int filterLength = ((body[offset] & 0xff) << 8) | (body[offset + 1] & 0xff);
                    client.filters.add(new String(body, offset + 2, filterLength, StandardCharsets.UTF_8));
                    offset += 2 + filterLength + 1;
                    granted.write(0);
                }
                client.send(0x90, granted.toByteArray());
                return true;
            }
            case 12: // PINGREQ
                client.send(0xd0, new byte[0]);
                return true;
            case 14: // DISCONNECT
                return false;
            default: // PUBACK and the rest need no answer
                return true;
        }
    }

    private void route(String topic, byte[] payload) throws IOException {
        byte[] topicBytes = topic.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(topicBytes.length >> 8);
        body.write(topicBytes.length & 0xff);
        body.write(topicBytes);
        body.write(payload);
        for (Client client : clients) {
            for (String filter : client.filters) {
                if (matches(filter, topic)) {
                    client.send(0x30, body.toByteArray());
                    break;
                }
            }
        }
    }

    static boolean matches(String filter, String topic) {
        String[] filterLevels = filter.split("/", -1);
        String[] topicLevels = topic.split("/", -1);
        for (int i = 0; i < filterLevels.length; i++) {
            if (filterLevels[i].equals("#")) return true;
            if (i >= topicLevels.length) return false;
            if (!filterLevels[i].equals("+") && !filterLevels[i].equals(topicLevels[i])) return false;
        }
        return filterLevels.length == topicLevels.length;
    }
}
