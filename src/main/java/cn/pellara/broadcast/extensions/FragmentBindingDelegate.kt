/*
 * Property delegate that builds a fragment's view binding by reflection on the first read and
 * returns that same instance on every later read.
 */
package cn.pellara.broadcast.extensions

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binding of a fragment, inflated on first access through the binding class's static
 * inflate(LayoutInflater) with the fragment's layout inflater, then kept for the fragment's
 * lifetime. First access must come once the fragment is attached, e.g. in onCreateView.
 */
class FragmentBindingDelegate<T : ViewBinding>(private val clazz: Class<T>) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // Looks up the static one-argument inflate, which is why invoke gets a null receiver; a
        // binding class without that method throws NoSuchMethodException.
        val inflated = clazz.cast(
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, thisRef.layoutInflater)
        )!!
        binding = inflated
        return inflated
    }
}
