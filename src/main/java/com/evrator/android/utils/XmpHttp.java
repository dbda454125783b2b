/*
 * HTTP access to the LAN share. HttpFileServer is a small HTTP/1.1 server on 127.0.0.1 (a free
 * port) that PlayFileService starts, so that a player which only takes http can play an SMB file:
 * getFileUrl maps smb://host/share/dir/file to http://127.0.0.1:port/smb/host/share/dir/file, and
 * a GET (or HEAD) of that URL streams the file's bytes from the share, read through the saved
 * LanServer's credentials. A "Range: bytes=N-" request is answered from offset N (206).
 */
package com.evrator.android.utils;

import com.evrator.android.app.Logger;
import com.evrator.android.logic.lanServer.LanServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcifs.smb.SmbFile;

public class XmpHttp {
    /**
     * getFileUrl writes "/smb" then a '/' before each segment, which yields this prefix; a request
     * path without it gets a 404.
     */
    static final String PREFIX = "/smb/";

    public static class HttpFileServer implements Runnable {
        private static HttpFileServer instance;
        /**
         * A cached pool gives each connection its own thread, so one long stream does not hold
         * back the next request.
         */
        private final ExecutorService executor = Executors.newCachedThreadPool();
        /**
         * Null until start succeeds; it is never replaced afterwards, so every later start returns
         * the same port.
         */
        private ServerSocket serverSocket;

        public static synchronized HttpFileServer getInstance() {
            if (instance == null) {
                instance = new HttpFileServer();
            }
            return instance;
        }

        /**
         * Returns the http URL that serves an smb:// path; any other path is returned as it is.
         * Starts the server if it is not running yet.
         */
        public static String getFileUrl(String path) {
            if (!SmbUtils.isSmbUrl(path)) {
                return path;
            }
            StringBuilder url = new StringBuilder("http://127.0.0.1:").append(getInstance().start()).append("/smb");
            try {
                // With limit -1, split keeps empty segments, so a trailing or doubled slash
                // survives the round trip to FileRequest.
                for (String segment : path.substring("smb://".length()).split("/", -1)) {
                    // URLEncoder writes a space as '+', so that becomes %20 here; a literal '+' is
                    // already %2B, and URLDecoder turns both back.
                    url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
                }
            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this branch does not run in
                // practice.
                throw new IllegalStateException(e);
            }
            return url.toString();
        }

        /**
         * Opens the listening socket and its accept thread once; returns the port.
         */
        public synchronized int start() {
            if (serverSocket == null) {
                try {
                    serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
                    // The thread starts after serverSocket is assigned, so run never reads a null
                    // socket.
                    new Thread(this, "HttpFileServer").start();
                    Logger.getInstance().i("HttpFileServer on port " + serverSocket.getLocalPort());
                } catch (IOException e) {
                    Logger.getInstance().e("HttpFileServer: " + e);
                    // serverSocket stays null, so the next call tries to open it again.
                    return -1;
                }
            }
            return serverSocket.getLocalPort();
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // accept blocks until a client connects; the loop ends only when accept
                    // throws, for example when the socket is closed.
                    executor.execute(new FileRequest(serverSocket.accept()));
                }
            } catch (IOException e) {
                Logger.getInstance().e("HttpFileServer stopped: " + e);
            }
        }
    }

    /**
     * Answers one connection: a request line, headers, then the file or an error status.
     */
    static class FileRequest implements Runnable {
        private final Socket socket;

        FileRequest(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            // Try-with-resources closes the socket on every path, which ends the Connection: close
            // response.
            try (Socket s = socket) {
                // ISO-8859-1 maps each byte to one char, so header bytes and percent escapes are
                // read unchanged.
                BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
                // "GET /smb/nas/a.mp4 HTTP/1.1" splits into three parts; a stream that ends at
                // once gives "null", one part, and so a 404.
                String[] request = String.valueOf(reader.readLine()).split(" ");
                long offset = 0;
                String line;
                // Headers end at the blank line or at the end of the stream.
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    if (line.toLowerCase().startsWith("range: bytes=")) {
                        // "Range: bytes=1000-" gives offset 1000; "bytes=-500" leaves from empty,
                        // so offset stays 0 and the whole file is sent; any end value is ignored.
                        String from = line.substring("range: bytes=".length(), line.indexOf('-'));
                        offset = from.isEmpty() ? 0 : Long.parseLong(from.trim());
                    }
                }
                OutputStream out = s.getOutputStream();
                if (request.length < 2 || !request[1].startsWith(PREFIX)) {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
                    return;
                }
                StringBuilder path = new StringBuilder("smb:/");
                for (String segment : request[1].substring(PREFIX.length()).split("/", -1)) {
                    path.append('/').append(URLDecoder.decode(segment, "UTF-8"));
                }
                // Any method other than HEAD is answered like GET.
                send(out, path.toString(), offset, "HEAD".equals(request[0]));
            } catch (Exception e) {
                // A client that drops during the stream also ends up here; it is only logged.
                Logger.getInstance().e("HttpFileServer request: " + e);
            }
        }

        private void send(OutputStream out, String path, long offset, boolean headOnly) throws IOException {
            // With no saved LanServer, a plain SmbFile of the path is used.
            LanServer server = LanServer.getInstance();
            SmbFile file = server != null ? server.openFile(path) : new SmbFile(path);
            // The length is read first because Content-Length and Content-Range are written before
            // any body byte.
            long length = file.length();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // Only an offset above 0 gives 206; no Range header, or a range starting at 0, gets
            // 200 and the whole file.
            StringBuilder head = new StringBuilder(offset > 0 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n")
                    .append("Content-Type: ").append(type != null ? type : "application/octet-stream").append("\r\n")
                    .append("Accept-Ranges: bytes\r\nConnection: close\r\n")
                    .append("Content-Length: ").append(length - offset).append("\r\n");
            if (offset > 0) {
                // Example: length 5000, offset 1000 gives Content-Length 4000 and Content-Range
                // bytes 1000-4999/5000.
                head.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
            }
            out.write(head.append("\r\n").toString().getBytes("ISO-8859-1"));
            // HEAD receives the same headers with no body.
            if (!headOnly) {
                InputStream in = file.getInputStream();
                try {
                    in.skip(offset);
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    // Copies 64 KB at a time until read returns -1 at the end of the file.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // The share stream is closed even when writing to the client fails.
                    in.close();
                }
            }
            out.flush();
        }
    }
}
