/*
 * Acts as a property delegate for data-binding observables. When the delegate is attached, the
 * property's name is mapped to a generated binding id. Each change to a different value runs
 * setCallback and then notifies the owning BaseObservable for that id and for every id in
 * connectedProperties. Reads pass the stored value through getMapper, so the getter can reshape
 * the value without changing what is stored.
 */
package com.fendelio.s.eltelio.common.databinding

import android.annotation.SuppressLint
import androidx.databinding.BaseObservable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@SuppressLint("RestrictedApi")
class BindableProperty<T>(
        initialValue: T,
        private val dataBinding: BaseObservable,
        val connectedProperties: IntArray = intArrayOf(),
        val getMapper: (T) -> T = { it },
        val setCallback: (T) -> Unit = {}
) : ObservableProperty<T>(initialValue) {

    // Stays 0 until bindTo runs, and is also 0 when the name has no binding id.
    private var propertyId: Int = 0

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = super.getValue(thisRef, property)
        return getMapper(value)
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        setCallback.invoke(newValue)

        dataBinding.notifyPropertyChanged(propertyId)

        for (id in connectedProperties) {
            dataBinding.notifyPropertyChanged(id)
        }
    }

    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        // Equal values are rejected, so setting the same value fires no callback or notification.
        return oldValue != newValue
    }

    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>) = bindTo(dataBinding, property)

    fun bindTo(binding: BaseObservable?, property: KProperty<*>): BindableProperty<T> {
        val originalPropertyName = property.name

        val resourceId = PropertyNameToResourceIdMapper.getResourceId(name = originalPropertyName)

        propertyId = resourceId

        return this
    }
}
