/*
 * Collects the first callable member descriptor accepted by a predicate, storing it in a shared
 * reference that the traversal reads back.
 */
package app.descriptor

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import radix.TreeTraversal
import functions.DescriptorPredicate

class DescriptorFinder(private val result: Ref.ObjectRef<CallableMemberDescriptor?>,
                       private val predicate: DescriptorPredicate) : TreeTraversal.DescriptorCollector<CallableMemberDescriptor>() {

    override fun getResult() = result.element
    override fun collect(value: CallableMemberDescriptor) {
        // Only the first match is kept: once the reference is filled, later descriptors are
        // neither tested nor stored.
        if (result.element == null && predicate.invoke(value) as Boolean) result.element = value
    }

    /**
     * Ignores its argument and stays unset until a match is stored.
     */
    override fun isUnset(value: CallableMemberDescriptor) = result.element == null

}
