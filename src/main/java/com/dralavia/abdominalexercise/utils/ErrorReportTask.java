/*
 * POSTs a prepared form-encoded body to a fixed reporting endpoint over HttpURLConnection, with
 * 10-second connect and read timeouts. Every Exception and Error inside the request is caught and
 * printed, so a failed post does not end the thread with a throw. The finally block flushes and
 * closes whichever streams were opened.
 */
package com.dralavia.abdominalexercise.utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ErrorReportTask implements Runnable {

    final String body;

    ErrorReportTask(String s) {
        body = s;
    }

    public void run() {
        HttpURLConnection httpurlconnection;
        OutputStream outputstream = null;
        InputStreamReader inputstreamreader = null;
        try {
            httpurlconnection = (HttpURLConnection) new URL("https://reports.example/errorreport_7mins.php")
                    .openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setDoInput(true);
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(10000);
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpurlconnection.setRequestProperty("Charset", "utf-8");
            // getOutputStream opens the connection. A null body therefore still connects, but it
            // sends nothing and skips both the response read and disconnect.
            outputstream = httpurlconnection.getOutputStream();
            if (body != null) {
                // getBytes uses the default charset. The body built by CrashReporter is ASCII
                // after form and Base64 encoding, so the charset does not alter its bytes.
                outputstream.write(body.getBytes());
                // getResponseCode sends the request and waits for the reply. Only a 200 reply has
                // its body drained, 1024 characters at a time.
                if (200 == httpurlconnection.getResponseCode()) {
                    inputstreamreader = new InputStreamReader(httpurlconnection.getInputStream());
                    // The response is read fully but not used
                    char[] buffer = new char[1024];
                    StringBuffer response = new StringBuffer();
                    int read;
                    while ((read = inputstreamreader.read(buffer)) != -1) {
                        response.append(buffer, 0, read);
                    }
                }
                // Reached only when a non-null body was written without any exception.
                httpurlconnection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputstream != null) {
                    outputstream.flush();
                    outputstream.close();
                }
                if (inputstreamreader != null) {
                    inputstreamreader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
