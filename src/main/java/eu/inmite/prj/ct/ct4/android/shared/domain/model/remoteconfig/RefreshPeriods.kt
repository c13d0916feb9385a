/*
 * Pairs a short and a long refresh interval, both in seconds.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig

data class RefreshPeriods(var shortPeriodSeconds: Int, var longPeriodSeconds: Int)
