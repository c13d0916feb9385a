/*
 * Wraps a QueueDetailViewModel's forceRefresh as a no-argument function value that calls it on
 * each invocation.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue

import kotlin.jvm.internal.FunctionReferenceImpl

private class ForceRefreshReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    QueueDetailViewModel::class.java,
    "forceRefresh",
    "forceRefresh()V",
    0
), Function0<Any?> {
    override fun invoke() = (receiver as QueueDetailViewModel).forceRefresh()
}
