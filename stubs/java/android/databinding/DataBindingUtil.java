// Stand-in for the Android data binding runtime (com.android.databinding:library), which no
// registry serves: inflates and binds layouts through the app's own mapper (android.databinding.i_2,
// which the data binding compiler generated as DataBinderMapper), reached by name.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;
    private static Object sMapper;
    private static Method sGetDataBinder;
    private static Method sGetLayoutId;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren && parent.getChildCount() - startChildren == 1) {
            return bind(bindingComponent, parent.getChildAt(parent.getChildCount() - 1), layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T binding = (T) ViewDataBinding.getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = (Integer) call(getLayoutIdMethod(), tagObj);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        return bind(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) call(getDataBinderMethod(), bindingComponent, root, layoutId);
    }

    private static synchronized Method getDataBinderMethod() {
        mapper();
        return sGetDataBinder;
    }

    private static synchronized Method getLayoutIdMethod() {
        mapper();
        return sGetLayoutId;
    }

    private static Object call(Method method, Object... args) {
        try {
            return method.invoke(sMapper, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void mapper() {
        if (sMapper != null) {
            return;
        }
        try {
            Class<?> type = Class.forName("android.databinding.i_2");
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            sGetDataBinder = type.getDeclaredMethod("a", DataBindingComponent.class, View.class, int.class);
            sGetLayoutId = type.getDeclaredMethod("a", String.class);
            sGetDataBinder.setAccessible(true);
            sGetLayoutId.setAccessible(true);
            sMapper = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's data binding mapper is missing", e);
        }
    }
}
