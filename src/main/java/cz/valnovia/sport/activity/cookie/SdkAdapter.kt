/*
 * Binds a fixed list of cookie SDKs to rows, each showing the SDK name and an optional
 * description.
 */
package cz.valnovia.sport.activity.cookie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cz.valnovia.sport.R
import cz.valnovia.sport.utils.cookies.CookieSDK

internal class SdkAdapter(private val items: List<CookieSDK>) :
    RecyclerView.Adapter<SdkAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recyclerviewitem_cookie_item, parent, false)
        )

    /**
     * Visibility is set in both branches because a recycled row keeps the state of the SDK it
     * showed before. A null desc hides the description view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sdk = items[position]
        holder.name.text = sdk.name
        if (sdk.desc != null) {
            holder.desc.apply {
                text = sdk.desc
                isVisible = true
            }
        } else
            holder.desc.isVisible = false
    }

    override fun getItemCount() = items.size

    /**
     * Looks up the two text views once per inflated row, so binding needs no further view
     * searches.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.sdk_name)!!
        val desc: TextView = view.findViewById<TextView>(R.id.sdk_desc)!!
    }
}
