/*
 * Checks that launchIo reports each kind of failure from its block through onError and then calls
 * onLoadingEnd on the main looper. run records every callback call as a string in the order it
 * arrives. It then waits until two entries exist. The block throws its exception through rethrow,
 * so checked exceptions such as SocketTimeoutException reach launchIo unwrapped. No expected list
 * holds a "start" entry, so the test also requires that onLoadingStart is not called.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.mobile.client.listener.LoadingCallback;
import host.AppCase;
import my.com.britera.exception.ApiException;
import my.com.britera.exception.ServerException;
import my.com.britera.model.ErrorModel;

public class CoroutinesTest extends AppCase {
    /**
     * Returns the callback calls in arrival order, for example "Not allowed 403" then "end on main
     * true". Each call gets its own list, so one failure's entries never mix with the next one's.
     */
    private List<String> run(Exception failure) {
        List<String> calls = new ArrayList<>();
        CoroutinesKt.launchIo(new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                calls.add("start");
            }

            @Override
            public void onLoadingEnd() {
                // The Looper comparison records whether onLoadingEnd ran on the main thread, not
                // just whether it ran.
                calls.add("end on main " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onError(ErrorModel error) {
                // A null model is recorded as "null", and a null code prints as "null", as in
                // "timed out null".
                calls.add(error == null ? "null" : error.getMessage() + " " + error.getCode());
            }
        }, continuation -> {
            // The type argument RuntimeException makes javac treat the checked exception as
            // unchecked, so the lambda needs no throws clause.
            throw CoroutinesTest.<RuntimeException>rethrow(failure);
        });
        // Polls at most 50 rounds of 50 ms, about 2.5 s, and stops as soon as two entries are
        // recorded.
        for (int i = 0; i < 50 && calls.size() < 2; i++) {
            settle(Duration.ofMillis(50));
        }
        return calls;
    }

    /** Throws a checked exception where the compiler expects none, as Kotlin code may. */
    @SuppressWarnings("unchecked")
    private static <T extends Exception> RuntimeException rethrow(Exception failure) throws T {
        throw (T) failure;
    }

    @Test
    public void eachFailureIsReportedThenLoadingEndsOnTheMainThread() {
        // ApiException passes its model's message and code 403 through, while ServerException
        // yields a null model. A timeout keeps the exception's own message with a null code. An
        // unknown host and any other exception map to fixed texts.
        assertEquals(List.of("Not allowed 403", "end on main true"), run(new ApiException(new ErrorModel("Not allowed", 403, null))));
        assertEquals(List.of("null", "end on main true"), run(new ServerException(500)));
        assertEquals(List.of("timed out null", "end on main true"), run(new SocketTimeoutException("timed out")));
        assertEquals(List.of("No internet connection. null", "end on main true"), run(new UnknownHostException("api")));
        assertEquals(List.of("Unexpected error occurred. null", "end on main true"), run(new IllegalStateException("bug")));
    }
}
