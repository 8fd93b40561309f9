/*
 * A one-value load callback with success, exception, error-message and start notifications.
 */
package dictionary.english.applearningac.model;

public interface LoadCallBackListener<T> {
    void onSuccess(T t);
    void onFailure(Exception e);
    void onError(String err);
    void onStart();
}
