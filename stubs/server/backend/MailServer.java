/*
 * Stand-in for the mail server the app sends through (its SMTP host can't be had here): an SMTP
 * server on this machine (subethasmtp) that keeps every mail it receives. Its port is the app's
 * SMTP_PORT setting.
 */
package backend;

import org.subethamail.smtp.helper.SimpleMessageListener;
import org.subethamail.smtp.server.SMTPServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class MailServer implements SimpleMessageListener {
    /** Each mail as received: recipient and raw message. */
    public final List<String[]> mails = new CopyOnWriteArrayList<>();
    private final SMTPServer server;

    public MailServer() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = MailServer.class.getResourceAsStream("/settings.properties")) {
            settings.load(in);
        }
        server = SMTPServer.port(Integer.parseInt(settings.getProperty("SMTP_PORT")))
                .bindAddress(InetAddress.getByName(settings.getProperty("SMTP_HOST")))
                .simpleMessageListener(this)
                .build();
    }

    public MailServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop();
    }

    @Override
    public boolean accept(String from, String recipient) {
        return true;
    }

    @Override
    public void deliver(String from, String recipient, InputStream data) throws IOException {
        mails.add(new String[]{recipient, new String(data.readAllBytes(), StandardCharsets.UTF_8)});
    }
}
