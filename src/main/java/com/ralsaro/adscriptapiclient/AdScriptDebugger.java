/*
 * Buffers diagnostic messages about collector activity and posts them as JSON batches to a remote
 * endpoint when a probe turns debugging on. check sends a HEAD request and treats status 202 as
 * enabled. Until the probe completes, messages are buffered; afterwards they are kept only if
 * debugging is enabled. When enabled, the debugger schedules itself every 5 s, and each run swaps
 * between two JSONArray buffers, so pushes go into one while the other is posted. check also
 * starts the linked collector's 30 ms change checks, so setCollector must be called before check.
 */
package com.ralsaro.adscriptapiclient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdScriptDebugger extends TimerTask {
    private final AdScriptLogPrinter logger = new AdScriptLogger();
    /**
     * Two alternating batches; idx selects the one that receives new messages.
     */
    private JSONArray[] buffer = new JSONArray[2];
    private String sessionId;
    private AdScriptCollector collector;
    private boolean isEnabled = false;
    /**
     * Stays true until check finishes, so messages pushed before the probe answers are kept and
     * sent if it enables debugging.
     */
    private boolean isCheckingEnabled = true;
    private int idx = 0;
    /**
     * Creation time in milliseconds, sent as "id" in every message from this instance.
     */
    private final long id;

    public AdScriptDebugger()
    {
        buffer[0] = new JSONArray();
        buffer[1] = new JSONArray();
        this.id = System.currentTimeMillis();
    }

    @Override
    public void run() {
        collect();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        // Sent after sessionId is assigned, so the message itself already carries "sid".
        pushMessage("sessionStarted", sessionId);
    }
    
    public void pushMessage(String operation, long data) {
        // Each overload drops the message once check has finished without enabling debugging.
        // Otherwise it nests the value under data.data, e.g.
        // {"ts":…,"pft":0,"data":{"id":…,"op":"sessionStarted","data":"…"}}, and appends it to the
        // active buffer.
        if (!this.isEnabled && !this.isCheckingEnabled) {
            return;
        }
        JSONObject message = this.generateBaseMessage(operation);
        try {
            message.getJSONObject("data").put("data", data);
            this.buffer[this.idx].put(message);
        } catch (JSONException e) {
            this.logger.printLogMessage(e.toString());
        }
    }
    
    public void pushMessage(String operation, boolean data) {
        if (!this.isEnabled && !this.isCheckingEnabled) {
            return;
        }
        JSONObject message = this.generateBaseMessage(operation);
        try {
            message.getJSONObject("data").put("data", data);
            this.buffer[this.idx].put(message);
        } catch (JSONException e) {
            this.logger.printLogMessage(e.toString());
        }
    }

    public void pushMessage(String operation, String data) {
        if (!this.isEnabled && !this.isCheckingEnabled) {
            return;
        }
        JSONObject message = this.generateBaseMessage(operation);
        try {
            message.getJSONObject("data").put("data", data);
            this.buffer[this.idx].put(message);
        } catch (JSONException e) {
            this.logger.printLogMessage(e.toString());
        }
    }

    public void pushMessage(String operation, JSONObject data) {
        if (!this.isEnabled && !this.isCheckingEnabled) {
            return;
        }
        JSONObject message = this.generateBaseMessage(operation);
        try {
            message.getJSONObject("data").put("data", data);
            this.buffer[this.idx].put(message);
        } catch (JSONException e) {
            this.logger.printLogMessage(e.toString());
        }
    }

    public void pushMessage(String operation, JSONArray data) {
        if (!this.isEnabled && !this.isCheckingEnabled) {
            return;
        }
        JSONObject message = this.generateBaseMessage(operation);
        try {
            message.getJSONObject("data").put("data", data);
            this.buffer[this.idx].put(message);
        } catch (JSONException e) {
            this.logger.printLogMessage(e.toString());
        }
    }

    public void check() {
        URL url = null;
        try {
            url = new URL("https://cm1.collector.example/isdbg");
        } catch (MalformedURLException e) { // It shouldn't throw exception with the valid URL.
            this.logger.printLogMessage(e.toString());
        }
        if(url != null) {
            try {
                // Blocks the calling thread for up to 5 s to connect and 10 s to read.
                HttpURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.connect();
                // Only status 202 enables debugging; any other status, 200 included, disables it.
                boolean isEnabled = (connection.getResponseCode() == 202);
                this.isEnabled = isEnabled;
                this.isCheckingEnabled = false;
                this.logger.printLogMessage("Check debug: completed (" + isEnabled + ")");
                // Pushed after isCheckingEnabled is cleared, so this message is recorded only when
                // debugging is enabled.
                pushMessage("check debug mode", isEnabled);
                // isEnabled must already be set here, because both timer setups return without
                // scheduling when it is false.
                setupTimer();
                this.collector.setupDebuggerChecksTimer();
            } catch (SocketTimeoutException e) {
                // On a timeout or any other I/O error, debugging stays off, later pushes are
                // dropped and no timer is started.
                this.isEnabled = false;
                this.isCheckingEnabled = false;
                this.logger.printLogMessage(e.toString());
            } catch (IOException e) {
                this.isEnabled = false;
                this.isCheckingEnabled = false;
                this.logger.printLogMessage(e.toString());
            }
        }
    }

    public void collect() {
        // do not send data if disabled
        if (!this.isEnabled) {
            return;
        }

        // swap buffers; do not send empty data
        int idx = this.idx;
        // Example: with idx 0, buffer 0 is sent and new messages go to buffer 1, which the next
        // run sends. The flip happens even when the buffer being sent is empty.
        this.idx = (this.idx == 0) ? 1 : 0;
        if (this.buffer[idx].length() <= 0) {
            return;
        }

        URL url = null;
        try {
            url = new URL("https://cm1.collector.example:8444/collect/");
        } catch (MalformedURLException e) { // It shouldn't throw exception with the valid URL.
            this.logger.printLogMessage(e.toString());
        }
        if(url != null) {
            try {
                HttpURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                String params = this.buffer[idx].toString();
                // The buffer is cleared before the write, so a failed send loses that batch.
                this.emptyBuffer(idx);
                this.logger.printLogMessage("Debugger collect: " + params);
                OutputStream os = connection.getOutputStream();
                byte[] input = params.getBytes("utf-8");
                os.write(input, 0, input.length);
                // Flush and close the stream.
                os.flush();
                os.close();
                // The status is only logged; nothing is retried.
                int responseCode = connection.getResponseCode();

                this.logger.printLogMessage("Debugger collect: " + responseCode);


            } catch (SocketTimeoutException e) {
                this.logger.printLogMessage(e.toString());
            } catch (IOException e) {
                this.logger.printLogMessage(e.toString());
            }
        }
    }

    private void emptyBuffer(int idx) {
        this.buffer[idx] = new JSONArray();
    }

    /**
     * "pft" is always 0, and "sid" is omitted until setSessionId has been called.
     */
    private JSONObject generateBaseMessage(String operation) {
        JSONObject message = new JSONObject();
        try {
            message.put("ts", System.currentTimeMillis());
            message.put("pft", 0);
            JSONObject data = new JSONObject();
            data.put("id", this.id);
            data.put("op", operation);
            if (this.sessionId != null) {
                data.put("sid", this.sessionId);
            }
            message.put("data", data);
        } catch (JSONException e) {
            this.logger.printLogMessage(e.toString());
        }
        return message;
    }

    private void setupTimer()  {
        if (this.isEnabled) {
            Timer timer = new Timer();
            // The first run comes after 5 s and repeats every 5 s on the new Timer's thread.
            timer.schedule(this, 5000, 5000);
        }
    }

    public boolean isEnabled()
    {
        return this.isEnabled;
    }

    public void setCollector(AdScriptCollector collector)
    {
        this.collector = collector;
    }
}
