/*
 * The callback used by these interactors: success with a result, or onErrorNoNetwork with a
 * fallback value.
 */
package dictionary.english.applearningac.model;

public interface LoadCallBackListenerOut<T> {
    void onSuccess(T t);
    void onErrorNoNetwork(T t);
}
