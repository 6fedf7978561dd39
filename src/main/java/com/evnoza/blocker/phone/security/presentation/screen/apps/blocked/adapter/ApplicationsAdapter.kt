/*
 * Shows a list of apps as rows with an icon, a label and a checkbox, and reports each checkbox tap
 * to the owner through onStateChanged with the new state. Whether a box is ticked comes from the
 * checked set at bind time, not from the item itself. List updates go through the diff callback,
 * which treats rows with the same pkg as the same app.
 */
package com.evnoza.blocker.phone.security.presentation.screen.apps.blocked.adapter

import android.view.ViewGroup
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.ItemApplicationBinding
import com.evnoza.blocker.phone.security.presentation.entity.ApplicationItem

class ApplicationsAdapter(
    private val onStateChanged: (item: ApplicationItem, isBlocked: Boolean) -> Unit
) : ListAdapter<ApplicationItem, ApplicationsAdapter.ViewHolder>(DIFF_UTIL) {

    /**
     * Read only in bind, so changing this set updates only rows that are bound afterwards;
     * membership uses ApplicationItem equality.
     */
    var checked: HashSet<ApplicationItem> = hashSetOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = ItemApplicationBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
        private val binding: ItemApplicationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Holders are kept out of the recycled pool, so each row that scrolls in gets a newly
            // inflated view.
            setIsRecyclable(false)
        }

        fun bind(application: ApplicationItem) = with(binding) {
            icon.setImageBitmap(application.icon)
            // The text is laid out using the title's own metrics params, which must match the
            // TextView's current settings when the precomputed text is applied.
            TextViewCompat.setPrecomputedText(
                title,
                PrecomputedTextCompat.create(application.label, TextViewCompat.getTextMetricsParams(title))
            )
            cbBlocked.isChecked = checked.contains(application)
            // The click has already toggled the box when this runs, so isChecked is the new state;
            // each bind replaces the listener with one tied to the current item.
            cbBlocked.setOnClickListener {
                onStateChanged(application, cbBlocked.isChecked)
            }
        }
    }

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<ApplicationItem>() {

            override fun areItemsTheSame(
                oldItem: ApplicationItem,
                newItem: ApplicationItem
            ) = oldItem.pkg == newItem.pkg

            override fun areContentsTheSame(
                oldItem: ApplicationItem,
                newItem: ApplicationItem
            ) = oldItem.label == newItem.label && oldItem.blocked == newItem.blocked
        }
    }
}
