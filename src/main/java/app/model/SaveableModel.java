/*
 * Wraps one model so that save() hands it to a newly built task, whose per-item step saves it
 * through the model's adapter. Each call first removes the previous task from its registry if it
 * is still there, then builds and starts a new task with the stored configuration and callbacks.
 */
package app.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c_2;

import java.util.Objects;

import app.model.e_2;

public class SaveableModel<TModel> extends k8.a_2<SaveableModel<TModel>> implements Saveable {

    public e_2<TModel> adapter;

    public final TModel model;

    public SaveableModel(TModel tmodel) {
        super(tmodel.getClass());
        this.model = tmodel;
    }

    @Override
    public boolean save() {
        TModel tModel = this.model;
        u8.g_2.a_2 builder = new u8.g_2.a_2<>(new u8.g_2.b_2<TModel>() {
            @Override
            public void a(TModel obj, t8.g_2 databaseWrapper) {
                SaveableModel<TModel> saveableModel = SaveableModel.this;
                // The adapter is looked up lazily on the first save
                if (saveableModel.adapter == null) {
                    saveableModel.adapter = FlowManager.g(saveableModel.model.getClass());
                }
                saveableModel.adapter.save(obj, databaseWrapper);
            }
        });
        // The request holds just this one model.
        builder.b.add(tModel);
        u8.g_2 saveRequest = new u8.g_2<>(builder);
        u8.h saveTask = this.a;
        if (saveTask != null) {
            u8.b_2 taskRegistry = (u8.b_2) saveTask.d.g.a;
            // Checking and removing under the collection's lock keeps the two steps atomic against
            // other threads that use the same collection.
            synchronized (taskRegistry.c) {
                if (taskRegistry.c.contains(saveTask)) {
                    taskRegistry.c.remove(saveTask);
                }
            }
        }
        c_2 config = this.b;
        Objects.requireNonNull(config);
        u8.h.c_2 taskConfig = new u8.h.c_2(saveRequest, config);
        taskConfig.c = this.c;
        taskConfig.d = this.d;
        (this.a = new u8.h(taskConfig)).a();
        // Always returns false, whatever the outcome of the save.
        return false;
    }
}
