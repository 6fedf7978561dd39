/*
 * Displays hidden-notification entries in a RecyclerView, one row per item with title, icon,
 * package name and an eye icon for its hidden state. ListAdapter diffs each submitted list with
 * DIFF_UTIL. onBindViewHolder passes the item to ViewHolder.bind, which ties the eye icon's click
 * to onHide, and onViewRecycled clears that click listener again.
 */
package com.evnoza.blocker.phone.security.presentation.screen.hidden_notification.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.R
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.common.setOnSafeClickListener
import com.evnoza.blocker.phone.security.databinding.ItemHiddenNotificationBinding
import com.evnoza.blocker.phone.security.presentation.entity.HiddenNotificationItem

class HiddenNotificationsAdapter(
    private val onHide: (HiddenNotificationItem) -> Unit,
) : ListAdapter<HiddenNotificationItem, HiddenNotificationsAdapter.ViewHolder>(DIFF_UTIL) {

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<HiddenNotificationItem>() {
            override fun areItemsTheSame(
                oldItem: HiddenNotificationItem,
                newItem: HiddenNotificationItem
            ): Boolean {
                // Rows are matched by key, so an item whose other fields change is updated in
                // place rather than removed and re-inserted.
                return oldItem.key == newItem.key
            }

            override fun areContentsTheSame(
                oldItem: HiddenNotificationItem,
                newItem: HiddenNotificationItem
            ): Boolean {
                // Any inequality under equals rebinds the row, for example isHidden flipping swaps
                // the eye icon.
                return oldItem == newItem
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHiddenNotificationBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Dropping the listener keeps a recycled row from calling onHide with the item it showed
        // before.
        holder.unbind()
    }

    inner class ViewHolder(
        private val binding: ItemHiddenNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(notification: HiddenNotificationItem) {
            with(binding) {
                title.setText(notification.title)
                icon.setImageDrawable(notification.icon)
                subtitle.setText(notification.appPackage)
                state.setImageResource(
                    if (notification.isHidden) R.drawable.ic_eye_no_active else R.drawable.ic_eye_active
                )
                // The click only reports the item captured at bind time; the icon changes once a
                // new list is submitted.
                state.setOnSafeClickListener {
                    onHide(notification)
                }
            }
        }

        fun unbind() {
            binding.state.setOnSafeClickListener(null)
        }
    }
}
