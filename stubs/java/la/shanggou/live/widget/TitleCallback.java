// Stand-in for the proprietary la.shanggou.live.widget library, which no registry serves (its names
// are kept): a one-value callback.
package la.shanggou.live.widget;

public interface TitleCallback<T> {
    void onCallback(T t);
}
