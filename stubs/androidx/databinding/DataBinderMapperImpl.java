/*
 * Merges binder mappers, keeping one per class, and loads the app's mapper from the first view's
 * context before it looks anything up.
 */
package androidx.databinding;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served.
 * The mapper DataBindingUtil asks: it finds the app's own mapper, "<application package>.DataBinderMapperImpl",
 * from the first view's context and merges it with the mappers that one depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private String mAppPackage;

    /** Adds a mapper and, first, every mapper it depends on. */
    public void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    synchronized void findAppMapper(Context context) {
        if (mAppPackage != null || context == null) {
            return;
        }
        mAppPackage = context.getApplicationContext() != null
                ? context.getApplicationContext().getPackageName() : context.getPackageName();
        try {
            // Unlike the generated runtime class, which names the app's mapper directly, this stub
            // finds it at run time from the application package and throws if that class is
            // missing.
            Class<?> type = Class.forName(mAppPackage + ".DataBinderMapperImpl");
            addMapper((DataBinderMapper) type.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no data binder mapper in " + mAppPackage, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        findAppMapper(view.getContext());
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        findAppMapper(views.length > 0 ? views[0].getContext() : null);
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
