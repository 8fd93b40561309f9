/*
 * The same callback shape, except that success delivers two values of separate types.
 */
package dictionary.english.applearningac.model;

public interface LoadCallBackListener2P<T,E> {
    void onSuccess(T t,E e);
    void onFailure(Exception e);
    void onError(String err);
    void onStart();
}
