/*
 * Shows the unsafe-app items in a RecyclerView and reports delete taps through deleteCallback. As
 * a ListAdapter, it compares each newly submitted list with the old one using DiffUtilCallback.
 * Rows are matched by app id and are redrawn only when their ScanApp value changes. Each bound row
 * shows the app's name, its virus name and its icon.
 */
package com.evnoza.blocker.phone.security.presentation.screen.scan_remove.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.ItemRemoveAppBinding

class UnsafeAppsAdapter :
    ListAdapter<ScanAppItem, UnsafeAppsAdapter.TrustAppViewHolder>(
        DiffUtilCallback()
    ) {

    /**
     * While this is null, delete taps do nothing.
     */
    var deleteCallback: ((ScanAppItem) -> Unit)? = null

    class TrustAppViewHolder(val binding: ItemRemoveAppBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class DiffUtilCallback : DiffUtil.ItemCallback<ScanAppItem>() {

        override fun areItemsTheSame(oldItem: ScanAppItem, newItem: ScanAppItem): Boolean =
            oldItem.scanApp.id == newItem.scanApp.id


        /**
         * The icon is not compared, so an item with a new Drawable but the same ScanApp is not
         * redrawn.
         */
        override fun areContentsTheSame(oldItem: ScanAppItem, newItem: ScanAppItem): Boolean =
            oldItem.scanApp == newItem.scanApp

    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): TrustAppViewHolder =
        TrustAppViewHolder(
            ItemRemoveAppBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )

    override fun onBindViewHolder(
        trustAppViewHolder: TrustAppViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        trustAppViewHolder.binding.apply {
            tvName.text = item.scanApp.name ?: ""
            // The second line shows the virus name, with an empty string when it is null.
            tvPackage.text = item.scanApp.virusName ?: ""
            ivIcon.setImageDrawable(item.icon)
            // The listener is set again on every bind, so a reused row always reports the item it
            // currently shows.
            btDelete.setOnSafeClickListener {
                deleteCallback?.invoke(item)
            }
        }
    }

}
