/*
 * Collects log lines through a single process-wide instance and appends them to an app-private
 * text file, which it can later export and share by email. Callers push entries with the static
 * write, and a PublishSubject forwards each one to a subscriber. That subscriber runs on the main
 * thread, adds a timestamp and appends the line under a lock. sendLog reads the whole file back,
 * copies it to Downloads and opens a share chooser. It then deletes the internal file, so logging
 * starts fresh.
 */
package com.ralsato.api.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ralsato.RalsaToApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class RxLogger {

    /**
     * Built when the class loads, so RalsaToApplication.getApplication() must already return the
     * application the first time RxLogger is used.
     */
    private static RxLogger logger = new RxLogger();

    private PublishSubject<Log> subject;
    private RalsaToApplication application;
    private DateTimeFormatter formatter;

    public static final String FILENAME = "logs.txt";

    private RxLogger() {
        subject = PublishSubject.create();
        application = RalsaToApplication.getApplication();
        formatter = DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss.SSS");

        // Entries emitted on any thread reach the subscriber on the main thread, where they are
        // written in emission order.
        subject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(log -> log.message == null || !log.message.contains("\uFFFD"))
            .subscribe(log -> writeImp(formatter.print(DateTime.now()) + " : " + log.toString() + "\n"));
    }

    public static RxLogger getInstance() {
        return logger;
    }

    /**
     * Locking on the subject keeps onNext calls from different threads from overlapping, which a
     * PublishSubject requires.
     */
    public static void write(int level, String tag, String message) {
        synchronized (logger.subject) {
            logger.subject.onNext(new Log(level, tag, message));
        }
    }

    /**
     * Synchronized so two appends never interleave within the file.
     */
    private synchronized void writeImp(String string) {
        try {
            // length() is 0 for a file that does not exist yet, so the first write appends and
            // creates it.
            File logsFile = application.getFileStreamPath(FILENAME);
            // Append while the file is small, otherwise start it over
            int mode = logsFile.length() < 3_000_000 ? Context.MODE_APPEND : Context.MODE_PRIVATE;
            // A 2,999,999-byte file gets this line appended; at 3,000,000 bytes MODE_PRIVATE
            // truncates it, leaving only this line.
            try (FileOutputStream stream = application.openFileOutput(FILENAME, mode);
                 OutputStreamWriter writer = new OutputStreamWriter(stream)) {
                writer.write(string);
            }
        } catch (IOException e) {
            // On an I/O error this entry is lost; only the error itself is logged.
            Timber.e("Error saving logs to file : %s", e.getMessage());
        }
    }

    /**
     * Rebuilds the file line by line, adding a newline after each line, so a final line without
     * one gains it. Returns an empty string if the file is missing or unreadable.
     */
    private String readFromFile() {
        String ret = "";
        try (InputStream inputStream = RalsaToApplication.getApplication().openFileInput(FILENAME)) {
            if (null != inputStream) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                    stringBuilder.append("\n");
                }
                bufferedReader.close();
                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Timber.e("Login Activity - File not found : %s", e.toString());
        } catch (IOException e) {
            Timber.e("Login Activity - Can not read file %s", e.toString());
        }
        return ret;
    }

    /**
     * The internal log is cleared right after the chooser is started. Only the Downloads copy
     * remains for the attachment.
     */
    public void sendLog(Activity activity) {
        String dateTime = formatter.print(DateTime.now());
        Resources resources = application.getResources();
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The pattern MM/dd/yyyy HH:mm:ss.SSS with spaces, slashes, colons and dots stripped
        // leaves 17 digits. The name is logs_ plus those digits plus .txt.
        File file = new File(path, "logs_" + dateTime.replace(" ", "").replace("/","").replace(":","").replace(".", "") + ".txt");
        // A failed copy is logged and nothing is shared, so the internal log is kept.
        try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file))) {
            String text = readFromFile();
            osw.write(text);
        } catch (IOException e) {
            Timber.e("Error copying logs : %s", e.getMessage());
            return;
        }

        // Asks the media scanner to index the new file so it shows up in Downloads browsers.
        application.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setData(Uri.parse("mailto:"));
        sendIntent.setType("text/html");

        // The recipient and BCC lists are empty, so the user enters the address in the chosen app.
        if (resources != null) {
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
            sendIntent.putExtra(Intent.EXTRA_BCC, new String[]{});

            String basicLog = "";

            // If package info cannot be read, basicLog stays empty and the subject holds only the
            // timestamp.
            try {
                PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                basicLog += "Package Name : " + pInfo.packageName + "\n";
                basicLog += "Package Version Code : " + pInfo.versionCode + "\n";
                basicLog += "Package Version Name : " + pInfo.versionName + "\n";
                basicLog += "Device Info : " + Build.MANUFACTURER + " - " + Build.MODEL + "\n";
                basicLog += "OS Info : " + Build.VERSION.RELEASE + " - " + Build.VERSION.SDK_INT + "\n\n";
            } catch (Exception e) {
                Timber.e("Error in logBasicInfo: " + e.getMessage());
            }

            // The package and device summary goes into the subject, after the timestamp, not into
            // the body.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Filip Logs - " + dateTime + "\n\n" + basicLog);
        }

        // Above API 21 the file is shared through a FileProvider content URI with a read grant.
        // The authority is the package name plus .files and must match a provider declared for
        // this app. Older versions get a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Uri contentUri = FileProvider.getUriForFile(application, application.getPackageName() + ".files", file);

            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }

        // startActivity returns once the chooser is launched, so clearLogs runs before the user
        // has picked an app or sent anything.
        activity.startActivity(Intent.createChooser(sendIntent, "Send Email"));

        clearLogs();
    }

    /**
     * Deletes the internal log file; the next writeImp recreates it. A failed delete is logged,
     * and a SecurityException is ignored.
     */
    public void clearLogs() {
        File file = application.getFileStreamPath(FILENAME);
        try {
            if (!file.delete()) {
                Timber.e("Failed to clear logs");
            }
        } catch (SecurityException e) {
            //do nothing
        }
    }

    /**
     * Immutable record of one entry as handed to write, formatted by toString for the file.
     */
    static class Log {
       public final int level;
       public final String tag;
       public final String message;

        private Log(int level, String tag, String message) {
            this.level = level;
            this.tag = tag;
            this.message = message;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            // Levels other than error, warn, info and debug, such as verbose or assert, print as
            // U/.
            switch (level) {
                case android.util.Log.ERROR:
                    stringBuilder.append("E/");
                    break;
                case android.util.Log.WARN:
                    stringBuilder.append("W/");
                    break;
                case android.util.Log.INFO:
                    stringBuilder.append("I/");
                    break;
                case android.util.Log.DEBUG:
                    stringBuilder.append("D/");
                    break;
                default:
                    stringBuilder.append("U/");
                    break;
            }
            // No separator goes between tag and message: WARN with tag Net and message timeout
            // prints W/Nettimeout.
            stringBuilder.append(tag);
            stringBuilder.append(message);
            return stringBuilder.toString();
        }
    }
}
