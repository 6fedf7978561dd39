/*
 * Renders each LanguageItem of a submitted list as one row showing its title, and passes the
 * tapped item to the listener given at construction. ListAdapter diffs each new list against the
 * old one, so callers only call submitList.
 */
package com.evnoza.blocker.phone.security.presentation.screen.debug.locale.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.ItemLocaleDebugMenuBinding
import com.evnoza.blocker.phone.security.presentation.entity.LanguageItem

class LocalDebugMenuAdapter(
    private val listener: (LanguageItem) -> Unit
) : ListAdapter<LanguageItem, LocalDebugMenuAdapter.ViewHolder>(DIFF_UTIL) {

    companion object {
        /**
         * Both checks compare with equals. An item whose fields change therefore counts as a
         * different item, and DiffUtil removes the old row and inserts a new one instead of
         * rebinding it in place.
         */
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<LanguageItem>() {
            override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLocaleDebugMenuBinding.inflate(parent.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemLocaleDebugMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LanguageItem) {
            binding.tvLanguage.text = item.title
            // The click listener is set again on every bind, so a recycled row always reports the
            // item it currently shows.
            itemView.setOnSafeClickListener {
                listener.invoke(item)
            }

        }
    }
}
