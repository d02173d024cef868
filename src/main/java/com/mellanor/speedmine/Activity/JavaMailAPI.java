/*
 * Sends one plain-text e-mail to the given address off the main thread, using the host, port and
 * sender stored in the app settings under SMTP_HOST, SMTP_PORT and SMTP_SENDER. The settings are
 * read when the task runs, not when it is created.
 */
package com.mellanor.speedmine.Activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.mellanor.speedmine.utils.Constants;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one e-mail through the SMTP server of the app's settings, in the background.
 */
public class JavaMailAPI extends AsyncTask<Void, Void, Void> {
    private final Activity activity;
    private final String to;
    private final String subject;
    private final String body;

    public JavaMailAPI(Activity activity, String to, String subject, String body) {
        this.activity = activity;
        this.to = to;
        this.subject = subject;
        this.body = body;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Properties properties = new Properties();
        properties.put("mail.smtp.host", Constants.setting("SMTP_HOST"));
        properties.put("mail.smtp.port", Constants.setting("SMTP_PORT"));
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(properties));
            message.setFrom(new InternetAddress(Constants.setting("SMTP_SENDER")));
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
            message.setSubject(subject);
            message.setText(body);
            // Any error while building or sending is printed and swallowed, so the task ends the
            // same way whether or not the mail was sent.
            Transport.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
