/*
 * Loads the TV program for the selected date off the main thread and keeps the result in
 * tvProgramItems. Items timed before the first item are marked, and the listener then gets either
 * the list or an error.
 */
package cz.valnovia.sport.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.data.network.ApiError;
import cz.valnovia.sport.data.network.ApiErrorType;
import cz.valnovia.sport.graphql.ApolloClientVecko;
import cz.valnovia.sport.utils.OperationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import java9.util.stream.StreamSupport;

import org.threeten.bp.LocalDate;

public class ProgramViewModel extends ViewModel {

    public ArrayList<TvProgramItem> tvProgramItems = new ArrayList<>();
    public MutableLiveData<LocalDate> date = new MutableLiveData<>();
    public Stack<LocalDate> history = new Stack<LocalDate>();

    /**
     * The request for the date selected now runs on a background thread, and the result is handled
     * on the main thread once it ends; a result for a date no longer selected is dropped. date must
     * be set before calling.
     */
    public void getProgrammesForSelectedDate(OperationListener<ArrayList<TvProgramItem>, ApiError> operationListener) {
        // The list is emptied at once, so readers see no items until this or a later request fills
        // it.
        tvProgramItems.clear();
        LocalDate requested = date.getValue();
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Future<List<TvProgramItem>> future = service.submit(() -> {
            return new ApolloClientVecko().getTvProgramBlocking(requested);
        });

        // The executor has one thread, so this task starts once the request has ended.
        service.submit(() -> {
            mainHandler.post(() -> {
                try {
                    // A stale result returns without calling the listener; the finally block still
                    // shuts the executor down.
                    if (!requested.equals(date.getValue())) {
                        return;
                    }
                    List<TvProgramItem> list = future.get();
                    try {
                        // A null list makes this copy throw, which is reported as a RUNTIME error
                        // rather than a network one.
                        tvProgramItems = new ArrayList<>(list);
                        if (!tvProgramItems.isEmpty()) {
                            // The first item's time is the reference: with times [1000, 900,
                            // 1100], only the item at 900 gets setProperties(true).
                            long currentTime = tvProgramItems.get(0).getTime();
                            StreamSupport.stream(tvProgramItems).forEach(tvProgramItem -> {
                                if (tvProgramItem.getTime() < currentTime) {
                                    tvProgramItem.setProperties(true);
                                }
                            });
                        }

                        operationListener.getResult(tvProgramItems, null);
                    } catch (Exception e) {
                        Log.d("Problem parsing JSON", e.getMessage());
                        operationListener.getResult(null, new ApiError(ApiErrorType.RUNTIME));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    operationListener.getResult(null, new ApiError(ApiErrorType.NETWORK));
                } finally {
                    service.shutdown();
                }
            });
        });
    }
}
