/*
 * Shows remote config key and value pairs in a RecyclerView through ListAdapter. ListAdapter diffs
 * each submitted list against the previous one with DIFF_UTIL and updates only the rows that
 * changed.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.config.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.ItemConfigDebugMenuBinding
import com.evnoza.blocker.phone.security.presentation.entity.AppConfigItem

/**
 * Shows each remote config key with its current value.
 */
class ConfigDebugMenuAdapter : ListAdapter<AppConfigItem, ConfigDebugMenuAdapter.ViewHolder>(DIFF_UTIL) {

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<AppConfigItem>() {
            override fun areItemsTheSame(oldItem: AppConfigItem, newItem: AppConfigItem): Boolean {
                // The key alone identifies a row, so a key whose value changed is updated in place
                // rather than removed and inserted again.
                return oldItem.key == newItem.key
            }

            override fun areContentsTheSame(oldItem: AppConfigItem, newItem: AppConfigItem): Boolean {
                // Data-class equality compares key and value, so any change to the value text
                // rebinds the row.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself, and the parent is
        // passed only for layout params.
        val binding = ItemConfigDebugMenuBinding.inflate(parent.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: ItemConfigDebugMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AppConfigItem) {
            binding.tvKey.text = item.key
            binding.tvValue.text = item.value
        }
    }
}
