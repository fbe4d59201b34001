/*
 * Decides whether one function may override another by whether each is a special function as
 * judged by AppInjector. Only pairs of functions sharing a name get a verdict here. Every other
 * pair yields UNKNOWN, leaving the decision to other conditions.
 */
package descriptors

import declarations.CallableDescriptor
import declarations.ClassDescriptor
import declarations.FunctionDescriptor
import injection.AppInjector
import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition

class OverridabilityChecker : ExternalOverridabilityCondition {

    /**
     * BOTH means this condition is consulted for conflicts and for successes alike.
     */
    override fun getContract(): ExternalOverridabilityCondition.Contract {
        return ExternalOverridabilityCondition.Contract.BOTH
    }

    override fun isOverridable(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor, subClassDescriptor: ClassDescriptor?): ExternalOverridabilityCondition.Result {

        if (subDescriptor is FunctionDescriptor && superDescriptor is FunctionDescriptor) {
            if (subDescriptor.name != superDescriptor.name) {
                return ExternalOverridabilityCondition.Result.UNKNOWN
            }

            // Both special gives OVERRIDABLE, neither special gives UNKNOWN, and exactly one
            // special falls through to INCOMPATIBLE. For example, a special sub function with a
            // plain super function is INCOMPATIBLE.
            if (AppInjector.isSpecialFunction(subDescriptor)) {
                if (AppInjector.isSpecialFunction(superDescriptor)) {
                    return ExternalOverridabilityCondition.Result.OVERRIDABLE
                }
            } else {
                if (!AppInjector.isSpecialFunction(superDescriptor)) {
                    return ExternalOverridabilityCondition.Result.UNKNOWN
                }
            }
            return ExternalOverridabilityCondition.Result.INCOMPATIBLE
        }
        // Properties and pairs mixing a function with another callable get no verdict here.
        return ExternalOverridabilityCondition.Result.UNKNOWN
    }



}
