/*
 * Sends one fixed test message to an account on localhost, through URLMailer when any command-line
 * argument is given and through Mailer otherwise.
 */
package ixvedex.util;

public class MailTest {
    
    public MailTest() {
    }
    
    public static void main(String[] argv) {
        Mailer mailer;
        URLMailer m;
        String host = "localhost";
        String to = "user@localhost";
        String from = "root@localhost";
        String subject = "Hello";
        String message = "This is the message";
        
        // Only whether arguments are present matters; their values are ignored.
        if(argv.length > 0) {
            System.out.println("Trying URLMailer");
            m = new URLMailer(host, to, from);
            try {
                m.mailMessage(subject, message+" from URLMailer");
            }
            catch(Exception e) {
                System.out.println("Cannot mail from URLMailer");
            }
        }
        else {
            System.out.println("Trying Mailer");
            mailer = new Mailer(host, to, from);
            try {
                mailer.mailMessage(subject, message+" from Mailer");
            }
            catch(Exception e) {
                System.out.println("Cannot mail from Mailer");
            }
        }
    }
}
