/*
 * Base for model adapters built from a configuration; subclasses supply newInstance() to create
 * empty models.
 */
package app.model;

import com.raizlabs.android.dbflow.config.c_2;

public abstract class AbstractModelAdapter<TModel> extends r8.h<TModel> {
    public AbstractModelAdapter(c_2 flowConfig) {
        super(flowConfig);
    }

    public abstract TModel newInstance();
}
