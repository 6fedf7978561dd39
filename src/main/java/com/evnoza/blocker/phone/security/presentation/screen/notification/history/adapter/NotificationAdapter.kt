/*
 * Fills the notification history list. ListAdapter computes the difference between the old and new
 * lists of NotificationItem off the main thread using DIFF_UTIL and dispatches only the changes.
 * Each ViewHolder then writes one item's icon, label, relative time, title and text into its row.
 */
package com.evnoza.blocker.phone.security.presentation.screen.notification.history.adapter

import android.text.format.DateUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnoza.blocker.phone.security.common.layoutInflater
import com.evnoza.blocker.phone.security.databinding.ItemNotificationBinding
import com.evnoza.blocker.phone.security.presentation.entity.NotificationItem

/**
 * Rows of the notification history: the app's icon and name, when the notification came, its
 * title and text.
 */
class NotificationAdapter : ListAdapter<NotificationItem, NotificationAdapter.ViewHolder>(DIFF_UTIL) {

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                // Items match only when both key and createDate are equal. Two entries that share
                // a key but differ in createDate are therefore separate rows, and neither replaces
                // the other.
                return oldItem.key == newItem.key && oldItem.createDate == newItem.createDate
            }

            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                // Full data-class equality is used, so a change in any field, including the icon,
                // label or text, makes the row rebind.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed only for layout params; RecyclerView attaches the row itself.
        return ViewHolder(ItemNotificationBinding.inflate(parent.layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(
        private val binding: ItemNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(notification: NotificationItem) = with(binding) {
            icon.setImageDrawable(notification.icon)
            tvApp.text = notification.label
            // createDate.time gives milliseconds, and DateUtils shows them relative to now in the
            // device locale. For example, a value five minutes in the past is shown as a phrase
            // like "5 minutes ago".
            tvDate.text = DateUtils.getRelativeTimeSpanString(notification.createDate.time)
            tvTitle.text = notification.title
            tvText.text = notification.text
        }
    }
}
