/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each value to it, and takes its
 * equality and hash code from the wrapped function.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
  override fun onChanged(value: T) {
    this.function(value)
  }

  /**
   * Equal only to another Observer that is also a FunctionAdapter with an equal function, so two
   * adapters around the same lambda compare equal.
   */
  override fun equals(other: Any?): Boolean {
    var isEqual: Boolean
    if (other is Observer<*> && other is FunctionAdapter) {
      isEqual = this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    } else {
      isEqual = false
    }
    return isEqual
  }

  override fun hashCode(): Int {
    return this.getFunctionDelegate().hashCode()
  }

  override fun getFunctionDelegate(): Function<*> {
    return this.function
  }
}
