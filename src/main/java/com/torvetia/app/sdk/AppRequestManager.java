package com.torvetia.app.sdk;

import java.io.Closeable;
import java.util.ArrayList;

//Queues submitted tasks and limits how many of them run at the same time.
class AppRequestManager implements Closeable {
    public static final int DEFAULT_MAX_CONNECTIONS = 2;

    private AppApi appApi = null;
    private int maxConnections = DEFAULT_MAX_CONNECTIONS;
    private ArrayList<Runnable> activeTasks = new ArrayList<>();
    private ArrayList<Runnable> queuedTasks = new ArrayList<>();
    private boolean closed;

    /**
     * Controls the maximum number of tasks running at the same time.
     * Use the {@code submit} method to place the request on the queue.
     *
     * @param maxConnections the number of requests that can be made before
     *                       queueing new requests.
     */
    public AppRequestManager(int maxConnections, AppApi appApi) {
        try {
            this.appApi = appApi;
            closed = false;
            this.maxConnections = maxConnections;
        } catch (Exception e) {
            this.appApi.log(e, 'E', "An exception error inside AppRequestManager(maxConnections, appapi) : " + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Starts executing the next task on the queue if the current request queue is
     * below the maximum number of connections.
     */
    private synchronized void startNext() {
        try {
            // If maxConnections is zero or less, nothing ever starts and submitted tasks only
            // queue up.
            if (queuedTasks.isEmpty() || activeTasks.size() >= maxConnections) return;

            // Tasks start in first-in, first-out order.
            Runnable task = queuedTasks.get(0);
            queuedTasks.remove(0);
            activeTasks.add(task);

            Thread t = new Thread(task);
            t.start();

        } catch (Exception e) {
            appApi.log(e, 'E', "An exception error inside AppRequestManager#startNext : %s ", new Object[]{e.getMessage()});
        } catch (Error e) {
            appApi.log(e, 'E', "An unrecoverable error encountered inside AppRequestManager#startNext : %s ", new Object[]{e.getMessage()});
        }

    }

    /**
     * Submits a task for execution and queues it for processing if there are too
     * many active tasks.
     *
     * @param task the task to be run.
     */
    public synchronized void submit(Runnable task) {
        // Tasks submitted after close are dropped without notice.
        if (closed) {
            return;
        }

        queuedTasks.add(task);
        startNext();
    }

    /**
     * Closes the manager to further requests.
     */
    @Override
    public synchronized void close() {
        closed = true;
    }

    /**
     * To be called by the task to indicate that the task has completed.
     *
     * @param task the task that is completed
     */
    synchronized void taskFinished(Runnable task) {
        // Only the first matching entry is removed, so a task submitted twice frees one slot per
        // call. A started task keeps its slot until it calls this with the same instance.
        activeTasks.remove(task);

        // After close, queued tasks stay in place and are never started. Running tasks are not
        // stopped.
        if (!closed)
            startNext();
    }
}
