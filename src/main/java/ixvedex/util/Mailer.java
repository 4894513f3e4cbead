/*
 * Sends one mail message over a plain socket to the mail host on port 25. Unlike URLMailer it
 * talks SMTP one command at a time: after the greeting and after each command it reads the
 * server's reply, and a reply code of 400 or more throws. The message carries Subject and Date
 * headers, and its body is dot-stuffed so that no line of it ends the DATA section.
 */
package ixvedex.util;

import java.io.DataInputStream;
import java.io.PrintStream;
import java.io.StringBufferInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Date;

public class Mailer {
    final static short PORT = 25;
    Socket socket;
    String mailhost;
    String sender;
    String receiver;
    PrintStream output;
    DataInputStream in;
    String lastline;

    public Mailer(String mh, String rec, String sen) {
        System.out.println("Trying mail server: "+mh);
        mailhost = mh;
        receiver = rec;
        sender = sen;
    }

    private void openSocket() throws Exception {
        try {
            socket = new Socket(mailhost, PORT);
            output = new PrintStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
        }
        catch(Exception e) {
            System.out.println("Error opening connection!");
            throw new Exception("Cannot connect to mail socket! (Possibly due to firewall)");
        }
    }

    /**
     * Reads one reply into lastline; a multi-line reply ("250-...") is read to its last line
     * ("250 ..."). A closed connection or a 4xx/5xx code throws.
     */
    private void readReply() throws Exception {
        do {
            lastline = in.readLine();
            if(lastline == null) throw new Exception("Mail server closed the connection");
        } while(lastline.length() > 3 && lastline.charAt(3) == '-');

        if(lastline.length() < 3 || lastline.charAt(0) >= '4')
            throw new Exception("Mail server error: "+lastline);
    }

    private void sendCommand(String command) throws Exception {
        output.print(command+"\r\n");
        output.flush();
        readReply();
    }

    private String getHeloHost() throws Exception {
        try {
            return InetAddress.getLocalHost().getHostName();
        }
        catch(Exception e) {
            throw new Exception("Unable to find host.");
        }
    }

    private void sendData(String subject, String message) throws Exception {
        StringBuffer buffer = new StringBuffer();
        DataInputStream dis = null;
        String line = null;

        readReply();
        sendCommand("HELO "+getHeloHost());
        sendCommand("MAIL FROM:<"+sender+">");
        sendCommand("RCPT TO:<"+receiver+">");
        sendCommand("DATA");

        buffer.append("Subject: "+subject+" ("+sender+")\r\n");
        buffer.append("Date: "+new Date().toGMTString()+"\r\n");
        buffer.append("\r\n");

        dis = new DataInputStream(new StringBufferInputStream(message));
        while(dis.available() > 0) {
            line = dis.readLine();
            // a line that starts with a dot gets a second one, which the server strips again
            if(line.startsWith(".")) line = "."+line;
            buffer.append(line+"\r\n");
        }
        buffer.append(".");
        System.out.println(buffer.toString());
        sendCommand(buffer.toString());
        sendCommand("QUIT");
    }

    public void mailMessage(String subject, String message) throws Exception {
        if(receiver == null) throw new Exception("No receiver!");

        try {
            openSocket();
            sendData(subject, message);
        }
        catch(Exception e) {
            System.out.println("Error mailing!");
            throw e;
        }
        finally {
            try {
                socket.close();
            }
            catch(Exception e) {
            }
            socket = null;
        }
    }
}
