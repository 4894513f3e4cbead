/*
 * Sends one mail message by opening a URL connection to the mail host on port 25, a plain socket,
 * and writing a complete SMTP command script to it in one burst; nothing is read back. mailMessage
 * runs the steps in order: check the receiver, open the connection, open the output stream, then
 * sendData, which depends on the output field set by openOutputStream. The connection field is
 * cleared after each attempt, so every call reconnects.
 */
package ixvedex.util;

import java.io.DataInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringBufferInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Date;

public class URLMailer {
    final static short PORT = 25;
    URLConnection connection;
    String mailhost;
    String sender;
    String receiver;
    PrintStream output;
    DataInputStream in;
    String lastline;
    
    public URLMailer(String mh, String rec, String sen) {
        System.out.println("Trying mail server: "+mh);
        mailhost = mh;
        receiver = rec;
        sender = sen;
    }
    
    private void openSocket() throws Exception {
        try {
            // The connection is the bare socket: what is written goes to the server as it is, and
            // closing the output stream ends the sending side.
            URL url = new URL("smtp", mailhost, PORT, "/", new URLStreamHandler() {
                protected URLConnection openConnection(URL u) {
                    return new URLConnection(u) {
                        Socket socket;
                        public void connect() throws IOException {
                            if(socket == null) socket = new Socket(url.getHost(), url.getPort());
                        }
                        public OutputStream getOutputStream() throws IOException {
                            connect();
                            return new FilterOutputStream(socket.getOutputStream()) {
                                public void close() throws IOException {
                                    flush();
                                    socket.shutdownOutput();
                                }
                            };
                        }
                        public InputStream getInputStream() throws IOException {
                            connect();
                            return socket.getInputStream();
                        }
                    };
                }
            });
            connection = url.openConnection();
            // Output must be enabled before openOutputStream calls getOutputStream.
            connection.setDoOutput(true);
        }
        catch(Exception e) {
            System.out.println("Error opening connection!");
            // Any failure surfaces as a plain Exception carrying this message.
            throw new Exception("Cannot connect to mail socket! (Possibly due to firewall)");
        }
    }
    
    private PrintStream openOutputStream() throws Exception {
        try {
            output = new PrintStream(connection.getOutputStream());
        }
        catch(Exception e) {
            System.out.println("Error opening stream!");
            throw new Exception("Unable to open output stream");
        }
        
        return output;
    }
    
    private String getHeloHost() throws Exception {
        InetAddress address = null;
        
        try {
            address = InetAddress.getLocalHost();
        }
        catch(Exception e) {
            throw new Exception("Unable to find host.");
        }

        return address.getHostName();
    }
    
    private void sendData(String subject, String message) throws Exception {
        StringBuffer buffer = null;
        String localHost = null;
        DataInputStream dis = null;
        String line = null;
        
        try {
            localHost = getHeloHost();
            buffer = new StringBuffer();
            
            // Every command and the header end in CRLF; the blank line after Subject separates the
            // headers from the body.
            buffer.append("HELO "+localHost+"\r\n");
            buffer.append("MAIL FROM: "+sender+"\r\n");
            buffer.append("RCPT TO: "+receiver+"\r\n");
            buffer.append("DATA"+"\r\n");
            buffer.append("Subject: "+subject);
            buffer.append(" ("+sender+")");
            buffer.append("\r\n\r\n");
        
            dis = new DataInputStream(new StringBufferInputStream(message));
            // Reads the body line by line from an in-memory copy of the message until it is used
            // up.
            while(dis.available() > 0) {
                line = dis.readLine();
                // a lone dot would end the DATA section early
                if(line.equals(".")) line = "..";
                buffer.append(line);
                if(dis.available() > 0) buffer.append("\r\n");
            }
            buffer.append("\r\n");
            // A GMT timestamp is added as the last body line, before the terminating dot line.
            buffer.append(new Date().toGMTString());
            buffer.append("\r\n.\r\n");
            buffer.append("QUIT\r\n");

            output.print(buffer.toString());
            System.out.println(buffer.toString());
            output.flush();
            output.close();
            // The reply is asked for but not read; an exception this may throw is ignored.
            try {
                connection.getInputStream();
            }
            catch(Exception e) {
            }
        }
        catch(Exception e) {
            throw e;
        }
    }
    
    public void mailMessage(String subject, String message) throws Exception {
        // A missing receiver fails before any connection is attempted; the sender is not checked.
        if(receiver == null) throw new Exception("No receiver!");

        try {
            openSocket();
            openOutputStream();
            sendData(subject, message);
        }
        catch(Exception e) {
            System.out.println("Error mailing!");
            throw e;
        }
        finally {
            try {
                // Dropping the connection reference makes the next call open a fresh one.
                connection = null;
            }
            catch(Exception e) {
            }
        }
    }
}
