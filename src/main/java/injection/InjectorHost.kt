package injection

import dagger.android.AndroidInjector

/**
 * A screen that injects the fragments it hosts; AppInjector asks it before the application.
 */
interface InjectorHost {
    fun injector(): AndroidInjector<Any>
}
