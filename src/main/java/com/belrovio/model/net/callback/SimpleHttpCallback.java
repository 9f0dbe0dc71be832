package com.belrovio.model.net.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrovio.entity.BaseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求回调：把返回的 JSON 解析成子类声明的实体 T，在主线程回调 success / error
 */
public class SimpleHttpCallback<T> implements Callback {

    private static final Gson GSON = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * T is read from the anonymous subclass's type argument. A plain new SimpleHttpCallback has
     * none and falls back to BaseEntity.
     */
    private final Type entityType;

    public SimpleHttpCallback(Context context) {
        Type superType = getClass().getGenericSuperclass();
        entityType = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : BaseEntity.class;
    }

    public void success(T entity) {
    }

    public void error(int code, String message) {
    }

    /**
     * 返回中带有提示信息时回调
     */
    public void onMessage(String message) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A timeout is reported apart from other I/O failures.
        int code = e instanceof SocketTimeoutException
                ? HttpResponseCode.ERROR_TIMEOUT : HttpResponseCode.ERROR_NOT_CONNECTED;
        postError(code, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        final T entity;
        final int code;
        final String message;
        try (ResponseBody body = response.body()) {
            // An empty body parses to JSON null, and getAsJsonObject throws, which leads to the
            // catch below.
            JsonObject json = JsonParser.parseString(body == null ? "" : body.string()).getAsJsonObject();
            // rsp_code in the body wins over the HTTP status; for example, HTTP 200 with rsp_code
            // 401 is reported as 401.
            code = json.has("rsp_code") ? json.get("rsp_code").getAsInt() : response.code();
            message = json.has("rsp_msg") && !json.get("rsp_msg").isJsonNull()
                    ? json.get("rsp_msg").getAsString() : response.message();
            // T is parsed only for HTTP_OK, from the whole object.
            entity = code == HttpResponseCode.HTTP_OK ? GSON.<T>fromJson(json, entityType) : null;
        } catch (Exception e) {
            // An unparseable body with a successful status becomes HTTP_SERVER_ERROR with the
            // exception's text. Otherwise the HTTP status and reason are passed on.
            postError(response.isSuccessful() ? HttpResponseCode.HTTP_SERVER_ERROR : response.code(),
                    response.isSuccessful() ? e.getMessage() : response.message());
            return;
        }
        // Parsing runs on OkHttp's thread. Callbacks always run on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs before success or error whenever a message exists, including on success.
                if (!TextUtils.isEmpty(message)) {
                    onMessage(message);
                }
                if (code == HttpResponseCode.HTTP_OK) {
                    success(entity);
                } else {
                    error(code, message);
                }
            }
        });
    }

    private void postError(final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                error(code, message);
            }
        });
    }
}
