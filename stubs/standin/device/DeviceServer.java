// Stand-in for the gateway / electrical-fire detector's own TCP socket (port 8899): takes the app's hex frames and answers them.
package standin.device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DeviceServer {
    private static final byte[] HEAD_IN = {0x35, 0x41, 0x41, 0x35};
    private static final byte[] TAIL = {0x23, 0x41, 0x41, 0x46, 0x46, 0x23};
    private static final String ID24 = "TC5000000000000000000001", ID26 = "TC500000000000000000000001";
    private static final String PASSWORD = "123456789", VERSION = "DHT610-V1.0.0-2020-", ITEM_ID = "1234";
    private static final Random RND = new Random();

    private static ServerSocket server;
    private static Thread acceptor;
    private static final List<Socket> clients = new ArrayList<>();

    // what the device keeps
    private static int model = 0x14;
    private static String name = "DHT610", ssid = "", pwd = "", monitor = "";
    private static int[] limits;
    private static boolean joined;
    private static int kwh;

    public static synchronized void start(int port) throws IOException {
        start(port, 0x14, "DHT610");
    }

    /** hostModel is the host-info model byte (0x14 the electrical-fire detector, 0x01 / 0x06-0x0A gateways). */
    public static synchronized void start(int port, int hostModel, String hostName) throws IOException {
        stop();
        model = hostModel;
        name = hostName;
        factoryReset();
        monitor = "";
        final ServerSocket s = new ServerSocket(port, 50, InetAddress.getByName(System.getProperty("ykt.host", "127.0.0.1")));
        server = s;
        Thread t = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket c = s.accept();
                    synchronized (clients) {
                        clients.add(c);
                    }
                    new Conn(c).begin();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-device-accept");
        t.setDaemon(true);
        t.start();
        acceptor = t;
        System.out.println("[device] listening on " + s.getLocalSocketAddress() + ", model 0x" + hex(new byte[]{(byte) model}) + " " + name);
    }

    public static synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        server = null;
        try {
            if (acceptor != null) {
                acceptor.join(2000); // the port is free only once the blocked accept has let go of it
            }
        } catch (InterruptedException ignored) {
        }
        acceptor = null;
        synchronized (clients) {
            for (Socket c : clients) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
            clients.clear();
        }
    }

    /** Args: [port [model hex [name]]], default 8899 14 DHT610. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8899, args.length > 1 ? Integer.parseInt(args[1], 16) : 0x14,
                args.length > 2 ? args[2] : "DHT610");
        Thread.currentThread().join();
    }

    private static void factoryReset() {
        limits = new int[]{500, 850, 280, 180, 100};
        joined = true;
        kwh = 10;
    }

    /** One app connection: frames in, answers out one write each, a heartbeat when idle. */
    private static class Conn {
        final Socket socket;
        final BlockingQueue<byte[]> out = new LinkedBlockingQueue<>();

        Conn(Socket socket) {
            this.socket = socket;
        }

        void begin() {
            Thread w = new Thread(this::write, "standin-device-write");
            Thread r = new Thread(this::read, "standin-device-read");
            w.setDaemon(true);
            r.setDaemon(true);
            w.start();
            r.start();
        }

        void write() {
            try {
                OutputStream os = socket.getOutputStream();
                // the first heartbeat comes after a short idle wait, so it does not share a read with the answer to an early frame
                long wait = 1500;
                while (!socket.isClosed()) {
                    byte[] f = out.poll(wait, TimeUnit.MILLISECONDS);
                    wait = 5000;
                    if (f == null) {
                        f = heartbeat();
                    }
                    os.write(f);
                    os.flush();
                    System.out.println("[device] -> " + hex(f));
                    Thread.sleep(150);
                }
            } catch (IOException | InterruptedException ignored) {
            }
        }

        void read() {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            try {
                InputStream in = socket.getInputStream();
                int n;
                while ((n = in.read(b)) != -1) {
                    buf.write(b, 0, n);
                    byte[] all = buf.toByteArray();
                    int start = 0, end;
                    while ((end = indexOf(all, TAIL, start)) >= 0) {
                        handle(Arrays.copyOfRange(all, start, end + TAIL.length));
                        start = end + TAIL.length;
                    }
                    buf.reset();
                    buf.write(all, start, all.length - start);
                }
            } catch (IOException ignored) {
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            synchronized (clients) {
                clients.remove(socket);
            }
        }

        void handle(byte[] f) {
            System.out.println("[device] <- " + hex(f));
            int n = f.length;
            if (n < 20) {
                System.out.println("[device] too short, dropped");
                return;
            }
            int sum = 0;
            for (int i = 0; i < n - 7; i++) {
                sum += f[i] & 0xFF;
            }
            if ((sum & 0xFF) != (f[n - 7] & 0xFF)) {
                System.out.println("[device] bad checksum, dropped");
                return;
            }
            if (!Arrays.equals(Arrays.copyOf(f, 4), HEAD_IN)) {
                // the gateway set-Wi-Fi frame comes with an 18-byte header of its own, then SSID and password, 20 bytes each
                if (n - 15 < 58) {
                    System.out.println("[device] unknown header, dropped");
                    return;
                }
                synchronized (DeviceServer.class) {
                    ssid = text(f, 18, 20);
                    pwd = text(f, 38, 20);
                    System.out.println("[device] gateway Wi-Fi set to \"" + ssid + "\", password \"" + pwd + "\"");
                }
                out.add(ack(0x01, 0x03, 0x48, 1));
                return;
            }
            int host = f[7] & 0xFF, op = f[13] & 0xFF, item = f[17] & 0xFF;
            synchronized (DeviceServer.class) {
                switch (op) {
                    case 0x60: // read host info
                        out.add(frame(host, 0x05, 0x60, concat(new byte[]{0x60, 0, (byte) model, 0, 0, 0, 0, 0, 0},
                                name.getBytes(StandardCharsets.UTF_8))));
                        break;
                    case 0x48: // set Wi-Fi: SSID and password, 20 bytes each
                        ssid = text(f, 18, 20);
                        pwd = text(f, 38, 20);
                        System.out.println("[device] Wi-Fi set to \"" + ssid + "\"");
                        out.add(ack(host, 0x03, 0x48, 1));
                        break;
                    case 0x49: // switch to server mode; the module then leaves the exchange with its own text line
                        System.out.println("[device] switching to server mode");
                        out.add(ack(host, 0x02, 0x49, 1));
                        out.add("+ok WMODE=STA, configuration port closed\r\n".getBytes(StandardCharsets.US_ASCII));
                        break;
                    case 0x42: // read a detector item
                        byte[] data = item(item);
                        if (data == null) {
                            System.out.println("[device] unknown item " + item);
                            break;
                        }
                        byte[] rest = concat(new byte[]{0x42, 0, (byte) (data.length + 2), 0, (byte) item}, data);
                        out.add(item == 0x07 ? frame(host, 0x05, 0x42, pad(VERSION, 24, ' '), rest) : frame(host, 0x05, 0x42, rest));
                        break;
                    case 0x06: // write a detector item, or an operation
                        store(f, item);
                        // after a reset the device comes back with its heartbeat, in the same write as the answer
                        out.add(item == 0x0B ? concat(ack(host, 0x03, item, 1), heartbeat()) : ack(host, 0x03, item, 1));
                        break;
                    case 0x54: // read the monitoring centre address
                        out.add(frame(host, 0x02, 0x55, concat(new byte[]{0x54, 0, 0x1E}, monitorBytes())));
                        break;
                    case 0x52: // write the monitoring centre address
                        if (n - 15 - 17 >= 18) { // address as four 4-byte parts, then a 2-byte port
                            monitor = hex(Arrays.copyOfRange(f, 17, 33)) + "00000000" + hex(Arrays.copyOfRange(f, 33, 35));
                        }
                        System.out.println("[device] monitoring address " + (monitor.isEmpty() ? "not given" : "set to " + monitor));
                        out.add(ack(host, 0x03, 0x52, 1));
                        break;
                    default:
                        System.out.println("[device] unknown op " + op + ", dropped");
                }
            }
        }
    }

    private static byte[] item(int item) {
        switch (item) {
            case 0x04:
                return concat(pad(ssid, 16, '\0'), pad(pwd, 16, '\0'), bytes(ITEM_ID));
            case 0x05:
                return concat(words(limits), bytes(ITEM_ID));
            case 0x06:
                // Each read of this item draws new values from Random, and kwh rises by one on
                // about one read in ten, wrapping at 256, so two reads in a row seldom match; a
                // real detector reports what it measures instead.
                kwh = (kwh + (RND.nextInt(10) == 0 ? 1 : 0)) & 0xFF;
                return concat(words(new int[]{20 + RND.nextInt(20), 240 + RND.nextInt(30), 215 + RND.nextInt(10), 30 + RND.nextInt(30)}),
                        new byte[]{(byte) (100 + RND.nextInt(150)), (byte) kwh, 50});
            case 0x07: // joined, detector address, host address, channel x0.1 MHz, host id, detector type, power level, signal
                return concat(new byte[]{(byte) (joined ? 1 : 0), 5, 1}, words(new int[]{4335}), bytes("ABCD"),
                        new byte[]{0x07, 2, (byte) (60 + RND.nextInt(30))});
            default:
                return null;
        }
    }

    private static void store(byte[] f, int item) {
        switch (item) {
            case 0x05:
                for (int i = 0; i < 5; i++) {
                    limits[i] = ((f[18 + 2 * i] & 0xFF) << 8) | (f[19 + 2 * i] & 0xFF);
                }
                System.out.println("[device] thresholds " + Arrays.toString(limits));
                break;
            case 0x04:
                ssid = text(f, 18, 16);
                pwd = text(f, 34, 16);
                System.out.println("[device] detector Wi-Fi set to \"" + ssid + "\"");
                break;
            case 0x06:
            case 0x07:
                joined = item == 0x06;
                System.out.println("[device] " + (joined ? "joined" : "left") + " the network");
                break;
            case 0x0A:
                factoryReset();
                System.out.println("[device] factory reset");
                break;
            default:
                System.out.println("[device] operation " + item + " done");
        }
    }

    /** The stored address as four 4-byte parts, a spare byte and a 5-byte port. */
    private static byte[] monitorBytes() {
        return monitor.isEmpty() ? new byte[22] : bytes(monitor);
    }

    private static byte[] heartbeat() {
        return frame(0x01, 0x02, 0x17, PASSWORD.getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] ack(int host, int cmd, int op, int result) {
        byte[] rest = new byte[12];
        rest[0] = (byte) op;
        rest[11] = (byte) result;
        return frame(host, cmd, 0x1D, rest);
    }

    private static byte[] frame(int host, int cmd, int flag, byte[] rest) {
        return frame(host, cmd, flag, (host == 0x10 ? ID26 : ID24).getBytes(StandardCharsets.US_ASCII), rest);
    }

    /** A5 5A frame: head, 0A 01 01, host type, command, type flag, length, identifier, body, time, checksum, tail. */
    private static byte[] frame(int host, int cmd, int flag, byte[] id, byte[] rest) {
        byte[] time = new SimpleDateFormat("HH:mm:ss").format(new Date()).getBytes(StandardCharsets.US_ASCII);
        int len = id.length + rest.length + time.length;
        byte[] head = {0x41, 0x35, 0x35, 0x41, 0x0A, 0x01, 0x01, (byte) host, (byte) cmd, (byte) flag, (byte) (len >> 8), (byte) len};
        byte[] body = concat(head, id, rest, time);
        int sum = 0;
        for (byte x : body) {
            sum += x & 0xFF;
        }
        return concat(body, new byte[]{(byte) sum}, TAIL);
    }

    private static byte[] words(int[] v) {
        byte[] b = new byte[v.length * 2];
        for (int i = 0; i < v.length; i++) {
            b[2 * i] = (byte) (v[i] >> 8);
            b[2 * i + 1] = (byte) v[i];
        }
        return b;
    }

    private static byte[] pad(String s, int n, char c) {
        byte[] b = new byte[n];
        Arrays.fill(b, (byte) c);
        byte[] t = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(t, 0, b, 0, Math.min(n, t.length));
        return b;
    }

    private static String text(byte[] f, int from, int n) {
        return new String(f, from, Math.max(0, Math.min(n, f.length - 15 - from)), StandardCharsets.UTF_8).replace("\0", "").trim();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            b.write(p, 0, p.length);
        }
        return b.toByteArray();
    }

    private static int indexOf(byte[] a, byte[] x, int from) {
        for (int i = from; i <= a.length - x.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(a, i, i + x.length), x)) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x & 0xFF));
        }
        return s.toString();
    }
}
