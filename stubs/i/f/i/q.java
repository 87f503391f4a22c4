package i.f.i;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for RxHttp's request (RxHttp is not served): a form POST to a path under the server's
 * base URL. b(type) sends it with OkHttp on the IO scheduler and parses the JSON body into type with
 * Gson; a failed call, an HTTP error or a bad body goes to onError.
 */
public abstract class q {
    private static final OkHttpClient client = new OkHttpClient();
    private static String baseUrl = "";

    private final String path;
    protected final FormBody.Builder form = new FormBody.Builder();

    q(String path) {
        this.path = path;
    }

    public static void init(String url) {
        baseUrl = url;
    }

    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + path);
                }
                T result = new Gson().fromJson(response.body().string(), type);
                if (result == null) {
                    throw new IOException("empty body for " + path);
                }
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }
}
