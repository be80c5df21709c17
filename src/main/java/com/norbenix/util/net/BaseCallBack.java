package com.norbenix.util.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands every parsed reply to onSuccess, whatever its errcode: the callers judge the code. A
 * failed request, an HTTP error or an empty body goes to onFail instead.
 */
public abstract class BaseCallBack<T> implements Callback<T> {

    public abstract void onSuccess(Response<T> response);

    public abstract void onFail(String msg);

    public abstract void onReLogin(String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response);
        } else {
            onFail("HTTP " + response.code() + " " + response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(t.getMessage() != null ? t.getMessage() : t.toString());
    }
}
