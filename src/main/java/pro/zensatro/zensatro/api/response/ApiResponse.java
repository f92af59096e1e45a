/*
 * Gson envelope for server replies, with the payload under "data" and a failure under "error". A
 * reply counts as successful only when error is null; handleError turns a failed reply into an
 * Observable error carrying the ApiError and otherwise re-emits the reply.
 */
package pro.zensatro.zensatro.api.response;

import com.google.gson.annotations.SerializedName;

import rx.Observable;

public class ApiResponse<T> {

    @SerializedName("data")
    private T data;

    @SerializedName("error")
    private ApiError error;

    public ApiResponse() {
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public ApiError getError() {
        return error;
    }

    public Observable<ApiResponse<T>> handleError() {
        if (isSuccess()) {
            return Observable.just(this);
        } else {
            return Observable.error(error);
        }
    }

}
