/*
 * NetBIOS name service of the loopback Samba host (Debian's nmbd serves no loopback-only
 * machine): answers node status queries on UDP 127.0.0.1:137 with one unique workstation name,
 * smb.conf's netbios name, so that LanServer's subnet scan finds the host.
 */
package com.evrator.android;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

class NodeStatusResponder extends Thread {
    static final String NAME = "EVRATORLAN";
    private final DatagramSocket socket;

    NodeStatusResponder() throws IOException {
        socket = new DatagramSocket(137, InetAddress.getLoopbackAddress());
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            while (true) {
                byte[] query = new byte[576];
                DatagramPacket packet = new DatagramPacket(query, query.length);
                socket.receive(packet);
                // the query's id and name, then one NBSTAT record: a name (type 0x00, active), no MAC
                int length = packet.getLength() - 4;
                byte[] answer = Arrays.copyOf(query, length + 35);
                answer[2] = (byte) 0x84;
                answer[3] = 0;
                answer[5] = 0;
                answer[7] = 1;
                ByteBuffer.wrap(answer, length, 35).putInt(0x00210001).putInt(0).putShort((short) 25)
                        .put((byte) 1).put(String.format("%-15s", NAME).getBytes()).put((byte) 0).put((byte) 4);
                socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            }
        } catch (IOException closed) {
            // close() ends the thread
        }
    }

    void close() {
        socket.close();
    }
}
